/*
 * Shows the first page of results for the criteria passed from SearchActivity. onCreate reads the
 * four extras into fields, then loadBooks requests page 1 with six books and fills a grid through
 * GbAdapter. A "more" button, shown only when that page has books, forwards the same four criteria
 * to SearchListMoreActivity, which pages through the full result.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.GbAdapter;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.BookEntity;
import cn.beldaria.familytree.entity.BookListEntity;
import cn.beldaria.familytree.net.AncestrySearchRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.constants.SpConstant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends ZupuCommonActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.anccestry_book_grid)
    GridView anccestryBookGrid;
    @BindView(R.id.search_book_more_btn_txt)
    TextView searchBookMoreBtnTxt;

    /**
     * The four criteria as received from the intent. readIntentExtras sets them once, and they are
     * used both for the request and for the extras of the "more" screen.
     */
    private String familyName;
    private String address;
    private String bookName;
    private String keyWord;

    /**
     * Created on the first non-empty response and reused after that.
     */
    private GbAdapter adapter;
    /**
     * Replaced by the list parsed from each response; the empty list set in initTitle is only a
     * starting value.
     */
    private List<BookEntity> books;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ancestry_search_list);
        ButterKnife.bind(this);

        // Must come before loadBooks, which reads these fields to build the request.
        readIntentExtras();

        initTitle();
        loadBooks();
    }

    @OnClick({R.id.ll_left, R.id.search_book_more_btn_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.search_book_more_btn_txt:
                // Forwards the criteria under the same keys SearchActivity used, so
                // SearchListMoreActivity reads them the same way.
                HashMap<String, Serializable> extras = new HashMap<>();
                extras.put("family_name", familyName);
                extras.put("address", address);
                extras.put("book_name", bookName);
                extras.put("key_word", keyWord);
                Utilities.startActivityWithExtras(SearchListActivity.this, SearchListMoreActivity.class, extras);
                break;
        }
    }


    private void initTitle() {
        tvTitle.setText("搜索结果");
        llLeft.setVisibility(View.VISIBLE);
        books = new ArrayList<>();
    }

    protected void loadBooks() {
        Map<String, String> extras = new HashMap<>();
        extras.put("access_token", SpConstant.getInstance(this).getAccessToken());
        // Only page 1 with six entries is fetched here. Further results are left to
        // SearchListMoreActivity, which starts again from page 1 with ten per page.
        extras.put("page", "1");
        extras.put("per", "6");
        // Intent keys map to request parameters under other names: key_word goes as text and
        // book_name as name, while address and family_name keep their names.
        extras.put("text", keyWord);
        extras.put("name", bookName);
        extras.put("address", address);
        extras.put("family_name", familyName);


        // The loading indicator is hidden in both branches of onResponse2.
        showLoading("加载中...", true);

        AncestrySearchRequestManager.search(SearchListActivity.this, extras, new OkHttpResultCallback<com.squareup.okhttp.Response, String>(this) {

            @Override
            public void onResponse2(com.squareup.okhttp.Response response, String string) {
                if (response.code() < 400) {
                    Type type = new TypeToken<BookListEntity>() {
                    }.getType();
                    BookListEntity bookListEntity = new Gson().fromJson(string, type);
                    books = bookListEntity.getBooks();

                    hideLoading();

                    // An empty page hides both the grid and the "more" button and tells the user
                    // nothing matched.
                    if (books.size() > 0) {
                        if (adapter == null) {
                            adapter = new GbAdapter(SearchListActivity.this, books);
                        }
                        // setAdapter runs on each success even when the adapter already existed,
                        // and setData then hands it the freshly parsed list.
                        anccestryBookGrid.setAdapter(adapter);
                        adapter.setData(books);
                        anccestryBookGrid.setVisibility(View.VISIBLE);
                        searchBookMoreBtnTxt.setVisibility(View.VISIBLE);

                    } else {
                        anccestryBookGrid.setVisibility(View.GONE);
                        searchBookMoreBtnTxt.setVisibility(View.GONE);
                        ToastUtil.showLong(SearchListActivity.this, "没有搜索到相关谱");
                    }


                } else {
                    hideLoading();
                    // For error statuses the body is read as JSON with a message field. If parsing
                    // fails, the exception is printed and no message is shown.
                    ResponseUtil util = new ResponseUtil(string);
                    try {
                        JSONObject rJson = util.getJson();
                        ToastUtil.showLong(SearchListActivity.this, rJson.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the activity is started without extras, and the first
        // getString then throws. getString gives null for any absent key.
        familyName = extras.getString("family_name");
        address = extras.getString("address");
        bookName = extras.getString("book_name");
        keyWord = extras.getString("key_word");
    }
}
