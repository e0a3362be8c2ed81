package feedback.viewmodel

import OooO0Oo.OooOOOO.o00Oo0
import com.priromex.yigua.features.feedback.api.FbNetHelper
import com.prinorio.lb_common.base.BaseViewMode
import feedback.bean.FeedbackRecordBean

class FeedbackRecordViewModel : BaseViewMode() {

    val records = o00Oo0<List<FeedbackRecordBean>>()

    /**
     * 获取反馈记录
     */
    fun loadRecords(){
        // Records are only posted from this callback; a failed request leaves the previous value
        // unchanged.
        FbNetHelper.instance.getRecord {
            records.OooOO0o(it)
        }
    }

}
