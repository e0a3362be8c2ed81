/*
 * Binds quiz answer options into list rows. Each row shows the option text, and its tag
 * background, result icon and text colour depend on three things: whether answers are revealed,
 * whether this option was picked, and whether its tags match. Rows that are not revealed, or
 * revealed but not picked, get the default look.
 */
package app.quiz.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.quiz.bean.AnswerItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinorio.lb_common.R

class AnswerAdapter(data : MutableList<AnswerItemBean>?) : BaseQuickAdapter<AnswerItemBean,BaseViewHolder>(R.layout.adapter_quiz_answer_item,data){
    /**
     * Every branch sets the tag background, icon visibility and text colour, so a recycled row
     * never keeps the previous item's styling.
     */
    override fun convert(helper: BaseViewHolder, item: AnswerItemBean) {
        helper.setText(R.id.tv_adapter_quiz_answer_item_content,item.answerContent)
        if (item.isShowAnswer){
            if (item.isSelect){
                // A picked option counts as correct when correctTag equals answerTag, for example
                // "A" and "A". Otherwise it gets the error tag and icon.
                if (item.correctTag == item.answerTag){
                    helper.setBackgroundResource(R.id.tv_adapter_quiz_answer_item_answer_tag,R.mipmap.ic_adapter_quiz_answer_correct_tag)
                    // Passing false to setGone makes the result icon visible.
                    helper.setGone(R.id.iv_adapter_quiz_answer_item_answer_type,false)
                    helper.setBackgroundResource(R.id.iv_adapter_quiz_answer_item_answer_type,R.mipmap.ic_adapter_quiz_answer_correct)
                    helper.setTextColor(R.id.tv_adapter_quiz_answer_item_content,ContextCompat.getColor(context, R.color.white))
                }else{
                    helper.setBackgroundResource(R.id.tv_adapter_quiz_answer_item_answer_tag,R.mipmap.ic_adapter_quiz_answer_error_tag)
                    helper.setGone(R.id.iv_adapter_quiz_answer_item_answer_type,false)
                    helper.setBackgroundResource(R.id.iv_adapter_quiz_answer_item_answer_type,R.mipmap.ic_adapter_quiz_answer_error)
                    helper.setTextColor(R.id.tv_adapter_quiz_answer_item_content,ContextCompat.getColor(context, R.color.white))
                }
            }else{
                // Unpicked options look the same as unrevealed ones, even when they hold the
                // correct answer.
                helper.setBackgroundResource(R.id.tv_adapter_quiz_answer_item_answer_tag,R.mipmap.icon_default_quiz_answer_tag)
                helper.setGone(R.id.iv_adapter_quiz_answer_item_answer_type,true)
                helper.setTextColor(R.id.tv_adapter_quiz_answer_item_content,Color.parseColor("#666666"))
            }
        }else{
            helper.setBackgroundResource(R.id.tv_adapter_quiz_answer_item_answer_tag,R.mipmap.icon_default_quiz_answer_tag)
            helper.setGone(R.id.iv_adapter_quiz_answer_item_answer_type,true)
            helper.setTextColor(R.id.tv_adapter_quiz_answer_item_content,Color.parseColor("#666666"))

        }

    }
}
