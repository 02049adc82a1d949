/*
 * Chooses the input panel plugins for a conversation by its type. Group, discussion and private
 * chats get the image, location and file plugins in that order, and every other type gets only the
 * image plugin. Emoticon tabs stay as the base module provides them.
 */
package cn.beldaria.familytree.third_pay.rong.extension_moule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制输入面板上的展示内容，图片／文件／地址等，根据会话类型不同可展示不同内容。
 */

public class SealExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();

        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin locationPlugin = new DefaultLocationPlugin();
        FilePlugin filePlugin = new FilePlugin();

        // The image plugin is added first on both branches, so it always sits first in the panel.
        if (!conversationType.equals(Conversation.ConversationType.GROUP) && !conversationType.equals(Conversation.ConversationType.DISCUSSION) && !conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(imagePlugin);
        } else {
            pluginModules.add(imagePlugin);
            pluginModules.add(locationPlugin);
            pluginModules.add(filePlugin);
        }

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
