// Stand-in for Rong Cloud IM Kit (io.rong.imkit.widget.provider): the file entry of the plugin panel.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }
}
