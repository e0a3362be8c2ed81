/*
 * Holds the LiveData that a quiz ranking screen observes for strength, daily question availability
 * and the sign-in red point. Each load method starts an asynchronous request and writes its result
 * into a LiveData field, so the screen must observe those fields to see outcomes. Failures from
 * the strength requests go to the base class's tip message instead. Strength results arrive
 * through AnswerNetHelper callbacks, while loadSignState calls EarnApi directly on an IO thread
 * and observes on the main thread, which lets it assign LiveData values directly.
 */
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
    /**
     * Created once per ViewModel and used only by loadSignState.
     */
    val earnApi = RetrofitFactory.getInstance2().create(EarnApi::class.java)
    val strengthText= MutableLiveData<String>()
    val strengthInt = MutableLiveData<Int>()
    val maxStrength = MutableLiveData<Int>()
    val startAnswerState = MutableLiveData<Boolean>()
    val signRedPoint = MutableLiveData<String>()
    val dayQuestionState = MutableLiveData<Boolean>()

    init {
        MessageHandler()
    }

    @SuppressLint("HandlerLeak")
    class MessageHandler : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what=msg.what
        }
    }

    fun loadDayQuestionState(){
        // A status of "2011" marks the daily question as unavailable even if the call reports
        // success. Any other failure leaves the previous value unchanged.
        AnswerNetHelper.getAnswerList("DAYQUESTION") { success, list, status, msg ->
            if(status=="2011"){
                dayQuestionState.value = false
            }else if(success){
                dayQuestionState.value = true
            }
        }
    }

    fun consumeStrength(){
        // On success the current strength is published and compared with 5, so 4 posts false and 5
        // posts true; the max value is not used here.
        AnswerNetHelper.requestStrength { success, code, current, max, errorMsg ->
            if(success){
                strengthInt.value = current
                // Starting a round needs at least 5 strength.
                startAnswerState.value = current>=5
            }else{
                mTipMessage.value = errorMsg
            }

        }
    }

    fun loadStrength(){
        AnswerNetHelper.requestStrength { success, code, current, max, errorMsg ->
            if(success){
                strengthInt.value = current
                // Strength is shown out of a fixed 20, for example "12/20".
                this@AnswerRankViewModel.strengthText.value = "${current}/20"
                // The server's maximum is published separately, so it can differ from the 20 shown
                // in the text.
                this@AnswerRankViewModel.maxStrength.value = max
            }else{
                mTipMessage.value = errorMsg
            }

        }
    }



    fun loadSignState() {
        val completed: () -> Unit = {
            Log.e("completed", "completed")
        }
        earnApi.getSignListDaily().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // Expects a JSON body with success and message fields and, when
                        // successful, a data string that itself holds JSON with a sign field.
                        val result = String(responseBody.bytes())
                        val jsonObject = JSONObject(result)
                        val success=jsonObject.getBoolean("success")
                        val msg=jsonObject.getString("message")
                        if (success) {
                            val data = jsonObject.getString("data")
                            val signConfig = JSONObject(data)
                            signRedPoint.value = signConfig.getString("sign")
                        }
                        else {
                            // An empty string means no red point. It is also posted on parse
                            // exceptions and transport errors, so every failed load clears the
                            // value.
                            signRedPoint.value = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        signRedPoint.value = ""
                    }
                }

                override fun onError(e: Throwable) {
                    signRedPoint.value = ""
                }

                override fun onComplete() {
                    completed()
                }
            })
    }
}
