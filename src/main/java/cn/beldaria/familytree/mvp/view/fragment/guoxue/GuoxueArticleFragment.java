/*
 * Shows the article home screen: a banner pager, a recommendation list and a column list, all
 * filled from one response, plus a keyword search box. initListeners builds the three adapters,
 * shows the loading indicator and then starts the presenter's load. The view callbacks
 * showArticleMain and onRequestFailed each hide the indicator again. The search button reads the
 * box and opens the article search result screen with the keyword.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueArticleContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;
import cn.beldaria.familytree.mvp.presenter.guoxue.GuoxueArticlePresenter;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueArticleSearchResultActivity;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueArticleListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueArticleRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueBannerAdapter;
import cn.beldaria.familytree.view.common.CirlceBgText.CircleBgTextView;

public class GuoxueArticleFragment extends BaseMvpFragment<GuoxueArticleContract.PresenterImpl>
        implements GuoxueArticleContract.ViewImpl {

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.rv_gx_article)
    RecyclerView rvGxArticle;
    @BindView(R.id.rv_gx_article_list)
    RecyclerView rvGxArticleList;
    @BindView(R.id.cbtv)
    CircleBgTextView cbtv;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * These adapters are created in initListeners and only filled in showArticleMain, so
     * showArticleMain depends on initListeners having run first; before that the fields are null.
     */
    private GuoxueBannerAdapter bannerAdapter;
    private GuoxueArticleRecommendAdapter recommendAdapter;
    private GuoxueArticleListAdapter listAdapter;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initListeners() {
        // The indicator is shown before the load starts at the end of this method; both
        // showArticleMain and onRequestFailed call hideLoading, so it closes on success and on
        // failure.
        showLoading("");
        recommendAdapter = new GuoxueArticleRecommendAdapter(getContext());
        // Returning false from canScrollVertically switches off this list's own vertical
        // scrolling, so it does not scroll its rows itself; the column list below is set up the
        // same way.
        LinearLayoutManager manager=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGxArticle.setAdapter(recommendAdapter);
        rvGxArticle.setLayoutManager(manager);

        listAdapter=new GuoxueArticleListAdapter(getContext());
        LinearLayoutManager manager1=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGxArticleList.setAdapter(listAdapter);
        rvGxArticleList.setLayoutManager(manager1);

        bannerAdapter=new GuoxueBannerAdapter(getContext());
        vpBanner.setAdapter(bannerAdapter);
        cbtv.setText("编辑推荐");
        // The load starts only after all three adapters are attached, so showArticleMain finds
        // each of them set.
        getPresenter().loadArticles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guo_xue_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected GuoxueArticleContract.PresenterImpl createPresenter() {
        return new GuoxueArticlePresenter(getContext(),this);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Without this call a failed load would leave the loading indicator on screen, since only
        // showArticleMain hides it otherwise.
        hideLoading();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // TextUtils.isEmpty is true only for null or zero length, so a keyword made only of spaces
        // passes the check and is sent unchanged.
        String keyword = etSearch.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            showToast("请输入关键字！");
            return;
        }
        // The box is cleared before leaving, so the field is empty on return; the keyword travels
        // to the result screen as the "tag" extra.
        etSearch.setText("");
        startActivity(new Intent(getContext(), GuoxueArticleSearchResultActivity.class).putExtra("tag",keyword));
    }

    @Override
    public void showArticleMain(GuoxueArticleMainEntity entity) {
        // hideLoading runs before the null check, so even a null response removes the indicator.
        hideLoading();
        if(entity==null){
            return;
        }
        //轮播图
        if(entity.getBanner()!=null&&entity.getBanner().size()>0){
            bannerAdapter.setVideos(entity.getBanner());
            // The jump to position 1000 comes after setVideos, so the adapter already holds the
            // banner items when the position is applied.
            vpBanner.setCurrentItem(1000);
        }
        //编辑推荐
        if(entity.getTuijian()!=null&&entity.getTuijian().size()>0){
            recommendAdapter.setItems(entity.getTuijian());
        }
        //栏目列表
        if(entity.getLanmuList()!=null&&entity.getLanmuList().size()>0){
            listAdapter.setItems(entity.getLanmuList());
        }
    }
}
