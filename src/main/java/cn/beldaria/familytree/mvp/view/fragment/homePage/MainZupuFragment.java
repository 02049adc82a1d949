/*
 * Runs the family-tree home page: it asks the presenter for page data on setup, refresh and
 * load-more, and shows the result in counters, a genealogy list and a province map. When the
 * returned data shows any existing search activity, it skips the page and tells the owner through
 * CreateFamilyZupuListener. The map view calls back on marker taps and on auto-play, and both
 * callbacks read dynamicList, which each successful load refills. The create button sends the
 * entered names to the presenter, and the common result again goes to the listener. That listener
 * must be set before either result arrives, since both call it without a null check.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.homePage.MainZupuContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.homePage.ZupuMapEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MainZupuPresenter;
import cn.beldaria.familytree.mvp.view.activity.other.ContactActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ChinaZupuBankActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuProvinceDataPopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.common.NumberIncreaseView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;
import cn.beldaria.familytree.view.zupu.ZupuListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainZupuFragment extends BaseMvpFragment<MainZupuContract.PresenterImpl> implements MainZupuContract.ViewImpl
        , OnRefreshLoadMoreListener, ChinaMapScaleView.OperateListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_family_book)
    TextView tvFamilyBook;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_father_name)
    EditText etFatherName;
    @BindView(R.id.et_mother_name)
    EditText etMotherName;
    @BindView(R.id.tv_ancestor)
    TextView tvAncestor;
    @BindView(R.id.tv_my_friend)
    NumberIncreaseView tvMyFriend;
    @BindView(R.id.tv_msg_count)
    NumberIncreaseView tvMsgCount;
    @BindView(R.id.tv_contact_count)
    NumberIncreaseView tvContactCount;
    @BindView(R.id.zlv)
    ZupuListView zlv;
    @BindView(R.id.cmsv)
    ChinaMapScaleView cmsv;
    @BindView(R.id.tv_province_data)
    TextView ivProvinceData;
    @BindView(R.id.tv_zupu_count)
    TextView tvZupuCount;
    @BindView(R.id.tv_province_name)
    TextView tvProvinceName;
    @BindView(R.id.iv_province_data_avatar)
    ImageView ivProvinceDataAvatar;
    @BindView(R.id.tv_province_data_text)
    TextView ivProvinceDataText;
    /**
     * Created on the first marker tap and reused afterwards.
     */
    private ZupuProvinceDataPopWindow provinceDataPopWindow;
    /**
     * Created in initListeners; getJsonValue depends on it, so it must not run before then.
     */
    private JsonParser jsonParser;

    /**
     * Dynamic items from the last load. Their count is passed to the map view, and their positions
     * are the data indexes its callbacks send back.
     */
    private List<SysMsgSquareEntity> dynamicList = new ArrayList<>();
    private CreateFamilyZupuListener createFamilyZupuListener;
    /**
     * Stays empty until the first successful load, so the H5 links built from it before then carry
     * an empty segment.
     */
    private String familyNamePinyin="";
    /**
     * Set false when the family-name total text from the server contains "华夏族谱". The more-zupu
     * search then opens without a family-name filter.
     */
    private boolean hasFamilyName=true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_zupu;
    }

    @Override
    protected void initData() {
        cmsv.setOperateListener(this);
    }

    @Override
    protected void initViews(View view) {
        // Load-more is disabled here even though the listener is registered, so onLoadMore only
        // runs if that setting is turned back on elsewhere.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        MobclickAgent.onEvent(getContext(), "page_contact_main_page");
    }

    @Override
    protected void initListeners() {
        // Both labels are filled from the stored family name. The family-book label stacks one
        // character per line: a stored value of 李 gives "李\n氏\n家\n谱".
        tvFamilyBook.setText(String.format("%s\n氏\n家\n谱", spConstant.getFamilyName()));
        tvAncestor.setText(String.format("%s氏始祖", spConstant.getFamilyName()));
        etUserName.setText(spConstant.getName());
        jsonParser = new JsonParser();
        // The first page load is started here, after jsonParser exists, so map callbacks that
        // arrive once data is shown can parse extend data.
        getPresenter().getMainZupu();
        String fontUrl = Constants.fontUrl;

        // The font file is cached under the md5 of its url
        String fileUrl = LocalConstant.fileDir + Md5Util.md5(fontUrl) + ".otf";
        if (!TextUtils.isEmpty(fileUrl)) {
            File file = new File(fileUrl);
            // The custom font is used only if an earlier download already left the file in the
            // cache directory; otherwise the province name keeps its default typeface.
            if (file.exists()) {

                Typeface typeface = Typeface.createFromFile(file);
                tvProvinceName.setTypeface(typeface);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getMainZupu();
    }

    @Override
    public void showMainZupu(MainZupuEntity mainZupuEntity) {
        // Both spinners are stopped on every result, even null or empty data, so a pull-to-refresh
        // never stays stuck.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
        if (mainZupuEntity != null && mainZupuEntity.getData() != null) {
            // Any existing search activity means the user already has a family zupu
            if(mainZupuEntity.getData().getSearchFavorite()>0||
                    mainZupuEntity.getData().getSearchSelf()>0
                    ||mainZupuEntity.getData().getSearchBuy()>0
                    ||mainZupuEntity.getData().getSearchViews()>0){
                createFamilyZupuListener.onCreateComplete();
                return;
            }
            // These counter targets are fixed constants, not taken from the response.
            tvMyFriend.startCounting(19820, "个", 10, false);
            tvMsgCount.startCounting(330000, "册", 10, false);
            tvContactCount.startCounting(320000000, "", 10, true);
            zlv.setGenealogies(mainZupuEntity.getData().getRelatedZupu());
            // For a total text T and count 12 the label reads "T\n12册", and the keyword "12" is
            // then colored white by ColorUtil.
            String zupuCount = String.format("%s\n%s册", mainZupuEntity.getData().getFamilyNameTotalZp(), mainZupuEntity.getData().getFamilyNameTotalZpcount());
            hasFamilyName=!mainZupuEntity.getData().getFamilyNameTotalZp().contains("华夏族谱");
            tvZupuCount.setText(ColorUtil.colorKeywordWithSize(zupuCount, "#ffffff", "" + mainZupuEntity.getData().getFamilyNameTotalZpcount(), -1, true));
            // Cleared and refilled instead of replaced, so the list instance shared with the popup
            // window stays the same object.
            dynamicList.clear();
            dynamicList.addAll(mainZupuEntity.getData().getZupuDynamic());
            cmsv.setList(mainZupuEntity.getData().getMapJson(),dynamicList.size());
            familyNamePinyin= mainZupuEntity.getData().getFamilyNamePinyin();
        }
    }

    @Override
    public void onMarkClick(ZupuMapEntity zupuMapEntity, int dataIndex, String markName) {
        if (provinceDataPopWindow == null) {
            provinceDataPopWindow = new ZupuProvinceDataPopWindow(getContext());
            popupWindows.add(provinceDataPopWindow);
        }
        // Nothing is shown when no dynamics are loaded, but the popup is still created first so it
        // is ready for later taps.
        if (dynamicList.isEmpty()) {
            return;
        }
        // Indexes beyond the list wrap around: with 5 items, index 7 becomes 2.
        if (dataIndex >= dynamicList.size()) {
            dataIndex = dataIndex % dynamicList.size();
        }
        provinceDataPopWindow.showProvinceData(tvContactCount, zupuMapEntity, dynamicList, getJsonValue(dynamicList.get(dataIndex).getExtendData(), "dynamicIcon"),markName);
    }

    @Override
    public void onAutoPlay(final ZupuMapEntity zupuMapEntity, final int dataIndex) {

        // Posting through a view moves the update onto the UI thread's queue whatever thread the
        // map callback uses.
        tvAncestor.post(() -> showProvinceData(dataIndex, zupuMapEntity));

    }


    /**
     * Returns the string value of key in the JSON object str. It returns "" for an empty input, a
     * missing key, or text that fails to parse or is not an object, since the failed cast is
     * caught with the rest. For example, {"dynamicIcon":"a.png"} with key dynamicIcon gives
     * "a.png".
     */
    private String getJsonValue(String str, String key) {

        if (!TextUtils.isEmpty(str)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(str);
                if (jsonObject.has(key)) {
                    return jsonObject.get(key).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Fills the province panel from one dynamic item and one map entry. The content HTML is
     * flattened to plain text and appended to the title.
     */
    private void showProvinceData(int dataIndex, ZupuMapEntity zupuMapEntity) {
        SysMsgSquareEntity obj = dynamicList.get(dataIndex);
        ImageLoadMnanger.INSTANCE.loadImage(ivProvinceDataAvatar, getJsonValue(obj.getExtendData(), "dynamicIcon"));
        ivProvinceDataText.setText(obj.getTitle() + Html.fromHtml(obj.getContent()).toString());
        int zptotal = 0;
        // A total that is not a number, including null, leaves zptotal at 0 and falls through to
        // the clan-member wording.
        try {
            zptotal = Integer.parseInt(zupuMapEntity.getZptotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With total "12" the line shows population and "12 册族谱"; with "0" or unparsable text it
        // shows population and the friend count as "名宗亲".
        if (zptotal > 0) {
            ivProvinceData.setText(String.format("%s 万人口     %s 册族谱", zupuMapEntity.getPop(), zupuMapEntity.getZptotal()));
        } else {
            ivProvinceData.setText(String.format("%s 万人口     %s 名宗亲", zupuMapEntity.getPop(), zupuMapEntity.getFriend()));
        }
        tvProvinceName.setText("华夏族谱分布-\n" + zupuMapEntity.getName().getFullName());
    }

    @Override
    protected MainZupuContract.PresenterImpl createPresenter() {
        return new MainZupuPresenter(getContext(), this);
    }

    /**
     * One handler for nine ids; the ll_name/tv_name_origin and ll_zongqin/tv_zongqin pairs each
     * open the same page.
     */
    @OnClick({R.id.tv_create, R.id.tv_ancestor, R.id.iv_more_zupu, R.id.ll_name, R.id.ll_zongqin, R.id.tv_zongqin, R.id.rl_search, R.id.tv_name_origin, R.id.ll_zupu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                SoftInPutUtils.getInstance().hideSoftInput(getContext(), etUserName.getWindowToken());
                String userName=etUserName.getText().toString();
                // An empty name stops the request with a toast. Father and mother names may be
                // empty and are sent as they are.
                if(TextUtils.isEmpty(userName)){
                    showToast("请输入姓名");
                    return;
                }
                // Gender is sent as "0" only for the stored value "male"; any other value,
                // including none, is sent as "1".
                getPresenter().loginZupu(userName, "male".equals(spConstant.getGender()) ? "0" : "1", etFatherName.getText().toString(), etMotherName.getText().toString());
                break;
            case R.id.tv_ancestor:
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(H5Constants.ancestorUrl,familyNamePinyin,spConstant.getUserId()));
                break;
            case R.id.ll_name:
            case R.id.tv_name_origin:
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(H5Constants.nameOriginUrl,familyNamePinyin,spConstant.getUserId()));
                break;
            case R.id.rl_search:
                startActivity(new Intent(getContext(), ZupuSearchActivity.class));
                break;
            case R.id.iv_more_zupu:
                String familyName="";
                if(hasFamilyName){
                    familyName=spConstant.getFamilyName();
                }
                startActivity(new Intent(getContext(), ZupuSearchActivity.class).putExtra("family_name",familyName));
                break;
            case R.id.ll_zongqin:
            case R.id.tv_zongqin:
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            case R.id.ll_zupu:
                startActivity(new Intent(getContext(), ChinaZupuBankActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the map view when this fragment's view is destroyed, after checking that it was
        // bound.
        if (cmsv != null) {
            cmsv.stop();
        }

    }
    public void setCreateFamilyZupuListener(CreateFamilyZupuListener createFamilyZupuListener) {
        this.createFamilyZupuListener = createFamilyZupuListener;
    }

    @Override
    public void showCommonResult(CommonEntity responseBody) {
        hideLoading();
        showToast(responseBody.getMessage());
        createFamilyZupuListener.onCreateComplete();
    }

    /**
     * Implemented by the owner of this fragment to react once a family zupu exists, either found
     * in the loaded data or just created.
     */
    public interface CreateFamilyZupuListener {
        void onCreateComplete();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getMainZupu();
    }
}
