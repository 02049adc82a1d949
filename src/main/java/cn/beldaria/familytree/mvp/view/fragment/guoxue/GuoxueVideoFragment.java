/*
 * Shows the video home screen: a four-column grid of types, a banner pager and a recommended list
 * grouped by type, all filled from one response, plus a keyword search box. initListeners builds
 * the three adapters, shows the loading indicator and starts the presenter's load; showVideoMain
 * and onRequestFailed each hide it again. showVideoMain turns the flat recommendation list into
 * one group per type, drops the groups that stay empty and passes the rest to the list adapter.
 * The search button opens the video search result screen with the keyword.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueVideoContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueTypeEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;
import cn.beldaria.familytree.mvp.presenter.guoxue.GuoxueVideoPresenter;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueVideoSearchResultActivity;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueBannerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueVideoListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueVideoTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuoxueVideoFragment extends BaseMvpFragment<GuoxueVideoContract.PresenterImpl>
        implements GuoxueVideoContract.ViewImpl {

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.rv_gx_video_type)
    RecyclerView rvGxVideoType;
    @BindView(R.id.rv_gx_video_recommend)
    RecyclerView rvGxVideoRecommend;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created in initListeners and only filled in showVideoMain, so showVideoMain depends on
     * initListeners having run first.
     */
    private GuoxueVideoTypeAdapter typeAdapter;
    private GuoxueVideoListAdapter videoListAdapter;
    private GuoxueBannerAdapter bannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guo_xue_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initListeners() {
        // The indicator shown here is closed by hideLoading in showVideoMain or onRequestFailed,
        // whichever callback arrives.
        showLoading("");
        typeAdapter=new GuoxueVideoTypeAdapter(getContext());
        // Four spans place four type cells in each row; canScrollVertically returns false here and
        // in the list manager below, so neither list scrolls its own content.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGxVideoType.setAdapter(typeAdapter);
        rvGxVideoType.setLayoutManager(layoutManager);

        videoListAdapter=new GuoxueVideoListAdapter(getContext());
        LinearLayoutManager llManager=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGxVideoRecommend.setAdapter(videoListAdapter);
        rvGxVideoRecommend.setLayoutManager(llManager);

        bannerAdapter=new GuoxueBannerAdapter(getContext());
        vpBanner.setAdapter(bannerAdapter);
        // The load starts only after every adapter is attached, so showVideoMain finds them all
        // set.
        getPresenter().loadVideos();
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected GuoxueVideoContract.PresenterImpl createPresenter() {
        return new GuoxueVideoPresenter(getContext(),this);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Without this a failed load would leave the indicator showing, since only showVideoMain
        // hides it otherwise.
        hideLoading();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Only null or zero-length input is rejected; a keyword made only of spaces is cleared
        // from the box and sent as the "tag" extra.
        String keyword = etSearch.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            showToast("请输入关键字！");
            return;
        }
        etSearch.setText("");
        startActivity(new Intent(getContext(), GuoxueVideoSearchResultActivity.class).putExtra("tag",keyword));
    }

    @Override
    public void showVideoMain(GuoxueVideoMainEntity entity) {
        // hideLoading comes before the null check, so a null response still removes the indicator.
        hideLoading();
        if(entity==null){
            return;
        }
        //类型
        if(entity.getDianbo()!=null&&entity.getDianbo().size()>0){
            // The grid gets the server's types followed by one extra entry appended after them;
            // that entry is added only when at least one type arrived, and it sets just an image
            // and a label, with no type or id.
            typeAdapter.setItems(entity.getDianbo());
            //增加一个国学古籍入口
            GuoxueVideoEntity gx=new GuoxueVideoEntity();
            gx.setImage("https://img.app.example/photos/common/20211203/ab2298df-c355-4696-8ceb-a62c79d69476.png");
            gx.setLabel("国学古籍");
            typeAdapter.addItem(gx);
        }
        //轮播图
        if(entity.getBanner()!=null&&entity.getBanner().size()>0){
            bannerAdapter.setVideos(entity.getBanner());
            // The jump to position 1000 follows setVideos, so the pager already has its items when
            // it moves.
            vpBanner.setCurrentItem(1000);
        }
        // One group is built per type entry, in the same order, each starting with an empty list
        // so the later add calls never meet a null list.
        if(entity.getDianbo()!=null&&entity.getDianbo().size()>0){
            List<GuoxueTypeEntity> list=new ArrayList<>();
            for(GuoxueVideoEntity item:entity.getDianbo()){
                GuoxueTypeEntity videoEntity=new GuoxueTypeEntity();
                videoEntity.setType(item.getType());
                videoEntity.setValue(item.getLabel());
                videoEntity.setId(item.getId());
                videoEntity.setList(new ArrayList<GuoxueVideoEntity>());
                list.add(videoEntity);
            }
            if(entity.getTuijian()!=null&&entity.getTuijian().size()>0){
                for (GuoxueVideoEntity item:entity.getTuijian()){
                    String category=item.getType();
                    // An item is added to every group whose type equals its own, so a type listed
                    // twice gets the same item in both groups, and an item whose type has no group
                    // is left out.
                    for (GuoxueTypeEntity it:list){
                        if(category.equals(it.getType())){
                            it.getList().add(item);
                        }
                    }
                }
            }
            // After a removal the next group shifts into slot i, so i is stepped back to check
            // that slot again. Example: groups A with 2 items, B with 0, C with 1; at i=1 B is
            // removed, i drops to 0, the loop raises it to 1 and checks C, leaving A and C.
            for(int i=0;i<list.size();i++){
                if(list.get(i).getList()==null||list.get(i).getList().size()==0){
                    list.remove(i);
                    i--;
                }
            }
            // If no recommended item matches any type, every group is removed and the adapter
            // receives an empty list; if the type list is missing or empty, this whole block is
            // skipped and the adapter keeps its old rows.
            videoListAdapter.setItems(list);
        }
    }
}
