/*
 * Conversation list from Rong's IM kit that replaces its adapter with the app's
 * MyMessageListAdapter, built from the host activity.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Context;

import cn.beldaria.familytree.ui.adapter.MyMessageListAdapter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class MyMessageListFragment extends ConversationListFragment {
    /**
     * The passed context is not used; the adapter gets getActivity(), so this must be called while
     * the fragment is attached.
     */
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(getActivity());
    }
}
