/*
 * Bundles data-binding observables for one ad: its SplashAdParams, the loaded NativeUnifiedADData,
 * a BooleanCommand on that data, and visible and clicked flags. The getters return the same final
 * instances, so bindings see every later set.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.qq.e.tg.nativ.NativeUnifiedADData;

import ad.config.SplashAdParams;

import app.binding.BooleanCommand;

import androidx.annotation.NonNull;

public final class AdViewModel {

    @NonNull
    public final ObservableField<SplashAdParams> adInfo = new ObservableField<>();

    @NonNull
    public final ObservableField<NativeUnifiedADData> adData = new ObservableField<>();

    /**
     * Holds a command object rather than a plain value; it starts empty.
     */
    @NonNull
    public final ObservableField<BooleanCommand<NativeUnifiedADData>> adDataState = new ObservableField<>();

    /**
     * Starts false, so the ad stays hidden until something sets it true.
     */
    @NonNull
    public final ObservableBoolean adVisible = new ObservableBoolean(false);

    /**
     * Starts false and is independent of adVisible.
     */
    @NonNull
    public final ObservableBoolean adClicked = new ObservableBoolean(false);

    @NonNull
    public final ObservableField<NativeUnifiedADData> getAdData() {
        return adData;
    }

    @NonNull
    public final ObservableField<SplashAdParams> getAdInfo() {
        return adInfo;
    }

    @NonNull
    public final ObservableBoolean getAdVisible() {
        return adVisible;
    }

    @NonNull
    public final ObservableBoolean getAdClicked() {
        return adClicked;
    }

    @NonNull
    public final ObservableField<BooleanCommand<NativeUnifiedADData>> getAdDataState() {
        return adDataState;
    }
}
