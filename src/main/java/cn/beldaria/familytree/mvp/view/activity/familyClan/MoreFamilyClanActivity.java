/*
 * Circle search screen with a keyword box and three checkbox tabs, for name, area and type.
 * Checking a tab swaps its picker fragment into container R.id.fl. A pick calls back here, stores
 * a tag, puts the result list back and reloads it. The four tag strings are the state shared
 * across reloads. Typing reloads in "fateValue" mode with just the keyword, while pickers reload
 * in "useTags" mode with the stored tags. The type picker is shown first.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchAreaFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchNameFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchTypeFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.MoreFamilyClanListFragment;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

public class MoreFamilyClanActivity extends BaseActivity implements FamilyClanSearchNameFragment.FirstNameSelectListener,
    FamilyClanSearchAreaFragment.AreaSelectListener, FamilyClanSearchTypeFragment.TypeSelectListener {
  @BindView(R.id.cb_search_by_name)
  CheckBox cbSearchByName;

  @BindView(R.id.cb_search_by_area)
  CheckBox cbSearchByArea;

  @BindView(R.id.cb_search_by_type)
  CheckBox cbSearchByType;

  @BindView(R.id.et_search)
  EditText etSearch;

  @BindView(R.id.ll_select)
  RelativeLayout llSelect;

  @BindView(R.id.tv_title)
  FriendTitleView tvTitle;

  /**
   * Created once in initData and reused each time switchFragment swaps between them.
   */
  private FamilyClanSearchAreaFragment searchAreaFragment;
  private FamilyClanSearchNameFragment searchNameFragment;
  private FamilyClanSearchTypeFragment searchTypeFragment;
  private MoreFamilyClanListFragment listFragment;


  /**
   * keywordTag holds the search text, areaTag the joined region codes, nameTag the chosen surname
   * and typeTag the chosen type. Each starts empty.
   */
  private String keywordTag = "";
  private String areaTag = "";
  private String nameTag = "";
  private String typeTag = "";

  @Override
  protected void handleMessage(Message msg) {
  }

  @Override
  protected void initData() {
    listFragment = new MoreFamilyClanListFragment();

    searchNameFragment = new FamilyClanSearchNameFragment();
    // Registering this activity lets each picker report its choice back through the listener
    // methods below.
    searchNameFragment.setFirstNameSelectListener(this);

    searchAreaFragment = new FamilyClanSearchAreaFragment();
    searchAreaFragment.setAreaSelectListener(this);

    searchTypeFragment = new FamilyClanSearchTypeFragment();
    searchTypeFragment.setTypeSelectListener(this);

    // The type picker fills the container first, even though no tab starts checked.
    switchFragment(R.id.fl, searchTypeFragment);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_family_clan;
  }

  @Override
  protected void initListeners() {
    cbSearchByName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one tab unchecks the other two. A checked one's listener then fires with false
        // and shows the list, after which this listener puts its own picker in. For example, with
        // area checked, tapping name shows the list briefly and ends on the name picker. The
        // keyboard is also hidden and focus cleared.
        if (isChecked) {
          cbSearchByArea.setChecked(false);
          cbSearchByType.setChecked(false);
          switchFragment(R.id.fl, searchNameFragment);
          SoftInPutUtils.getInstance().hideSoftInput(MoreFamilyClanActivity.this, etSearch.getWindowToken());
          etSearch.clearFocus();
        } else {
          // Runs when the user unchecks a tab, or when a picker callback or another tab unchecks
          // it. In each case the list comes back.
          switchFragment(R.id.fl, listFragment);
        }
      }
    });

    cbSearchByArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbSearchByName.setChecked(false);
          cbSearchByType.setChecked(false);
          switchFragment(R.id.fl, searchAreaFragment);
          SoftInPutUtils.getInstance().hideSoftInput(MoreFamilyClanActivity.this, etSearch.getWindowToken());
          etSearch.clearFocus();
        } else {
          switchFragment(R.id.fl, listFragment);
        }
      }
    });

    cbSearchByType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbSearchByName.setChecked(false);
          cbSearchByArea.setChecked(false);
          switchFragment(R.id.fl, searchTypeFragment);
          SoftInPutUtils.getInstance().hideSoftInput(MoreFamilyClanActivity.this, etSearch.getWindowToken());
          etSearch.clearFocus();
        } else {
          switchFragment(R.id.fl, listFragment);
        }
      }
    });

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions may arrive with a null event, hence the null check. Search or Enter only
        // hides the keyboard and consumes the action, because the search already ran as the text
        // changed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && KeyEvent.KEYCODE_ENTER == event
            .getKeyCode())) {
          SoftInPutUtils.getInstance().hideSoftInput(MoreFamilyClanActivity.this, etSearch.getWindowToken());
          return true;
        }
        return false;
      }
    });

    etSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Every edit reloads the list, including the clear done by iv_clear_input.
        searchByKeyword();
      }
    });
  }

  /**
   * Stores the keyword and reloads in "fateValue" mode with empty area, name and type. The tab
   * labels are cleared, but the stored area, name and type tags are kept and return in the next
   * picker reload.
   */
  private void searchByKeyword() {
    String content = etSearch.getText().toString();
    keywordTag = content;
    listFragment.reloadFamilyClan("fateValue", content, "", "", "");

    switchFragment(R.id.fl, listFragment);
    cbSearchByArea.setText("");
    cbSearchByName.setText("");
    cbSearchByType.setText("");
  }

  @Override
  protected void initViews() {
    tvTitle.setText("圈子搜索");
    MobclickAgent.onEvent(this, " page_circle_list");
  }


  /**
   * Back and cancel hide the keyboard before finishing the screen.
   */
  @OnClick({R.id.iv_back, R.id.iv_clear_input, R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
      case R.id.tv_cancel:
        SoftInPutUtils.getInstance().hideSoftInput(MoreFamilyClanActivity.this, etSearch.getWindowToken());
        finish();
        break;
      case R.id.iv_clear_input:
        // Setting empty text fires the watcher, so this runs an empty-keyword search.
        etSearch.setText("");
        break;
    }
  }

  @Override
  public void onAreaSelected(String provinceCode, String cityCode, String countryCode, String area, String condition) {
    // The three codes are joined with no separator, for example "p", "c" and "x" become "pcx".
    areaTag = provinceCode + cityCode + countryCode;
    switchFragment(R.id.fl, listFragment);
    // Unchecking the tab lets the next tap open the picker again. The chosen area becomes the
    // tab's label.
    cbSearchByArea.setChecked(false);
    cbSearchByArea.setText(area);
    listFragment.reloadFamilyClan("useTags", keywordTag, areaTag, nameTag, typeTag);
  }

  @Override
  public void onFirstNameSelected(String firstName) {
    nameTag = firstName;
    switchFragment(R.id.fl, listFragment);
    cbSearchByName.setChecked(false);
    cbSearchByName.setText(firstName);
    // Unlike the type callback, this reload keeps the current keyword.
    listFragment.reloadFamilyClan("useTags", keywordTag, areaTag, nameTag, typeTag);
  }

  @Override
  public void onTypeSelected(String type) {
    typeTag = type;
    switchFragment(R.id.fl, listFragment);
    cbSearchByType.setChecked(false);
    cbSearchByType.setText(type);

    // name and area filters only apply to these two types
    if (typeTag.equals("姓氏") || typeTag.equals("家族")) {
      cbSearchByArea.setVisibility(View.VISIBLE);
      cbSearchByName.setVisibility(View.VISIBLE);
    } else {
      cbSearchByArea.setVisibility(View.INVISIBLE);
      cbSearchByName.setVisibility(View.INVISIBLE);
      cbSearchByArea.setText("");
      cbSearchByName.setText("");
      areaTag = "";
      nameTag = "";
    }

    // The keyword is passed as empty here, although keywordTag itself keeps its value for later
    // reloads.
    listFragment.reloadFamilyClan("useTags", "", areaTag, nameTag, typeTag);
  }

  @Override
  public boolean isLightStatusBar() {
    return false;
  }
}
