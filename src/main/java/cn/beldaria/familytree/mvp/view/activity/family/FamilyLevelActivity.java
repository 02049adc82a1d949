/*
 * Shows one family's level screen. initData reads the family id from the launching intent, sets up
 * a five-column grid of privileges and a vertical list of tasks, and asks the presenter for the
 * level data. showFamilyLevel fills the star title, experience text, progress view, star view,
 * privilege grid and task list from that one response, and counts the finished tasks. Tapping a
 * task row either opens another screen with the same family id or asks the presenter for the
 * sign-in list. showSignInList then shows the sign-in window and reloads the level, so the
 * experience and task state update.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.family.FamilyLevelContract;
import cn.beldaria.familytree.mvp.model.family.FamilyLevelEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyTaskEntity;
import cn.beldaria.familytree.mvp.model.homePage.MineFunctionEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyLevelPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyStarPowerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyTaskAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilySignInWindow;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.view.family.familyStarView.FamilyStarView;
import cn.beldaria.familytree.view.other.mainPageTabView.FamilyLevelView;

import java.util.ArrayList;
import java.util.List;

public class FamilyLevelActivity extends BaseMvpActivity<FamilyLevelContract.PresenterImpl> implements FamilyLevelContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    /**
     * Stays -1 when the intent carries no "id" extra. In that case initData returns before any
     * adapter exists, so powerAdapter and taskAdapter remain null.
     */
    private int familyId = -1;
    private FamilyStarPowerAdapter powerAdapter;//特权
    private FamilyTaskAdapter taskAdapter;//任务
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.flv)
    FamilyLevelView flv;
    @BindView(R.id.tv_family_power_title)
    TextView tvFamilyPowerTitle;
    @BindView(R.id.tv_family_power_state)
    TextView tvFamilyPowerState;
    @BindView(R.id.fsv)
    FamilyStarView fsv;
    @BindView(R.id.rv_family_power)
    RecyclerView rvFamilyPower;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_task_finish)
    TextView tvTaskFinish;
    private FamilySignInWindow signInWindow;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // Assigns and tests in one expression. A missing extra shows a toast and returns: no
        // adapter is created and no presenter call is made.
        if ((familyId = getIntent().getIntExtra("id", -1)) == -1) {
            showToast("参数异常");
            return;
        } else {

            powerAdapter = new FamilyStarPowerAdapter(this);
            // Five columns match the five privilege entries built in showFamilyLevel, so they fill
            // one row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            rvFamilyPower.setLayoutManager(layoutManager);
            rvFamilyPower.setAdapter(powerAdapter);

            // The activity is passed twice: once as the context and once as the
            // AdapterItemClickListener whose onItemClick handles task taps.
            taskAdapter = new FamilyTaskAdapter(this, this);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            rvTask.setLayoutManager(layoutManager2);
            rvTask.setAdapter(taskAdapter);

            getPresenter().loadFamilyLevel(familyId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_level;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected FamilyLevelContract.PresenterImpl createPresenter() {
        return new FamilyLevelPresenter(this, this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showFamilyLevel(FamilyLevelEntity entity) {
        // Only the entity and its data are null-checked. Inside this branch, getJiating() and
        // getTasks() are used directly, so the response must carry both.
        if (entity != null && entity.getData() != null) {
            tvStar.setText(FamilyResUtil.getLevelName(entity.getData().getJiating().getJiatingLevel()));
            tvFamilyPowerTitle.setText(FamilyResUtil.getLevelName(entity.getData().getJiating().getJiatingLevel()) + "等级权益");
            tvExp.setText("经验值" + entity.getData().getJiating().getExperienceValue());
            // Passes the level, the current experience and the value needed, followed by two
            // colour strings and a flag that FamilyLevelView interprets.
            flv.setData(entity.getData().getJiating().getJiatingLevel(), entity.getData().getJiating().getExperienceValue(),
                    entity.getData().getNeedValue(), "#33FFFFFF", false, "#FFFFFF");
            fsv.setLevel(entity.getData().getJiating().getJiatingLevel());
            List<MineFunctionEntity> datas = new ArrayList<>();
            // Only the custom-background entry depends on the level. Level 2 gets the
            // icon_family_level_power_img_un_lock drawable, while level 3 and above get
            // icon_family_level_power_img.
            if (entity.getData().getJiating().getJiatingLevel() < 3) {
                datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_img_un_lock, "自定义背景", -1));
            } else {
                datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_img, "自定义背景", -1));
            }
            datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_vip, "黄金会员", -1));
            datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_storage, "相册容量", -1));
            datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_super_vip, "钻石会员", -1));
            datas.add(new MineFunctionEntity(R.drawable.icon_family_level_power_album, "全家福相册", -1));
            powerAdapter.setItems(datas);
            List<FamilyTaskEntity> datas2 = new ArrayList<>();
            // Each row reads its done state from the response: isP for pictures, isD for dynamics
            // and isT for the sign-in.
            datas2.add(new FamilyTaskEntity(R.drawable.icon_family_task_img, "上传图片", entity.getData().getTasks().isP()));
            datas2.add(new FamilyTaskEntity(R.drawable.icon_family_task_pub, "发布动态", entity.getData().getTasks().isD()));
            datas2.add(new FamilyTaskEntity(R.drawable.icon_family_task_sigin, "每日打卡", entity.getData().getTasks().isT()));
            taskAdapter.setItems(datas2);
            // Counts the three task flags. For example, pictures done and sign-in done with no
            // dynamic gives "已完成2/3". The fixed denominator of 3 matches the three rows built
            // above.
            int finishi = 0;
            if (entity.getData().getTasks().isD()) {
                finishi++;
            }
            if (entity.getData().getTasks().isP()) {
                finishi++;
            }
            if (entity.getData().getTasks().isT()) {
                finishi++;
            }
            tvTaskFinish.setText("已完成" + finishi + "/3");
        } else {
            showToast("服务异常");
        }
    }

    @Override
    public void onItemClick(String tips, int position) {
        // Switches on the row's display name, so these case strings must stay identical to the
        // names used when datas2 is built in showFamilyLevel. A name that matches no case does
        // nothing.
        switch (taskAdapter.getItem2(position).getName()) {
            case "每日打卡":
                // Sign-in goes through the presenter. The popup appears only when the result
                // returns through showSignInList.
                getPresenter().loadSignInList(familyId);
                break;
            case "上传图片":
                // Both target screens receive the family id under the same "id" extra that this
                // activity reads.
                startActivity(new Intent(this, AlbumFamilyActivity.class).putExtra("id", familyId));
                break;
            case "发布动态":
                startActivity(new Intent(this, FamilyPubDynamicActivity.class).putExtra("id", familyId));
                break;
        }
    }

    @Override
    public void showSignInList(FamilySignInListEntity entity) {
        // The window is created once and then reused. It is also kept in the inherited
        // popupWindows list as well as in this field.
        if (signInWindow == null) {
            signInWindow = new FamilySignInWindow(this);
            popupWindows.add(signInWindow);
        }
        // Anchored to the experience text. It receives the list data, the reward and the message
        // from the same response.
        signInWindow.showSignIn(tvExp, entity.getData(), entity.getReward(), entity.getMsg());
        // Reloads the level so the experience value and the daily sign-in flag show the result of
        // this sign-in.
        getPresenter().loadFamilyLevel(familyId);
    }
}
