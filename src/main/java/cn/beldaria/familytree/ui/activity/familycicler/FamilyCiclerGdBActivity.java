/*
 * Hosts two tabs that share one fragment container. Tapping a tab switches the fragment and
 * restyles the labels. The family id, app id and permission flag come from the launching Intent.
 * Each tab's fragment is created the first time its tab is selected and is hidden or shown after
 * that, so it keeps its state. The record and search icons start other screens with request code
 * 103. A result of 100 for that code refreshes both fragments and moves to the second tab. Page
 * views, pause and resume are reported to MobclickAgent.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.fragment.GdbDetailFragment;
import cn.beldaria.familytree.ui.fragment.GdbFragment;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;

public class FamilyCiclerGdBActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "fid" and "appid" extras and defaulting to 0 when absent; both are handed to
     * each fragment and to every screen launched from here.
     */
    private long familyId;
    private long appId;
    private RelativeLayout type2Layout;
    private ImageView recodeIcon;
    private GdbFragment gdbFragment;
    private GdbDetailFragment gdbDetailFragment;
    private TextView type1Text;
    private TextView type2Text;
    private View type1Indicator;
    private View type2Indicator;
    /**
     * Tab indexes used by selectTab and showFragment; any other value makes showFragment hide
     * every fragment and commit without showing one.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    // 当前属于哪个Fragment
    private int currentType = TYPE1;

    /**
     * Controls whether the record icon is made visible and is forwarded to both fragments and the
     * search screen.
     */
    private boolean hasPermission;


    /**
     * Pixel sizes captured from the two labels as the layout sets them; onClick swaps them between
     * the labels, so the first label's starting size becomes the "selected" size.
     */
    private float selectedTextSize;
    private float unselectedTextSize;

    /**
     * Swapped between the labels' text and the indicator bars in onClick, where an unselected
     * indicator is made transparent instead.
     */
    private int selectedColor;
    private int unselectedColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familycicler_gdb);

        ButterKnife.bind(this);
        familyId = getIntent().getLongExtra("fid", 0);
        appId = getIntent().getLongExtra("appid", 0);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        hasPermission = getIntent().getBooleanExtra("permission", false);
        RelativeLayout type1Layout = findViewById(R.id.gdb_type1_rl);
        type2Layout = findViewById(R.id.gdb_type2_rl);

        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);

        type1Text = findViewById(R.id.gdb_type1_tv);
        type2Text = findViewById(R.id.gdb_type2_tv);
        type1Indicator = findViewById(R.id.gdb_type1_view);

        type2Indicator = findViewById(R.id.gdb_type2_view);


        ImageView back = findViewById(R.id.gdb_back_iv);

        back.setOnClickListener(this);


        recodeIcon = findViewById(R.id.gdb_recode_iv);


        recodeIcon.setOnClickListener(this);

        // Only ever made visible here; without permission the icon keeps the visibility the layout
        // gives it.
        if (hasPermission) {
            recodeIcon.setVisibility(View.VISIBLE);
        }
        type2Layout = findViewById(R.id.gdb_type2_rl);
        ImageView searchIcon = findViewById(R.id.gdb_search_iv);
        searchIcon.setOnClickListener(this);


        // selectTab touches only fragments, not the labels, so the sizes read just below still
        // reflect the layout.
        selectTab(TYPE1);

        selectedTextSize = type1Text.getTextSize();
        unselectedTextSize = type2Text.getTextSize();

        selectedColor = Color.parseColor("#DA2D30");
        unselectedColor = getResources().getColor(R.color.text_31);
        MobclickAgent.onEvent(this, "page_circle_gdb");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Builds one transaction that hides every created fragment and then adds or shows the
     * requested one. GdbFragment gets the family id through its arguments, while app id and
     * permission go through setters. GdbDetailFragment gets all three through its arguments.
     */
    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (type == TYPE1) {
            if (gdbFragment == null) {
                gdbFragment = new GdbFragment();

                Bundle bundle = new Bundle();

                bundle.putLong("fid", familyId);

                gdbFragment.setArguments(bundle);

                gdbFragment.setAppId(appId);

                gdbFragment.setPermission(hasPermission);

                transaction.add(R.id.gdb_container, gdbFragment);
            } else {
                transaction.show(gdbFragment);
            }
        } else if (type == TYPE2) {
            if (gdbDetailFragment == null) {
                gdbDetailFragment = new GdbDetailFragment();

                Bundle bundle = new Bundle();

                bundle.putLong("fid", familyId);

                bundle.putLong("appid", appId);

                bundle.putBoolean("permission", hasPermission);

                gdbDetailFragment.setArguments(bundle);

                transaction.add(R.id.gdb_container, gdbDetailFragment);
            } else {
                transaction.show(gdbDetailFragment);
            }
        }

        // commit schedules the transaction, so the fragment is not attached the moment this method
        // returns.
        transaction.commit();
    }

    /**
     * Null checks are needed because each fragment exists only after its tab has been selected
     * once.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (gdbFragment != null) {
            transaction.hide(gdbFragment);
        }

        if (gdbDetailFragment != null) {
            transaction.hide(gdbDetailFragment);
        }
    }

    /**
     * Relies on gdbFragment existing, which selectTab(TYPE1) in onCreate ensures.
     */
    public void refreshGdbFragment() {
        gdbFragment.refreshData();
    }


    /**
     * Changes only currentType and the visible fragment; label and indicator styling is done by
     * the onClick cases that call this.
     */
    public void selectTab(int type) {
        currentType = type;

        switch (type) {

            case TYPE1:
                showFragment(TYPE1);
                break;
            case TYPE2:

                showFragment(TYPE2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 103 is used both for the record screen and the search screen; the record screen
        // sets 100 after a successful save.
        if (requestCode == 103 && resultCode == 100) {
            gdbFragment.refreshData();
            if (gdbDetailFragment != null) {
                // The detail fragment is refreshed only if its tab was opened before; otherwise it
                // loads fresh data when first created.
                gdbDetailFragment.refreshList();
            }
            if (currentType == TYPE1) {
                // Runs the second tab's onClick case, which switches the fragment and restyles
                // both labels. When already on the second tab this is skipped, and onClick would
                // return early anyway.
                type2Layout.callOnClick();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gdb_back_iv:
                onBackPressed();
                break;
            case R.id.gdb_recode_iv:
                //跳转记录界面
                startActivityForResult(new Intent(this, FamilyCiclerGdbAddActivity.class).putExtra("id", familyId).putExtra("appid", appId), 103);
                break;
            case R.id.gdb_type1_rl:
                // Re-tapping the current tab returns before any transaction or restyling.
                if (currentType == TYPE1) {
                    return;
                }
                selectTab(TYPE1);
                type1Text.setTextColor(selectedColor);
                // COMPLEX_UNIT_PX is needed because getTextSize returned pixels; passing those
                // values as sp would scale them again.
                type1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);

                type1Indicator.setBackgroundColor(selectedColor);


                type2Text.setTextColor(unselectedColor);
                type2Indicator.setBackgroundColor(Color.TRANSPARENT);
                type2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);

                // The selected label is drawn bold through its Paint, and the other label has bold
                // cleared.
                type1Text.getPaint().setFakeBoldText(true);
                type2Text.getPaint().setFakeBoldText(false);
                break;
            case R.id.gdb_type2_rl:
                if (currentType == TYPE2) {
                    return;
                }
                selectTab(TYPE2);
                type2Text.setTextColor(selectedColor);
                type2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                type2Indicator.setBackgroundColor(selectedColor);

                type1Text.setTextColor(unselectedColor);
                type1Indicator.setBackgroundColor(Color.TRANSPARENT);


                type1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                type2Text.getPaint().setFakeBoldText(true);
                type1Text.getPaint().setFakeBoldText(false);
                break;
            case R.id.gdb_search_iv:
                //跳转搜索界面
                startActivityForResult(new Intent(this, FamilyCiclerGdbSearchActivity.class)
                        .putExtra("id", familyId)
                        .putExtra("appid", appId)
                        .putExtra("permission", hasPermission), 103);
                break;
            default:
                break;
        }
    }

}
