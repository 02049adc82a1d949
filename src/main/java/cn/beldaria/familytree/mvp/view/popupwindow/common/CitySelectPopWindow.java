/*
 * Lets the user pick a province, a city and a district from three linked wheels filled from the
 * local city table. It reports the chosen district code and a "province-city-district" name path
 * to a listener. Each level is loaded by querying rows whose parent code equals the code of the
 * item chosen above, and the top level uses "-1" as its parent. Scrolling the province wheel
 * reloads the cities and then the districts of the first city, while scrolling the city wheel
 * reloads only the districts. A show call can preselect a stored path, and the finish button
 * builds the result from the three wheels' current indexes.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.greendao.gen.CityEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.mvp.view.adapter.common.CityAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.zupu.zupuWheelView.ZpWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 城市选择popwindow
 */

public class CitySelectPopWindow extends SdkTopPop {

    @BindView(R.id.wv_province)
    ZpWheelView wvProvince;
    @BindView(R.id.wv_city)
    ZpWheelView wvCity;
    @BindView(R.id.wv_area)
    ZpWheelView wvArea;
    /**
     * There is one adapter per wheel. Each holds the rows of the level now shown and is refilled
     * wholesale through setItems whenever the level above changes.
     */
    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CityAdapter areaAdapter;
    /**
     * Set in initAdapters before the first query. loadChildCities depends on it, so no level can
     * be loaded before that point.
     */
    private DaoUtils<CityEntity> daoUtils;
    private CitySelectListener listener;
    private Context context;
    /**
     * Passed back unchanged to the listener. Only showWithPathAndExtra sets it, so a later
     * showWithPath call reuses the last extra, which starts empty.
     */
    private String extraInfo = "";

    public CitySelectPopWindow(Context context, CitySelectListener listener) {
        // The bound wheel fields are used by initAdapters, so initView must come first. The wheel
        // listeners are attached only after the first fill.
        initView(context, R.layout.pop_choose_city);
        this.context = context;
        this.listener = listener;
        initAdapters();
        setWheelListeners();
    }

    private void initAdapters() {
        provinceAdapter = new CityAdapter();
        cityAdapter = new CityAdapter();
        areaAdapter = new CityAdapter();
        wvProvince.setAdapter(provinceAdapter);
        wvCity.setAdapter(cityAdapter);
        wvArea.setAdapter(areaAdapter);
        daoUtils = DaoUtilsStore.getInstance().getCityUtils();
        // Top-level rows have parent code "-1". The city and district levels are then filled for
        // the first province and its first city, so the three wheels start as one consistent
        // chain. An empty level leaves every level below it empty.
        List<CityEntity> proList = loadChildCities("-1");
        provinceAdapter.setItems(proList);
        if (provinceAdapter.getItemCount() > 0) {
            List<CityEntity> cityList = loadChildCities(provinceAdapter.getItem(0).getCode());
            cityAdapter.setItems(cityList);
            if (cityAdapter.getItemCount() > 0) {
                List<CityEntity> districtList = loadChildCities(cityAdapter.getItem(0).getCode());
                areaAdapter.setItems(districtList);
            }
        }

    }

