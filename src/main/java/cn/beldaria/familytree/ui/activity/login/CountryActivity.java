/*
 * Shows a searchable, letter-indexed list of countries with dialing codes and returns the chosen
 * code to the caller. onCreate must run initViews first, because setListeners and loadCountries
 * use the parser, sorter, list and adapter that initViews creates. loadCountries fills the shared
 * countryList from a string resource, sorts it and pins four entries at the top. The search box
 * switches the adapter between that list and a filtered copy, and the side bar jumps to a letter's
 * first row. A row click returns the selected code with result code 505 under the extra
 * countryNumber.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.CountyTools.CharacterParserUtil;
import cn.beldaria.familytree.utils.CountyTools.CountryComparator;
import cn.beldaria.familytree.utils.CountyTools.CountrySortAdapter;
import cn.beldaria.familytree.utils.CountyTools.CountrySortModel;
import cn.beldaria.familytree.utils.CountyTools.GetCountryNameSort;
import cn.beldaria.familytree.utils.CountyTools.SideBar;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends Activity {

    /** 显示字母的TextView */
    private TextView dialogText;
    /** 汉字转换成拼音的类 */
    private CharacterParserUtil characterParser;
    /** 根据拼音来排列ListView里面的数据类 */
    private GetCountryNameSort nameSorter;
    /** 输入内容 */
    private EditText searchEditText;
    /** 清除输入内容 */
    private ImageView clearButton;
    /** 返回按钮 */
    private ImageView backButton;
    /** 显示国家列表 */
    private ListView countryListView;
    /** 右侧字母导航条 */
    private SideBar sideBar;
    /** 国家列表数据 */
    private List<CountrySortModel> countryList;
    /**
     * Orders CountrySortModel items in the full list; used after loading and when the search is
     * cleared.
     */
    private CountryComparator comparator;
    private CountrySortAdapter adapter;
    String TAG = "CountryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManager.getInstance().addActivity(this);
        setContentView(R.layout.coogame_country);
        // When dark status bar icons are supported, the bar is opaque white with default styling;
        // otherwise it takes the statusbar_color resource and the default styling is not applied.
        if (StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarColorOpaque(this,Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        }else {
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }
        initViews();
        setListeners();
        loadCountries();
    }

    private void loadCountries() {
        String[] countryArr = getResources().getStringArray(R.array.country_code_list_zh);
        for (String item : countryArr) {
            // split takes a regex, so the asterisk is escaped to split on it literally. The name
            // comes before it and the digits after, and the digits become the code with a leading
            // plus, so *81 gives +81. An item without an asterisk throws at juan[1].
            String[] juan = item.split("\\*");
            String name = juan[0];
            String code = "+" + juan[1];
            String pinyin = characterParser.getSpelling(name);
            CountrySortModel sort = new CountrySortModel(name, code, pinyin);
            // The group letter comes from the pinyin; when that gives null, the raw name is tried
            // instead.
            String groupName = nameSorter.getSortLetter(pinyin);
            if (groupName == null) {
                groupName = nameSorter.getSortLetter(name);
            }
            sort.sortKey = groupName;
            countryList.add(sort);
        }
        Collections.sort(countryList, comparator);
        CountrySortModel model = new CountrySortModel("中国" ,"+86"
                ,"meme");
        model.sortKey = "热门";
        CountrySortModel model2 = new CountrySortModel("中华人民共和国香港特别行政区",
                "+852","meme");
        model2.sortKey = "热2";
        CountrySortModel model3 = new CountrySortModel("中华人民共和国澳门特别行政区",
                "+853","meme");
        model3.sortKey = "热3";
        CountrySortModel model1 = new CountrySortModel("中国台湾","+886","meme");
        model1.sortKey = "热4";
        // After sorting, the pinned entries are each inserted at index 0 in reverse order, so the
        // list starts with +86, then +852, +853 and +886. Their sortKey values are fixed strings,
        // not letters.
        countryList.add(0, model1);
        countryList.add(0, model3);
        countryList.add(0, model2);
        countryList.add(0, model);
        // The click handler indexes countryList directly when no filter is active, so it relies on
        // this order, pinned entries included.
        adapter.updateList(countryList);
    }

    private void initViews() {
        // 实例化输入框、清空按钮、返回按钮、实例化右侧导航、实例化国家列表对象
        searchEditText = (EditText) findViewById(R.id.country_et_search);
        countryListView = (ListView) findViewById(R.id.country_lv_list);// 实例化主ListView
        clearButton = (ImageView) findViewById(R.id.country_iv_cleartext);// 实例化清空按钮
        backButton = (ImageView) findViewById(R.id.back_iv);// 实例化返回按钮
        dialogText = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialogText);
        // 实例化国家列表对象
        countryList = new ArrayList<CountrySortModel>();
        comparator = new CountryComparator();// 根据拼音来排列ListView里面的数据类
        nameSorter = new GetCountryNameSort();
        characterParser = new CharacterParserUtil();
        // 根据a-z进行排序源数据
        Collections.sort(countryList, comparator);
        adapter = new CountrySortAdapter(this, countryList);// 设置国家列表适配器
        countryListView.setAdapter(adapter);// 加载国家列表Adapter
    }

    private void setListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            // 清除内容
            @Override
            public void onClick(View view) {
                // setText("") already fires afterTextChanged, which hides this button and shows
                // the full list; the sort and update here then run again on that full list.
                searchEditText.setText("");
                Collections.sort(countryList, comparator);
                adapter.updateList(countryList);
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            @Override
            public void afterTextChanged(Editable arg0) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                String filterStr = searchEditText.getText().toString();
                // The clear button is visible only while there is search text.
                if (filterStr.equals("")) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (filterStr.length() > 0) {
                    // Each change filters the whole countryList again, so deleting characters
                    // widens the result. The cast assumes filterCountries returns an ArrayList.
                    ArrayList<CountrySortModel> filterList = (ArrayList<CountrySortModel>) nameSorter.filterCountries(filterStr, countryList);
                    adapter.updateList(filterList);
                } else {
                    adapter.updateList(countryList);
                }
                // Scrolls back to the top after every change so the first match is visible.
                countryListView.setSelection(0);
            }
        });
        // 监听返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryListView.setSelection(position);
                }
            }
        });
        // 点击国家列表中的item条目获取国家名称
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String countryStr = searchEditText.getText().toString();

                String countryName, countryNumber;

                // Position i refers to the rows on screen. With search text present, the same
                // filter is run again to rebuild that list, which assumes filterCountries gives
                // the same order for the same input.
                if (countryStr.length() > 0) {
                    ArrayList<CountrySortModel> filterList = (ArrayList<CountrySortModel>) nameSorter.filterCountries(countryStr, countryList);
                    countryName = filterList.get(i).name;
                    countryNumber = filterList.get(i).code;
                } else {
                    countryName = countryList.get(i).name;
                    countryNumber = countryList.get(i).code;
                }

                Intent intent = new Intent();
                intent.putExtra("countryNumber", countryNumber);
                // Only the code, such as +86, goes back to the caller.
                setResult(505,intent);
                finish();
            }
        });
    }
}
