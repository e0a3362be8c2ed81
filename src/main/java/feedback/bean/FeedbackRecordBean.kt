/*
 * Feedback record; an empty result or picture hides that row section.
 */
package feedback.bean

data class FeedbackRecordBean(val createTime: String,
                              val content: String,
                              val picture: String,
                              val result: String)
