/*
 * Lets the user pick one of up to three visibility options and hands the choice back to the
 * calling screen. onCreate reads the "type" extra to decide whether the friends row is shown and
 * how the first two rows are labelled. It then reads the starting "index" extra and marks the
 * matching row through refreshPrivacyViews. Tapping a row updates privacyIndex and moves the
 * selection icon. The done button returns privacyIndex under "privacy" with result code 2, while
 * the back button finishes without setting a result.
 */
package cn.beldaria.familytree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class ChoosePrivacyActivity extends ZupuCommonActivity{

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.pub_all_iv)
    ImageView mPubAllIv;
    @BindView(R.id.pub_self_iv)
    ImageView mPubSelfIv;
    @BindView(R.id.pub_friend_iv)
    ImageView mPubFriendIv;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.pub_all_rl)
    RelativeLayout pubAllRl;
    @BindView(R.id.pub_self_rl)
    RelativeLayout pubSelfRl;
    @BindView(R.id.pub_friend_rl)
    RelativeLayout pubFriendRl;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_self)
    TextView tvSelf;

    // 0 = all, 1 = self, 2 = friends
    private int privacyIndex;
    /**
     * Mode sent by the caller. Null gives the three-option layout, "fc" gives the review labels,
     * and any other non-null value gives the public/not-public labels.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_privacy);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // Runs after setContentView because the generated binder looks the views up in the
        // inflated layout. The view fields used below are null until this call.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        // Any non-null type hides the friends row, which leaves only choices 0 and 1 reachable by
        // tapping.
        if(type != null) {
            pubFriendRl.setVisibility(View.GONE);
            if("fc".equals(type)) {
                tvAll.setText("无需审核");
                tvSelf.setText("需要审核");
            } else {
                tvAll.setText("公开");
                tvSelf.setText("不公开");
            }
        } else {
            pubFriendRl.setVisibility(View.VISIBLE);
            tvAll.setText("所有人可见");
            tvSelf.setText("自己可见");
        }

        // Falls back to 0 when the caller sends no index. A value outside 0 to 2 matches no branch
        // in refreshPrivacyViews, so the icons keep the visibility the layout gives them.
        privacyIndex = getIntent().getIntExtra("index", 0);
        refreshPrivacyViews();
    }

    /**
     * Each row tap sets privacyIndex and shows only that row's icon, the same mapping that
     * refreshPrivacyViews applies. ll_right has no field here and is bound only for this click.
     */
    @OnClick({R.id.ll_left,R.id.pub_all_rl,R.id.pub_self_rl,R.id.pub_friend_rl,R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.pub_all_rl:
                privacyIndex = 0;
                mPubAllIv.setVisibility(View.VISIBLE);
                mPubFriendIv.setVisibility(View.GONE);
                mPubSelfIv.setVisibility(View.GONE);
                break;
            case R.id.pub_self_rl:
                privacyIndex = 1;
                mPubAllIv.setVisibility(View.GONE);
                mPubFriendIv.setVisibility(View.GONE);
                mPubSelfIv.setVisibility(View.VISIBLE);
                break;
            case R.id.pub_friend_rl:
                privacyIndex = 2;
                mPubAllIv.setVisibility(View.GONE);
                mPubFriendIv.setVisibility(View.VISIBLE);
                mPubSelfIv.setVisibility(View.GONE);
                break;
            case R.id.ll_right:
                Intent intent=new Intent();
                intent.putExtra("privacy",privacyIndex);
                // The caller gets result code 2 instead of RESULT_OK, so its result handler must
                // check for 2 before reading the "privacy" extra.
                setResult(2,intent);
                finish();
                break;
        }
    }

    /**
     * Called once from onCreate after the index is read. It also resets the header: an empty
     * title, the done label on the right and a visible back button.
     */
    public void refreshPrivacyViews(){
        tv_title.setText("");
        tv_right.setText("完成");
        ll_left.setVisibility(View.VISIBLE);
        if(privacyIndex == 0){
            mPubAllIv.setVisibility(View.VISIBLE);
            mPubFriendIv.setVisibility(View.GONE);
            mPubSelfIv.setVisibility(View.GONE);
        }else if(privacyIndex == 1){
            mPubAllIv.setVisibility(View.GONE);
            mPubFriendIv.setVisibility(View.GONE);
            mPubSelfIv.setVisibility(View.VISIBLE);
        }else if(privacyIndex == 2){
            mPubAllIv.setVisibility(View.GONE);
            mPubFriendIv.setVisibility(View.VISIBLE);
            mPubSelfIv.setVisibility(View.GONE);
        }
    }

}
