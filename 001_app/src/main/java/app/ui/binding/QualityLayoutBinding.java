package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

/**
 * Data binding for the side menu's picture quality options (obnodex_view_side_menu_quality): standard,
 * high, full HD and super full HD.
 */
public abstract class QualityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qualitySuperFhdIcon;

    @NonNull
    public final TextView qualitySuperFhdTag;

    @NonNull
    public final TextView qualitySuperFhdText;

    @NonNull
    public final TextView qualityFhdText;

    @NonNull
    public final SideMenuSelectTextView qualityHdText;

    @NonNull
    public final SideMenuSelectTextView qualitySdText;

    @NonNull
    public final ConstraintLayout qualitySuperFhdLayout;

    @Bindable
    public ObnoDexPlayViewModel quality;

    public QualityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView qualitySuperFhdIcon, TextView qualitySuperFhdTag, TextView qualitySuperFhdText,
        TextView qualityFhdText, SideMenuSelectTextView qualityHdText, SideMenuSelectTextView qualitySdText,
        ConstraintLayout qualitySuperFhdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qualitySuperFhdIcon = qualitySuperFhdIcon;
        this.qualitySuperFhdTag = qualitySuperFhdTag;
        this.qualitySuperFhdText = qualitySuperFhdText;
        this.qualityFhdText = qualityFhdText;
        this.qualityHdText = qualityHdText;
        this.qualitySdText = qualitySdText;
        this.qualitySuperFhdLayout = qualitySuperFhdLayout;
    }

    public abstract void setQuality(@Nullable ObnoDexPlayViewModel quality);
}
