/*
 * Search screen for famous people. A history fragment is shown first in the R.id.fl container, and
 * each accepted keyword swaps in a result fragment and records the keyword in the history. A
 * search can start from the keyboard's search action or Enter, the search button, a tapped history
 * item, or a "data" extra passed in the intent.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.SearchHistoryAdapter;
import cn.beldaria.familytree.mvp.view.fragment.common.SearchRecordFragment;
import cn.beldaria.familytree.mvp.view.fragment.famousPeople.FamousPeopleSearchResultFragment;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.umeng.analytics.MobclickAgent;

public class EntrySearchActivity extends BaseActivity implements SearchHistoryAdapter.ItemClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    private SearchRecordFragment searchRecordFragment;
    private FamousPeopleSearchResultFragment searchResultFragment;
    /**
     * Surname from the "family_name" extra, handed to the result fragment once in initView.
     */
    private String familyName;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initView() {
        familyName = getIntent().getStringExtra("family_name");
        searchRecordFragment = new SearchRecordFragment();
        searchRecordFragment.setItemClickListener(this);
        searchRecordFragment.setSearchType(SearchRecordFragment.famousPeopleKey);
        searchResultFragment = new FamousPeopleSearchResultFragment();
        searchResultFragment.setSurname(familyName);
        // Both fragments are created up front, so the same result fragment is reused across
        // searches and only its keyword changes.
        switchFragment(R.id.fl, searchRecordFragment);
        etSearch.setHint("搜名人");
        String data = getIntent().getStringExtra("data");
        // A non-empty "data" extra skips the history view and runs a search at once with that
        // text.
        if (!TextUtils.isEmpty(data)) {
            etSearch.setText(data);
            searchFamousPeople();
        }
        // The header background is loaded only when RegexUtils.isUrl accepts
        // Constants.currentFamilyId; otherwise the image view is left untouched.
        if (RegexUtils.isUrl(Constants.currentFamilyId)) {
            ImageLoadMnanger.INSTANCE.loadImage(ivHeaderBg, R.drawable.bg_main_top, R.drawable.bg_main_top, Constants.currentFamilyId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_search;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for soft-keyboard actions, hence the check before reading its key
                // code. Returning true consumes the action.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchFamousPeople();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // Records an Umeng analytics event for opening this page.
        MobclickAgent.onEvent(this, "page_entry_search");
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
                finish();
                break;
            case R.id.tv_search:
                searchFamousPeople();
                break;
        }
    }

    private void searchFamousPeople() {
        String key = etSearch.getText().toString();
        // Only space characters are stripped for the emptiness test, so "   " is rejected but a
        // key made only of tabs passes. The key itself is used untrimmed.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
            showToast("输入框不能为空!");
            return;
        }
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
        searchResultFragment.setKeyword(key);
        switchFragment(R.id.fl, searchResultFragment);
        // History is added after the result fragment is shown, so every accepted search is
        // recorded, and repeating a search calls addHistory again.
        searchRecordFragment.addHistory(key);
    }

    @Override
    public void onHistoryItemClicked(String text) {
        // Tapping a history entry fills the box and goes through the same validation and search
        // path.
        etSearch.setText(text);
        searchFamousPeople();
    }
}
