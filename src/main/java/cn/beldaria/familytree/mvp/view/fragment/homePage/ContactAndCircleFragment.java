/*
 * Hosts two child fragments in the fl_vip container and switches between them with a two-button
 * radio group, showing the checked button's label in bold and the other in normal weight.
 * initViews creates both children and shows the family-clan fragment first. initData installs the
 * radio listener, which relies on both child fields already being set by initViews.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactNewFragment;

public class ContactAndCircleFragment extends BaseFragment {
    @BindView(R.id.rg_msg)
    RadioGroup rgMsg;
    @BindView(R.id.rb_circle)
    RadioButton rbCircle;
    @BindView(R.id.rb_contact)
    RadioButton rbContact;
    private HomePageFamilyClanFragment circleFragment;
    private ContactNewFragment contactFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_and_circle;
    }

    @Override
    protected void initData() {
        rgMsg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons fall through with no effect, so the shown
                // fragment and the typefaces stay as they were.
                switch (checkedId) {
                    case R.id.rb_circle:
                        switchFragment(R.id.fl_vip, circleFragment);
                        rbCircle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rbContact.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.rb_contact:
                        switchFragment(R.id.fl_vip, contactFragment);
                        rbCircle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbContact.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        // The circle tab is shown straight away, while the contact fragment is only created here
        // and first attached when the contact button is checked.
        circleFragment = new HomePageFamilyClanFragment();
        switchFragment(R.id.fl_vip, circleFragment);
        contactFragment = new ContactNewFragment();
        // The contact fragment is embedded under a tab here, so its back button is hidden.
        contactFragment.setShowBackButton(false);
    }

    @Override
    protected void initListeners() {

    }
}
