/*
 * Sends feedback requests through a Retrofit FeedbackApi and hands the results to the caller's
 * lambda on the Android main thread. Each call subscribes on the io scheduler and wraps the raw
 * response in RecordCallback or SubmitCallback, which parse the JSON.
 */
package com.priromex.yigua.features.feedback.api

import feedback.api.FeedbackApi
import feedback.bean.FeedbackRecordBean
import app.network.error.NetworkErrorMessage
import com.prinorio.lb_common.net.RetrofitFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FbNetHelper : NetworkErrorMessage() {

    companion object {
        val instance = FbNetHelper()

        val api : FeedbackApi = RetrofitFactory.getInstance().create(FeedbackApi::class.java)
    }

    fun getRecord(status : (List<FeedbackRecordBean>) -> Unit){
        // The same lambda is passed as both failure and success, so an error reaches the caller as
        // an empty list.
        api.listFeedback().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordCallback(LogOnComplete,status,status))
    }

    fun submitFb(text:String,paths: List<String>,status : (Boolean,String) -> Unit){
        val sb = StringBuffer()
        val imagePaths = ArrayList<String>()
        imagePaths.addAll(paths)
        // the last entry is the "add image" placeholder, not an uploaded image
        imagePaths.removeAt(paths.size-1)
        // Every path gets a trailing comma, so the list [a, b, placeholder] becomes "a,b,".
        for (i in imagePaths){
            sb.append("$i,")
        }
        val images = sb.toString()
        api.saveFeedback(text,images).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubmitCallback(LogOnComplete,status,status))
    }
}
