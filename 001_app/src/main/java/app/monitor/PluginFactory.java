package app.monitor;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

import plugin.PluginOptions;

/**
 * A factory interface for creating instances of {@link QAPMMonitorPlugin}.
 */
public interface PluginFactory {

    /**
     * Creates a new instance of {@link QAPMMonitorPlugin} based on the provided plugin options.
     *
     * @param options The configuration options used to create the plugin.
     * @return A {@code QAPMMonitorPlugin} instance.
     */
    QAPMMonitorPlugin createPlugin(PluginOptions options);
}
