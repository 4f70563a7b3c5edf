package app.monitor;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Interface for managing monitor plugins.
 */
public interface MonitorManager {

    /**
     * Checks whether a plugin with the given name is enabled.
     *
     * @param pluginName The name of the plugin to check.
     * @return {@code true} if the plugin is enabled, {@code false} otherwise.
     */
    boolean isEnabled(String pluginName);

    /**
     * Creates a plugin instance for the given plugin name.
     *
     * @return The created plugin instance.
     */
    QAPMMonitorPlugin createPlugin(boolean appId, String pluginName);

    /**
     * Removes a plugin.
     *
     * @param pluginName The name of the plugin to remove.
     */
    void removePlugin(String pluginName);

    /**
     * Sets the name of the currently running process.
     *
     * @param processName The new process name.
     */
    void setProcessName(String processName);

    /**
     * Registers the factory used when creating plugins.
     *
     * @param factory The factory implementation to use for creating plugins.
     */
    void registerCallback(PluginFactory factory);

    /**
     * Releases the monitor manager.
     */
    void release();
}
