/*
 * Shows two checkboxes that mirror two boolean flags held by spConstant. initView copies the
 * stored values into the boxes, and initListener writes each later toggle straight back. There is
 * no separate save step, so the stored flags always match the boxes. The back button finishes the
 * activity.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;

public class PersonalListActivity extends BaseActivity {

    /**
     * cb1 pairs with the Gxhgl flag and cb2 with the Gxhgg flag. Keep that pairing the same in
     * initView and in initListener.
     */
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initView() {
        // Both switches mirror flags stored in the shared preferences helper
        cb1.setChecked(spConstant.isGxhglEnabled());
        cb2.setChecked(spConstant.isGxhggEnabled());
    }

    @Override
    protected void initListener() {
        // Each change is stored at once. A setChecked call from code that changes the state also
        // fires this listener and writes the value back.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spConstant.setGxhglEnabled(isChecked);
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spConstant.setGxhggEnabled(isChecked);
            }
        });
    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is handled. Any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass and adds no behaviour.
        super.onResume();
    }
}
