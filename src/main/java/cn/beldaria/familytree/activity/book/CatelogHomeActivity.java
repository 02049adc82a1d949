/*
 * Shows the catalogs of one family-tree book and lets the user create new ones. onCreate binds
 * views, then copies the book id and name from the intent into entity, fills the title bar and
 * starts the first load. Every request is keyed by entity's id, so the extras must be read first.
 * loadCatelogs fetches one page of catalogs, parses the JSON array with Gson and passes it to
 * showCatelogs. showCatelogs refills the shared catelogs list and switches between the list and
 * the empty page. A successful create reloads the list.
 */
package cn.beldaria.familytree.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.BookCatelogAdapter;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.BookCatelogEntity;
import cn.beldaria.familytree.entity.BookEntity;
import cn.beldaria.familytree.net.BookCatelogRequestManager;
import cn.beldaria.familytree.net.OkHttpClientManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.CanDragListView;
import cn.beldaria.familytree.view.CustomBaseDialog;
import cn.beldaria.familytree.constants.SpConstant;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

/**
 * 族谱目录列表界面
 */

public class CatelogHomeActivity extends ZupuCommonActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    @BindView(R.id.home_book_list)
    CanDragListView homeBookList;

    @BindView(R.id.empty_tip_img)
    ImageView emptyTipImg;
    @BindView(R.id.empty_tip_txt)
    TextView emptyTipTxt;
    @BindView(R.id.empty_virtual_btn_ll)
    LinearLayout emptyVirtualBtnLl;
    @BindView(R.id.empty_page_ll)
    LinearLayout emptyPageLl;

    /**
     * Holds only the id and name read from the intent. Both title text and request URLs come from
     * it.
     */
    BookEntity entity = new BookEntity();

    /**
     * The same list instance is handed to the adapter. showCatelogs clears and refills it in place
     * instead of replacing it.
     */
    List<BookCatelogEntity> catelogs = new ArrayList<>();

    BookCatelogAdapter adapter;

    /**
     * page and perPage are never changed in this class, so every load requests page "1" with "10"
     * items.
     */
    private int page = 1;
    private int perPage = 10;

    /**
     * The empty page's button and the right title-bar button both open the create dialog.
     */
    @OnClick({R.id.ll_left, R.id.empty_virtual_btn_ll, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.empty_virtual_btn_ll:
            case R.id.ll_right:
                showCreateCatelogDialog();
                break;
        }
    }

    private void showCreateCatelogDialog() {
        final CustomBaseDialog dialog = new CustomBaseDialog(this);
        dialog.setTitleText("谱书目录名称").setHintText("例如:第一卷");
        // The first listener only dismisses. The second one reads the input, and a blank name
        // keeps the dialog open.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {

            @Override
            public void onBtnClick() {
                String name = dialog.getInputText();
                // isBlank treats null, empty and whitespace-only names alike. Returning before
                // dismiss lets the user retry in the same dialog.
                if (StringUtils.isBlank(name)) {
                    ToastUtil.showLong(CatelogHomeActivity.this, "请填写目录名称");
                    return;
                }
                createCatelog(name);
                dialog.dismiss();
            }
        });
        dialog.showAnim(new FadeEnter());
        dialog.dismissAnim(new FadeExit());
        dialog.show();
    }

    private void createCatelog(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        params.put("name", name);
        // The response body is ignored. Any status below 400 counts as success and triggers a full
        // reload, and a 400 or above shows nothing.
        BookCatelogRequestManager.requestCatalogWithParams(this, entity.getId(),
                params, new OkHttpResultCallback<Response, String>(this) {
                    @Override
                    public void onResponse2(Response response, String s) {
                        if (response.code() < 400) {
                            ToastUtil.showLong(CatelogHomeActivity.this, "创建成功");
                            loadCatelogs();
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_catelog_home);
        ButterKnife.bind(this);

        // Order matters: the title needs entity's name and the first load needs entity's id, both
        // set here.
        readIntentExtras();
        setupTitleBar();
        initBookListView();
    }

    private void initBookListView() {
        loadCatelogs();
        // The listener only logs touch phases. Returning false leaves the event unconsumed, so the
        // list still scrolls and handles its own gestures.
        homeBookList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("CatelogHome", "ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.d("CatelogHome", "ACTION_MOVE");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("CatelogHome", "ACTION_UP");
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

    }

    private void setupTitleBar() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(entity.getName());
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("创建目录");
    }

    private void loadCatelogs() {
        Map<String, String> maps = new HashMap<>();
        maps.put("access_token", SpConstant.getInstance(this).getAccessToken());
        maps.put("page", "" + page);
        maps.put("per_page", "" + perPage);
        // Status below 400 means the body is a JSON array of catalogs. Otherwise it is treated as
        // an error object with a "message" field.
        BookCatelogRequestManager.requestCatalogDetail(this, entity.getId(), maps, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String s) {
                Log.e("HomeActivity", "loadMore Result" + s);

                if (response.code() < 400) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<BookCatelogEntity>>() {
                    }.getType();
                    // This local list shadows the catelogs field. showCatelogs copies its items
                    // into the field's list.
                    List<BookCatelogEntity> catelogs = gson.fromJson(s, listType);
                    showCatelogs(catelogs);
                } else {
                    try {
                        // A body that is not parseable JSON, or that lacks "message", lands in the
                        // catch and is only logged, so the user sees no toast.
                        ResponseUtil responseUtil = new ResponseUtil(s);
                        ToastUtil.showLong(CatelogHomeActivity.this, responseUtil.getJson().getString("message"));
                    } catch (JSONException e) {
                        LogUtil.logError("HomeActivity", e.getMessage());
                    }
                }
            }
        });
    }

    private void showCatelogs(List<BookCatelogEntity> arr) {
        // Cleared before the adapter check so a reload replaces the old items rather than
        // appending to them. The adapter is created on the first result only and keeps referring
        // to this list.
        catelogs.clear();
        if (adapter == null) {
            adapter = new BookCatelogAdapter(this, catelogs);
            homeBookList.setAdapter(adapter);
        }
        catelogs.addAll(arr);
        adapter.setData(catelogs);

        // Decided from the fresh result. An empty array hides the list and shows the
        // create-catalog prompt.
        if (arr.isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Expects extras carrying string values under "name" and "id".
        Bundle extras = intent.getExtras();
        entity.setName(extras.getString("name"));
        entity.setId(extras.getString("id"));
    }

    private void showEmptyView() {
        homeBookList.setVisibility(View.GONE);
        emptyPageLl.setVisibility(View.VISIBLE);
        emptyTipTxt.setText("创建谱书目录");
    }

    private void showListView() {
        emptyPageLl.setVisibility(View.GONE);
        homeBookList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ties outstanding requests to this activity so their callbacks do not run after the
        // screen is gone.
        OkHttpClientManager.cancel(this);
    }

}
