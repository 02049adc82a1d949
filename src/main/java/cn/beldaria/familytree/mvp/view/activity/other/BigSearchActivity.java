/*
 * Hosts one result fragment under a keyword field and forwards each search to it. The fragment is
 * created once in initView and placed in fl_content. The search button and the keyboard's search
 * action both go through search(), which reads the field at that moment, trims it and passes it to
 * the fragment's setKeyword. The back button only finishes the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.other.BigSearchResultFragment;

/**
 * "大咖搜索": a keyword box over BigSearchResultFragment, which loads the search types and the
 * results. The search button or the keyboard's search action hands the keyword to the fragment.
 */
public class BigSearchActivity extends BaseActivity {

    private EditText etSearch;
    /**
     * The same instance receives every keyword, so it has to be assigned in initView before any
     * listener can reach search().
     */
    private BigSearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_search;
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        resultFragment = new BigSearchResultFragment();
        switchFragment(R.id.fl_content, resultFragment);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions, such as done or next, return false and keep their default
                // handling. Returning true for search consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Surrounding spaces are dropped, so "  abc " arrives as "abc". An empty or all-space
        // field still reaches the fragment as an empty string.
        resultFragment.setKeyword(etSearch.getText().toString().trim());
    }
}
