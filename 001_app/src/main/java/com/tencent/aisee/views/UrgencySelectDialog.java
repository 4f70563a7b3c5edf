/*
 * Dialog fragment with three radio buttons for Low, Middle and High urgency. onCreateView checks
 * the button that matches the "urgency_key" argument. A click sends the chosen level string to the
 * callback and closes the dialog. onStart sets the window width to 280 dp.
 */
package com.tencent.aisee.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.tencent.aisee.R;
import com.tencent.aisee.proguard.DisplayUtils;

public class UrgencySelectDialog
    extends DialogFragment
    implements View.OnClickListener
{
    /**
     * Must be set through setCallback before the user clicks, because onClick calls it directly.
     */
    public UrgencySelectCallback callback;
    public RadioButton highRbt;
    public RadioButton lowRbt;
    public RadioButton middleRbt;

    public void onClick(View paramView)
    {
        if (paramView.getId() == R.id.rbt_low) {
            callback.onUrgencyDegreeSelect("Low");
        } else if (paramView.getId() == R.id.rbt_middle) {
            callback.onUrgencyDegreeSelect("Middle");
        } else if (paramView.getId() == R.id.rbt_high) {
            callback.onUrgencyDegreeSelect("High");
        }
        // The dialog closes right after reporting, so each showing gives at most one selection.
        dismiss();
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        View localView = paramLayoutInflater.inflate(R.layout.com_tencent_aisee_urgency_dialog, paramViewGroup);
        lowRbt = ((RadioButton)localView.findViewById(R.id.rbt_low));
        middleRbt = ((RadioButton)localView.findViewById(R.id.rbt_middle));
        highRbt = ((RadioButton)localView.findViewById(R.id.rbt_high));
        Bundle localBundle = getArguments();
        if (localBundle != null)
        {
            // When arguments exist, only the button equal to this string is checked, so "Middle"
            // checks the middle one and a missing or unknown value unchecks all three. Without
            // arguments, the layout's own checked state stays.
            String localString = localBundle.getString("urgency_key");
            lowRbt.setChecked("Low".equals(localString));
            middleRbt.setChecked("Middle".equals(localString));
            highRbt.setChecked("High".equals(localString));
        }
        lowRbt.setOnClickListener(this);
        middleRbt.setOnClickListener(this);
        highRbt.setOnClickListener(this);
        return localView;
    }

    public void onStart()
    {
        Window localWindow = getDialog().getWindow();
        if (localWindow != null) {
            // Done in onStart, when the dialog's window exists. The width is 280 dp in this
            // device's pixels, and -2 lets the height wrap its content.
            localWindow.setLayout((int)DisplayUtils.dpToPx(requireContext(), 280.0F), -2);
        }
        super.onStart();
    }

    public void setCallback(UrgencySelectCallback paramUrgencySelectCallback)
    {
        callback = paramUrgencySelectCallback;
    }

    public static abstract interface UrgencySelectCallback
    {
        public abstract void onUrgencyDegreeSelect(String paramString);
    }
}
