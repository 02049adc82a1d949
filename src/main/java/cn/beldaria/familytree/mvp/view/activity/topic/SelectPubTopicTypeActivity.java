/*
 * Lets the user choose what to publish for one family and relays the outcome to the caller.
 * initData requires a "family_id" extra, builds a two-column grid and asks the presenter to load
 * topic types; showHeaderInfo, part of the view contract, sets the greeting and date lines.
 * Tapping the "more" row fills the grid with a fixed list built here, leaving out the activity and
 * feedback entries for official families. Grid taps are routed by item title to a publish screen
 * started for a result, and any RESULT_OK result comes back to the caller with "type" set to the
 * request code used.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.topic.SelectPubTopicTypeContract;
import cn.beldaria.familytree.mvp.model.topic.PubItemEntity;
import cn.beldaria.familytree.mvp.presenter.topic.SelectPubTopicTypePresenter;
import cn.beldaria.familytree.mvp.view.activity.familyActivity.PubActActivity;
import cn.beldaria.familytree.mvp.view.adapter.topic.SelectPubTypeAdapter;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectPubTopicTypeActivity extends BaseMvpActivity<SelectPubTopicTypeContract.PresenterImpl> implements SelectPubTopicTypeContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    private SelectPubTypeAdapter adapter;
    /**
     * -1 marks a missing extra; initData then closes the screen.
     */
    private int familyId;
    private String familyName;
    /**
     * When true, the "more" list leaves out the activity and feedback entries.
     */
    private boolean isOfficial;
    @BindView(R.id.rl_more_pub)
    RelativeLayout rlMorePub;
    @BindView(R.id.rv_pub)
    RecyclerView rvPub;
    @BindView(R.id.tv_lunar_data)
    TextView tvLunarData;
    @BindView(R.id.tv_remind_txt)
    TextView tvRemindTxt;
    /**
     * These labels are both the shown titles and the case labels in onItemClick; as final fields
     * with literal values they are constants, which Java requires in a switch, and renaming one
     * also changes which screen its item opens.
     */
    private final String pubTopicLabel = "发布文章";
    private final String pubActLabel = "发布活动";
    private final String pubReprintLabel = "发布转载";
    private final String feedbackLabel = "问题反馈";

    @Override
    public void showHeaderInfo(String titleInfo, String userName, String icon) {
        StringBuilder sb = new StringBuilder();
        // The stored name is followed by "你好," and a line break, then userName; for name "A" and
        // userName "B" the text is "A你好,\nB", which replaces the prompt set in initData.
        sb.append(spConstant.getName());
        sb.append("你好,\n");
        sb.append(userName);
        this.tvRemindTxt.setText(sb.toString());
        this.tvLunarData.setText(titleInfo);
    }

    @Override
    protected void initData() {
        this.familyId = getIntent().getIntExtra("family_id", -1);
        this.familyName = getIntent().getStringExtra("family_name");
        this.isOfficial = getIntent().getBooleanExtra("is_official", false);
        // The check comes before any view setup, and the return keeps the adapter and presenter
        // from being set up on a screen that is already finishing.
        if (this.familyId == -1) {
            showToast("参数错误");
            finish();
            return;
        }
        this.tvRemindTxt.setText(spConstant.getName() + "你好,\n今天你发了吗？");
        this.adapter = new SelectPubTypeAdapter(this, this);
        // Two columns; the decoration is given the same count of 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        this.rvPub.addItemDecoration(new RvItemDecoration(2));
        this.rvPub.setAdapter(this.adapter);
        this.rvPub.setLayoutManager(mGridLayoutManager);
        getPresenter().loadTopicTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pub_type;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected SelectPubTopicTypeContract.PresenterImpl createPresenter() {
        return new SelectPubTopicTypePresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code becomes "type" for the caller: ACTIVITY_PUB_TOPIC for a topic, simple
        // topic or reprint, and ACTIVITY_PUB_ACT for an activity. For example, a published activity
        // returns type ACTIVITY_PUB_ACT.
        if (resultCode == RESULT_OK) {
            // Only family_name is removed; the extras left on the incoming intent, such as
            // family_id and is_official, go back to the caller with "type".
            getIntent().removeExtra("family_name");
            setResult(RESULT_OK, getIntent().putExtra("type", requestCode));
            finish();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.rl_pub_simple_topic, R.id.rl_more_pub})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_more_pub) {
            // The row hides itself, so the list is built only once; a normal family gets four
            // items and an official one gets two, topic and reprint.
            this.rlMorePub.setVisibility(View.GONE);
            List<PubItemEntity> itemEntities = new ArrayList<>();
            itemEntities.add(new PubItemEntity(this.pubTopicLabel, R.drawable.icon_pub_topic, "发布话题展现才华"));
            if (!this.isOfficial) {
                itemEntities.add(new PubItemEntity(this.pubActLabel, R.drawable.icon_pub_act, "报名投票线上围观"));
            }
            itemEntities.add(new PubItemEntity(this.pubReprintLabel, R.drawable.icon_pub_reprint, "复制链接一键发布"));
            if (!this.isOfficial) {
                itemEntities.add(new PubItemEntity(this.feedbackLabel, R.drawable.icon_report, "有问题请给小谱留言"));
            }
            this.adapter.setItems(itemEntities);
        } else if (view.getId() == R.id.iv_cancel) {
            finish();
        } else if (view.getId() == R.id.rl_pub_simple_topic) {
            // This screen gets family_id as an int, while NewPubTopicActivity in onItemClick is
            // given a long.
            startActivityForResult(new Intent(getBaseContext(), PubSimpleTopicActivity.class).putExtra("family_id", this.familyId).putExtra("family_name", this.familyName), IntentConstant.ACTIVITY_PUB_TOPIC);
        }
    }

    @Override
    public void onItemClick(String event, int position) {
        // The position is mapped to its entity through getItem2, and its title chooses the branch.
        String title = this.adapter.getItem2(position).getTitle();
        switch (title) {
            case pubTopicLabel:
                startActivityForResult(new Intent(getBaseContext(), NewPubTopicActivity.class).putExtra("family_id", (long) this.familyId).putExtra("family_name", this.familyName), IntentConstant.ACTIVITY_PUB_TOPIC);
                break;
            case pubActLabel:
                startActivityForResult(new Intent(getBaseContext(), PubActActivity.class).putExtra("family_id", this.familyId).putExtra("family_name", this.familyName), IntentConstant.ACTIVITY_PUB_ACT);
                break;
            case pubReprintLabel:
                // A reprint uses ACTIVITY_PUB_TOPIC, so the caller sees the same "type" as for a
                // plain topic.
                startActivityForResult(new Intent(getBaseContext(), ReprintWebTopicActivity.class).putExtra("family_id", this.familyId).putExtra("family_name", this.familyName), IntentConstant.ACTIVITY_PUB_TOPIC);
                break;
            case feedbackLabel:
                // Started without a result, so returning from feedback never closes this screen.
                startActivity(new Intent(this, TouSuActivity.class));
                break;
            default:
                break;
        }
    }
}
