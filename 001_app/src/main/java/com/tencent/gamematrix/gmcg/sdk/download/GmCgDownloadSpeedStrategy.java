/*
 * Adapts a game download's speed cap to how well cloud play is running. Each performance sample
 * passed to onUpdatePerfInfo is posted to a main-looper Handler. There it is scored from 1 (good)
 * to 4 (poor) using stutter latency and network loss, and kept in a window sized by the poll
 * interval. Once the window is full and enough samples or enough score have built up,
 * adjustDownloadSpeed sums the window into one of four states and computes a new cap that the
 * registered listener applies. initDownloadStrategy must run before samples are accepted, and the
 * listener must already be set if it is to get the starting cap. pause and resume save the cap,
 * set it to 0 and later restore it, and the scene hook drives both.
 */
package com.tencent.gamematrix.gmcg.sdk.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * GmCgDownloadSpeedStrategy，下载限速策略管理类
 */
public class GmCgDownloadSpeedStrategy {
    private static final String TAG = "GmCgDownloadSpeedStrategy";

    // 单位：byte
    public static final int DEFAULT_PLAY_DOWNLOAD_START_SPEED = 1024 * 200; //默认的起始速度

    /**
     * Step for NORMAL-state changes: 1024 * 70 = 71680 bytes, scaled in
     * calculateDownloadLimitSpeed by the window sum and trend.
     */
    public static final int BASE_DOWNLOAD_SPEED_ADJUST_RANGE = 1024 * 70; //单位：byte  基础调整速率70K/s

    /**
     * Default upper stutter bound for a GOOD sample, used when stutter_threshold is not
     * configured.
     */
    public static final int DEFAULT_PLAY_DOWNLOAD_STUTTER_THRESHOLD = 35; // 当卡顿超过门限值时，认为网络质量差开始调整下载速度

    /**
     * A sample that is not GOOD but has stutter up to this and loss up to the MID rate scores
     * NORMAL.
     */
    public static final int MID_PLAY_DOWNLOAD_STUTTER_THRESHOLD = 80; // 当卡顿超过门限值时，认为网络质量中等开始调整下载速度

    /**
     * At or above this stutter a sample scores POOR whatever its loss.
     */
    public static final int MAX_PLAY_DOWNLOAD_STUTTER_THRESHOLD = 200; // 当卡顿超过门限值时，认为网络质量较差

    /**
     * Default number of samples per window, also the base of the score thresholds, used when
     * poll_interval is unset.
     */
    public static final int DEFAULT_PLAY_DOWNLOAD_INTERVAL_CHECK_TIME = 5;   //单位秒，获取卡顿数据循环次数

    /**
     * Default multiplier for GOOD increases and the upper limit on the WARMING divisor.
     */
    public static final int DEFAULT_PLAY_DOWNLOAD_INCREASE_SPEED = 2;   //上下调节倍率

    /**
     * Loss at or below this is needed for a GOOD sample.
     */
    public static final double MIN_PLAY_DOWNLOAD_PACKAGE_LOST_RATE = 0.01;

    /**
     * Loss at or below this is needed for a NORMAL sample.
     */
    public static final double MID_PLAY_DOWNLOAD_PACKAGE_LOST_RATE = 0.04;

    /**
     * Loss at or above this makes a sample POOR regardless of stutter.
     */
    public static final double MAX_PLAY_DOWNLOAD_PACKAGE_LOST_RATE = 0.09;
    /**
     * Per-sample scores; a full window of 5 samples therefore sums to between 5 and 20.
     */
    private static final int GOOD_SCORE = 1;
    private static final int NORMAL_SCORE = 2;
    private static final int WARNING_SCORE = 3;
    private static final int POOR_SCORE = 4;
    /**
     * Multiplies every NORMAL step; at 1 it leaves the step unchanged.
     */
    private static final double ADJUSTMENT_FACTOR = 1; // 调整因子

