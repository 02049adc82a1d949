/*
 * Shows the screen for a user with no family, offering to create one by name or to join one found
 * through FamilySearchActivity. A create click passes a non-empty name to createFamily, which
 * shows a loading indicator and asks the FamilyCreatePresenter to check it with the type "public".
 * The presenter answers through showCreateResult or onRequestFailed, both of which hide the
 * indicator. A join click starts FamilySearchActivity with request code 223. A RESULT_OK return
 * under that code, like a successful create, asks a hosting MainActivity to show the family
 * fragment.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.family.FamilyCreateContract;
import cn.beldaria.familytree.mvp.model.family.FamilyInfoEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyCreatePresenter;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySearchActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import com.umeng.analytics.MobclickAgent;

public class NoFamilyFragment
        extends BaseMvpFragment<FamilyCreateContract.PresenterImpl>
        implements FamilyCreateContract.ViewImpl {

    /**
     * Filled and cleared by NoFamilyFragment_ViewBinding.
     */
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_family;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 创建家庭
     */
    public void createFamily(String name) {
        // The indicator goes up before the request because both result callbacks hide it.
        showLoading("正在创建家庭...");
        getPresenter().checkFamilyInvite(name, "public");
        MobclickAgent.onEvent(getContext(), "page_create_family");
    }

    @Override
    public void showValidation(String field, String message) {

    }

    @Override
    public void showCreateResult(NormalEntity entity) {
        hideLoading();
        // Only code 0 counts as success; any other code just hides the loading with no message
        // shown.
        if(entity.getCode() == 0){
            // If the host is not a MainActivity, only the toast appears.
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.showFamilyFragment(true);

            }
            showToast("家庭创建成功");
        }
    }

    @Override
    public void showFamilyInfo(FamilyInfoEntity entity) {

    }

    @Override
    protected FamilyCreateContract.PresenterImpl createPresenter() {
        return new FamilyCreatePresenter(getContext(), this);
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        hideLoading();
        showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 223: returned from FamilySearchActivity after joining a family
        if (requestCode == 223) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.showFamilyFragment(true);

            }
        }
    }

    @OnClick({R.id.tv_create_family, R.id.tv_join_family})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_create_family:
                String name = etName.getText().toString();
                // isEmpty does not trim, so a name of only spaces passes on.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入家庭名称");
                    return;
                }
                createFamily(name);
                break;
            case R.id.tv_join_family:
                Intent intent = new Intent(getContext(), FamilySearchActivity.class);
                // This request code must match the check in onActivityResult.
                startActivityForResult(intent, 223);
                break;
        }

    }
}
