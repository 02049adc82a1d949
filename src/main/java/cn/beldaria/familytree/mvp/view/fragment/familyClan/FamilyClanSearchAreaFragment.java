/*
 * A three-column province, city and area picker that reads a local city table through DaoUtils.
 * Each column is loaded by parent code, and a "全部" entry is put at position 0. Picking a province
 * reloads the cities and then the areas. Picking a city reloads the areas. Picking an area reads
 * the selected row of every column and reports the names, plus the code of the most specific real
 * choice, to the AreaSelectListener. The area column is hidden only in initViews, so
 * setTownEnabled has to be called before the view is set up.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.greendao.gen.CityEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.ui.adapter.FamilySearchCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The three adapters call back into onCitySelected with their tag, which is "province", "city" or
 * "area", and the tapped position.
 */
public class FamilyClanSearchAreaFragment extends BaseMvpFragment implements FamilySearchCityAdapter.CitySelectListener {
    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.lv_town)
    ListView lvTown;
    private FamilySearchCityAdapter provinceAdapter;
    private FamilySearchCityAdapter cityAdapter;
    private FamilySearchCityAdapter areaAdapter;
    /**
     * Receives the final choice from the "area" branch of onCitySelected. It is set through
     * setAreaSelectListener.
     */
    private AreaSelectListener selectListener;
    private DaoUtils<CityEntity> cityDaoUtils;
    /**
     * When false, the area column is hidden, and every city pick is reported at once as if area
     * position 0 had been picked.
     */
    private boolean townEnabled = true;

    @Override
    public BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    public BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {
        // The columns are built in order because each column's first load uses the code of item 0
        // of the column before it.
        cityDaoUtils = DaoUtilsStore.getInstance().getCityUtils();
        provinceAdapter = new FamilySearchCityAdapter(getContext(), this, "province");
        // The rows whose parent code is "-1" make up the top level shown in the province column.
        provinceAdapter.updateCities(0, loadCities("-1"));
        provinceAdapter.setSelectedPosition(0);
        lvProvince.setAdapter(provinceAdapter);

        cityAdapter = new FamilySearchCityAdapter(getContext(), this, "city");
        cityAdapter.updateCities(0, loadCities(provinceAdapter.getItem(0).getCode()));
        cityAdapter.setSelectedPosition(0);
        lvCity.setAdapter(cityAdapter);

        areaAdapter = new FamilySearchCityAdapter(getContext(), this, "area");
        areaAdapter.updateCities(0, loadCities(cityAdapter.getItem(0).getCode()));
        // The province and city columns start with position 0 selected. The area column starts
        // with no selection.
        areaAdapter.setSelectedPosition(-1);
        lvTown.setAdapter(areaAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_search_area;
    }

    @Override
    protected void initViews(View view) {
        // Visibility is set only here, so changing townEnabled later does not show or hide the
        // column again.
        if (!townEnabled) {
            lvTown.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onCitySelected(String tag, int pos) {
        switch (tag) {
            case "province":
                // The area column is reloaded from item 0 of the freshly loaded city list, so it
                // never lists children of the old province.
                cityAdapter.updateCities(0, loadCities(provinceAdapter.getItem(pos).getCode()));
                areaAdapter.updateCities(-1, loadCities(cityAdapter.getItem(0).getCode()));
                break;
            case "city":
                areaAdapter.updateCities(0, loadCities(cityAdapter.getItem(pos).getCode()));
                if (!townEnabled) {
                    // With the area column hidden, this goes straight into the "area" branch so
                    // that the city choice is reported without waiting for a tap.
                    onCitySelected("area", 0);
                }
                break;
            case "area":
                // Names and codes come from each adapter's current selected position, not from
                // pos.
                String province = provinceAdapter.getItem(provinceAdapter.getSelectedPosition()).getName();
                String city = cityAdapter.getItem(cityAdapter.getSelectedPosition()).getName();
                String area = areaAdapter.getItem(areaAdapter.getSelectedPosition()).getName();

                String provinceCode = provinceAdapter.getItem(provinceAdapter.getSelectedPosition()).getCode();
                String cityCode = cityAdapter.getItem(cityAdapter.getSelectedPosition()).getCode();
                String areaCode = areaAdapter.getItem(areaAdapter.getSelectedPosition()).getCode();


                // A "全部" choice becomes an empty string, so the listener gets "" for any level
                // that is not restricted.
                if (area.equals("全部")) {
                    area = "";
                }

                if (city.equals("全部")) {
                    city = "";
                }

                if (province.equals("全部")) {
                    province = "";
                }
                LogHelper.getInstance().log(provinceCode + " " + cityCode + "  " + areaCode);
                // currentItem is the most specific non-empty name, and code is the matching code.
                // For example, province P with city and area both "全部" gives currentItem P and the
                // province code. All three "全部" gives currentItem "全部" and code "".
                String currentItem = TextUtils.isEmpty(area) ? (TextUtils.isEmpty(city) ? (TextUtils.isEmpty(province) ? "全部" : province) : city) : area;
                String code = TextUtils.isEmpty(area) ? (TextUtils.isEmpty(city) ? (TextUtils.isEmpty(province) ? "" : provinceCode) : cityCode) : areaCode;
                selectListener.onAreaSelected(
                        province,
                        city, area,
                        currentItem, code);

                break;
            default:
                break;
        }
    }

    /**
     * Fetches the rows whose parent code matches. A null result becomes an empty list, so every
     * column still gets its "全部" row at index 0.
     */
    private List<CityEntity> loadCities(String parentCode) {
        List<CityEntity> cities = cityDaoUtils.queryWhere(CityEntityDao.Properties.ParentCode.eq(parentCode));
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cities.add(0, createAllCity());
        return cities;
    }

    public void setAreaSelectListener(AreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A new in-memory row is built on each call and is never written to the table.
     */
    private CityEntity createAllCity() {
        CityEntity cityEntity = new CityEntity();
        cityEntity.setName("全部");
        cityEntity.setCode("-2");
        cityEntity.setParentCode("-3");
        return cityEntity;
    }

    /**
     * Empty strings mark the levels with no restriction.
     */
    public interface AreaSelectListener {
        void onAreaSelected(String province, String city, String area, String currentItem, String code);
    }

    /**
     * This also changes how later city picks behave, because onCitySelected reads the flag each
     * time.
     */
    public void setTownEnabled(boolean townEnabled) {
        this.townEnabled = townEnabled;
    }
}
