/*
 * Binds condition items to item_answer list rows. Each row shows the item's text and takes its
 * color and icon from whether the condition passed.
 */
package app.answer.adapter

import android.graphics.Color
import app.answer.bean.ConditionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priromex.yigua.R

class AnswerAdapter(list: MutableList<ConditionItem?>?) : BaseQuickAdapter<ConditionItem?, BaseViewHolder>(R.layout.item_answer, list) {

    override fun convert(helper: BaseViewHolder, item: ConditionItem?) {
        // Null items are skipped, leaving the recycled row unchanged.
        if (item == null) return
        // Both branches set the color and the icon, so a recycled row never keeps the previous
        // item's pass styling.
        if (item.isPass) {
            helper.setTextColor(R.id.item_answer_tip, Color.parseColor("#333333"))
            helper.setTextColor(R.id.item_answer_title, Color.parseColor("#333333"))
            helper.setImageResource(R.id.item_answer_image, R.drawable.icon_condition_pass)
        } else {
            helper.setTextColor(R.id.item_answer_tip, Color.parseColor("#FF6C6C"))
            helper.setTextColor(R.id.item_answer_title, Color.parseColor("#FF6C6C"))
            helper.setImageResource(R.id.item_answer_image, R.drawable.icon_condition_unpass)
        }
        // The title goes into the tip view and the message into the title view.
        helper.setText(R.id.item_answer_tip, item.title)
        helper.setText(R.id.item_answer_title, item.message)
    }
}