    public int[] limitSpeed = {
            0, //不限速
            20, //20KB(大于等于)的限速
            50 //50KB(大于等于)的限速
    };
    /**
     * Net config whose non-zero fields override the defaults in the getters below;
     * initDownloadStrategy resets it to null.
     */
    private DownloadGameBean.McSingleNetConf mDownloadConfig;
    /**
     * Base for the next calculation; refreshed from the listener at each adjustment, so a cap
     * changed elsewhere is picked up.
     */
    private long mCurrentDownloadLimitSpeed;
    /**
     * Starts at 204800 bytes; holds the cap saved by pauseDownloadStrategy for resume, and while
     * it is 0 onUpdatePerfInfo and adjustDownloadSpeed do nothing.
     */
    private long lastLimitSpeed = DEFAULT_PLAY_DOWNLOAD_START_SPEED;
    /**
     * Set while scene "11999" is active; while set, resumeDownloadStrategy returns without
     * restoring the cap.
     */
    private boolean inPowerSavingScene = false;
    private double mLastSmoothStutter, mSmoothStutter;
    /**
     * Weight of the newest window trend in the exponential smoothing; 0.9 makes the result follow
     * the latest window closely.
     */
    private double mAlpha = 0.9;  // 平滑系数 (默认值为 0.9)

    /**
     * Smoothed window trend; its sign picks the direction of a NORMAL-state change.
     */
    private double mLastSmoothScoreTrend, mSmoothScoreTrend;
    /**
     * Sliding window of the latest samples with capacity getPollIntervalTime(); each
     * initDownloadStrategy replaces it, discarding earlier samples.
     */
    private List<GmCgPlayPerfInfo> mZennoRioPerfInfoList; //按照每条消息采集进来
    /**
     * Sum of sample scores since the last adjustment, not the window's sum;
     * needAdjustDownloadSpeed uses it to trigger early.
     */
    private double mCurrentScore;
    private GmCgDownLoadSpeedListener mListener;
    /**
     * Samples received since the last adjustment; reset to 0 when one runs.
     */
    private int mUpdatePrefInfoCount = 0;
    /**
     * Counts consecutive windows whose sum reached the poor threshold; the first gives a WARMING
     * step, and later ones drop the cap to the floor.
     */
    private int mPoorStateCount = 0;
    private boolean mIsInit = false;
    private Context mContext;
    /**
     * All sample processing and adjustment run on the main thread, in the order posted.
     */
    private Handler mWorkHandler;

