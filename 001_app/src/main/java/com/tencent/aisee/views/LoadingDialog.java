/*
 * Dialog that skips show and dismiss once its owning activity is finishing. Its Builder inflates
 * the loading layout, puts the message into the tip text and applies the two cancel flags.
 */
package com.tencent.aisee.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.aisee.R;

public class LoadingDialog
    extends Dialog
{
    public Activity context;

    /**
     * The context must be an Activity; both constructors cast it, and any other context throws
     * ClassCastException.
     */
    public LoadingDialog(Context paramContext)
    {
        super(paramContext);
        context = ((Activity)paramContext);
    }

    public LoadingDialog(Context paramContext, int paramInt)
    {
        super(paramContext, paramInt);
        context = ((Activity)paramContext);
    }

    public void dismiss()
    {
        // While the activity is finishing, the call is skipped, so nothing touches a window that
        // is being torn down.
        if (!context.isFinishing()) {
            super.dismiss();
        }
    }

    public void show()
    {
        if (!context.isFinishing()) {
            super.show();
        }
    }

    public static class Builder
    {
        public Context context;
        /**
         * Both flags default to false, so unless they are set the dialog ignores back presses and
         * touches outside it.
         */
        public boolean isCancelOutside;
        public boolean isCancelable;
        public String message;

        public Builder(Context paramContext)
        {
            context = paramContext;
        }

        public LoadingDialog create()
        {
            View localView = View.inflate(context, R.layout.com_tencent_aisee_loading_dialog, null);
            // The builder's context goes into this constructor, so it must also be an Activity.
            LoadingDialog localLoadingDialog = new LoadingDialog(context, R.style.MyDialogStyle);
            ((TextView)localView.findViewById(R.id.tv_dialog_tip)).setText(message);
            localLoadingDialog.setContentView(localView);
            localLoadingDialog.setCancelable(isCancelable);
            localLoadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return localLoadingDialog;
        }

        public Builder setCancelOutside(boolean paramBoolean)
        {
            isCancelOutside = paramBoolean;
            return this;
        }

        public Builder setCancelable(boolean paramBoolean)
        {
            isCancelable = paramBoolean;
            return this;
        }

        public Builder setMessage(String paramString)
        {
            message = paramString;
            return this;
        }
    }
}
