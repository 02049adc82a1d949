/*
 * Builds a bottom popup for picking a region step by step (province, then city, then area) and
 * keeps its tabs, hot grid and list in sync with that step. It loads no regions itself. Tab taps,
 * the clear button and deleting the search text to empty all go to the listener as
 * onRegionSelected(level, code), and outside code can refill filteredCities through the getters.
 * That code then calls showLocation, showCityArea or restoreSelection to move the tabs forward.
 * Those methods store cityCode and areaCode, which onClick later sends when the city or area tab
 * is tapped. Typing narrows filteredCities in place.
 */
package cn.beldaria.familytree.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.ui.adapter.HotCityRvAdapter;
import cn.beldaria.familytree.ui.adapter.NormalCityRvAdapter;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.PopAlphaUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的popupwindow
 */
public class SelectCityPop implements View.OnClickListener {
    /**
     * Final because it is assigned once in the constructor; setTitle writes into it.
     */
    private final TextView titleView;
    private EditText searchEdit;
    private ImageView searchClearView;
    /**
     * Null until setListener runs, and onClick and the delete-key handler call it without a check,
     * so it must be set before the popup takes user input.
     */
    SelectCityPopOnClick listener;
    Context context;

    ImageView closeView;//关闭
    MyRecyclerView hotRecyclerView;//热门
    MyRecyclerView normalRecyclerView;//通用
    TextView tagView;//顶部title
    // 滚动容器
    NestedScrollView scrollView;
    // 编辑后城市列表
    List<ProvincesEntity> filteredCities = new ArrayList<>();
    // 选择返回的城市
    TextView selectView;
    // 选择城市的layout
    LinearLayout selectLayout;
    // 重点内容 三个下标
    TextView provinceView, cityView, areaView;
    // 三个下标下方的指示器
    View provinceIndicator, cityIndicator, areaIndicator;
    // 热门城市
    TextView hotView;
    // 热门城市数据
    List<ProvincesEntity> allProvinces = new ArrayList<>();
    // 选择编辑后的adapter
    NormalCityRvAdapter normalCityAdapter;
    /**
     * Holds allProvinces and is shown in the four-column hot grid.
     */
    HotCityRvAdapter hotCityAdapter;

    // 选择好的城市区域
    String cityCode,areaCode;
    /**
     * Created once in the constructor and handed out by getPopupWindow, so callers show and
     * dismiss it themselves.
     */
    private PopupWindow popupWindow;

    public HotCityRvAdapter getHotCityAdapter() {
        return hotCityAdapter;
    }

    public NormalCityRvAdapter getNormalCityAdapter() {
        return normalCityAdapter;
    }

    public List<ProvincesEntity> getFilteredCities() {
        return filteredCities;
    }

