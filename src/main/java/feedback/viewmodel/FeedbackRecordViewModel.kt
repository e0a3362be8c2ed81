/*
 * Fetches feedback records through FbNetHelper and publishes them in records; postValue lets the
 * callback deliver the list from any thread, and observers receive the latest one.
 */
package feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.priromex.yigua.features.feedback.api.FbNetHelper
import com.prinorio.lb_common.base.BaseViewMode
import feedback.bean.FeedbackRecordBean

class FeedbackRecordViewModel : BaseViewMode() {

    val records = MutableLiveData<List<FeedbackRecordBean>>()

    /**
     * 获取反馈记录
     */
    fun loadRecords(){
        FbNetHelper.instance.getRecord {
            records.postValue(it)
        }
    }

}
