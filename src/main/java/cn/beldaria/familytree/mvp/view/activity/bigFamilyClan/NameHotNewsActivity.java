/*
 * Shows a paged list of hot news topics for one family name, with two tabs that switch between the
 * "xinwen" and "state" news types. page and newsType are the shared state: initData, the tab
 * listener, onRefresh and onLoadMore set them and then call requestHotNews. showHotNews or
 * showError then closes the refresh header and footer. Each reset clears the adapter first, so
 * appended results belong only to the current type and paging run. Tapping a row opens
 * TopicDetailActivity with that topic's id and type.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.content.Intent;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.NameHotNewsContract;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.NameHotNewsPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.NameHotNewsAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class NameHotNewsActivity extends BaseMvpActivity implements NameHotNewsContract.ViewImpl, NameHotNewsAdapter.NameHotNewsListener, OnLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_show_type)
    RadioGroup rgShowType;
    @BindView(R.id.rv_history_today)
    RecyclerView rvHistoryToday;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rb_recommend_news)
    RadioButton rbRecommendNews;
    @BindView(R.id.rb_sift_news)
    RadioButton rbSiftNews;
    /**
     * Zero-based index of the last page requested. onLoadMore raises it, showError lowers it again
     * after a failed load-more, and every reset sets it back to 0.
     */
    private int page = 0;
    private NameHotNewsAdapter adapter;
    private String familyName;
    /**
     * Either "xinwen" or "state", depending on the checked tab; onLoadMore and onRefresh reuse it
     * so they stay on the current tab.
     */
    private String newsType;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_hot;
    }

    @Override
    protected void initView() {
        // The activity is registered for both refresh and load-more, then registered again through
        // the narrower OnLoadMoreListener interface.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void initListener() {
        rgShowType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching tabs sets the chosen button's text to sp_18 and the other to sp_16,
                // with unit 0 meaning pixels, so the dimension values are used as already
                // converted. It then clears the list and loads page 0 of the new type.
                switch (i){
                    case R.id.rb_recommend_news:
                        rbRecommendNews.setTextSize(0,getResources().getDimension(R.dimen.sp_18));
                        rbSiftNews.setTextSize(0,getResources().getDimension(R.dimen.sp_16));
                        adapter.clearItems();
                        page = 0;
                        newsType = "xinwen";
                        ((NameHotNewsContract.PresenterImpl) getPresenter()).requestHotNews(spConstant.getAccessToken(),familyName,newsType,page);
                        break;
                    case R.id.rb_sift_news:
                        rbRecommendNews.setTextSize(0,getResources().getDimension(R.dimen.sp_16));
                        rbSiftNews.setTextSize(0,getResources().getDimension(R.dimen.sp_18));
                        adapter.clearItems();
                        page = 0;
                        newsType  = "state";
                        ((NameHotNewsContract.PresenterImpl) getPresenter()).requestHotNews(spConstant.getAccessToken(),familyName,newsType,page);
                        break;
                }
            }
        });
    }

    protected NameHotNewsContract.PresenterImpl newPresenter() {
        return new NameHotNewsPresenter(this, this);
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        // The adapter and layout manager are attached before the name is checked, so the list is
        // ready before the first request and before the tab listener can use the adapter.
        adapter = new NameHotNewsAdapter(this, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvHistoryToday.setAdapter(adapter);
        rvHistoryToday.setLayoutManager(llm);
        familyName = getIntent().getStringExtra("family_name");
        // Without a name there is nothing to query, so a toast is shown and the activity closes
        // before any request is sent.
        if (TextUtils.isEmpty(familyName)) {
            showToast("参数异常");
            finish();
            return;
        }
        // Empty names have already returned above. A name containing "族谱网" gets the shorter title
        // form, and any other name gets "氏" inserted before the suffix.
        if (!TextUtils.isEmpty(familyName) && !familyName.contains("族谱网")) {
            tvTitle.setText(familyName + "氏热点");
        } else {
            tvTitle.setText(familyName + "热点");
        }
        // The first load always asks for the "xinwen" type at page 0.
        page = 0;
        newsType = "xinwen";
        ((NameHotNewsContract.PresenterImpl) getPresenter()).requestHotNews(spConstant.getAccessToken(), familyName, newsType,page);
    }

    @Override
    public void showHotNews(TopicListEntity entity) {
        // Both indicators are finished whichever gesture started the request, since this method
        // cannot tell a refresh from a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Items are appended only for a code-0 response with a non-empty list. For example, a
        // refresh that returns an empty list leaves the adapter cleared, so the no-data panel
        // appears.
        if(entity.getCode() == 0 && entity.getData() != null && entity.getData().size() > 0){
            adapter.addItems(entity.getData());
        }
        // The no-data panel depends on the adapter's total count rather than on this response, so
        // an empty later page keeps the earlier items visible.
        if(adapter.getItemCount() > 0){
            llNoData.setVisibility(View.GONE);
        }else{
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The message is shown through the base handler first. If loading page 2 fails, page goes
        // back to 1, so the next onLoadMore asks for page 2 again.
        super.onRequestFailed(errorMsg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (page > 0) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is raised before the request is sent, so the requested index equals page;
        // showError undoes this step if the request fails.
        page += 1;
        ((NameHotNewsContract.PresenterImpl) getPresenter()).requestHotNews(spConstant.getAccessToken(), familyName, newsType,page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The page index is reset and the adapter is cleared before the new first page arrives.
        adapter.clearItems();
        page = 0;
        ((NameHotNewsContract.PresenterImpl) getPresenter()).requestHotNews(spConstant.getAccessToken(), familyName, newsType,page);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, and it closes the activity.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onNewsClick(int position) {
        // The id is cast to long, so the "topic_id" extra is stored as a long and must be read
        // back as one.
        startActivity(new Intent(this, TopicDetailActivity.class)
                .putExtra("topic_id", (long) adapter.getItem2(position).getId())
                .putExtra("topic_type", adapter.getItem2(position).getType())
        );
    }
}
