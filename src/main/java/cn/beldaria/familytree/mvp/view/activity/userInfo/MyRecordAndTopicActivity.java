/*
 * Switches one container between a comments fragment and a topics fragment, driven by a radio
 * group. Both fragments are created once in initView and reused, so switching back shows the same
 * instances. switchFragment places each one in fl_content.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;
import android.widget.RadioGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.MyCommentFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.MyTopicFragment;

/**
 * My comments and my topics, two tabs (rb_comment, rb_topic) over one container. Each fragment
 * loads its own list; the comments tab shows first.
 */
public class MyRecordAndTopicActivity extends BaseActivity {

    private RadioGroup rgType;
    private MyCommentFragment commentFragment;
    private MyTopicFragment topicFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_record_and_topic;
    }

    @Override
    protected void initView() {
        rgType = findViewById(R.id.rg_type);
        // Held in fields so that every tab change hands switchFragment the same two objects rather
        // than new ones.
        commentFragment = new MyCommentFragment();
        topicFragment = new MyTopicFragment();
        // The checked tab and the shown fragment are set separately here. The first screen
        // therefore does not depend on the change listener attached in initListener.
        rgType.check(R.id.rb_comment);
        switchFragment(R.id.fl_content, commentFragment);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_topic) {
                    switchFragment(R.id.fl_content, topicFragment);
                } else {
                    switchFragment(R.id.fl_content, commentFragment);
                }
            }
        });
    }
}
