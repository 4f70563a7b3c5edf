/*
 * Holds one game's settings as a Parcelable so they can be passed between Android components. The
 * init block turns the raw resolutionList and fpsList strings into triples and makes sure one
 * entry is marked as the default. isFreeTagActive and isSecondFreeTagActive each read one
 * showTagBit bit and check the companion's time-window test. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order.
 */
package com.tencent.start.thirdsdk.context

import android.os.Parcel
import android.os.Parcelable
import com.tencent.start.sdk.StartSDK

/**
 * 游戏封装对象
 */
class StartGameContext(
        val id: String,
        val name: String,
        val type: Int,
        val loginType: Int,
        val serviceId: String,
        val maxControllerCount: Int,
        val extensionType: String,
        val skipPayment: Boolean,
        val hideQueueVipBtn: Boolean,
        val showTagBit: Int, //bit0:  1 => free;  2 => second free
        val freeTagStartTs: Long,
        val freeTagEndTs: Long,
        val gamingEnable: Int,
        val archiveIfCanSkip: String,
        val guideResource: List<String>,
        val touchType: Int,
        val touchClickMove: Boolean,
        //show cursor
        val cursorEnable: Boolean,
        val scaleRadioOrigin: Float,

        val scaleEnable: Boolean,

        val defaultScaleType: Int,

        val resolutionList: List<String>,

        val fpsList: List<String>,

        val showMouseMode: Boolean,

        val cmdLine: String

) : Parcelable {

    /**
     * Each Triple is (width, height, selected). After init, at least one entry is selected.
     */
    val resolutions: List<Triple<Int, Int, Boolean>>
    /**
     * Each Triple is (fps, true unless marked '-', selected).
     */
    val fpsOptions: List<Triple<Int, Boolean, Boolean>>

    init {
        // Entries are "<width>x<height>"; a '*' sets the flag, otherwise the largest height gets it.
        val temps = arrayListOf<Triple<Int, Int, Boolean>>()
        resolutionList.forEach {
            // Example: " 1920x1080* " trims to "1920x1080*", which gives Triple(1920, 1080, true).
            // Every entry needs numeric parts on both sides of 'x' or 'X', otherwise parsing
            // throws.
            val value = it.trim().toString()
            val splits = value.trim('*').split("x", "X")
            temps.add(Triple(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), value.contains("*")))
        }
        if (!temps.any { it.third }) {
            // An empty resolutionList makes maxByOrNull return null, and the !! throws. Example:
            // with ["1280x720", "1920x1080"] and no '*', the 1080 entry is selected. On ties, the
            // first maximum wins.
            val maxItem = temps.maxByOrNull { it.second }!!
            val index = temps.indexOf(maxItem)
            temps[index] = Triple(maxItem.first, maxItem.second, true)
        }
        resolutions = temps

        // A '-' clears the second flag, a '*' sets the third; without '*', the largest fps with the second flag gets it.
        val fpsTemps = arrayListOf<Triple<Int, Boolean, Boolean>>()
        fpsList.forEach {
            val value = it.trim().toString()
            // Examples: "60-" gives Triple(60, false, false), and "30*" gives Triple(30, true,
            // true).
            val fpsString = value.trim('*', '-')
            fpsTemps.add(Triple(Integer.parseInt(fpsString), !value.contains("-"), value.contains("*")))
        }
        if (fpsTemps.any { it.third }) {
            fpsOptions = fpsTemps
        } else {
            val tmps = fpsTemps.filter { it.second }
            // If no '*' is given, at least one entry must lack '-', or the !! throws. indexOf
            // replaces the first triple equal to the chosen one.
            val maxItem = tmps.maxByOrNull { it.first }!!
            val index = fpsTemps.indexOf(maxItem)
            fpsTemps[index] = Triple(maxItem.first, maxItem.second, true)
            fpsOptions = fpsTemps
        }
    }

    /**
     * Bit 0x01 alone is not enough: the free window must also contain the current time.
     */
    val isFreeTagActive
        get() = (this.showTagBit and 0x01) != 0 && isFreeTagInRange(this.freeTagStartTs, this.freeTagEndTs)

    val isSecondFreeTagActive
        get() = (this.showTagBit and 0x02) != 0 && isFreeTagInRange(this.freeTagStartTs, this.freeTagEndTs)

    /**
     * Each read must match the type and position of the matching write in writeToParcel. The !!
     * requires that no string or list was written as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readFloat(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(loginType)
        parcel.writeString(serviceId)
        parcel.writeInt(maxControllerCount)
        parcel.writeString(extensionType)
        parcel.writeByte(if (skipPayment) 1 else 0)
        parcel.writeByte(if (hideQueueVipBtn) 1 else 0)
        parcel.writeInt(showTagBit)
        parcel.writeLong(freeTagStartTs)
        parcel.writeLong(freeTagEndTs)
        parcel.writeInt(gamingEnable)
        parcel.writeString(archiveIfCanSkip)
        // Lists are written with writeStringList and read back with createStringArrayList in the
        // Parcel constructor.
        parcel.writeStringList(guideResource)
        parcel.writeInt(touchType)
        parcel.writeByte(if (touchClickMove) 1 else 0)
        parcel.writeByte(if (cursorEnable) 1 else 0)
        parcel.writeFloat(scaleRadioOrigin)
        parcel.writeByte(if (scaleEnable) 1 else 0)
        parcel.writeInt(defaultScaleType)
        parcel.writeStringList(resolutionList)
        parcel.writeStringList(fpsList)
        parcel.writeByte(if (showMouseMode) 1 else 0)
        parcel.writeString(cmdLine)
    }

    override fun describeContents(): Int {
        return 0
    }

    val hasServiceId: Boolean
        get() = serviceId.isNotEmpty() && serviceId != "0"

    val isPluginAhead: Boolean
        get() = extensionType.startsWith("plugin_ahead")

    companion object CREATOR : Parcelable.Creator<StartGameContext> {
        override fun createFromParcel(parcel: Parcel): StartGameContext {
            return StartGameContext(parcel)
        }

        override fun newArray(size: Int): Array<StartGameContext?> {
            return arrayOfNulls(size)
        }

        // A zero bound means that side of the range is open.
        fun isFreeTagInRange(freeTagStartTs: Long, freeTagEndTs: Long): Boolean {
            val now = StartSDK.timeNow()
            // Examples: start 100, end 0, now 150 gives true. Start 100, end 120, now 150 gives
            // false. A negative bound matches no branch and gives false.
            return if (freeTagStartTs == 0L && freeTagEndTs == 0L) {
                true
            } else if (freeTagStartTs > 0 && freeTagEndTs == 0L) {
                now >= freeTagStartTs
            } else if (freeTagStartTs > 0 && freeTagEndTs > 0) {
                freeTagStartTs <= now && now <= freeTagEndTs
            } else if (freeTagStartTs == 0L && freeTagEndTs > 0L) {
                now <= freeTagEndTs
            } else {

                false
            }
        }
    }


}