    private void setWheelListeners() {
        wvProvince.setOnWheelViewListener(new ZpWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // An index outside the current province list is ignored, and the lower wheels keep
                // their rows.
                if (selectedIndex >= 0 && selectedIndex < provinceAdapter.getItemCount()) {
                    CityEntity province = provinceAdapter.getItem(selectedIndex);
                    loadCitiesForProvince(province.getCode());
                }
            }
        });

        wvCity.setOnWheelViewListener(new ZpWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex) {
                if (selectedIndex >= 0 && selectedIndex < cityAdapter.getItemCount()) {
                    CityEntity city = cityAdapter.getItem(selectedIndex);
                    // Only districts are reloaded. The province wheel and its rows are left alone.
                    List<CityEntity> districts = loadChildCities(city.getCode());
                    areaAdapter.setItems(districts);
                }
            }
        });
    }

    /**
     * A null query result becomes an empty list, so callers can use setItems and getItemCount
     * without null checks.
     */
    private List<CityEntity> loadChildCities(String parentCode) {
        List<CityEntity> cities = daoUtils.queryWhere(CityEntityDao.Properties.ParentCode.eq(parentCode));
        return cities != null ? cities : new ArrayList<>();
    }

    // path is "province-city-area"
    private void selectByPath(String path) {
        // For "A-B-C", "A" is matched against the province names, then that province's cities are
        // loaded and "B" is matched, then the districts are loaded and "C" is matched. Only the
        // first match at each level is used. A single-part path changes nothing. If "B" finds no
        // match, the province stays selected with its cities and the districts of its first city.
        String[] names = path.split("-");
        String provinceName = names[0];
        if (names.length >= 2) {
            if (!TextUtils.isEmpty(provinceName)) {
                for (int i = 0; i < provinceAdapter.getItemCount(); i++) {
                    if (provinceAdapter.getItem(i).getName().equals(provinceName)) {
                        wvProvince.setSelection(i);
                        // Cities must be reloaded before the city loop, because the city adapter
                        // still holds the previous province's cities.
                        loadCitiesForProvince(provinceAdapter.getItem(i).getCode());
                        String cityName = names[1];
                        if (!TextUtils.isEmpty(cityName)) {
                            for (int j = 0; j < cityAdapter.getItemCount(); j++) {
                                if (cityAdapter.getItem(j).getName().equals(cityName)) {
                                    wvCity.setSelection(j);
                                    List<CityEntity> districts = loadChildCities(cityAdapter.getItem(j).getCode());
                                    areaAdapter.setItems(districts);
                                    // The third part is optional. When it is missing or empty, no
                                    // district is selected.
                                    String areaName = names.length > 2 ? names[2] : "";
                                    if (!TextUtils.isEmpty(areaName)) {
                                        for (int m = 0; m < areaAdapter.getItemCount(); m++) {
                                            if (areaAdapter.getItem(m).getName().equals(areaName)) {
                                                wvArea.setSelection(m);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * If the province has no cities, the district list is cleared as well, so no district of an
     * earlier province stays on the wheel.
     */
    private void loadCitiesForProvince(String provinceCode) {
        List<CityEntity> cityList = loadChildCities(provinceCode);
        cityAdapter.setItems(cityList);
        if (cityAdapter.getItemCount() > 0)
            areaAdapter.setItems(loadChildCities(cityAdapter.getItem(0).getCode()));
        else
            areaAdapter.setItems(new ArrayList<>());
    }

    /**
     * A null or empty path shows the wheels unchanged. Otherwise the matching entries are selected
     * before the popup appears.
     */
    public void showWithPath(String path, View parent) {
        if (!TextUtils.isEmpty(path)) {
            selectByPath(path);
        }
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void showWithPathAndExtra(String path, View parent, String extra) {
        // The extra is stored before any path work, and it is returned on the next finish.
        extraInfo = extra;
        if (!TextUtils.isEmpty(path)) {
            selectByPath(path);
        }
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // If the city or district level is empty, or any selected index yields no item, the click
        // does nothing and the popup stays open.
        if (areaAdapter.getItemCount() == 0 || cityAdapter.getItemCount() == 0 || areaAdapter.getItem(wvArea.getSelectedIndex()) == null || provinceAdapter.getItem(wvProvince.getSelectedIndex()) == null || cityAdapter.getItem(wvCity.getSelectedIndex()) == null) {
            return;
        }
        // The popup is closed before the listener runs.
        dismiss();
        String code = areaAdapter.getItem(wvArea.getSelectedIndex()).getCode();
        // With the province "A", city "B" and district "C" selected, the path is "A-B-C", the same
        // format selectByPath parses.
        String path = provinceAdapter.getItem(wvProvince.getSelectedIndex()).getName() + "-" + cityAdapter.getItem(wvCity.getSelectedIndex()).getName() + "-" + areaAdapter.getItem(wvArea.getSelectedIndex()).getName();
        listener.onCitySelected(code, path, extraInfo);
    }

    /**
     * Receives the district code, the name path and the extra given to showWithPathAndExtra (empty
     * if that method was never called).
     */
    public interface CitySelectListener {
        void onCitySelected(String areaCode, String path, String extra);
    }
}
