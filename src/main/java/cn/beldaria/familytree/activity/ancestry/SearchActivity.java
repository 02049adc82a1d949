/*
 * Collects up to four search criteria (family name, book name, keyword, and an address picked from
 * a remote region tree) and hands them as string extras to SearchListActivity. The activity is its
 * own TextWatcher and key listener for the three EditTexts. Those callbacks, plus the
 * address-picker callback, repaint the search button: toolbar_color once any field has text, or
 * view_cc when a delete key leaves all four empty. The address picker fetches each level of
 * regions on demand through loadAreaData, which turns the server's children array into selectable
 * items.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.ChinaCityEntity;
import cn.beldaria.familytree.net.AddressRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索族谱
 */

public class SearchActivity extends ZupuCommonActivity implements TextWatcher, View.OnKeyListener {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_family_name_txt)
    EditText searchFamilyNameTxt;
    @BindView(R.id.search_book_name_txt)
    EditText searchBookNameTxt;
    @BindView(R.id.search_key_word_txt)
    EditText searchKeyWordTxt;
    @BindView(R.id.search_address_txt)
    TextView searchAddressTxt;
    @BindView(R.id.search_btn_txt)
    TextView mOkTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ancestry_search);

        // Must follow setContentView, because ButterKnife looks the @BindView views up in the
        // inflated layout and attaches the @OnClick handler. Every view field used below is null
        // until this runs.
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarDarkMode(this, true);

        // The address TextView is not watched here. Only the picker sets its text, so
        // onAddressSelected repeats the colour check itself.
        searchFamilyNameTxt.addTextChangedListener(this);
        searchBookNameTxt.addTextChangedListener(this);
        searchKeyWordTxt.addTextChangedListener(this);

        searchFamilyNameTxt.setOnKeyListener(this);
        searchBookNameTxt.setOnKeyListener(this);
        searchKeyWordTxt.setOnKeyListener(this);

        initTitle();
    }

    private void initTitle() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("寻亲问祖");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads all four fields rather than the edited Editable, so one watcher serves every
        // EditText. This only ever switches to the active colour; the return to view_cc happens in
        // onKey.
        if (searchBookNameTxt.getText().toString().length() > 0 ||
                searchKeyWordTxt.getText().toString().length() > 0 ||
                searchAddressTxt.getText().toString().length() > 0 ||
                searchFamilyNameTxt.getText().toString().length() > 0) {
            mOkTv.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        }


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The key action is not checked, so both the press and the release of a delete key run
        // this check.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (searchBookNameTxt.getText().toString().length() <= 0 &&
                    searchKeyWordTxt.getText().toString().length() <= 0 &&
                    searchAddressTxt.getText().toString().length() <= 0 &&
                    searchFamilyNameTxt.getText().toString().length() <= 0) {
                mOkTv.setBackgroundColor(getResources().getColor(R.color.view_cc));
            } else {
                mOkTv.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still performs the deletion
        // itself.
        return false;
    }

    @OnClick({R.id.ll_left, R.id.search_address_txt, R.id.search_btn_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.search_address_txt:
                showAddressPicker();
                break;

            case R.id.search_btn_txt:
                // All four values are sent even when empty. The keys must match the ones
                // SearchListActivity and SearchListMoreActivity read; those activities map them to
                // the text, name, address and family_name request parameters.
                HashMap<String, Serializable> extras = new HashMap<>();
                extras.put("family_name", searchFamilyNameTxt.getText().toString());
                extras.put("address", searchAddressTxt.getText().toString());
                extras.put("book_name", searchBookNameTxt.getText().toString());
                extras.put("key_word", searchKeyWordTxt.getText().toString());
                Utilities.startActivityWithExtras(SearchActivity.this, SearchListActivity.class, extras);
                break;
        }
    }


    /**
     * 获取地址信息
     */

    public void showAddressPicker() {
        // A new selector and dialog are built on every tap of the address field, so no picker
        // state carries over from an earlier selection.
        final Selector selector = new Selector(this, 2);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(long currentDeep, long preId, DataReceiver receiver) {
                Log.i("ADDRESS", "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);
                // The library's long parent id is turned into a decimal string for the request.
                // Ids of items chosen in the picker come from getId in loadAreaData, which is the
                // parsed region code.
                loadAreaData(preId + "", receiver);
            }
        });
        final BottomDialog bottomDialog = new BottomDialog(this);
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> list) {
                // Only the name of the last item in the selection list is shown; the names of the
                // other chosen items are not kept.
                ISelectAble third = list.get(list.size() - 1);
                searchAddressTxt.setText(third.getName());
                // Here the button turns active when any field is non-empty. Otherwise
                // its colour is left unchanged.
                if (searchBookNameTxt.getText().toString().length() <= 0 &&
                        searchKeyWordTxt.getText().toString().length() <= 0 &&
                        searchAddressTxt.getText().toString().length() <= 0 &&
                        searchFamilyNameTxt.getText().toString().length() <= 0) {
                } else {
                    mOkTv.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.init(this, selector);
        bottomDialog.show();
    }

    private void loadAreaData(String preId, final DataProvider.DataReceiver receiver){
        // The parent id is posted through AddressRequestManager, and the callback gets the raw
        // body string in onResponse2.
        AddressRequestManager.requestAddress(this, preId, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String string) {
                LogUtil.logInfo("sendModifyInfo", string);
                ResponseUtil responseUtil = new ResponseUtil(string);
                // Any status below 400, 3xx included, counts as success. Otherwise the server's
                // message is toasted and the receiver is not called.
                if (response.code() < 400) {
                    try {
                        JSONObject rJson = responseUtil.getJson();
                        JSONArray array = rJson.getJSONArray("children");
                        List<ChinaCityEntity> ress = new ArrayList<ChinaCityEntity>();
                        // Fields declared protected in ChinaCityEntity are left out of
                        // deserialisation, so only its other fields are filled from the JSON.
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                                .create();
                        // TypeToken keeps the generic element type, so Gson builds a list of
                        // ChinaCityEntity rather than untyped maps.
                        ress = gson.fromJson(array.toString(), new TypeToken<List<ChinaCityEntity>>() {
                        }.getType());

                        ArrayList<ISelectAble> chinaCities = new ArrayList<ISelectAble>();
                        for (final ChinaCityEntity entity : ress) {
                            chinaCities.add(new ISelectAble() {
                                @Override
                                public String getName() {
                                    // The anonymous class captures the entity, so name and code
                                    // are read from it each time the picker asks.
                                    return entity.getName();
                                }

                                @Override
                                public long getId() {
                                    // The code is parsed on every getId call, so a code that is
                                    // not a decimal number throws NumberFormatException when the
                                    // picker reads the id, not while the list is built. For
                                    // example, code "110000" gives id 110000.
                                    return Long.parseLong(entity.getCode());
                                }
                            });
                        }
                        // An empty children array is sent as well, so the picker can finish selection.
                        receiver.send(chinaCities);

                    } catch (JSONException e) {
                        // A missing children key or an unparsable body lands here, and the
                        // receiver then gets no data for this level.
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showShort(SearchActivity.this, responseUtil.getMessage());
                }
            }
        });
    }


}
