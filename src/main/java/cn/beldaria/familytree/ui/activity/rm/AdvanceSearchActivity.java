/*
 * Runs an advanced search form: a text field with a clear button, a three-way gender choice, and
 * pop-up pickers for age and Xz whose chosen text is written into their rows. The icons and
 * colours that onClick applies to the gender options come from initData. initViews sets the title,
 * the status bar and the text-field listeners. All view fields are filled by the generated
 * binding, and every bound click arrives in onClick, which switches on the view id.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.activity.rm.presenter.AddFriendPresenter;
import cn.beldaria.familytree.utils.SelectAgeUtils;
import cn.beldaria.familytree.utils.SelectXzUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.SdkTopPop;

public class AdvanceSearchActivity extends BaseActivity implements BaseView{

  @BindView(R.id.toolbar_name)
  TextView mNameTv;
  @BindView(R.id.advacnesearch_search_ed)
  EditText mSearchEd;
  @BindView(R.id.advacnesearch_search_clear_iv)
  ImageView mClearIv;
  @BindView(R.id.advance_men_rl)
  RelativeLayout mMenRl;
  @BindView(R.id.advance_men_tv)
  TextView mMenTv;
  @BindView(R.id.advance_women_rl)
  RelativeLayout mWomenRl;
  @BindView(R.id.advance_women_tv)
  TextView mWomenTv;
  @BindView(R.id.advance_none_tv)
  TextView mNoneTv;
  @BindView(R.id.advance_age_rl)
  RelativeLayout mAgeRl;
  @BindView(R.id.advance_age_tv)
  TextView mAgeTv;
  @BindView(R.id.advance_adress_rl)
  RelativeLayout mAdressRl;
  @BindView(R.id.advance_adress_tv)
  TextView mAdressTv;
  @BindView(R.id.advance_originadress_rl)
  RelativeLayout mOriginAdressRl;
  @BindView(R.id.advance_originadress_tv)
  TextView mOriginAdressTv;
  @BindView(R.id.advance_xz_rl)
  RelativeLayout mXzRl;
  @BindView(R.id.advance_xz_tv)
  TextView mXzTv;
  /**
   * Pickers are created on first use and reused on later taps, so each list is built only once per
   * activity.
   */
  private SdkTopPop ageSelectPopup,xzSelectPopup;
  /**
   * Filled by initData with bounds set. The white icon marks the selected gender option and the
   * gray icon the unselected one.
   */
  Drawable manWhiteDrawable = null,manGrayDrawable = null, womanWhiteDrawable=null,womanGrayDrawable=null;
  /**
   * Background of the selected option and text colour of unselected ones, both read from resources
   * in initData. Selected text is always white.
   */
  private int selectedColor,unselectedTextColor;

  @Override
  public AddFriendPresenter createPresenter() {
    return null;
  }

  @OnClick({R.id.advacnesearch_search_clear_iv, R.id.advance_men_rl, R.id.advance_women_rl, R.id.advance_none_tv,
      R.id.advance_age_rl, R.id.advance_adress_rl, R.id.toolbar_back_view,R.id.advance_originadress_rl,R.id.advance_xz_rl,
      R.id.advance_ok_btn})
  public void onClick(View view) {
    // Gender options act as a single choice. Each of the three cases marks its own view selected
    // and resets the other two, so exactly one appears chosen after any of these taps.
    switch (view.getId()) {
      case R.id.advance_men_rl:
        mMenRl.setBackgroundColor(selectedColor);
        mMenTv.setTextColor(Color.WHITE);
        mMenTv.setCompoundDrawables(manWhiteDrawable,null,null,null);

        mWomenRl.setBackgroundColor(Color.WHITE);
        mWomenTv.setTextColor(unselectedTextColor);
        mWomenTv.setCompoundDrawables(womanGrayDrawable,null,null,null);

        mNoneTv.setBackgroundColor(Color.WHITE);
        mNoneTv.setTextColor(unselectedTextColor);
        break;
      case R.id.advance_women_rl:
        mWomenRl.setBackgroundColor(selectedColor);
        mWomenTv.setTextColor(Color.WHITE);
        mWomenTv.setCompoundDrawables(womanWhiteDrawable,null,null,null);

        mMenRl.setBackgroundColor(Color.WHITE);
        mMenTv.setTextColor(unselectedTextColor);
        mMenTv.setCompoundDrawables(manGrayDrawable,null,null,null);

        mNoneTv.setBackgroundColor(Color.WHITE);
        mNoneTv.setTextColor(unselectedTextColor);
        break;
      case R.id.advance_none_tv:
        mWomenRl.setBackgroundColor(Color.WHITE);
        mWomenTv.setTextColor(unselectedTextColor);
        mWomenTv.setCompoundDrawables(womanGrayDrawable,null,null,null);

        mMenRl.setBackgroundColor(Color.WHITE);
        mMenTv.setTextColor(unselectedTextColor);
        mMenTv.setCompoundDrawables(manGrayDrawable,null,null,null);

        mNoneTv.setBackgroundColor(selectedColor);
        mNoneTv.setTextColor(Color.WHITE);
        break;
      case R.id.advance_age_rl:
        // The callback writes the picked item straight into the age row. The pop-up uses the
        // toolbar title only as its parent for the window and is shown at the bottom with no
        // offset.
        if(ageSelectPopup==null){
          ageSelectPopup = SelectAgeUtils.getInstance()
              .createAgePopup(this, new SelectAgeUtils.SelectAgeCallback() {
                @Override
                public void onAgeSelected(String item) {
                  mAgeTv.setText(item);
                }
              });
          ageSelectPopup.showAtLocation(mNameTv,Gravity.BOTTOM,0,0);
        }else{
          ageSelectPopup.showAtLocation(mNameTv,Gravity.BOTTOM,0,0);
        }
        break;
      case R.id.advance_xz_rl:
        if(xzSelectPopup==null) {
          xzSelectPopup  = SelectXzUtils.getInstance()
              .createXzPopup(this, new SelectXzUtils.SelectXzCallback() {
                @Override
                public void onXzSelected(String item) {
                  mXzTv.setText(item);
                }
              });
          xzSelectPopup.showAtLocation(mNameTv,Gravity.BOTTOM,0,0);
        }else{
          xzSelectPopup.showAtLocation(mNameTv,Gravity.BOTTOM,0,0);
        }
        break;
      case R.id.advacnesearch_search_clear_iv:
        // Clearing fires the text watcher, which shows the clear icon again, so hiding it has to
        // come after setText.
        mSearchEd.setText("");
        mClearIv.setVisibility(View.GONE);
        break;
      case R.id.toolbar_back_view:
        onBackPressed();
        break;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the start of a touch is checked. If it lands outside the search field the keyboard is
    // closed, and the event is still passed on so the touched view reacts normally.
    if(ev.getAction()==MotionEvent.ACTION_DOWN){
      if(SoftInPutUtils.getInstance().isTouchOutsideView(mSearchEd, ev)) {
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),mSearchEd.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_advancesearch;
  }

  @Override
  public void showMessage(String msg) {

  }

  @Override
  public void initData() {
    manWhiteDrawable = activity.getResources().getDrawable(R.drawable.advancesearch_man_white);
    manGrayDrawable = activity.getResources().getDrawable(R.drawable.advancesearch_man_gray);

    womanWhiteDrawable = activity.getResources().getDrawable(R.drawable.advancesearch_woman_white);
    womanGrayDrawable = activity.getResources().getDrawable(R.drawable.advancesearch_woman_gray);

    // Bounds are set by hand because setCompoundDrawables draws each drawable at its own bounds;
    // without them the icons would have zero size.
    manWhiteDrawable.setBounds(0,0,manWhiteDrawable.getIntrinsicWidth(),manWhiteDrawable.getIntrinsicHeight());
    manGrayDrawable.setBounds(0,0,manGrayDrawable.getIntrinsicWidth(),manGrayDrawable.getIntrinsicHeight());

    womanWhiteDrawable.setBounds(0,0,womanWhiteDrawable.getIntrinsicWidth(),womanWhiteDrawable.getIntrinsicHeight());
    womanGrayDrawable.setBounds(0,0,womanGrayDrawable.getIntrinsicWidth(),womanGrayDrawable.getIntrinsicHeight());
    selectedColor = getResources().getColor(R.color.wallet_red);
    unselectedTextColor = getResources().getColor(R.color.text_3);
  }

  @Override
  public void initViews() {
    mNameTv.setText("高级搜索");
    // Only when dark status-bar icons are supported is the bar turned opaque white, with dark
    // icons so they stay visible on it.
    if (StatusBarUtil.isDarkIconSupported()) {
      StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
      StatusBarUtil.setStatusBarDarkMode(this, true);
    }
    mSearchEd.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if(i==KeyEvent.KEYCODE_DEL) {
          if (mSearchEd.getText().toString().length() != 0){

          }
        }
        // Returning false leaves the key unconsumed, so the field still handles deletes and other
        // keys itself.
        return false;
      }
    });
    mSearchEd.addTextChangedListener(new TextWatcher() {
      // Any change, including one that empties the field, makes the clear icon visible; only the
      // clear tap hides it.
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        mClearIv.setVisibility(View.VISIBLE);
      }

      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      public void afterTextChanged(Editable editable) {

      }
    });
  }

}
