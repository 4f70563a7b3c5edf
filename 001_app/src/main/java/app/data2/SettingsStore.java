/*
 * A settings storage contract: observeSettings exposes the current Settings as LiveData, with
 * calls to save, sync and reset them.
 */
package app.data2;

import androidx.lifecycle.LiveData;

import com.tencent.start.base.data.Settings;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {
    @NotNull LiveData<Settings> observeSettings();

    void saveSettings(@NotNull Settings settings);

    void syncSettings();

    void resetSettings();
}
