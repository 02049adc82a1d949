// Stand-in for Rong Cloud IM Kit (io.rong.imkit.fragment): the conversation that a screen hosts as a <fragment> in its
// layout, for the conversation its activity was opened with (rong://<package>/conversation/<type>?targetId=..). It
// lists the conversation's messages that the in-memory RongIMClient stores, sends typed text through
// RongIM.sendMessage, shows the messages that the receive listeners hand over for this conversation, and passes
// taps and long presses on a message to the ConversationClickListener that the app registered.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Message> shown = new ArrayList<>();
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<Message> adapter;
    private final RongIMClient.OnReceiveMessageListener receiver = (message, left) -> {
        if (message.getConversationType() == type && message.getTargetId().equals(targetId)) handler.post(this::refresh);
        return false;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireActivity().getIntent().getData();
        if (uri != null) {
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        list.setStackFromBottom(true);
        adapter = new ArrayAdapter<Message>(inflater.getContext(), android.R.layout.simple_list_item_1, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Message message = getItem(position);
                row.setText(sender(message) + "：" + RongIM.getInstance().getContentSummary(message.getContent()));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener != null) listener.onMessageClick(view.getContext(), view, shown.get(position));
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            return listener != null && listener.onMessageLongClick(view.getContext(), view, shown.get(position));
        });
        list.getViewTreeObserver().addOnWindowFocusChangeListener(hasFocus -> { // back from a dialog that deleted one
            if (hasFocus) refresh();
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        EditText input = new EditText(inflater.getContext());
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty() || targetId == null) return;
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                    new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            input.setText("");
                        }

                        // A failed send is dropped here: the text stays in the box and no message
                        // row appears. The real fragment shows the message as failed, with a
                        // resend mark.
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIMClient.getInstance().addOnReceiveMessageListener(receiver);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(receiver);
        super.onDestroyView();
    }

    private String sender(Message message) {
        String id = message.getSenderUserId();
        if (id != null && id.equals(RongIMClient.getInstance().getCurrentUserId())) return "我";
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        return user != null && user.getName() != null ? user.getName() : String.valueOf(id);
    }

    /** Reloads the conversation's stored messages, oldest first. */
    private void refresh() {
        if (adapter == null || targetId == null) return;
        // Only the newest 100 stored messages are listed, and no older page is ever loaded. The
        // real fragment loads further history when the list is pulled down.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                shown.clear();
                shown.addAll(messages);
                Collections.reverse(shown);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
