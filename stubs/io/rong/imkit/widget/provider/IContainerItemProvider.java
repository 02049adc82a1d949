// Stand-in for Rong Cloud IM (io.rong.imkit.widget.provider): the view provider of one message type.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<UIMessage> {
        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void bindView(View view, int position, UIMessage data) {
            bindView(view, position, (T) data.getMessage().getContent(), data);
        }
    }
}
