/*
 * Shows one family name's hall of fame: a banner pager with dot indicators, a horizontal
 * hot-recommend strip, a row of label radio buttons and a paged list of people. initData reads the
 * family name, sets up the adapters and asks the presenter for the home page. onHomePageLoaded
 * builds the label buttons and requests page 0 of the first label's list. Label changes, load-more
 * and failed requests all move the shared selectedTagId and pageIndex, and onPersonListLoaded uses
 * pageIndex to decide whether to replace the list or add to it.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.HallOfFrameContract;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;
import cn.beldaria.familytree.mvp.model.entry.LabelEntity;
import cn.beldaria.familytree.mvp.presenter.entry.HallOfFramePresenter;
import cn.beldaria.familytree.mvp.view.adapter.entry.HallOfFrameBannerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.HallOfFrameListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.HallOfFrameRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.listener.EntryClickListener;
import cn.beldaria.familytree.view.common.gifView.GifView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class HallOfFrameActivity extends BaseMvpActivity<HallOfFrameContract.PresenterImpl>
        implements HallOfFrameContract.ViewImpl , EntryClickListener , OnLoadMoreListener {

    @BindView(R.id.rv_persons)
    RecyclerView rvPersons;
    @BindView(R.id.gif_view)
    GifView gifView;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.rl_name_info)
    RelativeLayout rlNameInfo;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_family_bt)
    RelativeLayout llFamilyBt;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.rg_tag_list)
    RadioGroup rgTagList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_hot_recommend)
    TextView tvHotRecommend;
    /**
     * Taken from the launching intent and passed on to every presenter request and every activity
     * opened from here.
     */
    private String familyName = "";
    /**
     * Holds the label id of the checked tag button, and is sent with every list request.
     */
    private int selectedTagId = 0;
    /**
     * The list page that was last requested: 0 after a label change, raised by load-more, and
     * lowered again when a request fails.
     */
    private int pageIndex = 0;
    private HallOfFrameBannerAdapter bannerAdapter;
    private HallOfFrameRecommendAdapter recommendAdapter;
    private HallOfFrameListAdapter listAdapter;
    /**
     * Supplies a fixed view id for each created tag button, so that the checked id reported by
     * rgTagList can be turned back into a button. There are 21 entries, so at most 21 labels can
     * get buttons.
     */
    private int[] tagButtonIds = {
            R.id.rb_0,
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
            R.id.rb_5,
            R.id.rb_6,
            R.id.rb_7,
            R.id.rb_8,
            R.id.rb_9,
            R.id.rb_10,
            R.id.rb_11,
            R.id.rb_12,
            R.id.rb_13,
            R.id.rb_14,
            R.id.rb_15,
            R.id.rb_16,
            R.id.rb_17,
            R.id.rb_18,
            R.id.rb_19,
            R.id.rb_20
    };

    /**
     * Builds one fixed-size label button and appends it to parent. The label id is stored as the
     * view tag, which the checked-change listener reads back. position must be between 0 and 20,
     * because it indexes tagButtonIds.
     */
    private void addTagButton(RadioGroup parent, LabelEntity data, int position) {
        RadioButton mRadio = new RadioButton(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                (int) (getResources().getDimension(R.dimen.dp_75)),
                (int) (getResources().getDimension(R.dimen.dp_28)));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRadio.setLayoutParams(layoutParams);
        mRadio.setText(data.getName());
        mRadio.setTextColor(getResources().getColorStateList(
                R.drawable.selector_famous_person_type_text_color));
        mRadio.setBackgroundResource(R.drawable.selector_famous_person_type_bg);
        mRadio.setTag(data.getId());
        mRadio.setButtonDrawable(null);
        // The id comes from tagButtonIds instead of being generated, so findViewById(checkedId) in
        // the listener can find this button.
        mRadio.setId(tagButtonIds[position]);
        mRadio.setGravity(Gravity.CENTER);
        mRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        // Only the first button starts checked. Adding a checked button lets RadioGroup record it
        // as the current choice.
        mRadio.setChecked(position == 0);
        parent.addView(mRadio);
    }

    @Override
    public void onPersonListLoaded(EntryListEntity response) {
        // The footer is always released, including when data is null and the list is left as it
        // is.
        refreshlayout.finishLoadMore();
        if (response.getData()!=null){
            // Page 0 replaces the list, for example after a label switch; any later page is added
            // after the current items.
            if (pageIndex==0){
                listAdapter.clearItems();
            }
            listAdapter.addItems(response.getData());
        }

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onHomePageLoaded(HallOfFrameHomePageEntity response) {
        // Any other code leaves the screen as it was, with no labels, recommendations or banner.
        if (response.getCode() == 0) {
            if (response.getLabelList() != null && !response.getLabelList().isEmpty()) {
                // With a single label there is nothing to switch between, so no buttons are built
                // and the scroll row is hidden. The list is still loaded for that label.
                if (response.getLabelList().size()>1) {
                    for (int i = 0; i < response.getLabelList().size(); i++) {
                        LabelEntity tag = response.getLabelList().get(i);
                        addTagButton(rgTagList, tag, i);
                    }
                    hsv.setVisibility(View.VISIBLE);
                }else hsv.setVisibility(View.GONE);

                // The first page of the first label is requested here, and that label becomes
                // the selected one.
                selectedTagId = response.getLabelList().get(0).getId();
                getPresenter().loadEntryList(familyName,(long) selectedTagId,pageIndex);
            }
            // Runs whether or not labels were present, as long as the code is 0.
            recommendAdapter.setItems(response.getHotItem());
            // The name-info block and its rank text appear only when there is banner content. For
            // example, a rank of 3 is put between the fixed prefix and suffix of the rank text.
            if (response.getIntroduction() != null && response.getIntroduction().size() > 0) {
                bannerAdapter.setBannerItems(response.getIntroduction(), llPoints);
                tvSort.setText("排行第" + response.getFamilyNameInfo().getRank() + "位");
                rlNameInfo.setVisibility(View.VISIBLE);
            } else {
                rlNameInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // The title below is this name plus a fixed suffix.
        familyName = getIntent().getStringExtra("family_name");
        gifView.setReplay(true);
        gifView.setMovieResource(R.drawable.gif_banner);
        tvTitle.setText(familyName + "氏名人堂");
        bannerAdapter = new HallOfFrameBannerAdapter(this);
        vpBanner.setOffscreenPageLimit(3);
        vpBanner.setPageMargin(1);
        vpBanner.setAdapter(bannerAdapter);

        recommendAdapter = new HallOfFrameRecommendAdapter(this, this);
        rvRecommend.setAdapter(recommendAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(manager);
        // The adapters take the stored large-text setting; onResume applies it again.
        recommendAdapter.setLoading(spConstant.isTextSizeLarge());

        listAdapter = new HallOfFrameListAdapter(this, this);
        rvPersons.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPersons.setLayoutManager(layoutManager);
        listAdapter.setLoading(spConstant.isTextSizeLarge());
        getPresenter().loadHomePage(familyName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_hall_of_frame;
    }

    @Override
    protected void initListener() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enables only the dot at the selected index. llPoints is expected to hold at
                // least one child per banner page.
                for (int i = 0; i < bannerAdapter.getCount(); i++) {
                    llPoints.getChildAt(i).setEnabled(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rgTagList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A failure here, such as a missing view, is logged and leaves the list as it is.
                try {
                    // checkedId is one of the tagButtonIds, and the view tag holds the label id
                    // that addTagButton stored.
                    View item = rgTagList.findViewById(checkedId);
                    selectedTagId = (Integer) item.getTag();
                    // A new label always starts again at page 0, so onPersonListLoaded replaces
                    // the list instead of adding to it.
                    pageIndex = 0;
                    getPresenter().loadEntryList(familyName, (long) selectedTagId, pageIndex);
                }catch (Exception e){
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                }

            }
        });
    }

    @Override
    protected void initView() {
        // The collapse distance, in pixels, over which the title bar goes from transparent to
        // opaque white.
        final int maxOffset = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        // fade the title bar in as the app bar collapses
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) <= maxOffset) {
                    // Integer scaling of the offset to the range 0..255. For example, with
                    // maxOffset 600 and an offset of -480, 480*255/600 = 204.
                    int alpha = Math.abs(verticalOffset) * 255 /maxOffset ;
                    // From 200 upward (about 78% of maxOffset) the bar becomes fully opaque and
                    // the search icon appears; in the example above, 204 gives alpha 255.
                    if (alpha >= 200) {
                        ivSearch.setVisibility(View.VISIBLE);
                        alpha = 255;
                    } else {
                        ivSearch.setVisibility(View.GONE);
                    }
                    // Offsets beyond maxOffset skip this step, so the bar keeps its last colour.
                    llFamilyBt.setBackgroundColor(Color.argb(alpha ,255, 255, 255));
                }
            }
        });
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setEnableLoadMore(true);
        // Only load-more is enabled; pull-to-refresh is turned off and this activity handles
        // load-more itself.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this,"page_hall_of_frame");
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        super.onRequestFailed(errorMsg);
        refreshlayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, if 2 was raised to 3 and the request failed, pageIndex goes back to 2 and
        // the retry asks for 3. At 0 it stays at 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the large-text setting again when the user returns to this screen. The null
        // checks cover adapters that initData has not yet created.
        if (recommendAdapter != null)
            recommendAdapter.setLoading(spConstant.isTextSizeLarge());
        if (listAdapter != null)
            listAdapter.setLoading(spConstant.isTextSizeLarge());
    }

    @OnClick({R.id.iv_search, R.id.tv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                startActivity(new Intent(this, EntrySearchActivity.class)
                        .putExtra("family_name", familyName));
                break;
        }
    }

    @Override
    public void onEntryClick(int itemId, int id) {
        // The first argument is passed on as the user id; the detail screen also gets the family
        // name.
        startActivity(new Intent(this, EntryDetailActivity.class)
                .putExtra("family_name", familyName)
                .putExtra("user_id", itemId)
        );
    }

    @Override
    protected HallOfFrameContract.PresenterImpl createPresenter() {
        return new HallOfFramePresenter(this, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onRequestFailed lowers it again if the request
        // fails.
        pageIndex++;
        getPresenter().loadEntryList(familyName, (long) selectedTagId, pageIndex);
    }

}
