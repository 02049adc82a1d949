/*
 * Hosts a HomeRmFragment in R.id.container under a toolbar that has a back view and a filter text
 * view. Tapping the filter view creates one RmFilterPopWindow on first use. It restores the
 * popup's age range from the last chosen values and shows it at the top of the window. A chosen
 * filter is stored in this activity and forwarded to the fragment's applyFilter. The page event
 * and the pause/resume transitions are reported to the analytics agent.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.fragment.HomeRmFragment;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.RmFilterPopWindow;

import com.umeng.analytics.MobclickAgent;

public class RmActivity extends AppCompatActivity {

    private RmFilterPopWindow filterPopWindow;
    private ImageView backView;
    private HomeRmFragment homeRmFragment;
    /**
     * These hold the last values chosen in the popup and stay null until the first choice. They
     * are fed back through setAgeProgress so a reopened popup shows them.
     */
    private String selectedFilterFirst;
    private String selectedFilterSecond;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rm);
        TextView tvSX = findViewById(R.id.tv_sx);
        backView = findViewById(R.id.toolbar_back_view);
        RelativeLayout rl = findViewById(R.id.rl);

        StatusBarUtil.applyDefaultTranslucent(this);
        StatusBarUtil.applyStatusBarHeight(getApplicationContext(), rl);
        tvSX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and reused afterwards, so its filter
                // listener is registered only once.
                if (filterPopWindow == null) {
                    filterPopWindow = new RmFilterPopWindow(getApplicationContext());
                    filterPopWindow.setFilterListener(new RmFilterPopWindow.RmFilterInterface() {
                        @Override
                        public void onFilter(String filterName, String filterFirst, String filterSecond) {
                            selectedFilterFirst = filterFirst;
                            selectedFilterSecond = filterSecond;
                            if (homeRmFragment != null) {
                                homeRmFragment.applyFilter(filterName, filterFirst, filterSecond);
                            }
                        }
                    });
                }
                // This runs on every tap, including the first. At that point both values may still
                // be null.
                filterPopWindow.setAgeProgress(selectedFilterFirst, selectedFilterSecond);
                // backView serves only as the anchor view. TOP gravity with zero offsets places
                // the popup at the top of the window.
                filterPopWindow.showAtLocation(backView, Gravity.TOP, 0, 0);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the fragment into the
        // container, so it is looked up first. Adding a fragment unconditionally would stack a
        // second copy.
        homeRmFragment = (HomeRmFragment) fragmentManager.findFragmentById(R.id.container);
        if (homeRmFragment == null) {
            homeRmFragment = new HomeRmFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, homeRmFragment);
            transaction.commit();
        }

        MobclickAgent.onEvent(this, "page_contact_find");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are made in pairs, matching the activity's own
        // onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
