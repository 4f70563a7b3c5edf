/*
 * An editor fed from outside rather than by typing. Its init registers a callback with the
 * process-wide VirtualInputTransfer singleton. Calls to that singleton's sendText, deleteText and
 * editFinish then reach the editor's ActionListener as onCommitText, onDelete and
 * onEditorAction(0). The singleton keeps only the most recently registered callback, through a
 * SoftReference, so the newest editor wins, and calls are logged and dropped once that callback is
 * gone. openEditText and closeNativeEditText go the other way, to whatever ICloudLifeCycler was
 * set.
 */
package com.tencent.gamematrix.xfcg.api.view;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.lang.ref.SoftReference;

public class XfCgVirtualTextEditor extends XfCgTextEditor {


    public static final String TAG = "VirtualInputTransfer-editor";

    public XfCgVirtualTextEditor(Context context) {
        super(context);
    }


    @Override
    public void init(){
        // Runs during the base constructor and replaces the base setup, so this editor gets
        // neither the Delete-key listener nor setFocusableInTouchMode(true). Each callback reads
        // mActionListener when it is called, so a listener set later is still used.
        VirtualInputTransfer.getInstance().setEditTextLifeCycler(editTextLifeCycler=new VirtualInputTransfer.IEditTextLifeCycler() {
            @Override
            public void deleteText() {
                final ActionListener mActionListener = XfCgVirtualTextEditor.this.mActionListener;
                if (mActionListener != null) {
                    mActionListener.onDelete();
                }
            }

            @Override
            public void sendText(String text) {
                final ActionListener mActionListener = XfCgVirtualTextEditor.this.mActionListener;
                if (mActionListener != null) {
                    mActionListener.onCommitText(text);
                }
            }

            @Override
            public void editFinish() {
                final ActionListener mActionListener = XfCgVirtualTextEditor.this.mActionListener;
                if (mActionListener != null) {
                    mActionListener.onEditorAction(0);
                }
            }
        });
    }

    /**
     * Strong reference that keeps the callback reachable as long as the editor lives, since the
     * singleton holds it only softly. The field has no initializer, so the value stored by init()
     * during the super constructor is not reset; adding "= null" would clear it.
     */
    VirtualInputTransfer.IEditTextLifeCycler editTextLifeCycler;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public static class VirtualInputTransfer {

        public interface IEditTextLifeCycler {

            void deleteText();
            void sendText(String text);
            void editFinish();
        }

        public interface IEditTextView {
            void onHide();
        }

        /**
         * Holder class: INSTANCE is created when getInstance first touches INNER, and JVM class
         * initialization ensures this happens only once.
         */
        public static class INNER {
            static VirtualInputTransfer INSTANCE = new VirtualInputTransfer();

            private INNER() {
            }
        }

        public static final String TAG = "VirtualInputTransfer";



        public static VirtualInputTransfer getInstance() {
            return INNER.INSTANCE;
        }

        public interface ICloudLifeCycler {
            void closeEditText();
            void openEditText();
        }

        /**
         * 持有云游戏生命周期周期的回调
         */
        private ICloudLifeCycler mCloudLifeCycler;

        /**
         * 持有云游戏的调用接口
         */
        private SoftReference<IEditTextLifeCycler> mEditTextLifyCycler;



        private VirtualInputTransfer() {

        }


        /**
         * Null is accepted and clears the callback, after which openEditText and
         * closeNativeEditText only log.
         */
        public void setICloudLifeCycler(ICloudLifeCycler cloudLifyCycler) {
            CGLog.d(TAG,"setICloudLifeCycler null ? "+(cloudLifyCycler==null));
            mCloudLifeCycler = cloudLifyCycler;
        }

        /**
         * 调用编辑框
         */
        public void openEditText() {
            CGLog.d(TAG,"openEditText mCloudLifeCycler == null? "+(mCloudLifeCycler==null));
            if (mCloudLifeCycler != null) {
                mCloudLifeCycler.openEditText();
            }
        }

        public void closeNativeEditText() {
            CGLog.d(TAG,"closeEditText mCloudLifeCycler == null? "+(mCloudLifeCycler==null));
            if (mCloudLifeCycler != null) {
                mCloudLifeCycler.closeEditText();
            }
        }



        /**
         * 当前编辑框生命周期
         */
        public void setEditTextLifeCycler(IEditTextLifeCycler editTextLifeCycler) {
            CGLog.d(TAG,"setEditTextLifeCycler null ? "+(editTextLifeCycler==null));
            // Replaces any earlier registration, so only the last editor built receives input. A
            // null argument is still wrapped, and later calls then log that get() is null.
            this.mEditTextLifyCycler = new SoftReference<>(editTextLifeCycler);
        }

        /**
         * 发送文本
         */
        public void sendText(String string) {
            CGLog.d(TAG,"sendText "+string);
            // Passes the text to the registered editor, which hands it to its ActionListener as
            // onCommitText. With no editor, or one already collected, the text is logged and
            // dropped.
            if (mEditTextLifyCycler != null && mEditTextLifyCycler.get() != null) {
                mEditTextLifyCycler.get().sendText(string);
            } else {
                CGLog.d(TAG,"sendText fail "+(mEditTextLifyCycler==null?"mEditTextLifyCycler is null":"mEditTextLifyCycler.get() is null"));
            }
        }

        public void editFinish() {
            CGLog.d(TAG,"editFinish ");
            if (mEditTextLifyCycler != null && mEditTextLifyCycler.get() != null) {
                // Reaches the editor's onEditorAction with action id 0.
                mEditTextLifyCycler.get().editFinish();
            } else {
                CGLog.d(TAG,"editFinish fail "+(mEditTextLifyCycler==null?"mEditTextLifyCycler is null":"mEditTextLifyCycler.get() is null"));
            }
        }

        /**
         * 点击删除按钮
         */
        public void deleteText() {
            CGLog.d(TAG,"deleteText ");
            if (mEditTextLifyCycler != null && mEditTextLifyCycler.get() != null) {
                mEditTextLifyCycler.get().deleteText();
            } else {
                CGLog.d(TAG,"deleteText fail "+(mEditTextLifyCycler==null?"mEditTextLifyCycler is null":"mEditTextLifyCycler.get() is null"));
            }
        }


    }
}
