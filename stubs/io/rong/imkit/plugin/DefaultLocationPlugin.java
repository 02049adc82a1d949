// Stand-in for Rong Cloud IM Kit (io.rong.imkit.plugin): the location entry of the plugin panel.
package io.rong.imkit.plugin;

import android.content.Context;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}
