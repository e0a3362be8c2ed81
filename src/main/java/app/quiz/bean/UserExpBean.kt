/*
 * Holds a user's level, experience figures and next reward as mutable integers.
 */
package app.quiz.bean

data class UserExpBean(
    var level:Int,
    var exp:Int,
    var levelExp:Int,
    var upExp:Int,
    var nextReward:Int
)
