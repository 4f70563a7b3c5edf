/*
 * Holds an error status, message and creation time, and can be passed across Android Parcels. The
 * constructors, writeToParcel and readFromParcel all use the order status, message, timeStamp.
 */
package com.tencent.gamematrix.gmcg.sdk.bigscreen;

import android.os.Parcel;
import android.os.Parcelable;

public class Error implements Parcelable {
    public static int ERROR_DEFAULT = -1;

    private int status;
    private String message = "";
    /**
     * Milliseconds at construction, set by the two-argument constructor and restored from a
     * Parcel.
     */
    private long timeStamp;

    public Error(int status, String message) {
        this.status = status;
        this.message = message;
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Leaves message as "" and timeStamp as 0.
     */
    public Error() {
        status = ERROR_DEFAULT;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Changing one order without the
     * other would mix up the fields.
     */
    public Error(Parcel in) {
        status = in.readInt();
        message = in.readString();
        timeStamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeLong(timeStamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.message = source.readString();
        this.timeStamp = source.readLong();
    }

    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel source) {
            return new Error(source);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    @Override
    public String toString() {
        return "status = " + status
            + "\nmessage = " + message
            + "\ntimeStamp = " + timeStamp
            + "\n";
    }

}
