/*
 * Observer that reports the outcome of a feedback submission as a flag plus a message. The
 * server's message is passed on whichever way the success flag goes; parse errors and stream
 * errors instead send false with the errorMessage held by the shared FbNetHelper instance.
 */
package com.priromex.yigua.features.feedback.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject

class SubmitCallback (private val complete:()->Unit,private val failure : (Boolean,String) -> Unit,private val success : (Boolean,String) -> Unit):Observer<ResponseBody> {

    override fun onComplete() {
        complete.invoke()
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBody) {
        try {
            val json = t.bytes().toString(Charsets.UTF_8)
            val jsonObject = JSONObject(json)
            if (jsonObject.getBoolean("success")){
               success.invoke(true,jsonObject.getString("message"))
            }else{
                success.invoke(false,jsonObject.getString("message"))
            }
        }catch (e:Exception){
            e.printStackTrace()
            failure.invoke(false,FbNetHelper.instance.errorMessage)
        }
    }

    override fun onError(e: Throwable) {
        failure.invoke(false,FbNetHelper.instance.errorMessage)
    }


}
