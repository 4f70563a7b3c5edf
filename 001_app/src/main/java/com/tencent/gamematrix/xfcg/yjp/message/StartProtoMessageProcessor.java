/*
 * Decodes one StartMessage from a buffer and routes it by its body case to the listener. CGS info
 * becomes onGsgInfo with the main, sub and extra codes. Game scene status becomes
 * onStartGameScene. An archive message becomes onSkipArchiveIfUploading, but only when it carries
 * the host's ask-skip request. Any other body case is logged and dropped. A buffer that fails to
 * parse is logged with its stack trace and a hex dump of its bytes instead of being thrown to the
 * caller.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import androidx.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.tcg.protocol.StartProto;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class StartProtoMessageProcessor implements MessageProcessor {

    private static final String TAG = "StartProtoMsgProcess";

    @NonNull
    private final MessageChannel.Listener mListener;

    public StartProtoMessageProcessor(@NonNull MessageChannel.Listener listener) {
        mListener = listener;
    }

    @Override
    public void process(ByteBuffer byteBuffer) {
        try {
            // Parsing reads from the buffer's position to its limit and moves the position
            // forward.
            StartProto.StartMessage message = StartProto.StartMessage.parseFrom(byteBuffer);
            CGLog.v(TAG, "receive start message: " + message);

            // Body cases with no branch here, including a message with no body set, are only
            // visible in the verbose log above.
            switch (message.getMessageBodyCase()) {
                case CGS_INFO_MSG:
                    onCgsInfoMessage(message.getCgsInfoMsg());
                    break;
                case GAME_SCENE_STATUS_MSG:
                    onGameSceneStatusMessage(message.getGameSceneStatusMsg());
                    break;
                case ARCHIVE_MSG:
                    onArchiveMessage(message.getArchiveMsg());
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            ((Buffer) byteBuffer).rewind();
            byte[] data = new byte[byteBuffer.remaining()];
            byteBuffer.get(data);

            CGLog.e(TAG, stringWriter + "\ninvalid protobuf:\n" + CGStringUtil.bytesToHex(data));
        }
    }

    private void onArchiveMessage(StartProto.ArchiveMessage archiveMessage) {
        // An archive message without the ask-skip part triggers no callback.
        if (archiveMessage.hasHostToClientAskSkipArchiveIfUploading()) {
            StartProto.HostToClientAskSkipArchiveIfUploading skipArchiveMessage =
                    archiveMessage.getHostToClientAskSkipArchiveIfUploading();
            // The version and both archive times are handed to the listener exactly as received.
            mListener.onSkipArchiveIfUploading(skipArchiveMessage.getVersion(),
                    skipArchiveMessage.getCurrentUploadingArchiveTime(),
                    skipArchiveMessage.getRecentUploadedArchiveTime());
        }
    }

    private void onCgsInfoMessage(StartProto.CGSInfoMessage cgsInfoMessage) {
        CGLog.v(TAG, "cgs: " + cgsInfoMessage);
        // The three codes are forwarded unchanged; the message is logged before the callback.
        mListener.onGsgInfo(cgsInfoMessage.getMainCode(),
                cgsInfoMessage.getSubCode(),
                cgsInfoMessage.getExCode());
    }

    private void onGameSceneStatusMessage(StartProto.GameSceneStatusMessage gameSceneStatusMessage) {
        CGLog.v(TAG, "gameSceneStatusMessage: " + gameSceneStatusMessage);
        mListener.onStartGameScene(gameSceneStatusMessage.getVersion(), gameSceneStatusMessage.getOperateMode(),
                gameSceneStatusMessage.getSceneId());
    }
}
