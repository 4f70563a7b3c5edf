/*
 * Holds one sample of Wi-Fi link-quality figures and renders it as text. Every numeric field
 * starts at -1 and every string at "", and these values mean "not set". toString writes
 * "mIFace=<value>" first and then appends "&name=value" for each field that differs from its unset
 * marker, in a fixed order that does not follow the declaration order. mTimestamp and result are
 * never written by toString.
 */
package com.tencent.repidalib.system;

import android.text.TextUtils;

public class WifiQoeInfo {
    /**
     * -1 marks this field as unset. A real reading of exactly -1 is indistinguishable from that
     * marker and is left out of toString.
     */
    public int mRssi = -1;
    public long mTimestamp = -1;
    public int mIFace = -1;
    public int result = -1;

    /**
     * Declared as a long, unlike most of the surrounding int fields; -1 still marks it as unset.
     */
    public long mNetworkId = -1;
    public int mMcs = -1;
    public int mBandwidthRatio = -1;
    public int mRadioOnMs = -1;
    public int mTxRetryRate = -1;
    public int mTxLostRate = -1;
    public int mOplusL3Score = -1;
    public int mDeviceNum = -1;
    public int mBandwidth = -1;
    public int mTemperature = -1;
    public int mBeaconRx = -1;
    public long mTxMpdu = -1;
    public long mTxMpduLost = -1;
    public long mTxRetries = -1;
    public long mRxMpdu = -1;
    public int mRadioOnTime = -1;
    public int mRadioOnScan = -1;
    public int mRadioOnTxTime = -1;
    public int mRadioOnRxTime = -1;
    public int mCcaBusyTime = -1;
    public int mTxLinkSpeed = -1;
    public int mRxLinkSpeed = -1;
    public int mFcsError = -1;
    public int mChannelUtil = -1;
    public int mMacTxAvgDelay = -1;
    public int mMacTxMaxDelay = -1;
    /**
     * The empty string marks this as unset. toString checks it with TextUtils.isEmpty, so null is
     * treated as unset too.
     */
    public String mVersion = "";

    public String mSsid = "";
    public int mFrequency = -1;
    /**
     * Four groups of four long counters with the suffixes _be, _bk, _vi and _vo. Each one starts
     * at -1 and is printed only after it has been set to another value.
     */
    public long mRxmpdu_be = -1;
    public long mTxmpdu_be = -1;
    public long mLostmpdu_be = -1;
    public long mRetries_be = -1;
    public long mRxmpdu_bk = -1;
    public long mTxmpdu_bk = -1;
    public long mLostmpdu_bk = -1;
    public long mRetries_bk = -1;
    public long mRxmpdu_vi = -1;
    public long mTxmpdu_vi = -1;
    public long mLostmpdu_vi = -1;
    public long mRetries_vi = -1;
    public long mRxmpdu_vo = -1;
    public long mTxmpdu_vo = -1;
    public long mLostmpdu_vo = -1;
    public long mRetries_vo = -1;

