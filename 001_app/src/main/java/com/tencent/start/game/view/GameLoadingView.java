package com.tencent.start.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.tencent.start.R;
import com.tencent.start.vo.GameItem;

import app.binding.ImageViewBindingAdapter2;
import app.ui.binding.LaunchingBinding;

/**
 * The panel that covers the play screen while the game launches: the game's logo and name over its loading text and
 * progress (start_game_loading_view's binding), until the stream's first frame ends the play screen's loading.
 */
public class GameLoadingView extends FrameLayout {
    private LaunchingBinding binding;
    private ObservableBoolean loading;
    private Observable.OnPropertyChangedCallback loadingCallback;

    public GameLoadingView(Context context) {
        this(context, null);
    }

    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the game's loading for as long as the play screen's loading state holds. */
    public void show(GameItem game, ObservableBoolean loading) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.launching, this, true);
        }
        ImageViewBindingAdapter2.bindUrl(binding.viewLaunchingDefaultLogo, game.getIconUrl());
        binding.viewLaunchingDefaultText.setText(game.getName());
        binding.viewLaunchingPlayText.setText(R.string.game_status_loading);
        setVisibility(loading.get() ? VISIBLE : GONE);
        if (this.loading != null) {
            this.loading.removeOnPropertyChangedCallback(loadingCallback);
        }
        this.loading = loading;
        loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                post(() -> setVisibility(loading.get() ? VISIBLE : GONE));
            }
        };
        loading.addOnPropertyChangedCallback(loadingCallback);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loading != null) {
            loading.removeOnPropertyChangedCallback(loadingCallback);
            loading.addOnPropertyChangedCallback(loadingCallback);
            setVisibility(loading.get() ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loading != null) {
            loading.removeOnPropertyChangedCallback(loadingCallback);
        }
        super.onDetachedFromWindow();
    }
}
