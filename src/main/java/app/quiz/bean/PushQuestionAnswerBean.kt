/*
 * Pairs a question id with the user's answer, both kept as mutable strings.
 */
package app.quiz.bean

data class PushQuestionAnswerBean(
    var questionId:String,
    var userAnswer:String,
)
