/*
 * Collects advanced search criteria for family registers in text fields and starts the results
 * screen with them as intent extras. The origin-address field is filled from a city picker popup
 * that is created on first use and then reused. The picker reports back through onCitySelected,
 * along with the tag it was opened with.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;

public class ZupuDetailedSearchInfoActivity extends BaseActivity implements CitySelectPopWindow.CitySelectListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_zupu_name)
    EditText etZupuName;
    @BindView(R.id.et_ancestor)
    EditText etAncestor;
    @BindView(R.id.et_origin_address)
    EditText etOriginAddress;
    @BindView(R.id.et_tang)
    EditText etTang;
    @BindView(R.id.et_zibei)
    EditText etZibei;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.et_dynasty)
    EditText etDynasty;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;

    /**
     * Tag passed to the picker and matched in onCitySelected to tell which field a selection
     * belongs to.
     */
    private final String originAddressKey = "origin_address";
    /**
     * Path string of the last chosen origin address; the text field itself shows only the name.
     */
    private String originAddress = "";

    private CitySelectPopWindow cityPopWindow;
    private String placeholder = "";
    private boolean flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_detail_search_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The binding class routes only back, clear and search, so the picker's views are set here.
        findViewById(R.id.tv_origin_address_info).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_origin_address_arrow).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initView() {

    }

    /**
     * Back, clear, search and the origin-address picker are the clicks bound to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_clear:
                etName.setText("");
                etZupuName.setText("");
                etAncestor.setText("");
                etOriginAddress.setText("");
                etTang.setText("");
                etDynasty.setText("");
                etKeyWord.setText("");
                break;
            case R.id.tv_search:
                // Every field's text is sent even when empty; the results screen skips empty
                // extras, so blank fields add no criteria.
                startActivity(new Intent(this, ZupuDetailedSearchActivity.class)
                        .putExtra("family_name", etName.getText().toString())
                        .putExtra("zupu", etZupuName.getText().toString())
                        .putExtra("user_name", etAncestor.getText().toString())
                        .putExtra("address", etOriginAddress.getText().toString())
                        .putExtra("tang", etTang.getText().toString())
                        .putExtra("author", etAuthor.getText().toString())
                        .putExtra("dynasty", etDynasty.getText().toString())
                        .putExtra("keyword", etKeyWord.getText().toString())
                );
                break;
            case R.id.tv_origin_address_info:
            case R.id.iv_origin_address_arrow:
                // The popup is built once and reused on later opens.
                if (cityPopWindow == null) {
                    cityPopWindow = new CitySelectPopWindow(this, this);
                }
                // The field's current text is passed as the starting path, together with the field
                // view and the originAddressKey tag that comes back in onCitySelected.
                cityPopWindow.showWithPathAndExtra(etOriginAddress.getText().toString(), etOriginAddress, originAddressKey);
                break;
        }
    }

    @Override
    public void onCitySelected(String path, String name, String extra) {
        // extra must not be null, since a switch on a null String throws NullPointerException;
        // tags other than originAddressKey are ignored.
        switch (extra) {
            case originAddressKey:
                originAddress = path;
                etOriginAddress.setText(name);
                break;
        }
    }
}
