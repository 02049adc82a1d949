// Stand-in for Rong Cloud IM (io.rong.imkit.model): a stored conversation as the conversation list shows it.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Conversation conversation;
    private final String title;
    private final Uri iconUrl;

    private UIConversation(Conversation conversation, String title, Uri iconUrl) {
        this.conversation = conversation;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    /** The title is the cached group or user name, or the target id when none is cached. */
    public static UIConversation obtain(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            if (group != null) return new UIConversation(conversation, group.getName(), group.getPortraitUri());
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            if (user != null) return new UIConversation(conversation, user.getName(), user.getPortraitUri());
        }
        return new UIConversation(conversation, id, null);
    }

    public String getUIConversationTitle() { return title; }
    public String getConversationTargetId() { return conversation.getTargetId(); }
    public Conversation.ConversationType getConversationType() { return conversation.getConversationType(); }
    public Uri getIconUrl() { return iconUrl; }
    public long getUIConversationTime() { return conversation.getSentTime(); }
    public boolean isTop() { return conversation.isTop(); }

    /** The latest message's summary, from the message template registered for its class. */
    public Spannable getConversationContent() {
        Message latest = conversation.getLatestMessage();
        CharSequence summary = latest == null ? "" : RongIM.getInstance().getContentSummary(latest.getContent());
        return new SpannableString(summary == null ? "" : summary);
    }
}
