/*
 * Shows the user's tasks under four tabs (all, newcomer, daily, achievement) plus a daily sign-in
 * button. Each onResume asks TaskPresenter for the daily sign-in status and the user info.
 * showMineInfo groups the tasks into taskMap, and the radio group picks which group the adapter
 * shows. The first tap on the sign-in image requests attendance; showAttendance plays a sound,
 * shows a TaskDialog that closes itself after 3 s, and marks the day as signed. A scroll listener
 * fades the toolbar and status bar in as the page scrolls.
 */
package cn.beldaria.familytree.ui.activity.my.task;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MineTaskAdapter;
import cn.beldaria.familytree.ui.activity.my.task.dialog.TaskDialog;
import cn.beldaria.familytree.ui.presenter.TaskPresenter;
import cn.beldaria.familytree.ui.view.TaskView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.view.other.ObservableScrollView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskActivity extends BaseActivity<BaseView, TaskPresenter> implements TaskView, TaskDialog.OnDismissCallback, MineTaskAdapter.MineTaskClickListener {
    private MineTaskAdapter mineTaskAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.task_toolbar)
    Toolbar taskToolbar;
    @BindView(R.id.task_data)
    TextView taskData;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rb_new_user_task)
    RadioButton rbNewUserTask;
    @BindView(R.id.rb_today_task)
    RadioButton rbTodayTask;
    @BindView(R.id.rb_achievement_task)
    RadioButton rbAchievementTask;
    @BindView(R.id.rb_all_task)
    RadioButton rbAllTask;
    @BindView(R.id.rg_task)
    RadioGroup rgTask;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.task_sign_bg)
    ImageView taskSignBg;
    @BindView(R.id.scrollview)
    ObservableScrollView myscroll;

    /**
     * Keys are tab labels or task names. "全部任务" holds every task, and each other key holds the
     * tasks whose getName() equals it. The map is rebuilt on each showMineInfo call.
     */
    private Map<String, List<TaskNewEntity>> taskMap;

    /**
     * Offset written by the scroll listener, clamped to that listener's threshold once the fade
     * logic runs. The listener keeps its own field of the same name.
     */
    private int scrollY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void initData() {
        taskMap = new HashMap<>();
        taskData.setText(TimeUtil.getCurrentTime("yyyy年MM月dd日"));
        // Switching tabs enlarges the checked label and shows that tab's group. If the group is
        // absent, for example before data arrives, the adapter keeps its previous list.
        rgTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_task:
                        // The unit is COMPLEX_UNIT_PX. getDimension already returns pixels, so
                        // no second scaling happens. The checked tab gets sp_18 and the
                        // others sp_14.
                        rbAllTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                        rbNewUserTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbTodayTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbAchievementTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        if (taskMap.containsKey("全部任务")) {
                            mineTaskAdapter.setItems(taskMap.get("全部任务"));
                        }
                        break;
                    case R.id.rb_new_user_task:
                        rbAllTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbNewUserTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                        rbTodayTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbAchievementTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        if (taskMap.containsKey("新手任务")) {
                            mineTaskAdapter.setItems(taskMap.get("新手任务"));
                        }
                        break;
                    case R.id.rb_today_task:
                        rbAllTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbNewUserTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbTodayTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                        rbAchievementTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        if (taskMap.containsKey("每日任务")) {
                            mineTaskAdapter.setItems(taskMap.get("每日任务"));
                        }
                        break;
                    case R.id.rb_achievement_task:
                        rbAllTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbNewUserTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbTodayTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                        rbAchievementTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                        if (taskMap.containsKey("成就任务")) {
                            mineTaskAdapter.setItems(taskMap.get("成就任务"));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Both toolbars are adjusted for the status-bar height. The status bar starts as
        // color_transport at 0.1 alpha, and the scroll listener later replaces it.
        StatusBarUtil.applyStatusBarHeight(this, toolbar);
        StatusBarUtil.applyStatusBarHeight(this, taskToolbar);
        StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        myscroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            // The listener's own scrollY holds the offset from the previous callback and gates the
            // fade. The threshold is 140dp in pixels. Masking the colours with 0x00ffffff drops
            // their alpha so a computed alpha can be ORed into the top byte.
            private int scrollY = 0;
            private int collapseThreshold = DensityUtil.dp2px(140);
            private int toolbarColor = ContextCompat.getColor(activity, R.color.toolbar_color) & 0x00ffffff;
            private int statusBarColor = ContextCompat.getColor(activity, R.color.statusbar_color) & 0x00ffffff;

            @Override
            public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // fade the toolbar and status bar in until the threshold is reached
                if (this.scrollY < collapseThreshold) {
                    // Example with a 420 px threshold: y=210 gives 210*255/420=127, shifted to
                    // 0x7F000000, so the bar is about half opaque. At y>=420 it is fully opaque.
                    // Because the gate uses the previous offset, the first callback after reaching
                    // the threshold only records y, and fading resumes on the next one.
                    y = Math.min(collapseThreshold, y);
                    TaskActivity.this.scrollY = y > collapseThreshold ? collapseThreshold : y;
                    toolbar.setBackgroundColor(TaskActivity.this.scrollY * 255 / collapseThreshold << 24 | toolbarColor);
                    StatusBarUtil.setStatusBarColorOpaque(TaskActivity.this, TaskActivity.this.scrollY * 255 / collapseThreshold << 24 | statusBarColor);

                }
                // Within 5 px of the top, the translucent status bar is restored, overriding the
                // colour just set above.
                if (y < 5) {
                    StatusBarUtil.setStatusBarColorWithAlpha(TaskActivity.this, getResources().getColor(R.color.color_transport), 0.1f);
                }
                scrollY = y;
            }
        });
        mineTaskAdapter = new MineTaskAdapter(this, this);
        // Vertical scrolling is turned off so the list never scrolls on its own. Only myscroll's
        // scrolling drives the toolbar fade.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.setLayoutManager(linearLayoutManager);
        rvTask.setAdapter(mineTaskAdapter);
        // Passes the large-text preference to the adapter. onResume repeats this so a change made
        // elsewhere applies on return.
        mineTaskAdapter.setLoading(spConstant.isTextSizeLarge());
    }

    @Override
    public void onFailed() {
        // A failed load closes the screen.
        finish();
    }

    @Override
    public void showMineInfo(MineInfoEntity mineInfoEntity) {
        // A null task list leaves the map empty and the adapter unchanged. Example: tasks named
        // 新手任务, 每日任务, 每日任务 give the groups all(3), 新手任务(1) and 每日任务(2).
        taskMap.clear();
        if (mineInfoEntity.getMytask() != null) {
            List<TaskNewEntity> mineTaskList = new ArrayList<>(mineInfoEntity.getMytask());
            taskMap.put("全部任务", mineTaskList);
            for (int i = 0; i < mineTaskList.size(); i++) {
                String key = mineTaskList.get(i).getName();
                if (!taskMap.containsKey(key)) {
                    taskMap.put(key, new ArrayList<TaskNewEntity>());
                }
                taskMap.get(key).add(mineTaskList.get(i));
            }
            // The shown group follows the checked tab's label text, so a refresh keeps the user's
            // tab. An empty label falls back to the full list.
            int currentId = rgTask.getCheckedRadioButtonId();
            String key = ((RadioButton) rgTask.findViewById(currentId)).getText().toString();
            if (!TextUtils.isEmpty(key)) {
                mineTaskAdapter.setItems(taskMap.get(key));
            } else {
                mineTaskAdapter.setItems(mineTaskList);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showDailyTask(TaskDailyEntity taskDailyEntity) {

        // Only the first attendance entry is checked. A status of 1 shows the signed text and
        // makes the sign-in image unclickable.
        if (taskDailyEntity.getData().getDailyAttendance().get(0).getDailyAttendanceStatus() == 1) {
            tvSignIn.setText("已签到");
            taskSignBg.setClickable(false);
        } else {
            tvSignIn.setText("签到");
            taskSignBg.setClickable(true);
        }
    }


    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter(this, this, this);
    }

    /**
     * dismissed is set from the TaskDialog callback and read by the delayed runnable below.
     * signInClicked allows one attendance request per activity instance and is never reset in this
     * class.
     */
    private volatile boolean dismissed;
    private boolean signInClicked;

    @Override
    public void showAttendance(DailyAttendanceEntity dailyAttendanceEntity) {
        // Playback runs on a pool thread. Any exception while creating or starting the player is
        // swallowed, and the player releases itself when playback completes.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.reward_fb);
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                } catch (Exception exception) {
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
        // The dialog is created once with the award from the first response, and later calls reuse
        // it. The state checks skip showing it when it is already added, visible or being removed.
        if (signDialog == null) {
            signDialog = TaskDialog.newInstance(String.valueOf(dailyAttendanceEntity.getData().getAward()));
            signDialog.setDismissCallback(this);
        }
        if (!signDialog.isAdded() && !signDialog.isVisible() && !signDialog.isRemoving()) {
            signDialog.show(getSupportFragmentManager(), "signin");
            // After 3000 ms the dialog is closed unless the dismiss callback already fired.
            // dismissAllowingStateLoss avoids an exception if the activity's state has been saved
            // by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (signDialog != null && !dismissed && signDialog.isAdded()) {
                        signDialog.dismissAllowingStateLoss();
                    }
                }
            }, 3000);
            // The screen is marked as signed right away, without waiting for the next
            // showDailyTask.
            tvSignIn.setText("已签到");
            taskSignBg.setClickable(false);
            Calendar.getInstance().get(Calendar.DATE);
        }
    }

    TaskDialog signDialog;

    @Override
    public void dismiss() {
        dismissed = true;
    }


    @OnClick({R.id.task_sign_bg, R.id.toolbar_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_sign_bg:
                // Only the first tap sends a request; later taps do nothing.
                if (!signInClicked) {
                    signInClicked = true;
                    presenter.loadDailyAttendance(spConstant.getUserId());
                }
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so progress made in other screens shows up. Their
        // results arrive through showDailyTask and showMineInfo.
        presenter.loadDailyTask();
        presenter.loadMineInfo(spConstant.getUserId());
        if (mineTaskAdapter != null) {
            mineTaskAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onTaskClick(int position) {
        // Opens the tapped task through ViewTypeUtil, using the adapter's item at that position.
        ViewTypeUtil.openTaskEntity(TaskActivity.this, mineTaskAdapter.getItem2(position));
    }

}
