/*
 * Search screen that swaps a history list and a result list inside the R.id.fl container. Pressing
 * the keyboard's search key or tapping a history entry hides the keyboard, reloads the result
 * fragment with the term, shows that fragment and records the term in history. Blank input only
 * shows a toast. Both fragments are created once in initData and reused by every switchFragment
 * call, so initData must run before any search or click.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.SearchHistoryAdapter;
import cn.beldaria.familytree.mvp.view.fragment.common.SearchRecordFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.MoreFamilyClanListFragment;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.umeng.analytics.MobclickAgent;

public class FamilyClanSearchActivity extends BaseActivity implements SearchHistoryAdapter.ItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    private SearchRecordFragment searchRecordFragment;
    private MoreFamilyClanListFragment moreFamilyClanListFragment;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initData() {
        searchRecordFragment = new SearchRecordFragment();
        searchRecordFragment.setItemClickListener(this);
        moreFamilyClanListFragment = new MoreFamilyClanListFragment();
        moreFamilyClanListFragment.setListType("fateValue");

        // The screen starts on the history list; a successful search later swaps the result list
        // into the same container.
        switchFragment(R.id.fl,searchRecordFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_search;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an Enter key event. For IME actions the event
                // can be null, so it is checked before reading its key code. Returning true
                // consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH
                        ||(event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String key = etSearch.getText().toString();
        // Rejects empty input and input made only of spaces. For example, "  " becomes "" after
        // replace and falls through to the toast. Only space characters are stripped by this
        // check; the key sent to the search keeps its original spacing.
        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(key.replace(" ",""))){
            SoftInPutUtils.getInstance().hideSoftInput(this,etSearch.getWindowToken());
            moreFamilyClanListFragment.reloadFamilyClan(key,"recommend","","","");
            switchFragment(R.id.fl,moreFamilyClanListFragment);
            // History is recorded only after the result list has been shown, so terms that fail
            // the blank check are never stored.
            searchRecordFragment.addHistory(key);

        }else{
            showToast("输入框不能为空!");
        }
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this,"page_circle_search");
    }

    @OnClick({R.id.tv_cancel,R.id.iv_back,R.id.iv_clear_input})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this,etSearch.getWindowToken());
                finish();
                break;
            // Clearing the input also returns to the history list, so the old results do not stay
            // on screen under an empty box.
            case R.id.iv_clear_input:
                etSearch.setText("");
                switchFragment(R.id.fl,searchRecordFragment);
                break;
            default:
                break;
        }
    }


    @Override
    public void onHistoryItemClicked(String keyword) {
        etSearch.setText(keyword);
        search();
    }
}
