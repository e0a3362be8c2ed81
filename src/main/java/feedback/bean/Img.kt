/*
 * Image path with a title; the record list leaves titles empty.
 */
package feedback.bean

data class Img(
    /**图片路径*/
    var image: String,
    /**图片标题*/
    var title: String
)
