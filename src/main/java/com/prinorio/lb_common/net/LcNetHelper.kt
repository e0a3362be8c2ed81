/*
 * Wraps two LcApi clients built from RetrofitFactory in callback helpers that run Rx requests,
 * parse the JSON replies and hand plain strings back to the caller. Balance and gold come from
 * request, and successful reads are cached in Hawk. When the server reports rate limiting, the
 * cached value is returned instead; other failures return a fixed zero string.
 */
package com.prinorio.lb_common.net

import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.utils.runRxLambda
import okhttp3.ResponseBody
import org.json.JSONObject

object LcNetHelper {
    /**
     * request comes from getInstance() and request2 from getInstance2(); of these helpers only
     * getCommonDictionary uses request2.
     */
    @JvmField
    val request: LcApi = RetrofitFactory.getInstance().create(LcApi::class.java)
    @JvmField
    val request2: LcApi = RetrofitFactory.getInstance2().create(LcApi::class.java)


    /**
     * bytes() reads and consumes the whole body, so it can be converted only once.
     */
    internal fun ResponseBody.toJsonObject(): JSONObject {
        return JSONObject(String(bytes(), Charsets.UTF_8))
    }

    /**
     * getBoolean throws if "success" is missing or not a boolean.
     */
    private fun JSONObject.isSuccess(): Boolean {
        return getBoolean("success")
    }

    fun getBalance(success: (balance: String) -> Unit) {
        request.money.runRxLambda({
            val json = it.toJsonObject()
            if (json.isSuccess()) {
                // The "data" value is parsed again as its own JSON object.
                val data = JSONObject(json.getString("data"))
                // "all" is optional, and without it the older cached "user_all_money" stays.
                if (data.has("all")) {
                    Hawk.put("user_all_money", data.getString("all"))
                }
                // This cached value is what the rate-limited branch below returns.
                Hawk.put("balance", data.getString("balance"))
                success.invoke(data.getString("balance"))
            } else {
                when (json.getString("message")) {
                    // Rate-limited: fall back to the cached value
                    "操作频繁!" -> {
                        success.invoke(Hawk.get("balance", "0.00"))
                    }
                    else -> {
                        // The cache is left untouched here.
                        success.invoke("0.00")
                    }
                }
            }
        }, {
            success.invoke("0.00")
        })
    }

    fun getCommonDictionary(key: String, status: (data: String) -> Unit) {
        request2.getCommonDictionary(key).runRxLambda({
            // The reply's data field is passed through unchanged, and errors yield an empty
            // string.
            val data = it.data
            status.invoke(data)
        }, {
            status.invoke("")
        })
    }

    fun getGold(status: (gold: String) -> Unit) {
        request.gold.runRxLambda({
            val json = it.toJsonObject()
            if (json.isSuccess()) {
                val obj = JSONObject(json.getString("data"))
                val gold = obj.getString("count")
                // Read back with default "0" when rate-limited.
                Hawk.put("gold", gold)
                status.invoke(gold)
            } else {
                when (json.getString("message")) {
                    // Rate-limited: fall back to the cached value
                    "操作频繁!" -> {
                        status.invoke(Hawk.get("gold", "0"))
                    }
                    else -> {
                        status.invoke("0")
                    }
                }
            }
        }, {
            status.invoke("0")
        })
    }

    /**
     * The callback runs on both success and error, so the caller continues whatever the server
     * answered.
     */
    fun logout(status: () -> Unit) {
        request.logout().runRxLambda({
            status.invoke()
        }, {
            status.invoke()
        })
    }
}
