/*
 * Popup built around a list of family clans that sends the user elsewhere. Tapping the create
 * entry opens CreateFamilyClanActivity, and tapping a clan opens FamilyClanMainPageActivity for
 * that clan. A load-more gesture on the refresh layout is handed to an outside LoadMoreListener.
 * Clan taps and load-more arrive through the adapter and refresh-layout callback interfaces it
 * implements. Each navigation dismisses the popup before starting the activity.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.MyFamilyListAdapter;
import cn.beldaria.familytree.view.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ExchangeFamilyCirclePopWindow extends SdkTopPop implements MyFamilyListAdapter.ItemClickListener,OnLoadMoreListener {
    @BindView(R.id.rv_family_list)
    RecyclerView lvFamilyList;
    private Context context;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the host through setLoadMoreListener; it may stay null, and then load-more gestures
     * are ignored.
     */
    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void loadMore();

    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @OnClick(R.id.tv_create_family_circle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_family_circle:
                dismiss();
                // The clicked view's context starts the activity; the view object still holds its
                // context after dismiss.
                context = view.getContext();
                context.startActivity(new Intent(context, CreateFamilyClanActivity.class));
                break;
        }
    }

    @Override
    public void onAddClick() {
    }


    @Override
    public void onFamilyClick(FamilyClanEntity familyClanEntity) {
        dismiss();
        context = lvFamilyList.getContext();
        Intent intent = new Intent(context,FamilyClanMainPageActivity.class);
        // The id is cast to int, so the receiving activity must read family_id as an int extra.
        intent.putExtra("family_id",(int)familyClanEntity.getId());
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // A missing listener just drops the gesture; nothing here finishes the refresh layout's
        // loading state.
        if (loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }
}
