/*
 * Groups a game account's ids, zone name and idip value as immutable strings.
 */
package app.model2

class GameAccount(
    val gameId: String,
    val userId: String,
    val zoneId: String,  //大区id
    val zoneName: String, //大区名称
    val idipValue: String, //idip值
) {

}
