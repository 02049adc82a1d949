/*
 * Pages through the full search result for the criteria from the intent, ten books at a time, in a
 * ListView. loadNextPage runs once in onCreate and again whenever scrolling stops with the last
 * row visible. The loading flag keeps requests from overlapping, hasMore stops requests after an
 * empty page, and page advances only when a page returned books. Each page's books are appended to
 * one shared list, and the adapter is handed that list again after every load.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.BookListAdapter;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.BookEntity;
import cn.beldaria.familytree.entity.BookListEntity;
import cn.beldaria.familytree.net.AncestrySearchRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.constants.SpConstant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListMoreActivity extends ZupuCommonActivity implements AbsListView.OnScrollListener{

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ancestry_list)
    ListView anccestryBookGrid;

    private String familyName;
    private String address;
    private String bookName;
    private String keyWord;

    private BookListAdapter adapter;
    /**
     * Grows with every non-empty page and is never cleared, so the adapter always shows all pages
     * fetched so far.
     */
    private List<BookEntity> books;

    /**
     * Becomes true when the first non-empty page arrives. It only chooses which message an empty
     * page shows.
     */
    private boolean hasResults = false;
    /**
     * Next page to request, counting from 1. For example, after pages 1 and 2 each return books it
     * holds 3.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set while a request is in flight and cleared in both onResponse2 and onFailure2, so a failed
     * request does not block later loads.
     */
    private boolean loading = false;
    /**
     * Cleared only when a page comes back empty. A short page still leaves it true, so one more
     * request is made.
     */
    private boolean hasMore = true;

    private int lastVisiblePosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ancestry_search_more);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since it also attaches the scroll listener to the bound
        // list. It must also precede loadNextPage, which reads the criteria.
        readIntentExtras();

        initTitle();

        loadNextPage();
    }

    @OnClick(R.id.ll_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
        }
    }


    private void initTitle() {
        tvTitle.setText("更多");
        llLeft.setVisibility(View.VISIBLE);
        books = new ArrayList<>();
    }

    protected void loadNextPage() {
        // Ignores calls while a request is pending or after an empty page, so repeated
        // idle-at-bottom scroll events send at most one request at a time.
        if(loading||!hasMore) return;
        loading = true;

        Map<String, String> extras = new HashMap<>();
        extras.put("access_token", SpConstant.getInstance(this).getAccessToken());
        extras.put("page", ""+page);
        extras.put("per", ""+pageSize);
        extras.put("text", keyWord);
        extras.put("name", bookName);
        extras.put("address", address);
        extras.put("family_name", familyName);


        showLoading("加载中...", true);

        AncestrySearchRequestManager.search(SearchListMoreActivity.this, extras, new OkHttpResultCallback<com.squareup.okhttp.Response, String>(this) {

            @Override
            public void onResponse2(com.squareup.okhttp.Response response, String string) {
                loading = false;
                if (response.code() < 400) {
                    Type type = new TypeToken<BookListEntity>() {
                    }.getType();
                    BookListEntity currentResult = new Gson().fromJson(string, type);
                    // Appended before the empty check; an empty page adds nothing.
                    books.addAll(currentResult.getBooks());

                    hideLoading();

                    // Example: with pageSize 10, pages returning 10, 4 and 0 books lead to three
                    // requests, with page ending at 3 and the "no more" toast shown. Only the
                    // empty third page sets hasMore to false.
                    if (currentResult.getBooks().size() <= 0) {
                        hasMore = false;
                        if(hasResults){
                            ToastUtil.showLong(SearchListMoreActivity.this, "没有更多了");
                        } else {
                            ToastUtil.showLong(SearchListMoreActivity.this, "没有搜索到相关族谱");
                        }
                    } else {
                        // The adapter is created and attached once, with the same list that later
                        // pages are appended to.
                        if (adapter == null) {
                            hasResults = true;
                            adapter = new BookListAdapter(SearchListMoreActivity.this, books);
                            anccestryBookGrid.setAdapter(adapter);
                        }

                        adapter.setData(books);
                        // 只有当有数据加载的时候，才需要更新page
                        page++;

                    }
                } else {
                    // On an error status, page and hasMore stay as they are, so the next stop at
                    // the bottom retries the same page.
                    hideLoading();
                    ResponseUtil util = new ResponseUtil(string);
                    try {
                        JSONObject rJson = util.getJson();
                        ToastUtil.showLong(SearchListMoreActivity.this, rJson.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure2(com.squareup.okhttp.Request request, Exception e) {
                // Resetting the flag before the base handling lets the next bottom scroll retry;
                // page is unchanged.
                loading = false;
                super.onFailure2(request, e);
            }
        });
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        familyName = extras.getString("family_name");
        address = extras.getString("address");
        bookName = extras.getString("book_name");
        keyWord = extras.getString("key_word");

        anccestryBookGrid.setOnScrollListener(this);
    }


    /**
     * State 0 is SCROLL_STATE_IDLE, so a fling that passes the bottom triggers a load only after
     * it comes to rest.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // 滚动停止且已到列表底部时加载下一页
        if (state == 0 && anccestryBookGrid.getLastVisiblePosition() == (anccestryBookGrid.getCount() - 1)) {
            loadNextPage();
        }
    }

    /**
     * For scrollItem 5 and visibleCount 6 the stored position is 10.
     */
    @Override
    public void onScroll(AbsListView absListView, int scrollItem, int visibleCount, int totalCount) {
        // 当前最后一个可见的元素的下标
        lastVisiblePosition = scrollItem + visibleCount - 1;
    }
}
