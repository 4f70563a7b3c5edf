/*
 * Holds a card's text, image references, image list, target and button text; ratio defaults to 1
 * when not given.
 */
package game.search

data class CardItem2(
    val id: String,
    val name: String,
    val desc: String,
    val sub: String,
    val icon: String,
    val image: String,
    val imgList: List<String>,
    val target: String,
    val btnContent: String,
    val ratio: Float = 1f,
) {
    /**
     * Prints all ten properties in order under the label CardItem.
     */
    override fun toString(): String {
        return "CardItem(id=$id, name=$name, desc=$desc, sub=$sub, icon=$icon, image=$image, imgList=$imgList, target=$target, btnContent=$btnContent, ratio=$ratio)"
    }
}
