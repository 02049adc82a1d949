// Stand-in for Rong Cloud IM Kit (io.rong.imkit.widget.adapter): lists the conversations that the in-memory
// RongIMClient stores; notifyDataSetChanged reloads them. Subclasses draw the rows through newView/bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        items.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            items.add(UIConversation.obtain(conversation));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        load();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return new TextView(context);
    }

    protected void bindView(View v, int position, UIConversation data) {
        if (v instanceof TextView) {
            ((TextView) v).setText(data.getUIConversationTitle() + "\n" + data.getConversationContent());
        }
    }
}
