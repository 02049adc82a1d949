/*
 * Lets the user pick a province, city and area from three linked wheels filled from the local city
 * table. It reports the chosen area code and a combined name to a CitySelectListener. Each level
 * is queried by parent code, with provinces under the code "-1". The constructor loads the
 * provinces plus the first province's cities and areas, and the wheel listeners reload the lower
 * levels when a higher one changes. The show methods can preset the wheels from a
 * "province-city-area" text and record an extra tag that is passed back. The finish button builds
 * the result from the three selected entries and closes the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.greendao.gen.CityEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.mvp.view.adapter.common.CityAdapter;
import cn.beldaria.familytree.view.SdkTopPop;
import cn.beldaria.familytree.view.zupuWheelView.ZpWheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Class Notes:
 * 选择地区pop
 */
public class CitySelectPopWindow extends SdkTopPop {

    @BindView(R.id.wv_province)
    ZpWheelView wvProvince;
    @BindView(R.id.wv_city)
    ZpWheelView wvCity;
    @BindView(R.id.wv_area)
    ZpWheelView wvArea;

    /**
     * Each adapter holds the entries of one level. The city and area adapters are refilled
     * whenever a higher level changes.
     */
    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CityAdapter areaAdapter;

    private DaoUtils<CityEntity> cityDao;
    private CitySelectListener listener;
    /**
     * This tag is passed back unchanged in onCitySelected. Only showWithPresetAndTag sets it, so
     * showWithPreset reuses the last tag.
     */
    private String extra = "";
    private Context context;

    public CitySelectPopWindow(Context context, CitySelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_city, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.context = context;
        this.listener = listener;
        initAdapters();
        setupWheelListeners();
    }

    private void initAdapters() {
        provinceAdapter = new CityAdapter();
        cityAdapter = new CityAdapter();
        areaAdapter = new CityAdapter();

        wvProvince.setAdapter(provinceAdapter);
        wvCity.setAdapter(cityAdapter);
        wvArea.setAdapter(areaAdapter);

        cityDao = DaoUtilsStore.getInstance().getCityUtils();

        // 加载省份数据
        provinceAdapter.setItems(queryCities("-1"));

        // If there are no provinces, or no cities for the first province, loading stops and the
        // lower wheels stay empty.
        if (provinceAdapter.getItemCount() <= 0) return;
        // 加载城市数据
        cityAdapter.setItems(queryCities(provinceAdapter.getItem(0).getCode()));

        if (cityAdapter.getItemCount() <= 0) return;
        // 加载区域数据
        areaAdapter.setItems(queryCities(cityAdapter.getItem(0).getCode()));
    }

    private void setupWheelListeners() {
        wvProvince.setOnWheelViewListener(new ZpWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position) {
                // Positions outside the current list are ignored.
                if (position < 0 || position >= provinceAdapter.getItemCount()) return;
                CityEntity entity = provinceAdapter.getItem(position);
                // Changing the province reloads its cities and resets the areas to those of the
                // first city.
                loadCities(entity.getCode());
            }
        });

        wvCity.setOnWheelViewListener(new ZpWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position) {
                if (position < 0 || position >= cityAdapter.getItemCount()) return;
                areaAdapter.setItems(queryCities(cityAdapter.getItem(position).getCode()));
            }
        });
    }

    private void loadCities(String code) {
        cityAdapter.setItems(queryCities(code));
        // The area list follows the first city of the new province.
        if (cityAdapter.getItem(0) != null) areaAdapter.setItems(queryCities(cityAdapter.getItem(0).getCode()));
    }

    private List<CityEntity> queryCities(String parentCode) {
        // Returns every entity whose parent code equals the given code. A null result becomes an
        // empty list, so callers always get a list they can size.
        List<CityEntity> list = cityDao.queryWhere(CityEntityDao.Properties.ParentCode.eq(parentCode), new WhereCondition[0]);
        return list != null ? list : new ArrayList<>();
    }

    public void showWithPreset(String selectText, View parent) {

        // Empty preset text leaves the wheels where they were.
        if (!TextUtils.isEmpty(selectText)) applySelection(selectText);
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void showWithPresetAndTag(String selectText, View parent, String tag) {
        this.extra = tag;
        if (!TextUtils.isEmpty(selectText)) applySelection(selectText);
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }


    private void applySelection(String selectText) {//必须是多级，否则逻辑会出错，但是不会造成崩溃
        // For "A-B-C", the split gives province A, city B and area C. Each name is matched against
        // the loaded list in order, the wheel moves to the first match, and the next level is
        // reloaded from that match's code before it is searched. "A-B" selects only the province
        // and city. A name with no match stops the search at that level, leaving the lower wheels
        // as reloaded. A single name without a dash returns before any wheel moves.
        String[] split = selectText.split("-");
        String province = split[0];
        if (split.length < 2) return;
        if (!TextUtils.isEmpty(province)) {

            for (int i = 0; i < provinceAdapter.getItemCount(); i++) {
                CityEntity entity = provinceAdapter.getItem(i);
                if (entity.getName().equals(province)) {
                    wvProvince.setSelection(i);
                    loadCities(provinceAdapter.getItem(i).getCode());

                    String city = split[1];
                    if (!TextUtils.isEmpty(city)) {
                        for (int j = 0; j < cityAdapter.getItemCount(); j++) {
                            entity = cityAdapter.getItem(j);
                            if (entity.getName().equals(city)) {
                                wvCity.setSelection(j);
                                areaAdapter.setItems(queryCities(cityAdapter.getItem(j).getCode()));
                                String area = split.length > 2 ? split[2] : "";
                                if (!TextUtils.isEmpty(area)) {
                                    for (int k = 0; k < areaAdapter.getItemCount(); k++) {
                                        entity = areaAdapter.getItem(k);
                                        if (entity.getName().equals(area)) {
                                            wvArea.setSelection(k);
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

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // 判空一哈
        if (areaAdapter.getItem(wvArea.getSelectedIndex()) == null) return;
        if (provinceAdapter.getItem(wvProvince.getSelectedIndex()) == null) return;
        if (cityAdapter.getItem(wvCity.getSelectedIndex()) == null) return;
        dismiss();

        // Only the area's code is reported. The text joins the three names with dashes, so
        // province P, city C and area A give "P-C-A", the same form that applySelection parses.
        String selectCode = areaAdapter.getItem(wvArea.getSelectedIndex()).getCode();
        String selectText = provinceAdapter.getItem(wvProvince.getSelectedIndex()).getName() + '-' +
                cityAdapter.getItem(wvCity.getSelectedIndex()).getName() + '-' +
                areaAdapter.getItem(wvArea.getSelectedIndex()).getName();
        listener.onCitySelected(selectCode, selectText, extra);
    }

    public interface CitySelectListener {
        void onCitySelected(String cityCode, String cityName, String tag);
    }
}
