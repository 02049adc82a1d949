/*
 * Shows the user's level, experience progress and growth-speed multiplier, a fixed list of ways to
 * level up, and a list of growth records. initData fills the header from a LevelEntity in the
 * "data" extra. It derives a VIP icon from the stored membership data, which sets the multiplier
 * text and which membership rows are marked. It then asks the presenter for the first page of
 * records, which arrive in showGrowList. Row taps come back through onTaskClick, which acts on the
 * row's name. onResume reapplies the large-text setting to both adapters.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.content.Intent;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLevelContract;
import cn.beldaria.familytree.mvp.model.userInfo.GrowListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.LevelEntity;
import cn.beldaria.familytree.mvp.model.userInfo.LevelUpMethodEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserLevelPresenter;
import cn.beldaria.familytree.mvp.view.adapter.timeRecord.TaskRecordAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.LevelUpMethodAdapter;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLevelActivity extends BaseMvpActivity<UserLevelContract.PresenterImpl> implements UserLevelContract.ViewImpl, LevelUpMethodAdapter.LevelUpMethodClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_speed)
    TextView tvLevelSpeed;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.rv_level_up)
    RecyclerView rvLevelUp;
    @BindView(R.id.rv_task_record)
    RecyclerView rvTaskRecord;

    private LevelUpMethodAdapter levelUpAdapter;
    private TaskRecordAdapter taskRecordAdapter;

    private int pageIndex = 0;
    /**
     * There are ten backgrounds: indexes 0 to 8 cover levels in steps of ten, and index 9 covers
     * level 90 and above.
     */
    private int[] levelBackgrounds = {R.drawable.bg_level_1, R.drawable.bg_level_2, R.drawable.bg_level_3,
            R.drawable.bg_level_4, R.drawable.bg_level_5,R.drawable.bg_level_6,R.drawable.bg_level_7,
            R.drawable.bg_level_8,R.drawable.bg_level_9,R.drawable.bg_level_other};

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        tvTitle.setText("我的等级");
        LevelEntity levelEntity = (LevelEntity) this.getIntent().getSerializableExtra("data");

        // Without the extra, the header keeps its layout defaults, but both lists are still built
        // and loaded.
        if (null != levelEntity) {
            int level = levelEntity.getLevel();
            // one background per ten levels, the last one for everything from 90 up
            int index = level / 10;
            // For example, level 37 gives index 3 and bg_level_4, while level 125 gives index 12,
            // which is capped to index 9 and bg_level_other.
            int bg = 0;
            if (index >= 9) {
                bg = levelBackgrounds[9];
            } else {
                bg = levelBackgrounds[index];
            }

            tvLevel.setText(level + "  ");
            tvLevel.setBackgroundResource(bg);
            pbLevel.setProgress(levelEntity.getLevelPercent());
            tvExp.setText(levelEntity.getExperience() + "/" + levelEntity.getLimitExperience());
        }

        levelUpAdapter = new LevelUpMethodAdapter(this, this);
        // Vertical scrolling is switched off for this list's layout manager, so the RecyclerView
        // does not scroll itself.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);

        rvLevelUp.setLayoutManager(linearLayoutManager1);
        rvLevelUp.setAdapter(levelUpAdapter);
        // setLoading receives the stored large-text flag; onResume passes it again later.
        levelUpAdapter.setLoading(spConstant.isTextSizeLarge());

        // The icon id is compared against the two membership icons: the normal icon shows 1.2, the
        // super icon shows 1.5, and any other value shows 1.0.
        int speedIcon = VipUtils.getVipIconByExpiry(spConstant.getVip(), spConstant.getUserVipTime());
        if (speedIcon == R.drawable.noraml_vip_icon) {
            tvLevelSpeed.setText("1.2");
        } else if (speedIcon == R.drawable.supervip_icon) {
            tvLevelSpeed.setText("1.5");
        } else {
            tvLevelSpeed.setText("1.0");
        }

        List<LevelUpMethodEntity> levelUpMethodEntityList = new ArrayList<>();

        // The last argument marks the row. The golden row is marked for either membership icon,
        // the diamond row only for the super icon, and the task row never; with the super icon,
        // both membership rows are marked.
        LevelUpMethodEntity goldenMember = new LevelUpMethodEntity(R.drawable.noraml_vip_icon, "黄金会员成长加速", "成长速度可提升1.2倍", "开通", speedIcon == R.drawable.noraml_vip_icon || speedIcon == R.drawable.supervip_icon);
        levelUpMethodEntityList.add(goldenMember);

        LevelUpMethodEntity diamandenMember = new LevelUpMethodEntity(R.drawable.supervip_icon, "钻石会员成长加速", "成长速度可提升1.5倍", "开通", speedIcon == R.drawable.supervip_icon);
        levelUpMethodEntityList.add(diamandenMember);

        LevelUpMethodEntity taskExp = new LevelUpMethodEntity(R.drawable.icon_task, "完成任务得经验", "完成任务得经验", "查看", false);
        levelUpMethodEntityList.add(taskExp);

        levelUpAdapter.setItems(levelUpMethodEntityList);

        taskRecordAdapter = new TaskRecordAdapter(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);

        rvTaskRecord.setLayoutManager(linearLayoutManager2);
        rvTaskRecord.setAdapter(taskRecordAdapter);
        taskRecordAdapter.setLoading(spConstant.isTextSizeLarge());

        // pageIndex is 0 here, so showGrowList clears the record list before adding.
        getPresenter().loadGrowList(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected UserLevelContract.PresenterImpl createPresenter() {
        return new UserLevelPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String msg) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onTaskClick(int position) {
        LevelUpMethodEntity entity = levelUpAdapter.getItem2(position);
        // Rows are told apart by their name, which must match exactly the names given in initData;
        // any other name does nothing.
        switch (entity.getName()) {
            case "完成任务得经验":
                startActivity(new Intent(this, TaskActivity.class));
                break;
            case "黄金会员成长加速":
            case "钻石会员成长加速":
                IntentConstant.startVipDetail(this);
                break;
        }
    }

    @Override
    public void showGrowList(GrowListEntity entity) {
        if (null != entity && null != entity.getData()) {
            // On page 0 the old records are cleared first, so a repeated first-page load replaces
            // the list instead of duplicating it.
            if (pageIndex == 0) {
                taskRecordAdapter.clearItems();
            }

            taskRecordAdapter.addItems(entity.getData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapters are null until initData has created them, and the checks skip them in that
        // case.
        if (null != levelUpAdapter) {
            levelUpAdapter.setLoading(spConstant.isTextSizeLarge());
        }

        if (null != taskRecordAdapter) {
            taskRecordAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }
}
