/*
 * Drives the genealogy library screen. initView builds the adapters and asks the presenter for
 * dictionaries, map data and library data; the presenter answers through the show* callbacks that
 * fill the tabs, lists, banner, map and notice ticker. zupuDynamicList is filled by showMainZupu
 * and then read by the map's autoplay and marker callbacks. familyNameList is paged nine at a time
 * by the exchange button. The handler re-posts two delayed messages: one keeps the province banner
 * rotating, the other brings the "my genealogies" badge back after scrolling stops.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ChinaZupuBankContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.homePage.ZupuMapEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuNoticeEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ChinaZupuBankPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.HotZupuAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.RecommendZupuAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuBannerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuProvinceDataPopWindow;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 中华族谱库
 */

public class ChinaZupuBankActivity extends BaseMvpActivity<ChinaZupuBankContract.PresenterImpl> implements
        ChinaZupuBankContract.ViewImpl,
        ZupuListAdapter.ZupuClickListener,
        ChinaMapScaleView.OperateListener
{
    @BindView(R.id.rv_zupu_list)
    RecyclerView rvZupuList;
    @BindView(R.id.rg_zupu_list)
    RadioGroup rgZupuList;
    @BindView(R.id.rv_recommend_zupu)
    RecyclerView rvRecommendZupu;
    @BindView(R.id.rv_local_record)
    RecyclerView rvLocalRecord;
    @BindView(R.id.rv_zupu_hot)
    RecyclerView rvZupuHot;
    /**
     * Page size for the hot surname grid: three full rows of the 3-column grid built in initView.
     */
    private static final int hotCounts = 9;
    @BindView(R.id.cmsv)
    ChinaMapScaleView cmsv;
    @BindView(R.id.iv_province_data_avatar)
    ImageView ivProvinceDataAvatar;
    @BindView(R.id.tv_province_data_text)
    TextView ivProvinceDataText;
    @BindView(R.id.tv_province_data)
    TextView ivProvinceData;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_vp_item)
    LinearLayout llVpItem;
    @BindView(R.id.fnsv_remind)
    FamilyNoticeSwitchView fnsvRemind;
    @BindView(R.id.zupu_map)
    View map;
    @BindView(R.id.tv_province_name)
    TextView tvProvinceName;
    @BindView(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @BindView(R.id.tv_my_zupu_count)
    TextView tvMyZupuCount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nsv_big_search)
    NestedScrollView nsvBigSearch;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    private HotZupuAdapter hotZupuAdapter;
    /**
     * Accumulates every hot surname received; the grid only ever shows a sublist of it.
     */
    private List<FamilyNameInfoEntity> familyNameList = new ArrayList<>();
    private RecommendZupuAdapter recommendZupuAdapter;
    private ZupuListAdapter zupuListAdapter;
    /**
     * Current hot surname page, cycled 1..3 by the exchange button.
     */
    private int hotPageIndex = 1;
    private ZupuBannerAdapter zupuBannerAdapter;
    private ZupuProvinceDataPopWindow provinceDataPopWindow;
    /**
     * Feed entries indexed by the map's autoplay and marker callbacks; its size is passed to the
     * map view so both sides agree on the count.
     */
    private List<SysMsgSquareEntity> zupuDynamicList = new ArrayList<>();
    private JsonParser jsonParser;
    /**
     * What codes for the handler: 0 re-shows the genealogy count badge and 1 advances the banner.
     */
    private final int msgZpCount = 0;
    private final int msgMapRotate = 1;
    private final int initialPage = 1;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case msgZpCount://显示族谱数
                tvMyZupuCount.setVisibility(View.VISIBLE);
                break;
            case msgMapRotate://轮播翻页
                int page = vpBanner.getCurrentItem();
                // Wraps to page 0 once the last adapter page is reached. For example, with an
                // adapter count of 5, page 4 goes to 0 and page 2 goes to 3.
                page = page < (zupuBannerAdapter.getCount() - 1) ? page + 1 : initialPage - 1;
                vpBanner.setCurrentItem(page);
                break;
        }
    }

    @Override
    protected void initView() {
        recommendZupuAdapter = new RecommendZupuAdapter(this, this);
        // Vertical scrolling is disabled for the horizontal recommend list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendZupu.setLayoutManager(layoutManager);
        rvRecommendZupu.setAdapter(recommendZupuAdapter);
        zupuListAdapter = new ZupuListAdapter(this, this, true);
        // Both scroll directions are turned off, so this list only lays out its rows.
        LinearLayoutManager zupuListLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        zupuListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvZupuList.setLayoutManager(zupuListLayoutManager);
        rvZupuList.setAdapter(zupuListAdapter);

        hotZupuAdapter = new HotZupuAdapter(this, this);
        GridLayoutManager hotZupuLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvZupuHot.setAdapter(hotZupuAdapter);
        rvZupuHot.setLayoutManager(hotZupuLayoutManager);

        zupuBannerAdapter = new ZupuBannerAdapter(this);
        vpBanner.setAdapter(zupuBannerAdapter);
        // The stored user head URL gets the preview style appended before loading; both
        // placeholder and error fall back to the default head drawable.
        ImageLoadMnanger.INSTANCE.loadImage(ivMyAvatar, R.drawable.default_man_head, R.drawable.default_man_head,
                UpYunConstants.applyStyle(spConstant.getUserHead(), UpYunConstants.stylePreview));
        jsonParser = new JsonParser();
        // Each presenter request here answers asynchronously through one of the show* callbacks
        // below.
        getPresenter().refresh();

        //设置字体
        String path = LocalConstant.fileDir + Md5Util.getMd5(Constants.fontUrl) + ".otf";
        // The font file is cached under the MD5 of its URL; if it has not been downloaded yet, the
        // province name keeps the default typeface.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                Typeface typeFace = Typeface.createFromFile(file);
                tvProvinceName.setTypeface(typeFace);
            }
        }

        getPresenter().loadDictionaries();
        getPresenter().loadMainZupu();

        getPresenter().loadZupuBank();
        // Debug builds hide the map section.
        if (Constants.isDebug) map.setVisibility(View.GONE);
    }

    /**
     * Returns "" for empty input, a missing key, or any parse or cast failure. A top-level JSON
     * array fails the JsonObject cast and lands in the catch.
     */
    private String getJsonString(String jsonStr, String key) {
        String value = "";

        if (TextUtils.isEmpty(jsonStr)) return value;

        try {
            JsonObject jsonObject = (JsonObject) jsonParser.parse(jsonStr);
            if (jsonObject.has(key)) {
                // getAsString throws for nested objects or arrays, which the catch also turns into
                // "".
                value = jsonObject.get(key).getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public void showMainZupu(MainZupuEntity data) {
        // A refusal arrives without data; the map keeps what it shows.
        if (data == null || data.getData() == null) return;
        zupuDynamicList.clear();
        // The list is replaced rather than appended, so map indices always refer to the latest
        // feed.
        zupuDynamicList.addAll(data.getData().getZupuDynamic());
        cmsv.setList(data.getData().getMapJson(), zupuDynamicList.size());
    }

    @Override
    public void onAutoPlay(final ZupuMapEntity entity, final int index) {
        // post queues the update on the view's message queue, so the views are touched on the main
        // thread whatever thread the map calls from.
        tvProvinceName.post(() -> showProvinceData(index, entity));
    }

    /**
     * Builds one text-only tab per dictionary entry. The entry value is stored as the tag that the
     * checked-change listener passes to searchZupuBank.
     */
    private void addTabButton(RadioGroup rg, DictEntity entity) {
        RadioButton rb = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        rb.setLayoutParams(params);
        rb.setText(entity.getLabel());

        ColorStateList color =
                getResources()
                        .getColorStateList(R.drawable.selector_zupu_list_text_color);
        rb.setTextColor(color);
        rb.setTag(entity.getValue());
        // Removing the button drawable hides the radio circle; the color selector alone marks the
        // checked tab.
        rb.setButtonDrawable(null);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_16));

        rg.addView(rb);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void showCityList(DictListEntity entity) {
        // Tabs are appended for each entry, then the first is checked and its list is loaded.
        if (entity == null || entity.getData() == null) return;

        for (int i = 0; i < entity.getData().size(); i++) {
            addTabButton(rgZupuList, entity.getData().get(i));
        }
        ((RadioButton) rgZupuList.getChildAt(0)).setChecked(true);

        getPresenter().searchZupuBank(entity.getData().get(0).getValue(), 0, 3);
    }

    @Override
    public void showZupuList(ZupuListEntity entity) {
        if (entity == null || entity.getData() == null) return;

        // Row indices are hidden only when the checked tab's text is exactly "推荐"; every other tab
        // shows them.
        zupuListAdapter.setShowIndex(!"推荐".equals(
                ((RadioButton) rgZupuList.findViewById(rgZupuList.getCheckedRadioButtonId())).getText().toString()));

        zupuListAdapter.setItems(entity.getData());
    }

    @Override
    protected void initListener() {
        cmsv.setOperateListener(this);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < llVpItem.getChildCount(); j++) {
                    // The page index is reduced modulo the dot count, so with 5 dots page 5003
                    // lights dot 3.
                    llVpItem.getChildAt(j).setEnabled(j == i % llVpItem.getChildCount());
                }
                // Removing any pending rotate message before scheduling another keeps a single
                // 3-second timer, whether the page changed by hand or by the handler.
                handler.removeMessages(msgMapRotate);
                handler.sendEmptyMessageDelayed(msgMapRotate, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A tab change reloads the list for that tab's stored value; a null lookup means no button
        // is checked and nothing is loaded.
        rgZupuList.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            if (radioButton != null) {

                getPresenter().searchZupuBank((String) radioButton.getTag(), 0, 3);
            }
        });

        nsvBigSearch.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The count badge hides on every scroll event. Each event cancels the pending
                // re-show, so it reappears 1 second after the last event.
                if (tvMyZupuCount.getVisibility() != View.GONE)
                    tvMyZupuCount.setVisibility(View.GONE);
                handler.removeMessages(msgZpCount);
                handler.sendEmptyMessageDelayed(msgZpCount, 1000);

                // The gap between 200 and 300 keeps the header's current style, so scrolling back
                // and forth near one threshold does not flicker it between white and transparent.
                if (scrollY > 300) {
                    rlHeader.setBackgroundColor(Color.parseColor("#ffffffff"));
                    ivBack.setImageResource(R.drawable.icon_back_gray);
                    tvTitle.setTextColor(Color.BLACK);
                } else if (scrollY < 200) {
                    rlHeader.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ivBack.setImageResource(R.drawable.icon_back_white);
                    tvTitle.setTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_china_zupu_bank;
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_zhpk");
    }

    /**
     * Fills the province panel from the feed entry at index and the map entity. The icon comes
     * from the entry's extendData "dynamicIcon" key, and the text is the title followed by the
     * HTML content stripped to plain text.
     */
    private void showProvinceData(int index, ZupuMapEntity entity) {
        SysMsgSquareEntity sysMsgSquareEntity = zupuDynamicList.get(index);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivProvinceDataAvatar, getJsonString(sysMsgSquareEntity.getExtendData(), "dynamicIcon"));
        ivProvinceDataText.setText(sysMsgSquareEntity.getTitle() + Html.fromHtml(sysMsgSquareEntity.getContent()).toString());
        int count = 0;
        try {
            // A non-numeric or missing total leaves count at 0, so the panel shows the friend
            // count instead of the genealogy count.
            count = Integer.parseInt(entity.getZptotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0)
            ivProvinceData.setText(String.format("%s 万人口     %s 册族谱", entity.getPop(), entity.getZptotal()));
        else
            ivProvinceData.setText(String.format("%s 万人口     %s 名宗亲", entity.getPop(), entity.getFriend()));
        tvProvinceName.setText("华夏族谱分布-\n" + entity.getName().getFullName());
    }

    @Override
    public void onMarkClick(ZupuMapEntity entity, int index, String title) {
        // The popup is created on first click and registered in popupWindows, then reused.
        if (provinceDataPopWindow == null) {
            provinceDataPopWindow = new ZupuProvinceDataPopWindow(this);
            popupWindows.add(provinceDataPopWindow);
        }
        if (index >= zupuDynamicList.size()) {
            // Out-of-range marker indices wrap onto the feed; with 7 entries, index 9 uses entry
            // 2.
            index = index % zupuDynamicList.size();
        }
        provinceDataPopWindow.showProvinceData(tvProvinceName, entity,
                zupuDynamicList, getJsonString(zupuDynamicList.get(index).getExtendData(), "dynamicIcon"), title);
    }

    @Override
    public void showProvinceList(DictListEntity entity) {
        if (entity == null || entity.getData() == null) return;

        zupuBannerAdapter.setBanners(entity.getData());
        // Starting at size × 1000 places the banner far from page 0. That page is a multiple of
        // the banner count, so the modulo in onPageSelected maps it to the first dot, which is
        // also the one enabled below.
        vpBanner.setCurrentItem(entity.getData().size() * 1000);

        llVpItem.removeAllViews();
        for (int i = 0; i < entity.getData().size(); i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.dp_8),
                            getResources().getDimensionPixelSize(R.dimen.dp_8));
            // The dot views are rebuilt on every call and only the first starts enabled.
            params.setMargins(0, 0, 10, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.selector_vp_item_white);
            view.setEnabled(i == 0);
            llVpItem.addView(view);
        }
        // Starts the rotation loop, which onPageSelected then keeps re-arming every 3 seconds.
        handler.sendEmptyMessageDelayed(msgMapRotate, 3000);
    }

    @Override
    public void showBankInfo(ChinaZupuBankEntity data) {
        if (data == null) return;

        if (data.getHotRecommend() != null) {
            recommendZupuAdapter.setItems(data.getHotRecommend());
        }

        if (data.getHotFamilyName() != null) {
            // New names are appended to what is already held. Paging restarts at page 1 and shows
            // the first nine, or all of them when there are nine or fewer.
            familyNameList.addAll(data.getHotFamilyName());
            hotPageIndex = 1;
            if (familyNameList.size() > hotCounts * 1)
                hotZupuAdapter.setItems(familyNameList.subList(0, hotCounts));
            else
                hotZupuAdapter.setItems(familyNameList);
        }

        if (data.getViewLogs() != null) {
            List<View> list = new ArrayList<>();
            for (int i = 0; i < data.getViewLogs().size(); i++) {
                ZupuNoticeEntity dataBean = data.getViewLogs().get(i);
                // Each view log becomes one inflated row of name plus detail and avatar, handed to
                // the notice switch view as a list.
                View view = LayoutInflater.from(this).inflate(R.layout.item_fnsv_zupu, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText(dataBean.getName() + " " + dataBean.getDetail());
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                ImageLoadMnanger.INSTANCE.loadImage(ivIcon, R.drawable.default_man_head, R.drawable.default_man_head,
                        UpYunConstants.applyStyle(dataBean.getAvatar(), UpYunConstants.stylePreview));
                list.add(view);
            }
            fnsvRemind.setViews(list);
        }
        // The total is concatenated into a string, so a null total shows as "null" inside the
        // brackets.
        tvMyZupuCount.setText(String.format("我的族谱[%s]", "" + data.getMyBookTotal()));
    }

    @Override
    protected ChinaZupuBankContract.PresenterImpl createPresenter() {
        return new ChinaZupuBankPresenter(this, this);
    }

    @OnClick({R.id.rl_search, R.id.ll_my_zupu, R.id.tv_exchange_hot_zupu, R.id.tv_full_list, R.id.iv_back, R
            .id.tv_more_local_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(this, ZupuSearchActivity.class));
                break;
            case R.id.ll_my_zupu:
                startActivity(new Intent(this, MyZupuActivity.class));
                break;
            case R.id.tv_exchange_hot_zupu:
                // Pages cycle 1, 2, 3, 1, and the window is clamped to the list end. With 20
                // names, page 2 shows indices 9–17 and page 3 gives end 27 → 20 and start 11,
                // showing 11–19. With 5 names, every page shows all five.
                if (++hotPageIndex > 3) hotPageIndex = 1;
                int endIndex = hotPageIndex * hotCounts;
                if (endIndex > familyNameList.size()) endIndex = familyNameList.size();
                int startIndex = endIndex - hotCounts;
                if (startIndex < 0) startIndex = 0;
                hotZupuAdapter.setItems(familyNameList.subList(startIndex, endIndex));
                break;
            case R.id.tv_full_list:
                startActivity(new Intent(this, ZupuListActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_local_record:
                startActivity(new Intent(this, ZupuSearchActivity.class).putExtra("type", 30));
                break;
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        if (TextUtils.isEmpty(tag)) {
            LogHelper.getInstance().log("tag is null");
            return;
        }
        try {
            // The tag is matched against each adapter's simple class name to tell which list was
            // clicked; unknown tags are only logged.
            if (tag.equals(recommendZupuAdapter.getClass().getSimpleName())) {
                int zpId = -1;
                try {
                    // A non-numeric id leaves zpId at -1, and the target still opens with the item
                    // URL.
                    zpId = Integer.parseInt(recommendZupuAdapter.getItem2(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewTypeUtil.openTargetByViewType(this, 10, recommendZupuAdapter.getItem2(position).getUrl(),
                        zpId);
            } else if (tag.equals(zupuListAdapter.getClass().getSimpleName())) {
                int zupuId = -1;
                try {
                    zupuId = Integer.parseInt(zupuListAdapter.getItem2(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewTypeUtil.openTargetByViewType(this, 10, zupuListAdapter.getItem2(position).getUrl(),
                        zupuId);
            } else if (tag.equals(hotZupuAdapter.getClass().getSimpleName())) {
                startActivity(new Intent(this, ZupuSearchActivity.class).putExtra("family_name", hotZupuAdapter
                        .getItem2(position).getFamilyName()));
            } else {
                LogHelper.getInstance().log(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadClick(int position) {

    }
}
