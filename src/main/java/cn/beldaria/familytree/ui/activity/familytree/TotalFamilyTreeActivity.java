/*
 * Shows a family tree view and a list view as two fragments sharing one container, switching
 * between them with bottom image buttons. Each fragment is created on its first selection and
 * afterwards only hidden or shown, so each keeps its state across switches. The status bar colour
 * and icon mode are set again on every tab change. markDataChanged records that data was edited
 * and refreshes the list; onBackPressed then returns result code 300 to the caller instead of the
 * default back behaviour.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.fragment.FamilyTreeListFragment;
import cn.beldaria.familytree.ui.fragment.FamliyTreeFragment;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class TotalFamilyTreeActivity extends AppCompatActivity implements View.OnClickListener {
    private FamliyTreeFragment treeFragment;
    private FamilyTreeListFragment listFragment;
    private ImageView treeButton, listButton;
    /**
     * Holds TYPE1 or TYPE2; onClick compares against it to ignore a tap on the tab that is already
     * showing.
     */
    private int currentTab = 0;
    /**
     * TYPE1 is the tree tab and TYPE2 the list tab; selectTab and showTab use the same values.
     */
    private static final int TYPE1 = 0, TYPE2 = 1;
    /**
     * Set only by markDataChanged and never cleared here; onBackPressed checks it to choose its
     * result.
     */
    private boolean dataChanged;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totaltree);
        treeButton = findViewById(R.id.totaltree_tree_iv);
        listButton = findViewById(R.id.totaltree_treelist_iv);
        treeButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        findViewById(R.id.totaltree_treearea_iv).setOnClickListener(this);
        StatusBarUtil.setStatusBarDarkMode(this, false);
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        // After recreation the fragment manager has already restored its fragments, so the fields
        // are pointed at them; otherwise showTab would add a second copy of each into the
        // container.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof FamilyTreeListFragment) {
                    listFragment = (FamilyTreeListFragment) f;
                } else if (f instanceof FamliyTreeFragment) {
                    treeFragment = (FamliyTreeFragment) f;
                }
            }
        }
        // Always opens on the tree tab, including after recreation.
        selectTab(TYPE1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.totaltree_tree_iv:
                // Returning early avoids an unneeded transaction and status bar reset when the tab
                // is already shown.
                if (currentTab == TYPE1) return;
                StatusBarUtil.setStatusBarDarkMode(this, false);
                StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
                selectTab(TYPE1);
                treeButton.setImageResource(R.drawable.ftree_sel_iv);
                listButton.setImageResource(R.drawable.ftree_list_nor_iv);
                break;
            case R.id.totaltree_treelist_iv:
                if (currentTab == TYPE2) return;
                // Where dark status bar icons are supported, uses dark icons on white; otherwise
                // only sets an opaque red_light background and leaves the icon mode unchanged.
                if (StatusBarUtil.isDarkIconSupported()){  //判断能否修改状态栏文字颜色
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                    StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
                } else {
                    StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.red_light));
                }
                selectTab(TYPE2);
                treeButton.setImageResource(R.drawable.ftree_nor_iv);
                listButton.setImageResource(R.drawable.ftree_list_sel_iv);
                break;
            case R.id.totaltree_treearea_iv:
                // This button has no screen behind it and only shows a short toast.
                ToastUtil.showShortToast(this, "敬请期待");
                break;
        }
    }

    /**
     * currentTab is updated even for an unknown index, but then no fragment is shown.
     */
    public void selectTab(int index) {
        currentTab = index;
        switch (index) {
            case TYPE1:
                showTab(TYPE1);
                break;
            case TYPE2:
                showTab(TYPE2);
                break;
            default:
                break;
        }
    }

    private void showTab(int idx) {
        // One transaction hides every fragment that exists and then adds or shows the target, so
        // only the selected one stays visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (idx) {
            case TYPE1:
                if (treeFragment == null) {
                    treeFragment = new FamliyTreeFragment();
                    transaction.add(R.id.totaltree_container, treeFragment);
                } else {
                    transaction.show(treeFragment);
                }
                break;
            case TYPE2:
                if (listFragment == null) {
                    listFragment = new FamilyTreeListFragment();
                    transaction.add(R.id.totaltree_container, listFragment);
                } else {
                    transaction.show(listFragment);
                }
                break;
            default:
                break;
        }
        // Commits even after state has been saved; in that case the switch may be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks cover fragments that have not been created yet.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (treeFragment != null) transaction.hide(treeFragment);
        if (listFragment != null) transaction.hide(listFragment);
    }
    public void markDataChanged() {
        dataChanged = true;
        // If the list fragment has not been created yet, only the flag is set.
        if (this.listFragment != null) {
            listFragment.refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        // Any change made while the screen was open returns result code 300 and finishes;
        // otherwise back behaves normally.
        if (dataChanged) {
            setResult(300);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