    /**
     * Levels 1 and 2 show the same city text. Any other value leaves the tag text as it was.
     */
    public void setTagByLevel(int level) {
        switch (level) {
            case 0:
                tagView.setText("选择省份/地区");
                break;
            case 1:
                tagView.setText("选择城市");
                break;
            case 2:
                tagView.setText("选择城市");
                break;
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * Seeds allProvinces in a fixed order. Each entry is a name, a parent code, its own code and a
     * romanized name. Province rows use parent "00", and city rows use their province's code as
     * parent, e.g. 广州市 has parent "44" and code "4401".
     */
    public SelectCityPop(Context context) {
        allProvinces.add(new ProvincesEntity("北京市", "00", "11", "beijingshi"));
        allProvinces.add(new ProvincesEntity("北京市", "11", "1101", "beijingshi"));
        allProvinces.add(new ProvincesEntity("上海市", "00", "31", "shanghaishi"));
        allProvinces.add(new ProvincesEntity("上海市", "31", "3101", "shanghaishi"));
        allProvinces.add(new ProvincesEntity("广东省", "00", "44", "guangdongsheng"));
        allProvinces.add(new ProvincesEntity("广州市", "44", "4401", "guangzhoushi"));
        allProvinces.add(new ProvincesEntity("广东省", "00", "44", "guangdongsheng"));
        allProvinces.add(new ProvincesEntity("深圳市", "44", "4403", "shenzuoshi"));
        allProvinces.add(new ProvincesEntity("浙江省", "00", "33", "zhejiangsheng"));
        allProvinces.add(new ProvincesEntity("杭州市", "33", "3301", "hangzhoushi"));
        allProvinces.add(new ProvincesEntity("江苏省", "00", "32", "jiangsusheng"));
        allProvinces.add(new ProvincesEntity("南京市", "32", "3201", "nanjingshi"));
        allProvinces.add(new ProvincesEntity("江苏省", "00", "32", "jiangsusheng"));
        allProvinces.add(new ProvincesEntity("苏州市", "32", "3205", "suzhoushi"));
        allProvinces.add(new ProvincesEntity("天津市", "00", "12", "tianjinshi"));
        allProvinces.add(new ProvincesEntity("天津市", "12", "1201", "tianjinshi"));
        allProvinces.add(new ProvincesEntity("湖北省", "00", "42", "hubeisheng"));
        allProvinces.add(new ProvincesEntity("武汉市", "42", "4201", "wuhanshi"));
        allProvinces.add(new ProvincesEntity("湖南省", "00", "43", "hunansheng"));
        allProvinces.add(new ProvincesEntity("长沙市", "43", "4301", "changshashi"));
        allProvinces.add(new ProvincesEntity("重庆市", "00", "50", "zhongqingshi"));
        allProvinces.add(new ProvincesEntity("重庆市", "50", "5001", "zhongqingshi"));
        allProvinces.add(new ProvincesEntity("四川省", "00", "51", "sichuansheng"));
        allProvinces.add(new ProvincesEntity("成都市", "51", "5101", "chengdushi"));

        this.context = context;
        // 热门适配器
        hotCityAdapter = new HotCityRvAdapter(context, allProvinces);
        // 通用适配器
        normalCityAdapter = new NormalCityRvAdapter(context, filteredCities);
        // Inflated with no parent because the PopupWindow below supplies the size.
        View popView = LayoutInflater.from(context).inflate(R.layout.select_city_pop, null);
        LinearLayout selectcity_pop_root = (LinearLayout) popView.findViewById(R.id.image_pop_root);
        // 顶部名称topview
        this.titleView = (TextView) popView.findViewById(R.id.selectcity_top_tv);
        // 搜索框
        this.searchEdit = (EditText) popView.findViewById(R.id.selectcity_search_ed);
        // 搜索框右侧清除按钮
        this.searchClearView = (ImageView) popView.findViewById(R.id.selectcity_search_clear_iv);
        // The clear icon is handled in onClick, together with the tabs and the close button.
        searchClearView.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text shows the clear icon and filters. Text that becomes empty is
                // handled by the delete-key listener and the clear button instead.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    searchClearView.setVisibility(View.VISIBLE);
                    filterCities();
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The key action is not checked, so this runs for both key-down and key-up of a
                // delete press. With text left it narrows the list again; with none it hides the
                // clear icon and asks for the top level, code "00".
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (searchEdit.getText().toString().length() > 0) {
                            filterCities();
                        } else {
                            searchClearView.setVisibility(View.GONE);
                            listener.onRegionSelected("provinces", "00");
                        }
                        break;
                }
                // Returning false lets the EditText still apply the delete itself.
                return false;
            }
        });


        // Focusable is true so the search field inside can take keyboard input. The height is
        // 522dp converted to pixels.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 522f), true);
        popupWindow.setAnimationStyle(R.style.pubpop_anim_style);
        // A non-null background lets the window close on an outside touch or the back key on older
        // Android versions. Full transparency keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the host window's background alpha to fully opaque on every dismissal,
                // however the popup was closed.
                PopAlphaUtils.setBackgroundAlpha(1f, context);
            }
        });

        closeView = (ImageView) popView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        hotRecyclerView = (MyRecyclerView) popView.findViewById(R.id.rv_hot);
        // Nested scrolling is off so both lists scroll with the outer NestedScrollView as one page
        // instead of scrolling on their own.
        hotRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        hotRecyclerView.setLayoutManager(manager);
        hotRecyclerView.setAdapter(hotCityAdapter);

        normalRecyclerView = (MyRecyclerView) popView.findViewById(R.id.rv_normal);
        normalRecyclerView.setNestedScrollingEnabled(false);
        normalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        normalRecyclerView.setAdapter(normalCityAdapter);
        // Any touch-down on the main list hides the keyboard.
        normalRecyclerView.setDispatchTouchInter(new MyRecyclerView.DispatchTouchInter() {
            @Override
            public void onTouch(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    SoftInPutUtils.getInstance().hideSoftInput(context, searchEdit.getWindowToken());
                }
            }
        });
        hotRecyclerView.setDispatchTouchInter(new MyRecyclerView.DispatchTouchInter() {
            @Override
            public void onTouch(MotionEvent ev) {
                // The hot grid hides the keyboard only when the touch falls outside the search
                // field, as judged by isTouchOutsideView.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean isInput = SoftInPutUtils.getInstance().isTouchOutsideView(searchEdit, ev);
                    if (isInput) {
                        SoftInPutUtils.getInstance().hideSoftInput(context, searchEdit.getWindowToken());
                    }
                }
            }
        });
        tagView = (TextView) popView.findViewById(R.id.tv_tag);
        scrollView = (NestedScrollView) popView.findViewById(R.id.sv);
        selectView = (TextView) popView.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) popView.findViewById(R.id.ll_select);
        provinceView = (TextView) popView.findViewById(R.id.tv_province);
        cityView = (TextView) popView.findViewById(R.id.tv_city);
        areaView = (TextView) popView.findViewById(R.id.tv_area);

        provinceIndicator = popView.findViewById(R.id.v_provinces);
        cityIndicator = popView.findViewById(R.id.v_city);
        areaIndicator = popView.findViewById(R.id.v_area);

        hotView = (TextView) popView.findViewById(R.id.tv_hot);
        // All three tabs go through onClick, which highlights the tapped tab and asks the listener
        // for that level's data.
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
    }

    /**
     * In this class the level is one of "provinces", "city" or "area". The code is "00" for the
     * top level, or the stored cityCode or areaCode.
     */
    public interface SelectCityPopOnClick {
        void onRegionSelected(String level, String code);

        void onClose();
    }

    public void setListener(SelectCityPopOnClick listener) {
        this.listener = listener;
    }

    /**
     * 根据输入框搜索城市 并更新列表
     */
    public void filterCities() {
        // Keeps the entries whose name contains the search text and writes them back into the same
        // list. Each keystroke therefore filters what the previous one left. For example, [广州市,
        // 深圳市] with text "广" becomes [广州市]. If nothing matches, the list and adapter stay as they
        // were.
        if (normalCityAdapter != null && filteredCities != null) {
            List<ProvincesEntity> cities = new ArrayList<>();
            for (int i = 0; i < filteredCities.size(); i++) {
                // 添加到目标城市列表
                if (filteredCities.get(i).getProvincesname().contains(searchEdit.getText().toString())) {
                    cities.add(filteredCities.get(i));
                }
            }
            if (cities.size() > 0) {
                filteredCities.clear();
                filteredCities.addAll(cities);
                normalCityAdapter.notifyDataSetChanged();
            }
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, since the close icon, the clear icon and the three tabs share
        // this listener.
        switch (v.getId()) {
            case R.id.iv_close:
                // Only notifies the listener; the popup is not dismissed here.
                listener.onClose();

                break;
            case R.id.tv_province:
                // The province tab is the only tab that shows the hot section again, because
                // resetIndicators hides it.
                resetIndicators();

                hotView.setVisibility(View.VISIBLE);
                hotRecyclerView.setVisibility(View.VISIBLE);

                provinceIndicator.setVisibility(View.VISIBLE);
                provinceView.setTextColor(ContextCompat.getColor(context, R.color.red));
                setTagByLevel(0);
                listener.onRegionSelected("provinces", "00");

                break;
            case R.id.tv_city:
                resetIndicators();
                cityIndicator.setVisibility(View.VISIBLE);
                cityView.setTextColor(ContextCompat.getColor(context, R.color.red));
                setTagByLevel(1);
                // Sends whatever cityCode was last stored. It stays null if no show or restore
                // method has run.
                listener.onRegionSelected("city", cityCode);

                break;
            case R.id.tv_area:
                resetIndicators();
                areaIndicator.setVisibility(View.VISIBLE);
                areaView.setTextColor(ContextCompat.getColor(context, R.color.red));
                setTagByLevel(2);
                listener.onRegionSelected("area", areaCode);
                break;
            // Clearing the text fires afterTextChanged, but the text is empty so no filtering
            // happens. The reset is requested explicitly below.
            case R.id.selectcity_search_clear_iv:
                searchClearView.setVisibility(View.GONE);
                searchEdit.setText("");
                listener.onRegionSelected("provinces", "00");
                break;
        }
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public RecyclerView getNormalRecyclerView() {
        return normalRecyclerView;
    }

    // 点击省级别区域
    public void showLocation(String cityCode, String areaCode, int level, String name) {
        // Stored so the city and area tabs can later send these codes from onClick.
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        resetIndicators();
        // Level 0 means a province was picked: its name goes on the province tab and the city tab
        // becomes the active placeholder. Level 1 fills the city tab and activates the area tab.
        // Any other level only sets the area text and leaves every tab unhighlighted after the
        // reset.
        if (level == 0) {
            cityView.setTextColor(ContextCompat.getColor(context, R.color.red));
            cityIndicator.setVisibility(View.VISIBLE);
            provinceView.setText(name);
            cityView.setText("请选择");
            areaView.setText("");

        } else if (level == 1) {
            areaView.setTextColor(ContextCompat.getColor(context, R.color.red));
            areaIndicator.setVisibility(View.VISIBLE);
            areaView.setText("请选择");
            cityView.setText(name);
        } else {
            areaView.setText(name);
        }
        // Every level shows the selection row and scrolls back to the top so the new list starts
        // from its first item.
        selectView.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
        scrollView.fullScroll(View.FOCUS_UP);
    }

    // 点击市级别
    public void showCityArea(String cityCode, String areaCode, int level, String name, String header) {
        // Marks the chosen codes in the list adapter at level 1 before the tabs are updated. The
        // header fills the province tab.
        normalCityAdapter.setSelectedCodes(cityCode,areaCode);
        normalCityAdapter.setSelectedLevel(1);
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        selectView.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
        resetIndicators();
        areaView.setTextColor(ContextCompat.getColor(context, R.color.red));
        areaIndicator.setVisibility(View.VISIBLE);
        areaView.setText("请选择");
        cityView.setText(name);
        provinceView.setText(header);
        tagView.setText("选择城市");
        scrollView.fullScroll(View.FOCUS_UP);

    }

    public void restoreSelection(String provinceName, String provinceCode,
                                 String cityName, String cityCode,
                                 String areaName, String areaCode) {
        // The stored codes are the parents whose children each tab asks for. The province code is
        // sent by the city tab, and the city code is sent by the area tab.
        this.cityCode=provinceCode;
        this.areaCode=cityCode;

        // 隐藏所有指示器和颜色
        resetIndicators();

        // 根据已选层级恢复 UI 状态
        if (areaCode != null) {
            // The deepest non-null code wins. An area or a city both activate the area tab, a
            // province alone activates the city tab, and no code shows the hot section.
            areaIndicator.setVisibility(View.VISIBLE);
            areaView.setText(areaName);
            areaView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (cityCode != null) {
            areaIndicator.setVisibility(View.VISIBLE);
            cityView.setText(cityName);
            areaView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (provinceCode != null) {
            cityIndicator.setVisibility(View.VISIBLE);
            provinceView.setText(provinceName);
            cityView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            hotView.setVisibility(View.VISIBLE);
            hotRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the hot section, so callers wanting it must show it again afterwards, as the
     * province tab and restoreSelection do.
     */
    private void resetIndicators() {
        provinceIndicator.setVisibility(View.GONE);
        areaIndicator.setVisibility(View.GONE);
        cityIndicator.setVisibility(View.GONE);
        areaView.setTextColor(ContextCompat.getColor(context, R.color.text_3));
        cityView.setTextColor(ContextCompat.getColor(context, R.color.text_3));
        provinceView.setTextColor(ContextCompat.getColor(context, R.color.text_3));
        hotView.setVisibility(View.GONE);
        hotRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Edits only the adapter's selected-position array, which needs at least three slots. A city
     * without an area sets slot 2 to -1. A province alone sets slots 1 and 2. With an area code,
     * or all three null, nothing changes.
     */
    public void clearSelectedIndices(String provinceCode,String cityCode,String areaCode) {
        // 只更新数据结构，不触发 UI 更新
        if (areaCode == null) {
            if (cityCode != null) {
                normalCityAdapter.getSelectedPositions()[2] = -1;
            } else if (provinceCode != null) {
                normalCityAdapter.getSelectedPositions()[1] = -1;
                normalCityAdapter.getSelectedPositions()[2] = -1;
            }
        }
    }


}
