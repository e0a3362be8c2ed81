/*
 * Runs a timed quiz round in one of two modes, chosen by the "type" extra (0 is normal, any other
 * value gets the day look), and moves between a start countdown pane, an answering pane and result
 * dialogs. Start-up applies the mode's look, loads the user header, level and per-answer reward,
 * and builds the option list. It then plays a three-second countdown whose end calls resetState:
 * that starts the round if the view model's questions are already in questions, and otherwise sets
 * pendingStart so that onQuestionsLoaded starts it. Each step is driven by currentAnswerIndex: its
 * observer shows a question, a tap records the choice in answerRecords and later advances the
 * index, and an index equal to the question count submits all records as JSON. Once
 * pushSuccessLiveData reports true, normal mode shows a correct-rate dialog that can spend
 * strength on another group, while other modes open AnswerDayQuestionResultActivity with the score
 * and elapsed time.
 */
package com.priromex.yigua.features.answer.view

import app.login.state.LoginStateManager
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import app.dialog.ClickListener
import app.audio.SoundPlayer
import app.databinding.HomeBindingBase
import app.quiz.adapter.AnswerAdapter
import app.quiz.bean.AnswerBean
import app.quiz.bean.AnswerItemBean
import app.quiz.bean.PushQuestionAnswerBean
import app.quiz.bean.UserExpBean
import app.answer.dialog.ConfirmDialog
import app.answer.dialog.CorrectRateDialog
import app.answer.dialog.RewardDialog
import app.answer.data.AnswerLoader
import app.answer.viewmodel.AnswerViewModel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.priromex.yigua.features.answer.widgets.HomeAnimProgressBar
import com.brimeto.commonui.net.CommonUINet
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.utils.GsonUtil
import com.prinorio.lb_common.utils.MediaUtils
import com.prinorio.lb_common.utils.SpanUtils
import com.prinorio.lb_common.utils.StringUtils
import com.prinorio.lb_common.widget.CircleTransformation

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnswerActivity : BaseVActivity<HomeBindingBase>() {
    override fun getLayoutId(): Int = R.layout.activity_answer
    private lateinit var mVm: AnswerViewModel
    private lateinit var mAdapter: AnswerAdapter
    /**
     * Questions of the current group, copied from questionsLiveData. Emptying it, as the
     * next-group tap does, makes resetState wait for a fresh load instead of starting again at
     * once.
     */
    private val questions: MutableList<AnswerBean> = mutableListOf()
    /**
     * Correct answers in the current group, counted in selectAnswer and zeroed by resetState. It
     * feeds the rate dialog, the day board and the day result extras.
     */
    private var correctCount = 0
    /**
     * Experience per correct answer, taken from the dictionary fetch in loadRewardTip, with a
     * fallback of 30 (normal) or 100 (day). It is multiplied by correctCount for the result's
     * "reward" extra, e.g. 7 correct at 100 gives "700".
     */
    private var rewardPerCorrect = 0
    private var totalReward = 0
    /**
     * Set when the countdown ends before any question has loaded, so that onQuestionsLoaded opens
     * the answering pane itself.
     */
    private var pendingStart = false
    /**
     * Seconds counted by timerHandler in day mode from the first question on; sent as "total_time"
     * to the result screen.
     */
    private var elapsedSeconds = 0
    /**
     * Mode from the intent extra "type": 0 loads NORMALQUESTION and 1 loads DAYQUESTION, while
     * applyTypeStyle gives every non-zero value the day look.
     */
    private var type = 0
    /**
     * Time of the last accepted "next group" tap, used for the two-second debounce in
     * showFinishDialog.
     */
    private var lastClickTime = 0L
    /**
     * One entry per answered question, kept in answer order. It is cleared when the answering pane
     * opens and serialized to JSON by submitAnswers.
     */
    private val answerRecords = mutableListOf<PushQuestionAnswerBean>()
    /**
     * Message code of the day timer; removing messages by this code stops the tick chain.
     */
    private val timerMessageWhat = 1

    override fun setupViewModel() {
        mVm = ViewModelProvider(this)[AnswerViewModel::class.java]
        vdBinding!!.setViewModel(mVm)
        initViewModeData(mVm)
        // The mode is read here because the style below, and the reward tip, countdown and scoring
        // later on, all branch on it.
        type=intent.getIntExtra("type",0)
        applyTypeStyle(type)
    }
    override fun initData() {
        // loadRewardTip creates mAdapter through setupRecyclerView, so it must run before
        // showStartPaddingAnim, whose countdown end calls resetState, which uses the adapter.
        loadRewardTip()
        showStartPaddingAnim()
    }

    override fun listener() {
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        // While the countdown pane is visible, a tap does nothing. During answering, a dialog with
        // a mode-specific text asks before quitting; in any other state the screen simply closes.
        // The button stays disabled for a second to drop repeated taps.
        ivBack.setOnClickListener {
            ivBack.isEnabled = false
            if (findViewById<ConstraintLayout>(R.id.clStartPadding).visibility != VISIBLE) {
                if (findViewById<ConstraintLayout>(R.id.clAnswering).visibility == VISIBLE) {
                    val dialog = ConfirmDialog(this)
                    if (type == 0) {
                        dialog.setContent(getString(R.string.answer_quit_normal_tip))
                    } else if (type == 1) {
                        dialog.setContent(getString(R.string.answer_quit_day_tip))
                    }
                    dialog.setCancelButton(getString(R.string.quite), object : ClickListener {
                        override fun onClick() {
                            finish()
                        }
                    })
                    // The continue button's listener is empty, so choosing it leaves the round
                    // running.
                    dialog.setConfirmButton(getString(R.string.answer_dialog_tip_continue), object : ClickListener {
                        override fun onClick() {
                        }
                    })
                    dialog.show()
                } else {
                    finish()
                }
            }
            // re-enable after a second so repeated taps are ignored
            (ivBack.handler ?: Handler()).postDelayed({ ivBack.isEnabled = true }, 1000L)
        }
        // Index changes drive the round: each new index shows that question, and stepping one past
        // the last question submits the group.
        mVm.currentAnswerIndex.observe(this) { onCurrentIndexChanged(it) }
        // Only a true value moves on to the level refresh and finish dialog, or to the day result
        // screen.
        mVm.pushSuccessLiveData.observe(this) { onReadyToFinish(it) }
        mVm.moduleLiveData.observe(this) {}
        mVm.questionsLiveData.observe(this) { list -> onQuestionsLoaded(list) }
        mVm.answersLiveData.observe(this) { list -> onAnswersLoaded(list) }
        // True starts another group of the same module; false goes to onStrengthLowHook.
        mVm.passedLiveData.observe(this) { passed -> onSubmitResult(passed) }
        val tvAnswerContinue = findViewById<TextView>(R.id.tvAnswerContinue)
        tvAnswerContinue.setOnClickListener {
            // Continue only locks itself for a second; it has no other effect here.
            tvAnswerContinue.isEnabled = false
            (tvAnswerContinue.handler ?: Handler()).postDelayed({ tvAnswerContinue.isEnabled = true }, 1000L)
        }
        val tvAnswerClose = findViewById<TextView>(R.id.tvAnswerClose)
        tvAnswerClose.setOnClickListener {
            tvAnswerClose.isEnabled = false
            finish()
            (tvAnswerClose.handler ?: Handler()).postDelayed({ tvAnswerClose.isEnabled = true }, 1000L)
        }
    }

    private fun onAnswersLoaded(list: List<AnswerItemBean>) {
        // Replaces the option list with the items delivered by answersLiveData for the current
        // question.
        mAdapter.data.clear()
        mAdapter.data.addAll(list)
        mAdapter.notifyDataSetChanged()
    }
    private fun onCurrentIndexChanged(index: Int) {
        // An index equal to questions.size, set by onAnswerClicked after the last answer, means
        // the group is done.
        if (index < questions.size) {
            showQuestion(mVm.currentAnswerIndex.value!!)
        } else {
            // At this point the adapter still holds the last question's options, so its first
            // option supplies the id and createDate sent with the submission.
            submitAnswers(mAdapter.data[0].id, mAdapter.data[0].createDate)
        }
    }
    private fun onQuestionsLoaded(loaded: List<AnswerBean>?) {
        // With no questions the round cannot start: a tip is shown and the screen closes half a
        // second later.
        if (loaded == null || loaded.isEmpty()) {
            showTips(getString(R.string.answer_no_questions))
            handler.postDelayed({ finish() }, 500L)
            return
        }
        questions.clear()
        questions.addAll(loaded)
        // The countdown has already ended and set pendingStart, so the round starts now; otherwise
        // the countdown's end starts it through resetState.
        if (pendingStart) {
            pendingStart = false
            showAnsweringView()
        }
        // Strength is only loaded in normal mode, which is the only mode that shows it.
        if (type == 0) {
            loadStrength()
        }
    }

    private fun onReadyToFinish(finished: Boolean) {
        if (finished) {
            // Normal mode refreshes the level and offers another group; other modes pass the score
            // to the result screen and close.
            if (type == 0) {
                fetchLevel()
                showFinishDialog()
            } else {
                startActivity(
                    createIntent(
                        this, AnswerDayQuestionResultActivity::class.java,
                        *arrayOf<Pair<String, Any?>>(
                            "correct" to correctCount,
                            "total_question" to questions.size,
                            "total_time" to elapsedSeconds,
                            "reward" to (correctCount * rewardPerCorrect).toString()
                        )
                    )
                )
                finish()
            }
        }
    }
    private fun onSubmitResult(passed: Boolean) {
        if (passed) {
            when (type) {
                0 -> {
                    // Restarts a group: the module is requested again and resetState clears the
                    // counters. Because the next-group tap emptied questions, resetState sets
                    // pendingStart, and the round starts when questionsLiveData next delivers.
                    mVm.loadModuleAnswers("NORMALQUESTION")
                }
                1 -> {
                    mVm.loadModuleAnswers("DAYQUESTION")
                }
            }
            resetState()
        } else {
            onStrengthLowHook()
        }
    }
    private fun selectAnswer(position: Int,imm:Boolean) {
        if (imm){
            // Scoring only happens for a tap with imm true. When answerTag matches correctTag, the
            // answer counts and the stored "answer_red_amount" (0 if unset) is added to
            // totalReward. A wrong pick plays the wrong sound and highlights the correct option a
            // second later.
            if (mAdapter.data[position].answerTag==mAdapter.data[position].correctTag){
                correctCount++
                totalReward+=Hawk.get("answer_red_amount",0)
                MediaUtils.playSound(R.raw.answer_right)
            }else{
                MediaUtils.playSound(R.raw.answer_wrong)
                Handler().postDelayed({
                    markCorrectAnswers(position)
                },1000)
            }
        }
        mAdapter.data[position].isSelect=true
        // Setting isShowAnswer on every option reveals the answers and also makes the item click
        // listener ignore further taps on this question.
        for (index in 0..mAdapter.data.size-1){
            mAdapter.data[index].isShowAnswer=true
        }
        mAdapter.notifyDataSetChanged()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    private fun showRewardVideo() {
        // Runs on a "reward_play_end_answer" event. Only a successful status check reloads the
        // module and replays the countdown.
        AnswerLoader.fetchStatus { success, message ->
            if (success) {
                showStartPaddingAnim()
            }
        }
    }
    private fun showAnsweringView() {
        // Earlier records are dropped, and setting the index to 0 lets the index observer show the
        // first question.
        answerRecords.clear()
        mVm.currentAnswerIndex.setValue(0)
        findViewById<ConstraintLayout>(R.id.clAnswering).visibility = VISIBLE
        findViewById<ConstraintLayout>(R.id.clAnswerResult).visibility = GONE
        findViewById<ConstraintLayout>(R.id.clStartPadding).visibility = GONE
    }
    private fun showStartPaddingAnim(){
        // The module is requested at the moment the countdown starts, so its three seconds cover
        // the loading time.
        when(type){
            0->{
                mVm.loadModuleAnswers("NORMALQUESTION")
            }
            1->{
                mVm.loadModuleAnswers("DAYQUESTION")
            }
        }
        SoundPlayer.play(R.raw.answer_start)
        findViewById<ConstraintLayout>(R.id.clAnswerResult).visibility= GONE
        findViewById<ConstraintLayout>(R.id.clAnswering).visibility= GONE
        findViewById<ConstraintLayout>(R.id.clStartPadding).visibility= VISIBLE
        val animStartPaddingScaleX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding), "scaleX",0.5f,1f)
        // A repeatCount of 2 plays each animator three times at 1000 ms, which makes a
        // three-second countdown.
        animStartPaddingScaleX.repeatCount=2
        animStartPaddingScaleX.duration=1000
        val animStartPaddingScaleY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding), "scaleY", 0.5f,1f)
        animStartPaddingScaleY.repeatCount=2
        animStartPaddingScaleY.duration=1000
        val animStartPaddingAlpha = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding), "alpha", 0f,1f)
        animStartPaddingAlpha.repeatCount=2
        animStartPaddingAlpha.duration=1000
        val animStartPadding2ScaleX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding2), "scaleX", 0.5f,1f,1.5f)
        animStartPadding2ScaleX.repeatCount=2
        animStartPadding2ScaleX.duration=1000
        val animStartPadding2ScaleY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding2), "scaleY", 0.5f,1f,1.5f)
        animStartPadding2ScaleY.repeatCount=2
        animStartPadding2ScaleY.duration=1000
        val animStartPadding2Alpha = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivStartPadding2), "alpha",0f,1f)
        animStartPadding2Alpha.repeatCount=2
        animStartPadding2Alpha.duration=1000
        val cuntdownScaleX = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvStartPaddingCuntDown), "scaleX",0.5f,1f)
        cuntdownScaleX.repeatCount=2
        cuntdownScaleX.duration=1000
        val cuntdownScaleY = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvStartPaddingCuntDown), "scaleY", 0.5f,1f)
        cuntdownScaleY.repeatCount=2
        cuntdownScaleY.duration=1000
        val cuntdownStartPadding2Alpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvStartPaddingCuntDown), "alpha", 0f,1f)
        cuntdownStartPadding2Alpha.repeatCount=2
        cuntdownStartPadding2Alpha.duration=1000
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animStartPaddingScaleX,animStartPaddingScaleY,cuntdownScaleX,cuntdownScaleY,cuntdownStartPadding2Alpha,
            animStartPaddingAlpha,animStartPadding2ScaleX,animStartPadding2ScaleY,animStartPadding2Alpha
        )
        animatorSet.start()
        // The label starts at 3. onAnimationRepeat fires twice, showing 2 and then 1, and
        // onAnimationEnd fires after the third pass.
        var time=3
        findViewById<TextView>(R.id.tvStartPaddingCuntDown).text=time.toString()
        // All nine animators share the same duration and repeat count, so this single listener
        // times the whole countdown.
        animStartPaddingScaleX.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // resetState opens the answering pane if questions have arrived; otherwise it sets
                // pendingStart for onQuestionsLoaded.
                resetState()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                time--
                findViewById<TextView>(R.id.tvStartPaddingCuntDown).text=time.toString()
            }

        })
    }
    /**
     * Shown between questions, never after the last one. Its listener advances currentAnswerIndex
     * by one, and the observer then shows the next question.
     */
    private fun showAnswerResultDialog(type: String,reward:String) {
          RewardDialog(this).apply {
              setType(type)
              setReward(reward)
              setListener(object : ClickListener {
                  override fun onClick() {
                      mVm.currentAnswerIndex.value=mVm.currentAnswerIndex.value!!+1
                  }
              })
              }.show()
    }
    private fun showFinishDialog() {
        // Correct percentage: 3 correct of 5 gives 60.0 and the label "60%". toInt truncates, so 2
        // of 3 (66.67) shows "66%".
        val rate = correctCount * 1.0f/questions.size *1.0f * 100
        CorrectRateDialog(this).apply {
            setRate("${rate.toInt()}%")
            setNextGroupListener(object : ClickListener {
                override fun onClick() {
                    // Taps within two seconds of the last accepted tap are ignored.
                    if (System.currentTimeMillis()-lastClickTime<2*1000){
                        return
                    }
                    lastClickTime=System.currentTimeMillis()
                    // Clearing questions makes the later resetState wait for a fresh load instead
                    // of replaying this group.
                    questions.clear()
                    if (mVm.strengthInt.value!=null){
                        // A new group needs at least 5 strength: with 12 the text becomes "7/20"
                        // and the strength animation runs, and its end calls consumeStrength.
                        // Below 5 the tap goes to onStrengthLowHook. With no strength value, the
                        // tap only clears questions.
                        if (mVm.strengthInt.value!!>=5){
                            mVm.progressTextLiveData.value="${mVm.strengthInt.value!! -5}/20"
                            showStrengthAnim()
                        }else{
                            onStrengthLowHook()
                        }
                    }
                }
            })
            setBackHomeListener(object : ClickListener {
                override fun onClick() {
                    finish()
                }
            })
        }.show()
    }
    private fun onStrengthLowHook() {
    }
    private fun resetState() {
        // Clears counters, titles and options for a new group. Answering starts only when
        // questions are loaded; otherwise pendingStart is set.
        correctCount = 0
        totalReward = 0
        findViewById<TextView>(R.id.tvQuestionNumber).text=""
        findViewById<TextView>(R.id.tvQuestionTitle).text=""
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        if (questions.isNotEmpty()) {
            pendingStart = false
            showAnsweringView()
        } else {
            pendingStart = true
        }
    }
    private fun showQuestion(index: Int) {
        // The option list itself is filled only when answersLiveData delivers to onAnswersLoaded.
        mVm.publishAnswerItems(questions[index])
        val spanUtils = SpanUtils().append(getString(R.string.answer_progress_prefix))
        spanUtils.append("${index+1}/${questions.size}"
        ).setForegroundColor(Color.parseColor("#ee6361"))
            .append(getString(R.string.answer_progress_suffix)).create()
        // Normal mode shows the label with the progress, e.g. the third of 10 as "3/10". Day mode
        // shows only the label and puts the progress on the day board through updateProgress.
        if (type==0){
            findViewById<TextView>(R.id.tvQuestionNumber).text="${getString(R.string.answer_question_label)} ${index+1}/${questions.size}"
            findViewById<TextView>(R.id.tvQuestionNumber).setTextColor(Color.parseColor("#fa6a3e"))
        }else{
            findViewById<TextView>(R.id.tvQuestionNumber).text=getString(R.string.answer_question_label)
            findViewById<TextView>(R.id.tvQuestionNumber).setTextColor(Color.parseColor("#3e83fa"))
        }
        findViewById<TextView>(R.id.tvQuestionTitle).text=questions[index].question
        if (type==1)
            updateProgress(index)
    }
    private fun markCorrectAnswers(position: Int) {
        // Marks every option whose answerTag equals correctTag as selected, refreshing each one;
        // the position argument is not read.
        for (index in 0..mAdapter.data.size-1){
            val item = mAdapter.data[index]
            if (item.answerTag==item.correctTag){
                item.isSelect=true
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun showStrengthAnim(){
        // The label fades in and rises 20 pixels over 500 ms. At the end it is hidden and
        // consumeStrength is called.
        findViewById<TextView>(R.id.tvStrengthAnim).visibility=VISIBLE
        val alphaAnimator = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvStrengthAnim), "alpha", 0f, 1f)
        alphaAnimator.duration=500
        alphaAnimator.start()
        val animation = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvStrengthAnim), "translationY",0f, -20f)
        animation.duration=500
        animation.start()
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.tvStrengthAnim).visibility=GONE
                mVm.consumeStrength()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    private fun loadUserInfo() {
        val user = LoginStateManager.getMember()
        // With no logged-in member, the header is left as it is.
        user?.let {
            if (!TextUtils.isEmpty(it.avatar)) {
                // The placeholder and fallback avatar follow the mode; the image loads into a
                // circle and skips the memory cache.
                val placeholder = if (type!=0)R.drawable.answer_avatar_day
                else R.drawable.answer_avatar_normal
                Glide.with(this)
                    .load(it.avatar)
                    .apply(
                        RequestOptions().placeholder(placeholder)
                            .transform(CircleTransformation(this)).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(findViewById<ImageView>(R.id.ivAvatar))
            }else{
                if (type==0){
                    findViewById<ImageView>(R.id.ivAvatar).setBackgroundResource(R.drawable.answer_avatar_normal)
                }else{
                    findViewById<ImageView>(R.id.ivAvatar).setBackgroundResource(R.drawable.answer_avatar_day)
                }
            }
            var memberId = ""
            if (!TextUtils.isEmpty(it.memberId)) {
                // Ids longer than 4 characters are cut, e.g. "12345678" shows as "1234...".
                if (it.memberId.length > 4) {
                    memberId =
                        it.memberId.substring(0, 4) + "..."
                } else {
                    memberId = it.memberId
                }
            }
            // An empty nickname, or one equal to the phone number, is replaced by "uid:" plus the
            // shortened id, e.g. "uid:1234...".
            if (!TextUtils.isEmpty(it.nickName) && it.nickName != it.phone) {
                findViewById<TextView>(R.id.tvName).text=it.nickName
            } else {
                findViewById<TextView>(R.id.tvName).text="uid:${memberId}"

            }
        }
    }
    private fun updateProgress(position: Int) {
        val builder = SpanUtils()
        // Called only in day mode as each question is shown, so the count is the tally before this
        // question is answered.
        findViewById<TextView>(R.id.tvDqCurrentCorrect).text=correctCount.toString()
        // The timer starts at the first question: elapsed time resets to 0 and a tick is queued
        // one second later. Removing pending ticks first keeps only one chain running.
        if (position==0){
            if (type==1){
                elapsedSeconds = 0
                timerHandler.removeMessages(timerMessageWhat)
                timerHandler.sendEmptyMessageDelayed(timerMessageWhat, 1000)
            }
        }
        // Progress shows a large current number and a smaller total, e.g. index 2 of 10 gives "3"
        // and "/10".
        builder.append((position + 1).toString())
            .setForegroundColor(Color.parseColor("#fa6a3e")).setFontSize(24, true)
            .append("/${questions.size}")
            .setForegroundColor(
                ContextCompat.getColor(
                    this,
                    com.prinorio.lb_common.R.color.color_999999
                )
            ).setFontSize(16, true)
        findViewById<TextView>(R.id.tvDqCurrentProgress).text=builder.create()
    }
    /**
     * Built while the activity is constructed, so with no explicit Looper it posts to the main
     * thread's looper.
     */
    private val timerHandler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == timerMessageWhat) {
                    tickElapsed()
                }
            }
        }
    private fun tickElapsed() {
        // Each tick adds one second, shows it (e.g. "42s") and queues the next tick. The chain
        // stops only through cancelTimer in onDestroy, or restarts at the first question.
        elapsedSeconds++
        findViewById<TextView>(R.id.tvDqTotalTime).text="${elapsedSeconds}s"
        timerHandler.removeMessages(timerMessageWhat)
        timerHandler.sendEmptyMessageDelayed(timerMessageWhat, 1000)
    }
    override fun onDestroy() {
        super.onDestroy()
        mVm.releaseSoundPool()
        // Removing pending ticks stops the handler from updating views after destroy.
        cancelTimer()
    }
    private fun cancelTimer() {
        timerHandler.removeMessages(timerMessageWhat)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        when (event.type) {
            "reward_play_end_answer" -> showRewardVideo()
            "update_account_info" -> {
                loadUserInfo()
            }
        }
    }
    override fun onBackPressed() {
        // System back goes through the same checks and confirm dialog as the on-screen arrow.
        findViewById<ImageView>(R.id.ivBack).performClick()
    }

    private fun setupRecyclerView() {
        // Starts empty; onAnswersLoaded fills it for each question.
        mAdapter = AnswerAdapter(null)
        findViewById<RecyclerView>(R.id.rvAnswerList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvAnswerList).adapter = mAdapter
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (i<0||i>=baseQuickAdapter.data.size)return@setOnItemClickListener
            if ((baseQuickAdapter.data[i] as AnswerItemBean).isShowAnswer)return@setOnItemClickListener
            mVm.pausePlayback()
            onAnswerClicked(i, true)

        }
    }
    private fun onAnswerClicked(position: Int, imm: Boolean) {
        selectAnswer(position,imm)
        val item = mAdapter.data[position]
        // Each answer is recorded by question id and chosen tag, whether right or wrong.
        val record =  PushQuestionAnswerBean(item.questionId,item.answerTag)
        answerRecords.add(record)
        if (imm) {
            if (mVm.currentAnswerIndex.value==null)return
            // Before the last question, the reward or error dialog appears after 1.5 s and its
            // listener advances the index. On the last question the index steps past the end after
            // 1 s, which submits the group.
            if (mVm.currentAnswerIndex.value!! < questions.size - 1) {
                handler.postDelayed({
                    // A correct pick shows that option's reward; a wrong pick shows the error
                    // dialog with an empty reward.
                    if (item.answerTag==mAdapter.data[position].correctTag) {
                        showAnswerResultDialog("correct",mAdapter.data[position].reward)
                    }else{
                        showAnswerResultDialog("error","")
                    }
                }, 1500)
            }else{
                handler.postDelayed({
                    mVm.currentAnswerIndex.value=mVm.currentAnswerIndex.value!!+1
                }, 1000)
            }
        }

    }
    private fun loadStrength() {
        mVm.loadStrength()
    }
    private fun fetchLevel() {
        AnswerNetHelper.fetchLevel { isSuccess, data, msgTips ->
            if (isSuccess && data != null) {
                findViewById<TextView>(R.id.tvLevelNum).text="Lv.${data.level}"
                findViewById<TextView>(R.id.tvLevelDec).text="${data.levelExp}/${data.upExp}"
                // Level progress as a percent, e.g. 45 of 150 exp gives 30. The division is done
                // in Float, so an upExp of 0 does not throw.
                val progress = (data.levelExp / data.upExp.toFloat()) * 100
                findViewById<HomeAnimProgressBar>(R.id.apbLevel).setProgress(progress.toInt())
            }
        }
    }
    private fun showCachedLevel() {
        // The cached level is shown only for logged-in users; fetchLevel replaces it after a
        // normal group is submitted.
        if (!LoginStateManager.isLoggedIn()) {
            return
        }
        // Reads the level stored under "exp_level"; nothing is shown if none is stored.
        val cached: UserExpBean? = Hawk.get(
            "exp_level"
        )
        cached?.let {
            findViewById<TextView>(R.id.tvLevelNum).text="Lv.${cached.level}"
            findViewById<TextView>(R.id.tvLevelDec).text="${cached.levelExp}/${cached.upExp}"
            val progress = (cached.levelExp / cached.upExp.toFloat()) * 100
            findViewById<HomeAnimProgressBar>(R.id.apbLevel).setProgress(progress.toInt())
        }
    }
    private fun loadRewardTip() {
        loadUserInfo()
        showCachedLevel()
        setupRecyclerView()
        findViewById<TextView>(R.id.tvStartRewardTip).visibility=VISIBLE
        if (type==0){
            CommonUINet.fetchCommonDictionary("lqz_answer_normal_exp") {
                // An empty or non-integer value falls back to 30, and the tip then shows the
                // per-answer reward.
                if (!TextUtils.isEmpty(it) && StringUtils.isInteger(it)) {
                    rewardPerCorrect = it.toInt()
                } else {
                    rewardPerCorrect = 30
                }
                findViewById<TextView>(R.id.tvStartRewardTip).text=String.format(getString(R.string.answer_reward_per_correct),rewardPerCorrect)
            }
        }else{
            CommonUINet.fetchCommonDictionary("lqz_answer_day_exp") {
                // Same as normal mode, but with the day key and a fallback of 100.
                if (!TextUtils.isEmpty(it) && StringUtils.isInteger(it)) {
                    rewardPerCorrect = it.toInt()
                } else {
                    rewardPerCorrect = 100
                }
                findViewById<TextView>(R.id.tvStartRewardTip).text=String.format(getString(R.string.answer_reward_per_correct),rewardPerCorrect)
            }
        }
    }
    private fun applyTypeStyle(type: Int) {
        // Type 0 gets the normal look with the strength and account areas; every other value gets
        // the day look with the day board.
        if (type==0){
            findViewById<TextView>(R.id.tv_title).text=getString(R.string.answer_title_normal)
            findViewById<ImageView>(R.id.ivAnswerBg).setImageResource(R.drawable.answer_bg_normal)
            findViewById<ImageView>(R.id.ivAvatar).setBackgroundResource(R.drawable.answer_avatar_normal)
            findViewById<ImageView>(R.id.iv_answer_board_bg).setBackgroundResource(R.drawable.answer_board_bg_normal)
            findViewById<ConstraintLayout>(R.id.clDayBoard).visibility=GONE
            findViewById<TextView>(R.id.tvStrength).visibility=VISIBLE
            findViewById<ImageView>(R.id.ivStrength).visibility=VISIBLE
            findViewById<HomeAnimProgressBar>(R.id.apbLevel).setBackgroundColor("#CD4319")
            findViewById<HomeAnimProgressBar>(R.id.apbLevel).setGradientColors("#FA6A3E","#FA6A3E")
            findViewById<ConstraintLayout>(R.id.clAccount).visibility=VISIBLE
            findViewById<TextView>(R.id.tvStartPadding).visibility=VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_title).text=getString(R.string.answer_title_day)
            findViewById<ImageView>(R.id.ivAnswerBg).setImageResource(R.drawable.answer_bg_day)
            findViewById<ImageView>(R.id.ivAvatar).setBackgroundResource(R.drawable.answer_avatar_day)
            findViewById<ImageView>(R.id.iv_answer_board_bg).setBackgroundResource(R.drawable.answer_board_bg_day)
            findViewById<ConstraintLayout>(R.id.clDayBoard).visibility=VISIBLE
            findViewById<TextView>(R.id.tvStrength).visibility=GONE
            findViewById<ImageView>(R.id.ivStrength).visibility=GONE
            findViewById<HomeAnimProgressBar>(R.id.apbLevel).setBackgroundColor("#3775DF")
            findViewById<HomeAnimProgressBar>(R.id.apbLevel).setGradientColors("#FFFFFF","#FFFFFF")
            findViewById<ConstraintLayout>(R.id.clAccount).visibility= GONE
            findViewById<TextView>(R.id.tvStartPadding).visibility=GONE
        }
    }
    private fun submitAnswers(id: Long, createDate: String) {
        val moduleType = if (this.type == 0) "NORMALQUESTION" else "DAYQUESTION"
        // pushAnswer receives the module name, the id and createDate of the last question's first
        // option, and answerRecords as a JSON array.
        mVm.pushAnswer(moduleType,id,createDate,GsonUtil.gson.toJson(answerRecords))
    }
}
