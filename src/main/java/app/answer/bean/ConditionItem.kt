/*
 * Holds one condition row's title, message and pass flag, displayed by AnswerAdapter.
 */
package app.answer.bean

data class ConditionItem(
    var title: String,
    var message: String,
    var isPass: Boolean
) {
    override fun toString(): String {
        return "UserCancelCheckConditionBean(title=$title, message=$message, isPass=$isPass)"
    }
}
