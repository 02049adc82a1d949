// Stand-in for Rong Cloud IM Kit (io.rong.imkit.fragment): a list of the stored conversations, refreshed when shown
// and whenever the in-memory RongIMClient takes a message. A tapped row opens its conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;

public class ConversationListFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConversationListAdapter adapter;
    private final RongIMClient.OnReceiveMessageListener refresher = (message, left) -> {
        handler.post(this::refresh);
        return false;
    };

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = onResolveAdapter(inflater.getContext());
        list.setAdapter(adapter);
        // Only a plain tap is handled here. The real list also answers a long press with a menu to
        // pin or delete the conversation.
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = adapter.getItem(position);
            RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                    item.getConversationTargetId(), item.getUIConversationTitle());
        });
        RongIMClient.getInstance().addOnReceiveMessageListener(refresher);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
