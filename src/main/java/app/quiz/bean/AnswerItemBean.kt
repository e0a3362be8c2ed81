package app.quiz.bean

/**
 * One answer option shown for a question; the answer is correct when answerTag equals correctTag,
 * both strings with no format enforced here.
 */
data class AnswerItemBean(
    // 问题id
    var questionId: String,
    // 答案标记
    var answerTag: String,
    // 答案内容
    var answerContent: String,
    // 奖励
    var reward: String,
    // 奖励类型
    var rewardType: String,
    // 是否选中
    var isSelect:Boolean,
    // 是否显示答案
    var isShowAnswer:Boolean,
    // 正确的答案
    var correctTag:String,
    var id: Long,
    var createDate:String,
)
