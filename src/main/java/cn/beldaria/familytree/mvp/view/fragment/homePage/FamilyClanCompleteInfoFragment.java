/*
 * A form that collects a person's name, current and ancestral residence, birth-order rank and
 * optional extra details, then passes them to a listener. Taps go through onViewClicked. Pop-up
 * windows for city and rank report back through onCitySelected and onItemClick, and those
 * callbacks fill in the form's text views. One city pop-up serves both address fields, and the key
 * passed when showing it comes back in the callback to say which field to fill. setListener must
 * be called before the create button is tapped.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyClanCompleteInfoFragment extends BaseFragment implements CommonVerticalSelectPopWindow.ItemClickListener, CitySelectPopWindow.CitySelectListener {
    /**
     * The keys are constant variables, because their final fields have literal initialisers. That
     * lets onCitySelected use them as case labels in a string switch.
     */
    private final String nowAddressKey = "now_address";
    private final String originAddressKey = "origin_address";
    private final String sortKey = "sort";
    @BindView(R.id.tv_family_clan_intro)
    TextView tvFamilyClanIntro;
    @BindView(R.id.tv_more_info)
    TextView tvMoreInfo;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_zibei)
    EditText etZibei;
    @BindView(R.id.et_tang)
    EditText etTang;
    @BindView(R.id.et_ancestor)
    EditText etAncestor;
    private CommonVerticalSelectPopWindow rankPopWindow;
    private CitySelectPopWindow citySelectPopWindow;
    /**
     * Region codes from the city pop-up start empty and change only in onCitySelected. The submit
     * checks test the address text views, not these codes.
     */
    private String originCode = "";
    private String nowCode = "";
    private FamilyClanCompleteInfoListener listener;

    public FamilyClanCompleteInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_complete_user_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    /**
     * Builds the intro text in which the two keyword phrases are shown in the #FD605F colour. Each
     * keyword must appear word for word in the sentence for colorKeywords to match it.
     */
    @Override
    protected void initListeners() {
        List<String> keyWords = new ArrayList<>();
        keyWords.add("以家族为单位的社交圈子");
        keyWords.add("找同宗、找老乡");
        tvFamilyClanIntro.setText(ColorUtil.colorKeywords("家族圈是以家族为单位的社交圈子，\n" +
                "在这里可以找同宗、找老乡，\n" +
                "完善您的信息，匹配最精准圈子!", "#FD605F", keyWords, -1, false));
    }

    /**
     * 选择排行的回调
     */
    @Override
    public void onItemClick(String value, int position, String rankName) {
        // Only the displayed rank name is kept; value and position are ignored, and submission
        // reads the rank back from tvRank.
        tvRank.setText(rankName);
    }

    @OnClick({R.id.tv_more_info, R.id.iv_select_address, R.id.iv_select_origin_address, R.id.iv_select_rank, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_info:
                // Reveals the optional fields and hides the link that revealed them, so this is a
                // one-way expansion.
                llOtherInfo.setVisibility(View.VISIBLE);
                tvMoreInfo.setVisibility(View.GONE);
                break;
            case R.id.iv_select_address:
                // The pop-up is created lazily and then reused, for both address buttons.
                if (citySelectPopWindow == null) {
                    citySelectPopWindow = new CitySelectPopWindow(getContext(), this);
                }
                // tvMoreInfo is the anchor view, and the key is echoed back in onCitySelected to
                // pick the field. The empty first argument is passed as given.
                citySelectPopWindow.showWithPathAndExtra("", tvMoreInfo, nowAddressKey);
                break;
            case R.id.iv_select_origin_address:
                if (citySelectPopWindow == null) {
                    citySelectPopWindow = new CitySelectPopWindow(getContext(), this);
                }
                citySelectPopWindow.showWithPathAndExtra("", tvMoreInfo, originAddressKey);
                break;
            case R.id.iv_select_rank:
                if (rankPopWindow == null) {
                    rankPopWindow = new CommonVerticalSelectPopWindow(getContext(), this);
                    // The twenty rank labels are set only once, when the window is first created.
                    rankPopWindow.setItemsArray("老大", "老二", "老三", "老四", "老五", "老六", "老七", "老八", "老九", "老十",
                            "老十一", "老十二", "老十三", "老十四", "老十五", "老十六", "老十七", "老十八", "老十九", "老二十");
                }
                rankPopWindow.showWithTag(tvMoreInfo, sortKey);
                break;
            case R.id.tv_create:
                // The checks run in order, and the first one that fails shows its toast and leaves
                // the switch without submitting.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请填写姓名");
                    break;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    showToast("请选择现居地");
                    break;
                }
                if (TextUtils.isEmpty(tvOriginAddress.getText().toString())) {
                    showToast("请选择祖籍地");
                    break;
                }
                String name = etName.getText().toString();
                // The name must be 2 to 6 characters, all in the range U+4E00 to U+9FA5. For
                // example "张三" passes, while "张" (too short) and "Tom" (outside the range) are
                // rejected.
                if (TextUtils.isEmpty(name)||!name.matches("[\\u4e00-\\u9fa5]+")||name.length()>6||name.length()<2){
                    showToast("示例家园为实名APP，请填写真实姓名");
                    break;
                }
                String tang = etTang.getText().toString();
                String ancestor = etAncestor.getText().toString();
                String zibei = etZibei.getText().toString();
                String rank = tvRank.getText().toString();
                // handleBack runs before the listener is notified. If no listener has been set,
                // submitInfo throws NullPointerException after that step.
                handleBack();
                // Positional mapping: originCode goes to splace, nowCode to oplace, rank text to
                // setSequence and ancestor to remarks. Codes stay empty if no city was chosen,
                // although the text checks above make that unlikely.
                listener.submitInfo(name, zibei, originCode, nowCode, tang, rank, ancestor);
                break;
        }
    }

    /**
     * 选择城市的回调
     */
    @Override
    public void onCitySelected(String code, String address, String addressKey) {
        // An unknown key matches neither case and changes nothing. Each address updates both its
        // visible text and the code later passed to submitInfo.
        switch (addressKey) {
            case originAddressKey:
                tvOriginAddress.setText(address);
                originCode = code;
                break;
            case nowAddressKey:
                tvAddress.setText(address);
                nowCode = code;
                break;
        }
    }

    /**
     * Receives the submitted form values. The parameter order must match the call in
     * onViewClicked, where the origin code comes before the current-residence code.
     */
    public interface FamilyClanCompleteInfoListener {
        void submitInfo( String name, String zibei,  String splace, String oplace, String tan, String setSequence,String remarks);
    }

    public void setListener(FamilyClanCompleteInfoListener listener) {
        this.listener = listener;
    }
}
