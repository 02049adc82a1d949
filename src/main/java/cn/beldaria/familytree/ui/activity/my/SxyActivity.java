/*
 * Shows a paged list of news items from SxyPresenter. Pull-to-refresh is off, and pulling up loads
 * the next page. initData requests page 0, and each load-more increments pageIndex and requests
 * again. Results come back through showNewsList; failures come through showMessage, which rolls
 * the page back. Tapping an item opens it only for users with a VIP status above zero; other users
 * get a popup that leads to the VIP details.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.adapter.SxyAdapter;
import cn.beldaria.familytree.ui.presenter.SxyPresenter;
import cn.beldaria.familytree.ui.view.SxyView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SxyActivity extends BaseActivity<BaseView, SxyPresenter> implements SxyView, SxyAdapter.OnSxyListItemClickLisenter, CustomPopWindow.onCustomPopClickLisenter {
  /**
   * pageIndex is a zero-based page counter shared by initData, the load-more listener and
   * showMessage; pageSize items are requested per page.
   */
  int pageIndex = 0;
  int pageSize = 20;
  @BindView(R.id.toolbar_name)
  TextView nNameTv;
  @BindView(R.id.rv)
  RecyclerView mRv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  
  /**
   * Tracks every appended item so showNewsList knows where each new page's insertion range starts.
   */
  private List<HomeNewsEntity.DataBean> newsList;
  private SxyAdapter adapter;
  private CustomPopWindow popWindow;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sxy;
  }
  
  @Override
  public void onCancel(int platform) {
  
  }
  
  @Override
  public void initViews() {
    if (StatusBarUtil.isDarkIconSupported()){
      StatusBarUtil.applyDefaultStatusBar(this);
      StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
    }else {
      StatusBarUtil
              .setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
    }
    nNameTv.setText("商学院");
    
    refreshLayout.setEnableRefresh(false);
    mRv.setLayoutManager(new MyContentLinearLayoutManager(this));
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter advances before the request, and showMessage undoes this if the load fails.
        pageIndex++;
        presenter.loadHomeNews(spConstant.getUserId(), pageIndex, pageSize);
      }
    });
    popWindow = new CustomPopWindow(getApplicationContext());
    // Built once here and shown by onItemClick for users without VIP status; its buttons report
    // back to onConfirm and onCancel.
    popWindow.setTexts("查看商学院内容需要开通超级会员", "开通", "取消");
    popWindow.setOnCustomPopClickListener(this);
  }
  
  @Override
  public SxyPresenter createPresenter() {
    return new SxyPresenter(this, this, this);
  }
  
  @Override
  public void initData() {
    MobclickAgent.onEvent(this, "page_sxy");
    // Forty is only the initial capacity; the list grows as pages arrive.
    newsList = new ArrayList<>(40);
    presenter.loadHomeNews(spConstant.getUserId(), pageIndex, pageSize);
    adapter = new SxyAdapter(getApplicationContext(), this);
    LinearLayoutManager manager = new  LinearLayoutManager(this);
    mRv.setAdapter(adapter);
    mRv.setLayoutManager(manager);
    // Passes the large-text setting to the adapter; onResume passes it again so a change made on
    // another screen takes effect.
    adapter.setLoading(spConstant.isTextSizeLarge());
    
  }
  
  @Override
  public void showNewsList(List<HomeNewsEntity.DataBean> data) {
    // An empty page ends paging with a no-more-data footer. Otherwise the items are appended and
    // announced as a range: page 0 with 20 items inserts 0..19, then 5 more insert 20..24.
    if (data.size() == 0){
      refreshLayout.finishLoadMoreWithNoMoreData();
    }else {
      int origin = newsList.size();
      adapter.addItems(data);
      newsList.addAll(data);
      adapter.notifyItemRangeInserted(origin, data.size());
      refreshLayout.finishLoadMore();
    }
  }

  @OnClick(R.id.toolbar_back_view)
  public void onCLick(View view) {
    onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (adapter != null){
      adapter.setLoading(spConstant.isTextSizeLarge());
    }
  }

  @Override
  public void onItemClick(String url) {
    if (spConstant.getVipStatus() > 0){
      // Opens the item's URL with a fromapp=1 query and a from value of news.
      startActivity(new Intent(this, SearchZuPulActivity.class).putExtra("url", url+"?fromapp=1").putExtra("from", "news"));
    }else {
      popWindow.showAtLocation(nNameTv, Gravity.TOP, 0,0);
    }
  }

  @Override
  public void showMessage(String msg) {
    // Hides loading, and a failed load-more takes its page back, so the next load-more asks for it
    // again. The message text is not shown.
    hideLoading();
    if (refreshLayout.isLoading() && pageIndex > 0) {
      // The check on pageIndex > 0 keeps the counter from going below zero; a failure on the first
      // request leaves it at 0.
      pageIndex--;
    }
    refreshLayout.finishLoadMore();
  }

  @Override
  public void onConfirm() {
    // The popup's confirm button opens the VIP details screen.
    IntentConstant.startVipDetail(this);
  }
}
