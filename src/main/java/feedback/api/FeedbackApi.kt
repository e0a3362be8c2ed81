package feedback.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 问题反馈相关接口
 */
interface FeedbackApi {

    /**
     * 提交问题反馈
     */
    @FormUrlEncoded
    @POST("api/feedback/save")
    fun saveFeedback(@Field("content") content: String, @Field("picture") pictures: String): Observable<ResponseBody>

    /**
     * 问题反馈记录
     */
    @POST("api/feedback/list")
    fun listFeedback(): Observable<ResponseBody>
}
