/*
 * Shows a full-screen picker of family trees in a three-column grid, with two tabs ("myBook" for
 * my books, "zhpk" for all), keyword search, paged loading and a bind action. The window only
 * renders and tracks state; all fetching goes out through FcBindZupuLisenter, and results come
 * back in through onMyBookLoaded, onAllLoaded and onSearchResult. Loaded pages build up in
 * myBookList and allList. displayList is the one list the adapter shows, refilled either from the
 * current tab's cache or from search results. selectedBean follows the highlighted item, usually
 * the first one shown, and is what the bind button hands to the listener.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.ui.adapter.FamillyCiclerBindZpAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callback so that taps on grid items reach onMemorialClick.
 */
public class FamilyCiclerBindZupuPopWindow extends SdkTopPop implements FamillyCiclerBindZpAdapter.onFcMemorialClickLisenter {
    @BindView(R.id.bind_ed)
    EditText mEd;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.guanzhu_tv)
    TextView mGuanZhuTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    private FcBindZupuLisenter listener;
    private FamillyCiclerBindZpAdapter adapter;
    private Context context;
    /**
     * Per-tab caches of every page loaded; they are only ever appended to, so a tab switch or an
     * emptied search box can refill the display without a new request.
     */
    private List<FcAppDataEntity.DataBean> myBookList;
    private List<FcAppDataEntity.DataBean> allList;
    /**
     * The list the adapter was built with; it is cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged always reflects its contents.
     */
    private List<FcAppDataEntity.DataBean> displayList;
    /**
     * Either "myBook" or "zhpk"; it is sent with searches and page loads so the listener knows
     * which source to query.
     */
    private String currentTab = "myBook";
    /**
     * Text last submitted with the search key, or null once the box is emptied with delete; page
     * loads pass it along.
     */
    private String keyword;
    /**
     * The item the bind button sends; when it is null, the bind button shows a toast instead.
     */
    private FcAppDataEntity.DataBean selectedBean;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Pixel sizes read from the layout; tab switches swap them so the selected tab always gets the
     * size the my-books tab started with.
     */
    private float guanZhuTextSize;
    private float allTextSize;
    /**
     * Set when a page load starts, so the next onMyBookLoaded or onAllLoaded keeps the user's
     * selection. Both of them reset it.
     */
    private boolean loadingMore;

    public FamilyCiclerBindZupuPopWindow(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_fc_bind_zupu, null);
        // Fills the @BindView fields, so it must run before any of those views is used below.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        GridLayoutManager GridLayoutt = new GridLayoutManager(context, 3);
        displayList = new ArrayList<>();
        recyclerView.setLayoutManager(GridLayoutt);
        adapter = new FamillyCiclerBindZpAdapter(context, displayList);
        recyclerView.setAdapter(adapter);
        myBookList = new ArrayList<>();
        allList = new ArrayList<>();

        mEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a query; returning false leaves the event
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyword = mEd.getText().toString();
                    if (keyword.length() > 0) { //搜索
                        // The list is cleared first because onSearchResult appends rather than
                        // replaces, so results land on an empty list.
                        displayList.clear();
                        selectedBean = null;
                        adapter.notifyDataSetChanged();
                        hideKeyboard(FamilyCiclerBindZupuPopWindow.this.context);
                        listener.search(keyword, currentTab);
                    } else {
                        ToastUtil.showShortToast(FamilyCiclerBindZupuPopWindow.this.context, "最少输入一个字");
                    }

                }
                return false;
            }
        });
        mEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Runs before the EditText handles the key, for both the down and the up event, so
                // the text is empty here only once the last character is gone. The current tab's
                // cached list then returns with its first item selected.
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (TextUtils.isEmpty(mEd.getText().toString())) {
                        keyword = null;
                        displayList.clear();
                        if (currentTab.equals("myBook")) {
                            displayList.addAll(myBookList);
                        } else {
                            displayList.addAll(allList);
                        }
                        if (displayList.size() > 0) {
                            adapter.setSelectedPosition(0);
                            selectedBean = displayList.get(0);
                        } else {
                            selectedBean = null;
                        }

                        adapter.notifyDataSetChanged();

                    }
                }
                // Returning false lets the EditText still carry out the delete.
                return false;
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // Only onMyBookLoaded and onAllLoaded call finishLoadMore, so the footer stops
                // only when the listener answers through one of them.
                listener.loadMore(currentTab, keyword);
            }
        });

        adapter.setClickListener(this);

        // Touching the background or the grid hides the keyboard; returning false lets the touch
        // go on to scrolling and clicks.
        mRootRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideKeyboard(FamilyCiclerBindZupuPopWindow.this.context);

                return false;
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(FamilyCiclerBindZupuPopWindow.this.context);

                return false;
            }
        });
        // Captured here, before any tab switch changes the views, so these values hold the
        // layout's initial colors and sizes.
        selectedColor = context.getResources().getColor(R.color.text_3);
        unselectedColor = Color.parseColor("#474747");
        guanZhuTextSize = mGuanZhuTv.getTextSize();
        allTextSize = mAllTv.getTextSize();

    }

    /**
     * Highlights the tapped item and makes it the one bind will send, without searching or
     * loading.
     */
    @Override
    public void onMemorialClick(FcAppDataEntity.DataBean bean, int position) {
        hideKeyboard(context);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        selectedBean = bean;

    }

    @Override
    public void dismiss() {
        setFocusable(false);
        super.dismiss();
    }

    @OnClick({R.id.close_iv, R.id.bind_iv, R.id.guanzhu_tv, R.id.all_tv, R.id.create_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.all_tv:
                // Tapping the tab that is already shown does nothing, so its list is neither
                // rebuilt nor searched again.
                if (currentTab.equals("zhpk")) {
                    break;
                }
                mGuanZhuTv.setTextColor(unselectedColor);
                mAllTv.setTextColor(selectedColor);

                // getTextSize returns pixels, hence COMPLEX_UNIT_PX. For example, with my-books at
                // 48px and all at 42px, this makes all 48px and my-books 42px.
                mGuanZhuTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, allTextSize);
                mAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, guanZhuTextSize);
                currentTab = "zhpk";
                String keyword = mEd.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    // A non-empty cache is shown directly; an empty one asks the listener for the
                    // first page, which arrives in onAllLoaded.
                    if (allList.size() > 0) {
                        displayList.clear();
                        displayList.addAll(allList);
                        adapter.notifyDataSetChanged();
                        if (displayList.size() > 0) {
                            adapter.setSelectedPosition(0);
                            selectedBean = displayList.get(0);
                            mEmptyTv.setVisibility(View.GONE);
                        } else {
                            mEmptyTv.setVisibility(View.VISIBLE);
                            mEmptyTv.setText("您还没有创建族谱哦!");
                            selectedBean = null;
                        }
                    } else {
                        listener.loadAll();

                    }
                } else {
                    // With text in the box, the new tab is searched instead, starting from an
                    // empty list for onSearchResult to fill.
                    displayList.clear();
                    selectedBean = null;
                    adapter.notifyDataSetChanged();
                    listener.search(keyword, currentTab);
                }

                break;
            case R.id.guanzhu_tv:

                if (currentTab.equals("myBook")) {
                    break;
                }
                mGuanZhuTv.setTextColor(selectedColor);
                mAllTv.setTextColor(unselectedColor);
                mGuanZhuTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, guanZhuTextSize);
                mAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, allTextSize);

                currentTab = "myBook";
                String key = mEd.getText().toString();
                // Unlike the all tab, this tab never requests data here; it shows whatever
                // onMyBookLoaded has cached, or the empty message if that is nothing.
                if (TextUtils.isEmpty(key)) {
                    displayList.clear();
                    displayList.addAll(myBookList);
                    adapter.notifyDataSetChanged();
                    if (displayList.size() > 0) {
                        adapter.setSelectedPosition(0);
                        selectedBean = displayList.get(0);
                        mEmptyTv.setVisibility(View.GONE);

                    } else {
                        selectedBean = null;
                        mEmptyTv.setVisibility(View.VISIBLE);
                        mEmptyTv.setText("您还没有创建族谱哦!");

                    }
                } else {
                    displayList.clear();
                    selectedBean = null;
                    adapter.notifyDataSetChanged();
                    listener.search(key, currentTab);
                }
                break;
            case R.id.bind_iv:
                if (selectedBean != null) {
                    // The id is passed as text along with the item's type, and the window closes
                    // right after.
                    listener.bindZupu(selectedBean.getId() + "", selectedBean.getType());
                    dismiss();
                } else {
                    ToastUtil.showShortToast(context, "请先选择一本族谱");
                }
                break;
            case R.id.create_tv:
                listener.onCreateMemorial();
                dismiss();
                break;
        }
    }

    public void hideKeyboard(Context context) {
        // Uses the search box's window token; HIDE_NOT_ALWAYS leaves a keyboard that was opened
        // with SHOW_FORCED in place.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Appends a page to the my-books cache and rebuilds the display from the whole cache, so
     * earlier pages keep their place above the new one. The first item is selected only on a fresh
     * load; after a page load, the user's pick is kept.
     */
    public void onMyBookLoaded(List<FcAppDataEntity.DataBean> list) {
        myBookList.addAll(list);
        displayList.clear();
        displayList.addAll(myBookList);
        if (displayList.size() > 0) {
            if (!loadingMore) {
                adapter.setSelectedPosition(0);
                selectedBean = displayList.get(0);

            }
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("您还没有创建族谱哦!");
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        loadingMore = false;

    }

    /**
     * Same steps as onMyBookLoaded, for the all cache, with its own empty message.
     */
    public void onAllLoaded(List<FcAppDataEntity.DataBean> list) {
        allList.addAll(list);
        displayList.clear();
        displayList.addAll(allList);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        if (displayList.size() > 0) {
            if (!loadingMore) {
                adapter.setSelectedPosition(0);
                selectedBean = displayList.get(0);
            }
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("没有相关族谱哦!");
        }
        loadingMore = false;

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Appends results to the display without touching either cache, so emptying the box later
     * brings the cached tab list back. The first result is selected, or the empty message shows if
     * none came back.
     */
    public void onSearchResult(List<FcAppDataEntity.DataBean> list) {
        displayList.addAll(list);
        adapter.notifyDataSetChanged();
        if (displayList.size() > 0) {
            adapter.setSelectedPosition(0);
            selectedBean = displayList.get(0);
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("没有搜到相关族谱哦!");
            selectedBean = null;
        }
    }


    /**
     * Must be set before the window takes input, since every callback path calls it without a null
     * check.
     */
    public void setListener(FcBindZupuLisenter listener) {
        this.listener = listener;
    }

    /**
     * Requests the window sends out; the window accepts the results through onSearchResult,
     * onMyBookLoaded and onAllLoaded.
     */
    public interface FcBindZupuLisenter {
        void search(String keyword, String tab);

        void loadAll();

        void loadMore(String tab, String keyword);

        void onCreateMemorial();

        void bindZupu(String id, String type);
    }
}
