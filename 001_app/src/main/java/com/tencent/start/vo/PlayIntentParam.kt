/*
 * Carries an instance id, launch source and launch type across a Parcel in that order; the class
 * is open, but CREATOR always rebuilds a plain PlayIntentParam.
 */
package com.tencent.start.vo

import android.os.Parcel
import android.os.Parcelable

open class PlayIntentParam(
    val instanceId: String,
    val launchSource: String,
    val customLaunchType: Int
): Parcelable {
    /**
     * A null string read from the parcel becomes an empty string instead of failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instanceId)
        parcel.writeString(launchSource)
        parcel.writeInt(customLaunchType)
    }

    companion object CREATOR: Parcelable.Creator<PlayIntentParam> {

        override fun createFromParcel(parcel: Parcel): PlayIntentParam {
            return PlayIntentParam(parcel)
        }

        override fun newArray(size: Int): Array<out PlayIntentParam?> {
            return arrayOfNulls(size)
        }
    }
}
