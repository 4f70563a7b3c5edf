/*
 * Binds an AdViewModel to a native ad card made of a poster image, a media view and an ad
 * container from the ad SDK's native classes. The view model exposes three observables (ad data,
 * an ad-parameter field and a bottom-bar flag), registered as local fields 0 to 2. Their changes,
 * a new model, or invalidateAll set bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the lock and re-reads only what the bits require. It then pushes the values into the
 * poster image and the ad container through the binding adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.qq.e.tg.nativ.MediaView;
import com.qq.e.tg.nativ.NativeUnifiedADData;
import com.qq.e.tg.nativ.widget.NativeAdContainer;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.res.DrawableIds;
import com.tencent.start.ViewIds;

import ad.config.SplashAdParams;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.binding2.GdtAdBinding;
import app.viewmodel.AdViewModel;

public class NativeAdItemBinding extends AdPosterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the media view and the ad text view to binding slots 2 and 3 so mapBindings can
        // find them by id; slots 0 and 1 hold the root container and the poster image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.media_view, 2);
        sViewsWithIds.put(ViewIds.ad_text, 3);
    }


    public NativeAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, one per view passed to the superclass constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public NativeAdItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {

        // localFieldCount 3 matches the three observables registered in executeBindings and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3, 
            (MediaView) bindings[2]
            , (RoundCornerImage) bindings[1]
            , (NativeAdContainer) bindings[0]

            , (TextView) bindings[3]);
        this.posterImage.setTag(null);
        this.adContainer.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone marks everything dirty, because every mask tested in executeBindings
            // includes the 0x10 bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.item == variableId) {
            setModel((AdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AdViewModel Item) {
        this.model = Item;
        synchronized (this) {
            // Setting 0x8 makes every group re-read from the new model, since 0x8 is part of each
            // mask used in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdDataChanged((ObservableField<NativeUnifiedADData>) object, fieldId);
            case 1 :
                return onGdtConfigChanged((ObservableField<SplashAdParams>) object, fieldId);
            case 2 :
                return onBottomBarChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onAdDataChanged(ObservableField<NativeUnifiedADData> ItemAdData, int fieldId) {
        // Only a whole-object change (BR._all) marks the ad data dirty; a notification for any
        // other property id returns false and sets no bit, and the two handlers below follow the
        // same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGdtConfigChanged(ObservableField<SplashAdParams> ItemGdtAdCustomConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBottomBarChanged(ObservableBoolean ItemHasBottomBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAdDataGetImgUrl = null;
        AdViewModel model2 = model;
        boolean modelHasBottomBarGet = false;
        int posterImagePlaceholder = 0;
        ObservableField<NativeUnifiedADData> modelAdData = null;
        int posterViewId = 0;
        ObservableField<SplashAdParams> modelGdtAdCustomConfig = null;
        int mediaViewId = 0;
        ObservableBoolean modelHasBottomBar = null;
        NativeUnifiedADData adData2 = null;
        SplashAdParams gdtAdCustomConfig = null;

        // Each mask combines the bit for one observable with 0x8 (model) and 0x10 (invalidate
        // all): 0x1b covers ad data and ad parameters, 0x19 covers ad data only, and 0x1c covers
        // the bottom-bar flag. For example, a bottom-bar change leaves 0x4 set, so 0x4 & 0x1b is
        // zero and the ad data is not re-read. Meanwhile 0x4 & 0x1c is non-zero, so only the
        // corner adapter runs.
        if ((dirtyFlags & 0x1fL)  != 0L) {

            if ((dirtyFlags & 0x1bL) != 0L) {
                    if (model2 != null) {
                        // read Model.getAdData()
                        modelAdData = model2.getAdData();
                        // read Model.getGdtAdCustomConfig()
                        modelGdtAdCustomConfig = model2.getAdInfo();
                    }
                    // Registration runs even when the observables are null, which drops listeners
                    // from a previous model so its observables no longer mark this binding dirty.
                    updateRegistration(0, modelAdData);
                    updateRegistration(1, modelGdtAdCustomConfig);


                    if (modelAdData != null) {
                        // read Model.getAdData().get()
                        adData2 = modelAdData.get();
                    }
                    if (modelGdtAdCustomConfig != null) {
                        // read Model.getGdtAdCustomConfig().get()
                        gdtAdCustomConfig = modelGdtAdCustomConfig.get();
                    }


                    // The image URL is read only when ad data or the model changed; a change to
                    // the ad-parameter field alone (0x2) skips it.
                    if ((dirtyFlags & 0x19L) != 0L) {



                                if (adData2 != null) {
                                    // read Model.adData.getImgUrl()
                                    modelAdDataGetImgUrl = adData2.getImgUrl();
                                }
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {

                    if (model2 != null) {
                        // read Model.getHasBottomBar()
                        modelHasBottomBar = model2.getAdVisible();
                    }
                    updateRegistration(2, modelHasBottomBar);


                    if (modelHasBottomBar != null) {
                        // read Model.hasBottomBar.get()
                        modelHasBottomBarGet = modelHasBottomBar.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            mediaViewId = ViewIds.media_view;
            posterViewId = ViewIds.poster_image;
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            posterImagePlaceholder = DrawableIds.poster_placeholder;
        }
        if ((dirtyFlags & 0x1cL) != 0L) {

            BindingAdapters.setNeedShowBottomCorner(this.posterImage, modelHasBottomBarGet);
        }
        if ((dirtyFlags & 0x19L) != 0L) {

            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.posterImage, modelAdDataGetImgUrl, posterImagePlaceholder);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {

                // Runs for ad data or ad-parameter changes; with a null model both values passed
                // here are null.
                GdtAdBinding.setNativeAdView(this.adContainer, posterViewId, mediaViewId, gdtAdCustomConfig, adData2);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model.adData
        0x2L: model.gdtAdCustomConfig
        0x4L: model.hasBottomBar
        0x8L: model
        0x10L: invalidate all
    */
}
