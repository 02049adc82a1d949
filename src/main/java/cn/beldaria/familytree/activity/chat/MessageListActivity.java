/*
 * Shows the chat conversation list inside a toolbar screen: onCreate inflates the layout, binds
 * the title view with ButterKnife and places the list fragment in its container, while onClick
 * routes the toolbar's add and back taps. The Unbinder kept from bind is released in onDestroy, so
 * bind must come after setContentView and unbind before the activity goes away.
 */
package cn.beldaria.familytree.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.ui.fragment.MyMessageListFragment;

/**
 * 消息列表: the RongIM conversation list (MyMessageListFragment). The add icon starts a new group
 * chat (CreateGroupActivity without a target), back closes the screen.
 */
public class MessageListActivity extends ZupuCommonActivity {
    @BindView(R.id.toolbar_name)
    TextView tv_title;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        unbinder = ButterKnife.bind(this);
        tv_title.setText("消息");
        // Only on a fresh start; after recreation the FragmentManager restores the fragment
        // itself, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.chatlist_container, new MyMessageListFragment())
                    .commit();
        }
    }

    @OnClick({R.id.chatlist_add_iv, R.id.toolbar_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatlist_add_iv:
                startActivity(new Intent(this, CreateGroupActivity.class));
                break;
            case R.id.toolbar_back_view:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