    @Override
    public String toString() {
        // Example: with mIFace=0, mRssi=-60, mSsid="home" and everything else unset, the result is
        // "mIFace=0&mRssi=-60&mSsid=home".
        StringBuffer sb = new StringBuffer();
        // mIFace is written without a check, so the text never starts with "&". When it is unset
        // the text still begins "mIFace=-1".
        sb.append("mIFace=");
        sb.append(mIFace);
        if (mRssi != -1) {
            sb.append("&mRssi=");
            sb.append(mRssi);
        }
        if (mBeaconRx != -1) {
            sb.append("&mBeaconRx=");
            sb.append(mBeaconRx);
        }
        if (mTxMpdu != -1) {
            sb.append("&mTxMpdu=");
            sb.append(mTxMpdu);
        }
        if (mRxMpdu != -1) {
            sb.append("&mRxMpdu=");
            sb.append(mRxMpdu);
        }
        if (mTxMpduLost != -1) {
            sb.append("&mTxMpduLost=");
            sb.append(mTxMpduLost);
        }
        if (mTxRetries != -1) {
            sb.append("&mTxRetries=");
            sb.append(mTxRetries);
        }
        if (mRadioOnTime != -1) {
            sb.append("&mRadioOnTime=");
            sb.append(mRadioOnTime);
        }
        if (mRadioOnScan != -1) {
            sb.append("&mRadioOnScan=");
            sb.append(mRadioOnScan);
        }
        if (mRadioOnTxTime != -1) {
            sb.append("&mRadioOnTxTime=");
            sb.append(mRadioOnTxTime);
        }
        if (mRadioOnRxTime != -1) {
            sb.append("&mRadioOnRxTime=");
            sb.append(mRadioOnRxTime);
        }
        if (mTxLinkSpeed != -1) {
            sb.append("&mTxLinkSpeed=");
            sb.append(mTxLinkSpeed);
        }
        if (mRxLinkSpeed != -1) {
            sb.append("&mRxLinkSpeed=");
            sb.append(mRxLinkSpeed);
        }
        if (mCcaBusyTime != -1) {
            sb.append("&mCcaBusyTime=");
            sb.append(mCcaBusyTime);
        }
        if (mFcsError != -1) {
            sb.append("&mFcsError=");
            sb.append(mFcsError);
        }
        if (mChannelUtil != -1) {
            sb.append("&mChannelUtil=");
            sb.append(mChannelUtil);
        }
        if (mMacTxAvgDelay != -1) {
            sb.append("&mMacTxAvgDelay=");
            sb.append(mMacTxAvgDelay);
        }
        if (mMacTxMaxDelay != -1) {
            sb.append("&mMacTxMaxDelay=");
            sb.append(mMacTxMaxDelay);
        }
        // From here the network-id group follows mMacTxMaxDelay, although it is declared earlier.
        // Anyone parsing this text must not rely on the declaration order.
        if (mNetworkId != -1) {
            sb.append("&mNetworkId=");
            sb.append(mNetworkId);
        }
        if (mMcs != -1) {
            sb.append("&mMcs=");
            sb.append(mMcs);
        }
        if (mBandwidthRatio != -1) {
            sb.append("&mBandwidthRatio=");
            sb.append(mBandwidthRatio);
        }
        if (mRadioOnMs != -1) {
            sb.append("&mRadioOnMs=");
            sb.append(mRadioOnMs);
        }
        if (mTxRetryRate != -1) {
            sb.append("&mTxRetryRate=");
            sb.append(mTxRetryRate);
        }
        if (mTxLostRate != -1) {
            sb.append("&mTxLostRate=");
            sb.append(mTxLostRate);
        }
        if (mOplusL3Score != -1) {
            sb.append("&mOplusL3Score=");
            sb.append(mOplusL3Score);
        }
        if (mDeviceNum != -1) {
            sb.append("&mDeviceNum=");
            sb.append(mDeviceNum);
        }
        if (mBandwidth != -1) {
            sb.append("&mBandwidth=");
            sb.append(mBandwidth);
        }
        if (mTemperature != -1) {
            sb.append("&mTemperature=");
            sb.append(mTemperature);
        }
        // Strings are skipped when null or empty, rather than compared with -1.
        if (!TextUtils.isEmpty(mVersion)) {
            sb.append("&mVersion=");
            sb.append(mVersion);
        }
        if (!TextUtils.isEmpty(mSsid)) {
            sb.append("&mSsid=");
            sb.append(mSsid);
        }
        // mFrequency is printed after mSsid, matching the field order of that group.
        if (mFrequency != -1) {
            sb.append("&mFrequency=");
            sb.append(mFrequency);
        }
        // The per-suffix counters are written in the order be, bk, vi, vo. Within each group the
        // order is Rx, Tx, Lost, Retries.
        if (mRxmpdu_be != -1) {
            sb.append("&mRxmpdu_be=");
            sb.append(mRxmpdu_be);
        }
        if (mTxmpdu_be != -1) {
            sb.append("&mTxmpdu_be=");
            sb.append(mTxmpdu_be);
        }
        if (mLostmpdu_be != -1) {
            sb.append("&mLostmpdu_be=");
            sb.append(mLostmpdu_be);
        }
        if (mRetries_be != -1) {
            sb.append("&mRetries_be=");
            sb.append(mRetries_be);
        }
        if (mRxmpdu_bk != -1) {
            sb.append("&mRxmpdu_bk=");
            sb.append(mRxmpdu_bk);
        }
        if (mTxmpdu_bk != -1) {
            sb.append("&mTxmpdu_bk=");
            sb.append(mTxmpdu_bk);
        }
        if (mLostmpdu_bk != -1) {
            sb.append("&mLostmpdu_bk=");
            sb.append(mLostmpdu_bk);
        }
        if (mRetries_bk != -1) {
            sb.append("&mRetries_bk=");
            sb.append(mRetries_bk);
        }
        if (mRxmpdu_vi != -1) {
            sb.append("&mRxmpdu_vi=");
            sb.append(mRxmpdu_vi);
        }
        if (mTxmpdu_vi != -1) {
            sb.append("&mTxmpdu_vi=");
            sb.append(mTxmpdu_vi);
        }
        if (mLostmpdu_vi != -1) {
            sb.append("&mLostmpdu_vi=");
            sb.append(mLostmpdu_vi);
        }
        if (mRetries_vi != -1) {
            sb.append("&mRetries_vi=");
            sb.append(mRetries_vi);
        }
        if (mRxmpdu_vo != -1) {
            sb.append("&mRxmpdu_vo=");
            sb.append(mRxmpdu_vo);
        }
        if (mTxmpdu_vo != -1) {
            sb.append("&mTxmpdu_vo=");
            sb.append(mTxmpdu_vo);
        }
        if (mLostmpdu_vo != -1) {
            sb.append("&mLostmpdu_vo=");
            sb.append(mLostmpdu_vo);
        }
        if (mRetries_vo != -1) {
            sb.append("&mRetries_vo=");
            sb.append(mRetries_vo);
        }
        // When only mIFace is set, or nothing is set at all, the result is the single pair
        // "mIFace=<value>".
        return sb.toString();
    }
}
