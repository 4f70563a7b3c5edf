/*
 * Holds one bound account's six values and carries them across a Parcel, with writeToParcel and
 * the Parcel constructor using the same order: userId, startToken, openType, status, nickName,
 * figureUrl.
 */
package com.tencent.start.vo

import android.os.Parcel
import android.os.Parcelable

class BindAccountItem(val userId: String, val startToken: String, val openType: Int, val status: Int, val nickName: String, val figureUrl: String): Parcelable {

    /**
     * Changing the order on one side without the other shifts every later field; any null string
     * read here makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(startToken)
        parcel.writeInt(openType)
        parcel.writeInt(status)
        parcel.writeString(nickName)
        parcel.writeString(figureUrl)
    }

    /**
     * Named CREATOR so the platform can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BindAccountItem> {
        override fun createFromParcel(parcel: Parcel): BindAccountItem {
            return BindAccountItem(parcel)
        }

        override fun newArray(size: Int): Array<out BindAccountItem?> {
            return arrayOfNulls(size)
        }
    }
}