    /**
     * Only INNER creates the instance; it dereferences the global config's app context, so that
     * context must be available before the first getInstance call.
     */
    private GmCgDownloadSpeedStrategy() {
        mContext = CGGlbConfig.getAppContext().getApplicationContext();
        mWorkHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 根据性能指标数据调节下载速度
     */
    private void adjustDownloadSpeed() {
        // A saved cap of 0 disables adjustment.
        if (lastLimitSpeed == 0) {
            CGLog.i(TAG + "adjustDownloadSpeed adjustDownloadSpeed!");
            return;
        }

        // Thresholds derive from the window size; with 5: extra 5/2 = 2, good 5, warning 15 - 2 =
        // 13, poor 20, so a full window is GOOD only when every sample is good and POOR only when
        // every sample is poor.
        int downloadIntervalExtra = getPollIntervalTime() / 2;
        int downloadGoodScore = getPollIntervalTime();
        int downloadWarningScore = getPollIntervalTime() * 3 - downloadIntervalExtra;
        int downloadPoorScore = getPollIntervalTime() * 4;
        CGLog.i(TAG + ",downloadIntervalExtra = " + downloadIntervalExtra + ",downloadGoodScore = " + downloadGoodScore + ",downloadWarningScore = " + downloadWarningScore + ",downloadPoorScore = " + downloadPoorScore);

        // Summing consecutive differences telescopes to last minus first score, since every score
        // is at least 1; e.g. scores 1,3,2,4,2 give trend 2 - 1 = 1 and sum 12.
        long lastScore = 0;
        long scoreTrend = 0;
        int score = 0;
        for (GmCgPlayPerfInfo perfInfo : mZennoRioPerfInfoList) {
            long currentScore = calculateCurrentScore(perfInfo);
            score += currentScore;
            if (lastScore > 0) {
                scoreTrend += currentScore - lastScore;
            }
            lastScore = currentScore;
        }
        // A smoothed value of exactly 0 restarts from the raw trend; otherwise e.g. raw 2 after
        // smoothed 1 gives 0.9*2 + 0.1*1 = 1.9.
        if (mLastSmoothScoreTrend == 0) {
            mSmoothScoreTrend = scoreTrend;  // 初始化时直接使用当前值
        } else {
            mSmoothScoreTrend = mAlpha * scoreTrend + (1 - mAlpha) * mLastSmoothScoreTrend;
        }
        mLastSmoothScoreTrend = mSmoothScoreTrend;

        // The cap is reread so the calculation starts from the one in force; without a listener
        // the previously computed cap is kept as base.
        long currentDownloadSpeed = 0;
        if (mListener != null) {
            currentDownloadSpeed = mListener.getDownloadSpeed();
            mCurrentDownloadLimitSpeed = mListener.getLimitDownloadSpeed();
        }
        CGLog.i(TAG + "adjustDownloadSpeed currentDownloadSpeed: " + currentDownloadSpeed + ", mCurrentDownloadLimitSpeed: " + mCurrentDownloadLimitSpeed +
                ", total score: " + score + "\n" + ", mCGStutterLatency: " + mCurrentDownloadLimitSpeed +
                ",scoreTrend: " + scoreTrend + ", mSmoothStutterTrend: " + mSmoothScoreTrend);

        // 根据计算分数，调整下载速度
        if (score <= downloadGoodScore) { //良好状态
            // GOOD raises the cap without a floor check; a cap of 0 (as after a pause) stays 0
            // because it is only multiplied.
            mPoorStateCount = 0;
            mCurrentDownloadLimitSpeed = calculateDownloadLimitSpeed(McZennoRioPerfState.GOOD, score, mSmoothScoreTrend, downloadWarningScore, downloadPoorScore);
            if (mListener != null) {
                CGLog.i(TAG + ",调节下载速度，" + mCurrentDownloadLimitSpeed);
                mListener.setGameDownloadLimitSpeed(mCurrentDownloadLimitSpeed);
            } else {
                CGLog.i(TAG + ",调节下载速度，no listener");
            }

        } else if (score >= downloadPoorScore) { //连续2次差，记录持续差的状态，降到最低值
            // Only the first full-POOR window gets the WARMING division, e.g. sum 20 gives rate
            // min(2, 1 + 20/20) = 2, halving the cap; the second in a row drops straight to the
            // floor. A cap already at or below the floor is left alone.
            mPoorStateCount++;
            if (mCurrentDownloadLimitSpeed > getMinDownloadSpeed()) {
                mCurrentDownloadLimitSpeed = calculateDownloadLimitSpeed(mPoorStateCount == 1 ? McZennoRioPerfState.WARMING : McZennoRioPerfState.POOR, score, mSmoothScoreTrend, downloadWarningScore, downloadPoorScore);
                if (mListener != null) {
                    CGLog.i(TAG + ",直接降到最低值，" + mCurrentDownloadLimitSpeed);
                    mListener.setGameDownloadLimitSpeed(mCurrentDownloadLimitSpeed);
                } else {
                    CGLog.i(TAG + ",直接降到最低值，no listener");
                }
            } else {
                CGLog.i(TAG + ",score >= downloadPoorScore");
            }

        } else if (score <= downloadWarningScore) { //普通状态
            // Sums 6 to 13 with defaults; a cap at or below the floor, including 0, is not
            // touched.
            mPoorStateCount = 0;
            if (mCurrentDownloadLimitSpeed > getMinDownloadSpeed()) {
                mCurrentDownloadLimitSpeed = calculateDownloadLimitSpeed(McZennoRioPerfState.NORMAL, score, mSmoothScoreTrend, downloadWarningScore, downloadPoorScore);
                if (mListener != null) {
                    CGLog.i(TAG + ",正常调节1，" + mCurrentDownloadLimitSpeed);
                    mListener.setGameDownloadLimitSpeed(mCurrentDownloadLimitSpeed);
                } else {
                    CGLog.i(TAG + ",正常调节1，no listener");
                }
            } else {
                CGLog.i(TAG + ",score <= downloadWarningScore");
            }

        } else { //较差状态
            // Sums 14 to 19 with defaults; e.g. sum 16 divides the cap by 1 + 16/20 = 1.8.
            mPoorStateCount = 0;
            if (mCurrentDownloadLimitSpeed > getMinDownloadSpeed()) {
                mCurrentDownloadLimitSpeed = calculateDownloadLimitSpeed(McZennoRioPerfState.WARMING, score, mSmoothScoreTrend, downloadWarningScore, downloadPoorScore);
                if (mListener != null) {
                    CGLog.i(TAG + ",正常调节2，" + mCurrentDownloadLimitSpeed);
                    mListener.setGameDownloadLimitSpeed(mCurrentDownloadLimitSpeed);
                } else {
                    CGLog.i(TAG + ",正常调节2，no listener");
                }
            } else {
                CGLog.i(TAG + ",score not in range");
            }
        }
    }

    /**
     * Order matters: POOR is tested first, so stutter 10 with loss 0.1 is POOR; GOOD then needs
     * both bounds; stutter 50 with loss 0.02 is NORMAL, and with loss 0.05 falls through to
     * WARNING.
     */
    private long calculateCurrentScore(GmCgPlayPerfInfo perfInfo) {
        long currentScore = perfInfo.pVideoStutterLatency;
        if (currentScore >= MAX_PLAY_DOWNLOAD_STUTTER_THRESHOLD || perfInfo.pLostRateNet >= MAX_PLAY_DOWNLOAD_PACKAGE_LOST_RATE) { //较差状态
            currentScore = POOR_SCORE;
        } else if (currentScore <= getStutterThreshold() && perfInfo.pLostRateNet <= MIN_PLAY_DOWNLOAD_PACKAGE_LOST_RATE) { //良好状态
            currentScore = GOOD_SCORE;
        } else if (perfInfo.pVideoStutterLatency <= MID_PLAY_DOWNLOAD_STUTTER_THRESHOLD && perfInfo.pLostRateNet <= MID_PLAY_DOWNLOAD_PACKAGE_LOST_RATE) { //普通状态
            currentScore = NORMAL_SCORE;
        } else { //警告状态
            currentScore = WARNING_SCORE;
        }
        return currentScore;
    }

    /**
     * Returns the new cap without storing or applying it, as the caller does both; UNKNOWN and any
     * other value return the base cap unchanged.
     */
    private long calculateDownloadLimitSpeed(@McZennoRioPerfState int zennoRioPerfState, long score, double smoothScoreTrend, int downloadWarningScore, int downloadPoorScore) {
        long limitSpeed = mCurrentDownloadLimitSpeed;
        long speedRange = 0;
        CGLog.i(TAG + "calculateDownloadLimitSpeed before, limitSpeed: " + limitSpeed);
        switch (zennoRioPerfState) {
            case McZennoRioPerfState.GOOD:
                CGLog.i(TAG + ",McZennoRioPerfState.GOOD");

                // E.g. with the default rate of 2, 204800 becomes 409600.
                limitSpeed *= getSpeedChangeRate();
                CGLog.i(TAG + "checkPoint GOOD!");
                break;
            case McZennoRioPerfState.NORMAL:
                CGLog.i(TAG + ",McZennoRioPerfState.NORMAL");

                // A rising trend lowers the cap more for a higher sum: sum 10 with warning 13
                // gives a step of 71680 * (1 + 10/13) ≈ 126818.
                if (Double.compare(smoothScoreTrend, 0) > 0) {
                    speedRange = (int) (ADJUSTMENT_FACTOR * BASE_DOWNLOAD_SPEED_ADJUST_RANGE * (1 + (double) score / downloadWarningScore));
                    limitSpeed = limitSpeed - speedRange;
                    CGLog.i(TAG + ",McZennoRioPerfState.NORMAL stutterLatencyAverage值越大，说明越卡，需要下载降低更多"
                            + ",speedRange = " + speedRange + ",limitSpeed = " + limitSpeed);

                } else if (Double.compare(smoothScoreTrend, 0) < 0) {

                    // A falling trend with a NORMAL sum below the poor threshold makes the ratio
                    // positive, so Math.min yields 0 and the upward step is 71680.
                    speedRange = (int) (ADJUSTMENT_FACTOR * BASE_DOWNLOAD_SPEED_ADJUST_RANGE * (1 + Math.min(0, (downloadPoorScore - (double) score) / downloadWarningScore)));
                    limitSpeed = limitSpeed + speedRange;
                    CGLog.i(TAG + ",McZennoRioPerfState.NORMAL"
                            + "stutterLatencyAverage值越小，说明云游戏性能更好，下载可以调高越多 ,speedRange = " + speedRange + ",limitSpeed = " + limitSpeed);

                } else {
                    // An unchanged trend nudges the cap up by 71680 * 0.1 = 7168.
                    speedRange = (int) (ADJUSTMENT_FACTOR * BASE_DOWNLOAD_SPEED_ADJUST_RANGE * 0.1);
                    limitSpeed = limitSpeed + speedRange;
                    CGLog.i(TAG + ",McZennoRioPerfState.NORMAL 卡顿值趋势未变化，尽量缓慢调节下载速度 ,speedRange = " + speedRange + ",limitSpeed = " + limitSpeed);
                }
                CGLog.i(TAG + "checkPoint NORMAL! speedRange= " + speedRange);
                // Clamps so a large decrease can't go below getMinDownloadSpeed.
                limitSpeed = Math.max(limitSpeed, getMinDownloadSpeed());

                break;

            case McZennoRioPerfState.WARMING:
                CGLog.i(TAG + ",McZennoRioPerfState.WARMING");
                // The divisor grows with the sum but never exceeds the change rate.
                double rate = Math.min(getSpeedChangeRate(), 1 + (double) score / downloadPoorScore);
                CGLog.i(TAG + "checkPoint WARMING! rate= " + rate);
                CGLog.i(TAG + ",McZennoRioPerfState.WARMING 根据平均值动态计算调节速度最大值为getSpeedChangeRate的取值 ,"
                        + "rate = " + rate + ",limitSpeed = " + limitSpeed);
                // The quotient is truncated to int before it is stored back.
                limitSpeed = (int) (limitSpeed / rate);
                limitSpeed = Math.max(limitSpeed, getMinDownloadSpeed());
                break;
            case McZennoRioPerfState.POOR:
                // 連續更差的情況, 直接降到最低點
                CGLog.i(TAG + ",McZennoRioPerfState.POOR");
                // The floor, 204800 with defaults.
                limitSpeed = getMinDownloadSpeed();
                break;
            case McZennoRioPerfState.UNKNOWN:
                CGLog.i(TAG + ",McZennoRioPerfState.UNKNOWN");
                break;
            default:
                break;
        }

        CGLog.i(TAG + "calculateDownloadLimitSpeed after zennoRioPerfState: " + zennoRioPerfState +
                ", score: " + score + ", smoothScoreTrend: " + smoothScoreTrend + ", limitSpeed: " + limitSpeed);

        return limitSpeed;
    }


    private void calculateSmooth(long ShutterLatency) {
        if (mLastSmoothStutter == 0) {
            // 初始化时使用初始值
            mLastSmoothStutter = getStutterThreshold();
        }

        mSmoothStutter = mAlpha * ShutterLatency + (1 - mAlpha) * mLastSmoothStutter;
        mLastSmoothStutter = mSmoothStutter;
        CGLog.d(TAG + "mSmoothStutter: " + mSmoothStutter + ", ShutterLatency: " + ShutterLatency);
    }

    /**
     * The single shared instance, created on first call through the INNER holder.
     */
    public static GmCgDownloadSpeedStrategy getInstance() {
        return GmCgDownloadSpeedStrategy.INNER.INSTANCE;
    }

    /**
     * Requires a full window, then triggers every poll-interval samples, or sooner once the
     * accumulated score exceeds the interval; e.g. with 5, two WARNING samples (3 + 3 = 6)
     * trigger, while five GOOD samples (5) trigger only on the count.
     */
    private boolean needAdjustDownloadSpeed() {
        // 如果在获取云游戏实时统计数据达到需要循环的次数
        return (mZennoRioPerfInfoList.size() == getPollIntervalTime())
                && ((mUpdatePrefInfoCount % getPollIntervalTime() == 0) //每X次更新一次
                || (mCurrentScore > getPollIntervalTime() * 1.0));
    }


    /**
     * Only clears the flag; later samples are dropped, though runnables already posted still run.
     */
    public void disableDownloadStrategy() {
        mIsInit = false;
    }

    /**
     * start_speed is in units of 1024 bytes, e.g. 300 gives 307200; unset or 0 gives 204800. It
     * serves as both the starting cap and the floor.
     */
    public int getMinDownloadSpeed() {
        if (mDownloadConfig != null && mDownloadConfig.start_speed != 0) {
            return mDownloadConfig.start_speed * 1024;
        } else {
            return DEFAULT_PLAY_DOWNLOAD_START_SPEED;
        }
    }

    /**
     * Used as a list capacity and as a modulus, so it must be positive.
     */
    public int getPollIntervalTime() {
        if (mDownloadConfig != null && mDownloadConfig.poll_interval != 0) {
            return mDownloadConfig.poll_interval;
        } else {
            return DEFAULT_PLAY_DOWNLOAD_INTERVAL_CHECK_TIME;
        }
    }

    /**
     * 速率变化倍率
     */
    public int getSpeedChangeRate() {
        // A configured 0 falls back to 2.
        if (mDownloadConfig != null && mDownloadConfig.rate_change != 0) {
            return mDownloadConfig.rate_change;
        } else {
            return DEFAULT_PLAY_DOWNLOAD_INCREASE_SPEED;
        }
    }

    /**
     * 速率等级，按起始速度划分档位
     */
    public int getSpeedLevel(int speed) {
        // Other speeds are divided in whole 204800-byte steps, e.g. 409600 gives 2 and 300000
        // gives 1.
        if (speed == 0) {
            //配置了速率为0的逻辑
            return 0;
        }
        return speed / DEFAULT_PLAY_DOWNLOAD_START_SPEED;
    }

    /**
     * Upper stutter bound for a GOOD sample in calculateCurrentScore.
     */
    public int getStutterThreshold() {
        if (mDownloadConfig != null && mDownloadConfig.stutter_threshold != 0) {
            return mDownloadConfig.stutter_threshold;
        } else {
            return DEFAULT_PLAY_DOWNLOAD_STUTTER_THRESHOLD;
        }
    }

    /**
     * 初始化
     */
    public void initDownloadStrategy() {
        // Enables sample intake, clears the config and rebuilds the window; the starting cap
        // reaches the listener only if setListener ran first.
        CGLog.i(TAG + "initDownloadStrategy: ");
        mIsInit = true;
        mDownloadConfig = null;

        lastLimitSpeed = getMinDownloadSpeed();
        mZennoRioPerfInfoList = new GmCgDownloadSpeedStrategy.FixedSizeList<>(getPollIntervalTime());

        if (mListener != null) {
            mListener.setGameDownloadLimitSpeed(lastLimitSpeed);
        } else {
            CGLog.i(TAG + ",initDownloadStrategy:  no listener");
        }
    }

    public void onUpdatePerfInfo(GmCgPlayPerfInfo perfInfo) {
        // Samples are ignored before init, after disable, or while the saved cap is 0.
        if (lastLimitSpeed == 0 || !mIsInit) {
            return;
        }
        if (mWorkHandler != null) {
            // Processing happens later on the main thread, not within the caller's call.
            mWorkHandler.post(() -> {
                mZennoRioPerfInfoList.add(perfInfo);
                //计数器增加
                long currentScore = calculateCurrentScore(perfInfo);
                mCurrentScore += currentScore;
                mUpdatePrefInfoCount++;
                CGLog.d(TAG + "onUpdatePerfInfo, mUpdatePrefInfoCount=" + mUpdatePrefInfoCount +
                        ", mCurrentScore=" + mCurrentScore +
                        ", perfInfo: " + perfInfo);

                if (needAdjustDownloadSpeed()) {
                    // Counters reset before adjusting so the next trigger counts from here; the
                    // window keeps its samples and keeps sliding.
                    mUpdatePrefInfoCount = 0;
                    mCurrentScore = 0;
                    adjustDownloadSpeed();
                }
            });
        }
    }

    /**
     * 暂停下载策略调节
     */
    public void pauseDownloadStrategy() {
        // Returning when the cap is already 0 keeps a repeated pause from overwriting the saved
        // cap with 0.
        CGLog.i(TAG + "pauseDownloadStrategy lastLimitSpeed= " + lastLimitSpeed);
        if (mListener == null) {
            return;
        }
        if (mListener.getLimitDownloadSpeed() == 0) {
            return;
        }

        // 记录此时的限速值
        lastLimitSpeed = mListener.getLimitDownloadSpeed();
        // 将限速设为0
        mListener.setGameDownloadLimitSpeed(0);
    }

    /**
     * 恢复下载策略调节
     */
    public void resumeDownloadStrategy() {
        CGLog.i(TAG + "resumeDownloadStrategy setGameDownloadLimitSpeed= " + lastLimitSpeed + ", inPowerSavingScene= " + inPowerSavingScene);
        if (mListener == null) {
            return;
        }
        // Restores only when the cap is still 0 and scene "11999" is not active.
        if (mListener.getLimitDownloadSpeed() > 0 || inPowerSavingScene) {
            return;
        }
        if (lastLimitSpeed != 0) {
            // 继续使用pause停止时记录的最新限速
            mListener.setGameDownloadLimitSpeed(lastLimitSpeed);
        }
    }

    public void setDownloadStrategyByTgpaScene(String scene) {
        // scene must not be null, as equals is called on it. On leaving the scene the flag is
        // cleared before resume, since resume returns early while it is set.
        if (scene.equals("11999")) {
            pauseDownloadStrategy();
            inPowerSavingScene = true;
        } else {
            if (inPowerSavingScene) {
                inPowerSavingScene = false;
                resumeDownloadStrategy();
            }
        }
    }

    /**
     * Returns this for chaining; set it before initDownloadStrategy so the starting cap is
     * delivered.
     */
    public GmCgDownloadSpeedStrategy setListener(GmCgDownLoadSpeedListener listener) {
        mListener = listener;
        return this;
    }


    /**
     * 调速回调
     */
    public interface GmCgDownLoadSpeedListener {
        /**
         * Receives each new cap in bytes; pauseDownloadStrategy passes 0.
         */
        void setGameDownloadLimitSpeed(long speed);

        /**
         * Read at each adjustment, where the value is only logged.
         */
        long getDownloadSpeed();

        /**
         * Seeds each calculation and lets pause and resume tell whether the cap is currently 0.
         */
        long getLimitDownloadSpeed();
    }

    /**
     * Source-only int constants for the state argument of calculateDownloadLimitSpeed; GOOD to
     * POOR share values 1 to 4 with the per-sample scores.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface McZennoRioPerfState {
        int UNKNOWN = 0;
        int GOOD = 1;
        int NORMAL = 2;
        int WARMING = 3;
        int POOR = 4;
    }

    /**
     * Public metric fields with a toString that lists all of them.
     */
    public static class GmMcZennoRioPerfInfo {
        public long mCGRtt;
        public int mCGPackageLost;
        public long mCGStutterLatency;
        public double mPerfdogStutter = 0;
        public double mPerfdogJankDuration;
        public double mPerfdogPotentialJankDuration;
        public short mRoundTripLatency; //单位：ms
        public double mLostRateNet = 0;
        public double mLostRateFinal = 0;
        public int mCGStutterCountLast1Min;
        public double mCGFreezeDuringLast10s;
        public int mDownloadSpeed;  //单位 byte/s
        public long mBitRate;           //单位:b/s
        public int mLimitDownloadSpeed;   //当经济模式限速之后会有值
        public long mTotalBandWidth;    //单位：b/s 总带宽

        @Override
        public String toString() {
            return "GmMcZennoRioPerfInfo{" +
                    "mCGRtt=" + mCGRtt +
                    ", mCGPackageLost=" + mCGPackageLost +
                    ", mCGStutterLatency=" + mCGStutterLatency +
                    ", mPerfdogStutter=" + mPerfdogStutter +
                    ", mPerfdogJankDuration=" + mPerfdogJankDuration +
                    ", mPerfdogPotentialJankDuration=" + mPerfdogPotentialJankDuration +
                    ", mRoundTripLatency=" + mRoundTripLatency +
                    ", mLostRateNet=" + mLostRateNet +
                    ", mLostRateFinal=" + mLostRateFinal +
                    ", mCGStutterCountLast1Min=" + mCGStutterCountLast1Min +
                    ", mCGFreezeDuringLast10s=" + mCGFreezeDuringLast10s +
                    ", mDownloadSpeed=" + mDownloadSpeed +
                    ", mBitRate=" + mBitRate +
                    ", mLimitDownloadSpeed=" + mLimitDownloadSpeed +
                    ", mTotalBandWidth=" + mTotalBandWidth +
                    '}';
        }
    }

    /**
     * Only add(T) enforces the limit, dropping the element at index 0; other insertion methods
     * inherited from ArrayList are not bounded.
     */
    public static class FixedSizeList<T> extends ArrayList<T> {
        private int maxSize;

        public FixedSizeList(int maxSize) {
            // Initial capacity equals the limit, so a negative size makes ArrayList throw.
            super(maxSize);
            this.maxSize = maxSize;
        }

        @Override
        public boolean add(T item) {
            if (size() >= maxSize) {
                remove(0);
            }
            return super.add(item);
        }
    }

    /**
     * INSTANCE is built when INNER is first initialised, which getInstance triggers.
     */
    public static class INNER {
        /**
         * The held context is the application context, taken in the constructor.
         */
        @SuppressLint("StaticFieldLeak")
        static GmCgDownloadSpeedStrategy INSTANCE = new GmCgDownloadSpeedStrategy();

        private INNER() {
        }
    }

    /**
     * Download configuration; its nested McSingleNetConf is the type the strategy reads its limits
     * from.
     */
    public static class DownloadGameBean {
        public int fy_app_id;
        public int fy_chan_id;
        public String download_tip_text;
        public int allow_game_download; // 是否允许下载
        public int is_display_video;
        public int enable_download; //是否允许自动下载
        public int ram_rom_download;
        public int wifi_auto_download;
        public int recommend_download;
        public int overwrite_installation;
        public String background_url;
        public String system_permission_url;
        public McSingleNetConf single_net_conf;
        public McFeiyingDownload fy_download_conf;
        public List<McFirstDownloadTimeConf> first_download_time_conf;

        @Override
        public String toString() {
            // Requires single_net_conf to be non-null, as its fields are read directly.
            return "DownloadGameBean{" +
                    "download_background= " + background_url + '\'' +
                    ", stutter_threshold= " + single_net_conf.stutter_threshold + '\'' +
                    ", poll_interval= " + single_net_conf.poll_interval + '\'' +
                    ", overwrite_installation=" + overwrite_installation + '\'' +
                    ", rate_change= " + single_net_conf.rate_change + '\'' +
                    ", start_speed= " + single_net_conf.start_speed + '\'' +
                    ", download_tip_text= " + download_tip_text + '\'' +
                    ", is_display_video= " + is_display_video + '\'' +
                    ", system_permission_url= " + system_permission_url +
                    ", fy_download_conf= " + fy_download_conf +
                    '}';
        }

        /**
         * A zero in any field makes the matching strategy getter use its default.
         */
        public static class McSingleNetConf {
            /**
             * stutter_threshold : 35
             * poll_interval : 5
             * rate_change : 2
             */

            public int stutter_threshold;
            public int poll_interval;
            public int rate_change;
            /**
             * In units of 1024 bytes, as getMinDownloadSpeed multiplies it.
             */
            public int start_speed; //这个是开始下载前的网络状态判断速率配置

            @Override
            public String toString() {
                return "McSingleNetConf{" +
                        "stutter_threshold=" + stutter_threshold +
                        ", poll_interval=" + poll_interval +
                        ", rate_change=" + rate_change +
                        ", start_speed=" + start_speed +
                        '}';
            }
        }

        public static class McFeiyingDownload {
            public String apk_md5;
            public int apk_size;
            public String apk_url;
            public String cp_name;
            public String fy_channel_name;
            public String icon;
            public String version_name;
            public String pkg_name;
            public String game_video_url;
            public String game_name;
            public String privacy_guide_html;

            /**
             * Casting to float before dividing by 1024 twice keeps the fraction, e.g. 52428800
             * gives 50.0.
             */
            public float getRealApkSize() {
                return (float) apk_size / 1024 / 1024;
            }

            @Override
            public String toString() {
                return "McFeiyingDownload{" +
                        "apk_md5= " + apk_md5 + '\'' +
                        ", apk_size= " + apk_size + '\'' +
                        ", apk_url= " + apk_url + '\'' +
                        ", cp_name= " + cp_name + '\'' +
                        ", fy_channel_name= " + fy_channel_name + '\'' +
                        ", icon= " + icon + '\'' +
                        ", version_name= " + version_name + '\'' +
                        ", pkg_name= " + pkg_name + '\'' +
                        ", game_video_url= " + game_video_url +
                        '}';
            }
        }

        public static class McFirstDownloadTimeConf {
            /**
             * download_threshold : 40
             * gift_time_offer_id : 123456
             * remind_announce : string
             * time_pkg : {"second":120,"period":0}
             */

            public int download_threshold; //这个是单位hour
            public int gift_time_offer_id;
            public String remind_announce;
            public TimePkg time_pkg;

            @Override
            public String toString() {
                // Requires time_pkg to be non-null, as its fields are read directly.
                return "first_download_time_conf= { " +
                        ", download_threshold= " + download_threshold + '\'' +
                        ", gift_time_offer_id= " + gift_time_offer_id + '\'' +
                        ", remind_announce= " + remind_announce + '\'' +
                        ", time_pkg.period= " + time_pkg.period + '\'' +
                        ", time_pkg.second= " + time_pkg.second + '\'' +
                        '}';
            }
        }

        public static class TimePkg {
            /**
             * second : 120
             * period : 0
             */

            public int second;  //单位是秒
            public int period;
        }
    }

}
