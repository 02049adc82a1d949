/*
 * A full-screen popup that lets the user pick one memorial from a three-column grid and bind it,
 * search by keyword, page in more results or start creating a new one. It fetches nothing itself:
 * user actions call the FcBindMemorialsLisenter, and the owner pushes results back through
 * setSearchResults, appendMemorials and appendSearchMemorials. shownMemorials is the single list
 * the adapter renders, while allMemorials keeps the followed memorials so that clearing the search
 * box can restore them. sourceType and keyword tell onLoadMore which list to page, and loadingMore
 * stops a paging reply from moving the selection back to the first item. setListener must be
 * called before the user can type, page or tap, since every handler calls the listener directly.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.beldaria.familytree.ui.adapter.FamillyCiclerMemorialAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定PopupWindow
 */
public class FamilyCiclerBindMemorialsPopWindow extends SdkTopPop implements FamillyCiclerMemorialAdapter.onFcMemorialClickLisenter {
    private Context context;
    //绑定eidttext
    @BindView(R.id.bind_ed)
    EditText mEd;
    //展示弄过的RecyclView
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    private FcBindMemorialsLisenter lisenter;
    //刷新  加载控件
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.guanzhu_tv)
    TextView mGuanZhuTv;

    /**
     * Last submitted search text, passed along with onLoadMore; it is null until the first search.
     */
    private String keyword;
    /**
     * "myConcernMemorial" while the followed list is shown and "" once a search or an appended
     * page has replaced it; onLoadMore sends it to the owner.
     */
    private String sourceType = "myConcernMemorial";
    /**
     * Set by the load-more gesture and cleared only in appendMemorials.
     */
    private boolean loadingMore;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned; a new
     * list would leave the grid showing stale data.
     */
    private List<FcAppDataEntity.DataBean> shownMemorials;
    private FamillyCiclerMemorialAdapter memorialAdapter;
    /**
     * The memorial the bind button sends; null makes the bind button show a toast instead.
     */
    private FcAppDataEntity.DataBean selectedMemorial;
    /**
     * Collects every list passed to setSearchResults; nothing here clears it.
     */
    private List<FcAppDataEntity.DataBean> allMemorials;

    public FamilyCiclerBindMemorialsPopWindow(Context context) {
        this.context = context;

        // ButterKnife.bind must run right after inflating, because every statement below uses the
        // bound fields.
        View view = (LayoutInflater.from(context)).inflate(R.layout.pop_fc_bind_memrials, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        GridLayoutManager manager=new GridLayoutManager(context,3);

        shownMemorials = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        memorialAdapter = new FamillyCiclerMemorialAdapter(context, shownMemorials);
        recyclerView.setAdapter(memorialAdapter);

        allMemorials = new ArrayList<>();

        mEd.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否按了键盘的搜索键（actionId的值为3）
                if (actionId == 3) {
                    keyword = mEd.getText().toString();
                    // An empty box only shows a toast and sends no search.
                    if (keyword.length() > 0) {
                        //查找
                        shownMemorials.clear();
                        selectedMemorial = null;
                        memorialAdapter.notifyDataSetChanged();
                        sourceType = "";
                        hideKeyboard(context);
                        lisenter.onSearch(keyword);
                    } else {
                        ToastUtil.showShortToast(context, "最少输入一个字");
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        mEd.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        // The text is checked when each delete key event arrives, so the followed
                        // list comes back once the box is empty. With 4 followed memorials the
                        // grid shows 4 and selects position 0; with none, the selection becomes
                        // null and the empty message shows.
                        if (TextUtils.isEmpty(mEd.getText().toString())) {
                            sourceType = "myConcernMemorial";
                            mGuanZhuTv.setVisibility(View.VISIBLE);
                            shownMemorials.clear();
                            shownMemorials.addAll(allMemorials);
                            if (shownMemorials.size() > 0) {
                                memorialAdapter.setSelectedPosition(0);
                                selectedMemorial = shownMemorials.get(0);
                            } else {
                                selectedMemorial = null;
                            }
                            memorialAdapter.notifyDataSetChanged();
                            if (memorialAdapter.getItemCount() > 0) {
                                mEmptyTv.setVisibility(View.GONE);
                            } else {
                                mEmptyTv.setVisibility(View.VISIBLE);
                                mEmptyTv.setText("您还没有关注过任何纪念馆哦!");
                            }
                        }

                        break;
                }
                return false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before calling the listener so the reply keeps the user's current selection.
                loadingMore = true;
                lisenter.onLoadMore(sourceType, keyword);
            }
        });
        memorialAdapter.setClickListener(this);
        // Touching the background or the grid hides the keyboard; returning false lets the touch
        // go on to scrolling and item clicks.
        mRootRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(context);
                return false;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(context);
                return false;
            }
        });
    }

    @Override
    public void onItemClick(FcAppDataEntity.DataBean bean, int position) {
        hideKeyboard(context);
        memorialAdapter.setSelectedPosition(position);
        memorialAdapter.notifyDataSetChanged();
        this.selectedMemorial = bean;
    }

    @Override
    public void onDeleteClick(FcAppDataEntity.DataBean bean, int position) {

    }

    @Override
    public void dismiss() {
        // Focus is dropped before the window closes.
        this.setFocusable(false);
        super.dismiss();
    }

    /**
     * 按钮点击
     * @param view
     */
    @OnClick({R.id.create_tv, R.id.close_iv, R.id.bind_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_tv:
                // The listener is told first, then the popup closes.
                lisenter.onCreateMemorial();
                this.dismiss();
                break;
            case R.id.close_iv:
                this.dismiss();
                break;
            case R.id.bind_iv:
                if (selectedMemorial != null) {
                    // The id is turned into a string by concatenation with "".
                    lisenter.onBindMemorial(selectedMemorial.getId() + "");
                    this.dismiss();
                } else {
                    ToastUtil.showShortToast(context, "请先选择一个纪念馆");
                }
                break;
        }
    }


    public void hideKeyboard(Context context) {
        // Hides the soft keyboard using the window token of the search box.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEd.getWindowToken(), 2);
    }

    public void setListener(FcBindMemorialsLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * 显示关注的纪念馆
     * @param list
     */
    public void setSearchResults(List<FcAppDataEntity.DataBean> list) {
        allMemorials.addAll(list);
        shownMemorials.clear();
        shownMemorials.addAll(allMemorials);
        if (shownMemorials.size() > 0) {
            if (!loadingMore) {
                memorialAdapter.setSelectedPosition(0);
                selectedMemorial = shownMemorials.get(0);
            }
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("您还没有关注过任何纪念馆哦!");
        }
        memorialAdapter.notifyDataSetChanged();
        // Stops the load-more indicator that the paging gesture started.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 加载更多新数据
     * @param list
     */
    public void appendMemorials(List<FcAppDataEntity.DataBean> list) {
        mGuanZhuTv.setVisibility(View.GONE);
        sourceType = "";
        shownMemorials.addAll(list);
        memorialAdapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        if (shownMemorials.size() > 0) {
            if (!loadingMore) {
                memorialAdapter.setSelectedPosition(0);
                selectedMemorial = shownMemorials.get(0);
            }
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("没有相关纪念馆哦!");
        }
        loadingMore = false;
    }

    /**
     * 追加搜索结果
     * @param list
     */
    public void appendSearchMemorials(List<FcAppDataEntity.DataBean> list) {
        mGuanZhuTv.setVisibility(View.GONE);
        sourceType = "";
        shownMemorials.addAll(list);
        memorialAdapter.notifyDataSetChanged();
        if (shownMemorials.size() > 0) {
            mEmptyTv.setVisibility(View.GONE);
            memorialAdapter.setSelectedPosition(0);
            selectedMemorial = shownMemorials.get(0);
        } else {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("没有搜到相关纪念馆哦!");
            selectedMemorial = null;
        }
    }

    /**
     * 绑定的监听者，实现这个接口去处理事件
     */
    public interface FcBindMemorialsLisenter {
        /**
         * Receives the chosen memorial's id as a string.
         */
        void onBindMemorial(String memorialId);

        void onCreateMemorial();

        void onSearch(String kw);

        /**
         * sourceType is "myConcernMemorial" when the followed list is shown and "" otherwise; kw
         * is null if no search has run yet.
         */
        void onLoadMore(String sourceType, String kw);
    }

}
