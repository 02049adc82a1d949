// Stand-in for Rong Cloud IM Kit (io.rong.imkit.plugin): one entry of the chat input's plugin panel.
package io.rong.imkit.plugin;

import android.content.Context;

public interface IPluginModule {
    String obtainTitle(Context context);
}
