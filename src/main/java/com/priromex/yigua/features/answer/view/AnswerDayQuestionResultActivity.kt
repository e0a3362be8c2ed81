/*
 * Shows the outcome of a daily question round. initData reads the correct count, question total,
 * elapsed seconds and reward from the launching intent, and bindResultView writes them, along with
 * the member's avatar and name, into the layout. bindResultView looks views up by id, so the
 * layout from setLayoutView must already be in place when initData runs. The back icon and the
 * home button both post the same day_question_finish CommonEvent on EventBus before closing the
 * screen, so listeners get the same signal whichever way the user leaves.
 */
package com.priromex.yigua.features.answer.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.event.CommonEvent
import app.login.state.LoginStateManager
import org.greenrobot.eventbus.EventBus

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseActivity
import com.prinorio.lb_common.widget.CircleTransformation

class AnswerDayQuestionResultActivity : BaseActivity() {

    @JvmField
    var correctCount = 0
    @JvmField
    var totalCount = 0
    @JvmField
    var totalTime = 0
    @JvmField
    var reward = ""


    private fun onGoHomeClick(view: View) {
        EventBus.getDefault().post(CommonEvent("day_question_finish"))
        finish()
    }

    private fun onBackClick(view: View) {
        EventBus.getDefault().post(CommonEvent("day_question_finish"))
        finish()
    }


    fun bindResultView() {
        val member = LoginStateManager.getMember()
        // Avatar and name are filled in only when a member is logged in; the score rows below are
        // written either way.
        if(member!=null){
            if (!TextUtils.isEmpty(member.avatar)) {
                Glide.with(this)
                    .load(member.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.avatar_default).transform(CircleTransformation(this)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(findViewById<ImageView>(R.id.ivAvatar))
            }else{
                findViewById<ImageView>(R.id.ivAvatar).setBackgroundResource(R.drawable.avatar_default)
            }

            var uid=""
            if(!TextUtils.isEmpty(member.memberId)){
                // Ids longer than four characters are cut to their first four plus dots, so
                // "12345678" becomes "1234..."; shorter ids are shown in full.
                if(member.memberId.length>4){
                    val start=member.memberId.substring(0,4)
                    uid=start+"..."
                }else{
                    uid=member.memberId
                }
            }
            var name="uid:$uid"
            // The nickname replaces the uid label unless it is empty or just repeats the phone
            // number.
            if(!TextUtils.isEmpty(member.nickName)&&member.nickName!=member.phone){
                name=member.nickName
            }
            findViewById<TextView>(R.id.ivNameTip).setText(String.format(getString(R.string.answer_day_question_result_name),name))
        }
        // Each question is worth 10 points, so 7 correct out of 10 shows "70" over "/100".
        findViewById<TextView>(R.id.tvCorrectScore).setText((correctCount*10).toString())
        findViewById<TextView>(R.id.tvTotalScore).setText("/${totalCount*10}")
        findViewById<TextView>(R.id.tvCorrectQuestion).setText("$correctCount")
        findViewById<TextView>(R.id.tvTotalTime).setText("${totalTime}s")
        // The fraction answered correctly picks one of six pairs of honour texts: below 0.1, then
        // up to 0.2, 0.4, 0.7 and 0.9, and above 0.9. For example, 3 of 10 gives 0.3 and selects
        // the op_page_15/16 pair.
        var rate=1.0f*correctCount/totalCount*1.0f
        if(rate<0.1f){
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_7))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_8))
        }else if(rate<=0.2f){
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_13))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_14))
        }else if(rate<=0.4f){
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_15))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_16))
        }else if(rate<=0.7f){
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_17))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_18))
        }else if(rate<=0.9f){
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_19))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_20))
        }else{
            findViewById<TextView>(R.id.tvHoner1).setText(getString(R.string.op_page_9))
            findViewById<TextView>(R.id.tvHoner2).setText(getString(R.string.op_page_10))
        }
        findViewById<TextView>(R.id.tvReward).setText("+$reward")
    }

    override fun initData() {
        // Missing numeric extras default to 0.
        correctCount = intent.getIntExtra("correct", 0)
        totalCount = intent.getIntExtra("total_question", 0)
        totalTime = intent.getIntExtra("total_time", 0)
        reward = intent.getStringExtra("reward").toString()
        bindResultView()
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.tvGoHome).setOnClickListener {
            onGoHomeClick(it)
        }

    }

    override fun setLayoutView() {
        setContentView(R.layout.answer_day_question_result_layout)
    }
}
