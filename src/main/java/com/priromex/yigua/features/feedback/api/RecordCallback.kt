/*
 * Observer that turns the feedback-list response into FeedbackRecordBean objects and reports them
 * through callbacks. onNext reads the body as UTF-8 JSON, takes the rows string nested inside
 * data, and parses it with Gson as a list.
 */
package com.priromex.yigua.features.feedback.api

import feedback.bean.FeedbackRecordBean
import com.prinorio.lb_common.utils.GsonUtil
import com.prinorio.lb_common.utils.TypeFactory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject

class RecordCallback (private val complete:()->Unit,private val failure : (List<FeedbackRecordBean>) -> Unit,private val success : (List<FeedbackRecordBean>) -> Unit): Observer<ResponseBody> {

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
                val coreData = jsonObject.getString("data")
                val coreJsonObject = JSONObject(coreData)
                val resultJson = coreJsonObject.getString("rows")
                val records = GsonUtil.gson
                    .fromJson<List<FeedbackRecordBean>>(resultJson, TypeFactory.`$List`(FeedbackRecordBean::class.java))
                success.invoke(records)
            }else{
                success.invoke(ArrayList())
            }
        }catch (e:Exception){
            e.printStackTrace()
            failure.invoke(ArrayList())
        }
    }

    override fun onError(e: Throwable) {
        failure.invoke(ArrayList())
    }


}
