/*
 * Captures stereo 16-bit PCM at 44100 Hz from the microphone with an AudioRecord and hands each
 * chunk it reads to a RecorderCallback on a background thread. Call prepare or createAudioRecord
 * first: it builds the recorder and sets STATUS_READY. startRecord then starts capture, sets
 * STATUS_START and spawns a thread that keeps reading while the state stays START. pauseRecord and
 * stopRecord stop capture, change the state so the loop exits, and wait for the thread; stopRecord
 * also releases the recorder and resets the state to STATUS_NONE.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.WorkerThread;

import com.tencent.start.sdk.report.CGLogger;

import java.nio.ByteBuffer;

public class AudioRecorder {
    /**
     * Null until createAudioRecord succeeds, and null again after release.
     */
    public AudioRecord recorder;

    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    public static final int ENCODING_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Byte count from getMinBufferSize. It sizes the AudioRecord buffer, each read request and the
     * direct ByteBuffer.
     */
    public int bufferSize = 0;

    /**
     * Volatile because the read thread polls it in its loop condition while caller threads write
     * it.
     */
    public volatile RecorderStatus state = RecorderStatus.STATUS_NONE;
    public Thread recordThread = null;

    public final RecorderCallback callback;

    public AudioRecorder(RecorderCallback recorderCallback) {
        this.callback = recorderCallback;
    }

    /**
     * Returns true without rebuilding when an initialized recorder already exists. A negative
     * getMinBufferSize result or an IllegalArgumentException there returns false and leaves any
     * existing recorder in place. Otherwise any old recorder is released, a new one is built and
     * checked, and success sets READY.
     */
    public boolean createAudioRecord(int audioSource, int sampleRate, int channelConfig, int encodingFormat) {
        if (recorder != null && recorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
            return true;
        }

        try {
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encodingFormat);
            if (bufferSize < 0) {
                CGLogger.cgloge("AudioRecorder Error when createAudio getMinBufferSize with ["
                        + audioSource + ", " + sampleRate + ", " + channelConfig + ", " + encodingFormat + "] return " + bufferSize);
                return false;
            }
        } catch (IllegalArgumentException e) {
            CGLogger.cgloge("AudioRecorder Error when createAudio " + e.getMessage());
            return false;
        }

        try {
            if (recorder != null) {
                // release also resets the state to NONE; the success path below overwrites it with
                // READY.
                release();
            }
            recorder = new AudioRecord(audioSource, sampleRate, channelConfig, encodingFormat, bufferSize);
            if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                CGLogger.cgloge("AudioRecorder Error when createAudio recorder uninitialized");
                // Leaves the recorder null and the state NONE, so startRecord refuses until a
                // later prepare succeeds.
                release();
                return false;
            }

            state = RecorderStatus.STATUS_READY;

            return true;
        } catch (IllegalArgumentException e) {
            CGLogger.cgloge("AudioRecorder Error when createAudio " + e.getMessage());
            return false;
        }
    }

    public boolean prepare() {
        return createAudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, ENCODING_FORMAT);
    }

    public RecorderStatus getState() {
        return state;
    }

    public void pauseRecord() {
        CGLogger.cglogi("AudioRecorder [" + state + "] ===pauseRecord===");

        if (state == RecorderStatus.STATUS_START) {
            recorder.stop();

            setStateAndJoin(RecorderStatus.STATUS_PAUSE);
        }
    }

    /**
     * Waits at most 3000 ms. After a timeout or an interrupt the thread reference is dropped
     * anyway.
     */
    public final void setStateAndJoin(RecorderStatus reason) {
        // Writing the state first makes the read loop condition false, so the thread exits after
        // its current iteration.
        state = reason;

        if (recordThread != null) {
            try {
                recordThread.join(3000);
            } catch (InterruptedException ignored) {
            } finally {
                recordThread = null;
            }
        }
    }

    /**
     * Can be called repeatedly: a null recorder is skipped and only the state is reset.
     */
    public final void release() {
        CGLogger.cglogi("AudioRecorder [" + state + "] ===release===");

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        state = RecorderStatus.STATUS_NONE;
    }

    /**
     * Refuses in NONE. Returns true without restarting when already recording with a live thread.
     * Otherwise, from READY, PAUSE, or START with a dead thread, it starts capture and a fresh
     * read thread.
     */
    public boolean startRecord() {
        CGLogger.cglogi("AudioRecorder [" + state + "] ===startRecord===");

        if (state == RecorderStatus.STATUS_NONE) {
            CGLogger.cglogw("AudioRecorder startRecord when status = [" + state + "]");
            return false;
        }

        if (state == RecorderStatus.STATUS_START && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            if (recordThread != null && recordThread.isAlive()) {
                CGLogger.cglogi("AudioRecorder startRecord when recording");
                return true;
            }
        }

        // The recording state is checked afterwards. If capture did not actually begin, it returns
        // false, leaves the state unchanged and starts no thread.
        recorder.startRecording();

        final int curState = recorder.getRecordingState();
        if (curState != AudioRecord.RECORDSTATE_RECORDING) {
            CGLogger.cgloge("AudioRecorder [" + state + "] getRecordingState return " + curState);

            return false;
        }

        // State becomes START before the thread runs, so stop or pause right after startRecord
        // returns is seen by the loop.
        state = RecorderStatus.STATUS_START;

        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                CGLogger.cglogi("AudioRecorder [" + state + "] Thread start");

                // One direct buffer is reused for every read, so each onData call receives the
                // same object, which the next read overwrites.
                ByteBuffer audioBuffer = ByteBuffer.allocateDirect(bufferSize);

                while (state == RecorderStatus.STATUS_START) {
                    // Reads up to bufferSize bytes. A negative result is an AudioRecord error
                    // code.
                    int size = recorder.read(audioBuffer, bufferSize);

                    CGLogger.cglogd("AudioRecorder read size=" + size);

                    // Without a callback the loop keeps reading and discards the data until the
                    // state changes.
                    if (callback == null) {
                        continue;
                    }

                    if (size < 0) {
                        CGLogger.cgloge("AudioRecorder [" + state + "] error read size " + size);
                        // The error code is passed through unchanged and ends the loop, while the
                        // state stays START.
                        callback.onError(size);

                        break;
                    } else {
                        callback.onData(audioBuffer, size);
                    }
                }

                CGLogger.cglogi("AudioRecorder [" + state + "] Thread end");
            }
        });

        recordThread.start();

        return true;
    }

    public void stopRecord() {
        CGLogger.cglogi("AudioRecorder [" + state + "] ===stopRecord===");
        // In PAUSE the thread reference was already cleared by pauseRecord, so setStateAndJoin
        // returns without waiting.
        if (state == RecorderStatus.STATUS_START || state == RecorderStatus.STATUS_PAUSE) {
            recorder.stop();

            // 更新状态并等待录音线程退出
            setStateAndJoin(RecorderStatus.STATUS_STOP);
        }

        // Runs in every state, so stopRecord also tears down a recorder that was only prepared.
        release();
    }

    /**
     * prepare moves NONE to READY. startRecord moves READY or PAUSE to START, and pauseRecord
     * moves START to PAUSE. STOP is set only briefly, because stopRecord always ends in release,
     * which returns the state to NONE.
     */
    public enum RecorderStatus {
        STATUS_NONE,  // 初始
        STATUS_READY,  // 预备
        STATUS_START,  // 录音
        STATUS_PAUSE,   // 暂停
        STATUS_STOP;  // 停止
    }

    /**
     * Both methods run on the read thread, not on the thread that called startRecord.
     */
    public interface RecorderCallback {

        @WorkerThread
        void onError(int errorCode);

        @WorkerThread
        void onData(ByteBuffer data, int size);
    }
}
