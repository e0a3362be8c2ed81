/*
 * Sends the stored group and question ids to AnswerNetHelper's question-info load, relaying its
 * result unchanged.
 */
package app.answer.data

import com.priromex.yigua.features.answer.api.AnswerNetHelper

object AnswerLoader {
    var groupId: String = ""
    var questionId: String = ""

    fun fetchStatus(status: (Boolean, String) -> Unit) {
        AnswerNetHelper.loadAnswerQuestionInfo(groupId, questionId) { ok, res -> status(ok, res) }
    }
}
