package com.tencent.start.common.share.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享的内容：标题、摘要、图片（网络地址或本地路径）、跳转地址、媒体地址与内容类型
 */
class ShareEntity(
    var title: String,
    var summary: String,
    var imageUrl: String,
    var targetUrl: String,
    var mediaPath: String = "",
    var kind: Int = KIND_WEB
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(imageUrl)
        parcel.writeString(targetUrl)
        parcel.writeString(mediaPath)
        parcel.writeInt(kind)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ShareEntity(title=$title, summary=$summary, imageUrl=$imageUrl, targetUrl=$targetUrl, " +
                "mediaPath=$mediaPath, kind=$kind)"
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        /**
         * 网页分享
         */
        const val KIND_WEB = 68

        fun create(title: String, summary: String, imageUrl: String, targetUrl: String): ShareEntity {
            return ShareEntity(title, summary, imageUrl, targetUrl)
        }

        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareEntity?> = arrayOfNulls(size)
    }
}
