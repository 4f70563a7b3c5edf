package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.qq.e.tg.nativ.NativeUnifiedADData;

import ad.config.SplashAdParams;

import app.binding.BooleanCommand;

import app.annotation.NonNull2;

/**
 * Observable ad state for data binding; object fields start null and both flags start false.
 */
public final class AdViewModel {

    @NonNull2
    public final ObservableField<SplashAdParams> adInfo = new ObservableField<>();

    @NonNull2
    public final ObservableField<NativeUnifiedADData> adData = new ObservableField<>();

    /**
     * Holds the ad data wrapped in a BooleanCommand, separately from adData; the two fields are
     * set and observed independently.
     */
    @NonNull2
    public final ObservableField<BooleanCommand<NativeUnifiedADData>> adDataState = new ObservableField<>();

    @NonNull2
    public final ObservableBoolean adVisible = new ObservableBoolean(false);

    @NonNull2
    public final ObservableBoolean adClicked = new ObservableBoolean(false);

    /**
     * Getters return the public field instances themselves, so binding through either path
     * observes the same value.
     */
    @NonNull2
    public final ObservableField<NativeUnifiedADData> getAdData() {
        return adData;
    }

    @NonNull2
    public final ObservableField<SplashAdParams> getAdInfo() {
        return adInfo;
    }

    @NonNull2
    public final ObservableBoolean getAdVisible() {
        return adVisible;
    }

    @NonNull2
    public final ObservableBoolean getAdClicked() {
        return adClicked;
    }

    @NonNull2
    public final ObservableField<BooleanCommand<NativeUnifiedADData>> getAdDataState() {
        return adDataState;
    }
}
