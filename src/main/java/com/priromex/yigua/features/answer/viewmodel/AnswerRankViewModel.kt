package com.priromex.yigua.features.answer.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.earn.EarnApi

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.prinorio.lb_common.base.BaseViewMode
import com.prinorio.lb_common.net.RetrofitFactory

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log

import org.json.JSONObject

class AnswerRankViewModel : BaseViewMode(){
    val requestSign = RetrofitFactory.getInstance2().create(EarnApi::class.java)
    val progressText= MutableLiveData<String>()
    val correctCount = MutableLiveData<Int>()
    val score = MutableLiveData<Int>()
    val passed = MutableLiveData<Boolean>()
    val sign = MutableLiveData<String>()
    val signed = MutableLiveData<Boolean>()

    init {
        // The handler is created and then dropped; handleMessage only reads msg.what and does
        // nothing else.
        MessageHandler()
    }

    @SuppressLint("HandlerLeak")
    class MessageHandler : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what=msg.what
        }
    }

    fun checkDayQuestionStatus(){
        AnswerNetHelper.getRankList("DAYQUESTION") { success, list, status, msg ->
            if(status=="2011"){
                signed.value = false
            }else if(success){
                signed.value = true
            }
        }
    }

    fun loadAnswerResult(){
        AnswerNetHelper.getAnswerResult { success, correctCount, score, code, errorMsg ->
            if(success){
                this@AnswerRankViewModel.correctCount.value = correctCount
                // Passing needs at least 5 correct answers.
                passed.value = correctCount>=5
            }else{
                mTipMessage.value = errorMsg
            }

        }
    }

    fun loadProgress(){
        AnswerNetHelper.getAnswerResult { success, correctCount, score, code, errorMsg ->
            if(success){
                this@AnswerRankViewModel.correctCount.value = correctCount
                // Progress is shown out of a fixed 20 questions, for example "12/20".
                this@AnswerRankViewModel.progressText.value = "${correctCount}/20"
                this@AnswerRankViewModel.score.value = score
            }else{
                mTipMessage.value = errorMsg
            }

        }
    }



    fun getSignStatus() {
        val completed: () -> Unit = {
            Log.e("completed", "completed")
        }
        requestSign.getSignListDaily().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // bytes() reads the whole body and closes it, so it can be read only once.
                        val result = String(responseBody.bytes())
                        val jsonObject = JSONObject(result)
                        val success=jsonObject.getBoolean("success")
                        val msg=jsonObject.getString("message")
                        if (success) {
                            // The data field holds a JSON string that is parsed again to get the
                            // sign.
                            val data = jsonObject.getString("data")
                            val signConfig = JSONObject(data)
                            sign.value = signConfig.getString("sign")
                        }
                        else {
                            // An empty sign means no sign could be got: a failed response, a parse
                            // error or a network error all set it.
                            sign.value = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sign.value = ""
                    }
                }

                override fun onError(e: Throwable) {
                    sign.value = ""
                }

                override fun onComplete() {
                    completed()
                }
            })
    }
}
