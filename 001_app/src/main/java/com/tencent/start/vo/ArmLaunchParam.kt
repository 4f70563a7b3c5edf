/*
 * Carries four launch values across a Parcel, writing and reading them in the same fixed order;
 * the Boolean travels as an Int, 1 for true and 0 otherwise.
 */
package com.tencent.start.vo

import android.os.Parcel
import android.os.Parcelable

class ArmLaunchParam(
    val gameTag: String,
    val armBizId: String,
    val armTestEnv: Boolean,
    val gameId: String
): Parcelable {
    /**
     * Reads must mirror the order in writeToParcel; a null string in the parcel makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readString()!!
    )

    fun isArmTestEnv(): Boolean = armTestEnv

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameTag)
        parcel.writeString(armBizId)
        parcel.writeInt(if (armTestEnv) 1 else 0)
        parcel.writeString(gameId)
    }

    /**
     * Named CREATOR so the platform can find it when unparcelling.
     */
    companion object CREATOR: Parcelable.Creator<ArmLaunchParam> {

        override fun createFromParcel(parcel: Parcel): ArmLaunchParam {
            return ArmLaunchParam(parcel)
        }

        override fun newArray(size: Int): Array<out ArmLaunchParam?> {
            return arrayOfNulls(size)
        }
    }
}
