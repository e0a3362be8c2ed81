package app.quiz.bean

/**
 * 答案信息
 */
data class AnswerBean(
    var id : Long,                                  //数据 id
    var createDate : String,                        //创建时间
    var question : String,                          //问题
    var questionId : String,                        //问题 id
    var answer : String,                            //问题的答案
    var answerJson : MutableList<AnswerJsonBean>,//问题答案列表
    var reward : String,                            //奖励
    var rewardType : String,                        //奖励的类型
    var questionModule : String                     //所属模块
){

    /**
     * 答案对象
     * 记录选项 key ，排序，选项内容
     */
    data class AnswerJsonBean(
        var key : String,
        var sort : Int,
        var value : String
    )
}
