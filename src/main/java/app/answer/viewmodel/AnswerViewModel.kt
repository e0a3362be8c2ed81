/*
 * Holds the quiz screen's state in LiveData and fills it from AnswerNetHelper callbacks: a
 * module's questions, one question's answer options, the user's strength count and the outcome of
 * submitting an answer. Failures post their error text to the inherited mTipMessage. Two calls
 * share the strength request: loadStrength updates the progress text, while consumeStrength sets
 * the pass flag. A SoundPool reference and its stream id are kept so playback can be paused or
 * stopped.
 */
package app.answer.viewmodel

import android.media.SoundPool
import androidx.lifecycle.MutableLiveData
import app.quiz.bean.AnswerBean
import app.quiz.bean.AnswerItemBean
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.prinorio.lb_common.base.BaseViewMode

class AnswerViewModel : BaseViewMode() {

    var questionsLiveData: MutableLiveData<List<AnswerBean>> = MutableLiveData()
    var answersLiveData: MutableLiveData<List<AnswerItemBean>> = MutableLiveData()
    var currentAnswerIndex: MutableLiveData<Int> = MutableLiveData()
    var moduleLiveData: MutableLiveData<String> = MutableLiveData()
    val passedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val progressTextLiveData: MutableLiveData<String> = MutableLiveData()
    val strengthInt: MutableLiveData<Int> = MutableLiveData()
    val pushSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Stays null until assigned, and while it is null releaseSoundPool and pausePlayback do
     * nothing.
     */
    private var soundPool: SoundPool? = null
    private var streamId = 0

    fun consumeStrength() {
        // Shares the same query as loadStrength, so either call overwrites strengthInt;
        // only this one also sets passedLiveData.
        AnswerNetHelper.requestStrength { success, _, strength, _, error ->
            if (success) {
                strengthInt.value = strength
                // five or more counts as passed
                passedLiveData.value = strength >= 5
            } else {
                // On failure the strength and pass state keep their previous values; only the error
                // text is posted.
                mTipMessage.value = error
            }
        }
    }

    fun loadModuleAnswers(module: String){
        loadAnswers(module)
    }

    fun loadAnswers(module: String) {
        AnswerNetHelper.getAnswerList(module){ success, data, status, error ->
            if(success){
                questionsLiveData.value = data
            }else{
                // Failure posts an empty list rather than leaving old data, so observers clear
                // stale questions instead of showing the last module's.
                questionsLiveData.value = arrayListOf()
                mTipMessage.value = error
            }
        }
    }

    /**
     * Stops the stream recorded in streamId and then clears the reference, so later pause or
     * release calls become no-ops.
     */
    fun releaseSoundPool() {
        soundPool?.also {
            it.stop(streamId)
            soundPool = null
        }
    }

    fun pausePlayback() {
        soundPool?.also { it.pause(streamId) }
    }

    /**
     * Expands one question's answerJson map into one item per entry, with each key and value as an
     * option, and copies the question's shared fields into every item. Both boolean flags start
     * false. For example, a map with four entries publishes four items, which replace the previous
     * list.
     */
    fun publishAnswerItems(answerBean: AnswerBean) {
        val items = ArrayList<AnswerItemBean>().apply {
            answerBean.answerJson.forEach {
                add(
                    AnswerItemBean(
                        answerBean.questionId,
                        it.key,
                        it.value,
                        answerBean.reward,
                        answerBean.rewardType,
                        false,
                        false,
                        answerBean.answer,
                        answerBean.id,
                        answerBean.createDate
                    )
                )
            }
        }
        answersLiveData.value = items
    }

    fun loadStrength() {
        AnswerNetHelper.requestStrength { success, _, count, _, error ->
            if (success) {
                strengthInt.value = count
                // Progress shows the count over a fixed 20, so a count of 7 gives "7/20".
                progressTextLiveData.value = "$count/20"
            } else {
                mTipMessage.value = error
            }
        }
    }

    fun pushAnswer(module: String, questionId: Long, createDate: String, pushQuestionAnswer: String) {
        AnswerNetHelper.pushQuestionAnswer(module, questionId, createDate, pushQuestionAnswer) { success, error ->
            if (!success) {
                mTipMessage.value = error
            }
            // Posted on both outcomes, so observers also see false after a failed push, alongside
            // the error text.
            pushSuccessLiveData.value = success
        }
    }
}
