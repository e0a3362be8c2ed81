package com.priromex.yigua.features.answer.api

import app.api.earn.EarnApi
import app.quiz.bean.AnswerBean
import app.quiz.bean.UserExpBean
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.net.RetrofitFactory
import com.prinorio.lb_common.utils.GsonUtil
import com.prinorio.lb_common.utils.runRxLambda
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

object AnswerNetHelper {
    /**
     * One api instance, built from getInstance2, serves every call.
     */
    private val api = RetrofitFactory.getInstance2().create(EarnApi::class.java)

    /**
     * Message used when the request itself fails.
     */
    private fun fail() = LbCommon.getContext().getString(R.string.answer_network_fail)

    /**
     * The body can be read once. string() consumes it.
     */
    private fun ResponseBody.json() = JSONObject(string())

    fun getAnswerList(module: String, status: (Boolean, List<AnswerBean>?, String, String) -> Unit) {
        // The callback receives success, the list, the server status and a message.
        api.getQuestion(module).runRxLambda({
            val json = it.json()
            if (json.getBoolean("success")) {
                // getString yields data's JSON text whatever its kind, and GsonUtil parses it
                // again.
                status(true, GsonUtil.formatList<AnswerBean>(json.getString("data")), json.optString("status"), "")
            } else {
                status(false, null, json.optString("status"), json.optString("message"))
            }
        }, { status(false, null, "", fail()) })
    }

    fun pushQuestionAnswer(module: String, id: Long, createDate: String, answers: String, status: (Boolean, String) -> Unit) {
        // answers is sent as the raw JSON body, so the caller must serialize it.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), answers)
        api.pushQuestion(module, id, createDate, body).runRxLambda({
            val json = it.json()
            // optString gives "" when the server sends no message.
            status(json.getBoolean("success"), json.optString("message"))
        }, { status(false, fail()) })
    }

    fun fetchLevel(status: (Boolean, UserExpBean?, String) -> Unit) {
        api.level.runRxLambda({
            val json = it.json()
            if (json.getBoolean("success")) {
                val level = GsonUtil.formatObj<UserExpBean>(json.getString("data"))
                // Stored under "exp_level" before the callback runs, so readers see it at once.
                Hawk.put("exp_level", level)
                status(true, level, "")
            } else {
                status(false, null, json.optString("message"))
            }
        }, { status(false, null, fail()) })
    }

    fun requestStrength(status: (Boolean, String, Int, Int, String) -> Unit) {
        api.energyInfo.runRxLambda({
            val json = it.json()
            if (json.getBoolean("success")) {
                val data = json.getJSONObject("data")
                // E.g. current 20 and max 20 display as "20/20" on the home tab.
                status(true, json.optString("status"), data.getInt("current"), data.getInt("max"), "")
            } else {
                // A failure reports both counts as 0.
                status(false, json.optString("status"), 0, 0, json.optString("message"))
            }
        }, { status(false, "", 0, 0, fail()) })
    }

    fun loadAnswerQuestionInfo(id: String, createDate: String, status: (Boolean, String) -> Unit) {
        api.finishVideo(id, createDate).runRxLambda({
            val json = it.json()
            // The server's verdict and message go through unchanged.
            status(json.getBoolean("success"), json.optString("message"))
        }, { status(false, fail()) })
    }
}
