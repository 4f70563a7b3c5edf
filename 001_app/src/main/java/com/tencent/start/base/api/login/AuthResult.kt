/*
 * Carries a login type and token across Android Parcel boundaries. writeToParcel writes the type's
 * ordinal and then the token, and the Parcel constructor reads them back in that same order, so
 * the two sides must stay aligned. A null token read back becomes an empty string.
 */
package com.tencent.start.base.api.login

import android.os.Parcel
import android.os.Parcelable
import login2.LoginType

data class AuthResult(private val type: LoginType, private val token: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        LoginType.values()[parcel.readInt()],
        parcel.readString() ?: "",
    )

    val tokenValue: String
        get() = token

    val authType: LoginType
        get() = type

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(type.ordinal)
        writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthResult> {
            override fun createFromParcel(parcel: Parcel): AuthResult {
                return AuthResult(parcel)
            }

            override fun newArray(size: Int): Array<AuthResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
