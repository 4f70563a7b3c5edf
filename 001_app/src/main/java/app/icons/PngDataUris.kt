// Placeholder art for the account-bind rows (one solid square each): the icons the rows show as data URIs.
package app.icons

/** Placeholder for the QQ account icon: QQ blue. */
fun getPngDataUriOne(): String = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mMQ2v71PyWYYdSAUQNGDRguBgAAvOK9H/10mV0AAAAASUVORK5CYII="
/** Placeholder for the WeChat account icon: WeChat green. */
fun getPngDataUriTwo(): String = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mNgP5jwnxLMMGrAqAGjBgwXAwA6EicfofiRrQAAAABJRU5ErkJggg=="
/** Placeholder for the WeChat account icon when the game does not support it: grey. */
fun getPngDataUriThree(): String = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mMoKav4TwlmGDVg1IBRA4aLAQCC/GEfgvXIRgAAAABJRU5ErkJggg=="
/** Placeholder for the bind button icon: white. */
fun getPngDataUriFour(): String = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mO4f//Bf0oww6gBowaMGjBcDAAAKamdLslMYJYAAAAASUVORK5CYII="
/** Placeholder for the unbind button icon: red. */
fun getPngDataUriFive(): String = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mO4bmPznxLMMGrAqAGjBgwXAwB+Qk4f7dJ0lgAAAABJRU5ErkJggg=="
