/*
 * Defines bit flags for kinds of shared content and two Parcelable holders, one with only text and
 * one with text plus a media path, each of which can be written to an Android Parcel and rebuilt
 * from it.
 */
package com.tencent.connect.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的数据给定特定的类，，，
 */
public final class DataType {

    /**
     * Each flag is a distinct bit, so flags can be combined; TEXT_FLAG | IMAGE_FLAG gives 5.
     */
    public static final int TEXT_FLAG = 1;
    public static final int MEDIA_PATH_FLAG = 2;
    public static final int IMAGE_FLAG = 4;


    public static class TextOnly implements Parcelable {


        public String text;

        /**
         * Must read fields in the same order that writeToParcel writes them.
         */
        public TextOnly(Parcel in) {
            text = in.readString();
        }

        public TextOnly(String str) {
            text = str;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        /**
         * Android uses this static field to rebuild TextOnly objects and arrays from a Parcel.
         */
        public static final Creator<TextOnly> CREATOR = new Creator<TextOnly>() {
            @Override
            public TextOnly createFromParcel(Parcel in) {
                return new TextOnly(in);
            }

            @Override
            public TextOnly[] newArray(int size) {
                return new TextOnly[size];
            }
        };
    }

    public static class TextAndMediaPath implements Parcelable {
        public String text; public String mediaPath;

        public TextAndMediaPath(String txt, String mediaPath) {
            this.text = txt;
            this.mediaPath = mediaPath;
        }

        /**
         * Reads text before mediaPath to match the write order in writeToParcel; changing the
         * order on only one side would swap the two values.
         */
        public TextAndMediaPath(Parcel in) {
            text = in.readString();
            mediaPath = in.readString();
        }

        public static final Creator<TextAndMediaPath> CREATOR = new Creator<TextAndMediaPath>() {
            @Override
            public TextAndMediaPath createFromParcel(Parcel in) {
                return new TextAndMediaPath(in);
            }
            @Override
            public TextAndMediaPath[] newArray(int size) {
                return new TextAndMediaPath[size];
            }
        };

        public String getMediaPath() {
            return mediaPath;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(mediaPath);
        }
    }



}
