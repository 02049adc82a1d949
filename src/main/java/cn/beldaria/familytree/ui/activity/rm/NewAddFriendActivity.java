/*
 * Lets the user look up another user by a 6- or 8-character number, by an 11-character phone
 * number or by scanning a QR code, and then send that user a friend request with an editable
 * greeting. Searches, scans and requests go through AddFriendPresenter, and its view callbacks
 * update this screen. showUserInfo shows the single match in the RecyclerView, showMessage3 opens
 * a scanned user's page, and setFriendStatus marks the requested row as pending. showMessage
 * toasts errors, or offers the VIP upgrade popup for a daily-limit message. The add popup and the
 * upgrade popup are each built once and reused.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.ui.activity.rm.presenter.AddFriendPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.AddFriendView;
import cn.beldaria.familytree.ui.adapter.AddFriendSearchAdapter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class NewAddFriendActivity extends BaseActivity<BaseView, AddFriendPresenter> implements AddFriendView,AddFriendSearchAdapter.AddFriendClick, CustomPopWindow.onCustomPopClickLisenter{
    /**
     * Holds at most the one user from the latest search, because showUserInfo clears it before
     * adding. The add popup and setFriendStatus index into it by position.
     */
    private List<UserInfoEntity> searchResults;
    private AddFriendSearchAdapter searchAdapter;
    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    @BindView(R.id.addfriend_search_ed)
    EditText mSearchEd;
    @BindView(R.id.addfriend_search_list)
    RecyclerView mList;
    @BindView(R.id.addfriend_clear_iv)
    ImageView mClearIv;
    @BindView(R.id.addfriend_advance_tv)
    TextView mAdvanceTv;
    @BindView(R.id.addfriend_search_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.addfriend_search_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.addfriend_qrcode_iv)
    ImageView mMyQrcodeIv;
    @BindView(R.id.addfriend_mynumber_tv)
    TextView mNumberTv;

    /**
     * Add-friend popup, inflated on the first add click and reused for later ones.
     */
    private SdkTopPop addPopWindow;
    private Handler handler;
    private EditText addFriendEd;
    private CustomPopWindow confirmPopWindow;
    /**
     * Set from spConstant.getVip() on each onResume. showMessage compares it with 3 to choose
     * between the upgrade popup and a plain toast.
     */
    private int friendCount;
    // user the reused add-friend popup currently sends its request to
    private String addUserId;
    /**
     * Row in searchResults that the popup's request refers to. It is passed to the presenter
     * together with addUserId.
     */
    private int addPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newaddfriend;
    }

    @Override
    public void initData() {
        searchResults = new ArrayList<>();
    }
    /**
     * Declining the VIP upgrade popup needs no action.
     */
    @Override
    public void onCancel(int currentPop) {

    }

    @Override
    public void initViews() {
        mNameTv.setText("添加亲友");
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mNumberTv.setText("我的族谱号："+spConstant.getZpNumber());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mSearchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Pressing delete on an already empty field restores the start state: own number
                // and QR icon shown, result list and empty hint hidden.
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    if (mSearchEd.getText().toString().length() == 0){
                        mNumberTv.setVisibility(View.VISIBLE);
                        mMyQrcodeIv.setVisibility(View.VISIBLE);
                        mEmptyIv.setVisibility(View.GONE);
                        mEmptyTv.setVisibility(View.GONE);
                        mList.setVisibility(View.GONE);
                    }
                }
                // Returning false lets the EditText still handle the key, so deletion itself works
                // normally.
                return false;
            }
        });
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change, including one that empties the field, makes the clear icon visible.
                mClearIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search, and the input length picks
                // the query field. A 6- or 8-character input goes as the number argument with an
                // empty phone. An 11-character input goes as the phone argument only if
                // RegexUtils.isMobileNumber accepts it. Any other length, for example 7, only
                // shows a format toast.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String userNumber = mSearchEd.getText().toString();
                    if (userNumber.length() == 6|| userNumber.length() == 8) {
                        presenter.searchUser(spConstant.getUserId(), "", userNumber);

                    } else if (userNumber.length() == 11) {
                        if (RegexUtils.isMobileNumber(userNumber)) {
                            presenter.searchUser(spConstant.getUserId(), userNumber, "");
                        } else {
                            ToastUtil.showShortToast(NewAddFriendActivity.this, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showShortToast(NewAddFriendActivity.this, "请输入6位或8位族谱号或11位手机号");
                    }
                    // The search action is consumed even when the input was rejected, so the
                    // keyboard's default action never runs for it.
                    return true;
                }
                return false;
            }
        });
        // Built once with the daily-limit text. Its confirm button reaches onConfirm, which opens
        // the VIP detail page.
        confirmPopWindow = new CustomPopWindow(this);
        confirmPopWindow.setTexts("已达到今日加好友数量上限，升级VIP获得更多人脉","是","否");
        confirmPopWindow.setOnCustomPopClickListener(this);
    }

    /**
     * Replaces any earlier result with user and hides the empty and advanced views. The adapter is
     * created only for the first result; later results call notifyDataSetChanged on the existing
     * adapter.
     */
    @Override
    public void showUserInfo(UserInfoEntity user) {
        mEmptyIv.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.GONE);
        mAdvanceTv.setVisibility(View.GONE);
        searchResults.clear();
        searchResults.add(user);
        mList.setVisibility(View.VISIBLE);
        if (searchAdapter == null) {
            searchAdapter = new AddFriendSearchAdapter(this, searchResults);
            searchAdapter.setClickListener(this);
            mList.setAdapter(searchAdapter);
        } else {
            mList.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }
        // The own-number line and QR icon give way to the list whenever the adapter reports at
        // least one row.
        if (searchAdapter.getItemCount() > 0) {
            mNumberTv.setVisibility(View.GONE);
            mMyQrcodeIv.setVisibility(View.GONE);
        } else {
            mNumberTv.setVisibility(View.VISIBLE);
            mMyQrcodeIv.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 检查权限
     */
    public boolean checkPermission(@NonNull String permission) {
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this,this,this);
    }

    /**
     * The Handler binds to the looper of the thread that first calls this method and is then
     * reused.
     */
    public void showKeyboard() {
        if (handler == null) {
            handler = new Handler();
        }
        // onAddFriendClick calls this before showing the popup, so the 100 ms delay makes the
        // toggle run after the popup is up. toggleSoftInput shows the keyboard if it is hidden and
        // hides it otherwise.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void onAddFriendClick(final String userId, final int position) {
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
        // Choosing oneself is rejected before any popup state changes.
        if (userId.equals(spConstant.getUserId())) {
            ToastUtil.showShortToast(getApplicationContext(), "不能添加自己");
            return;
        }
        // These are stored in fields because the send listener is created only on the first click.
        // Reading captured parameters instead would keep sending every request to the first user
        // chosen.
        addUserId = userId;
        addPosition = position;
        if (addPopWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
            addFriendEd = (EditText) view.findViewById(R.id.addfriend_ed);
            Button sure_bt = (Button) view.findViewById(R.id.pop_addfriend_ok_btn);
            sure_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addPopWindow.dismiss();
                    LogHelper.getInstance().log(searchResults.get(addPosition).toString());
                    LogHelper.getInstance().log("id:"+addUserId);
                    // Sends the edited greeting text along with addPosition, so the reply can mark
                    // the matching row.
                    presenter.requestAddFriend(spConstant.getUserId(), addUserId, addFriendEd.getText().toString(), addPosition);
                }
            });
            Button cancle_bt = (Button) view.findViewById(R.id.pop_addfriend_cancle_btn);
            cancle_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEd.getWindowToken());
                    addPopWindow.dismiss();
                }
            });
            addPopWindow = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable lets the popup's EditText receive keyboard input. ADJUST_RESIZE resizes
            // the window for the keyboard instead of letting the keyboard cover the popup.
            addPopWindow.setFocusable(true);
            addPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        addFriendEd.setFocusable(true);
        addFriendEd.requestFocus();
        // Each opening resets the text to a greeting with the stored user name and puts the cursor
        // at its end, discarding any earlier edit.
        String addfriendTitle = "我是" + spConstant.getName() + "，很高兴与你在族谱相识。";
        addFriendEd.setText(addfriendTitle);
        addFriendEd.setSelection(addFriendEd.getText().toString().length());
        showKeyboard();
        addPopWindow.showAtLocation(mNameTv, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Only an ACTION_DOWN outside the search field hides the keyboard. Every event is still passed
     * to super, so taps keep reaching their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mSearchEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Switches to the empty-state image and text, hiding the result list and the advanced view.
     */
    @Override
    public void showAddSucceeded() {
        mEmptyIv.setVisibility(View.VISIBLE);
        mEmptyTv.setVisibility(View.VISIBLE);
        mAdvanceTv.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void onConfirm() {
        IntentConstant.startVipDetail(this);
    }

    /**
     * Opens the scanned user's page unless the id is the current user's own.
     */
    @Override
    public void showMessage3(String message) {
        if(!message.equals(spConstant.getUserId())){
            IntentConstant.startUserMainPage(this,message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002&&resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShortToast(this,"无效的二维码");
                }else {
                    // the user id follows the first '=' of the scanned content
                    String userid = content.substring(content.indexOf("=")+1,content.length());
                    // As in FriendMsgActivity, content without '=' gives indexOf -1, so the whole
                    // string becomes the id.
                    presenter.checkQrCode(userid);
                }

            }
        }
    }

    @OnClick({R.id.toolbar_back_view, R.id.addfriend_advance_tv, R.id.addfriend_clear_iv, R.id.addfriend_qrcode_iv, R.id.addfriend_qrcodesearch_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.addfriend_qrcode_iv:
                startActivity(new Intent(NewAddFriendActivity.this, MyQrcodeActivity.class));
                break;
            case R.id.addfriend_clear_iv:
                // Clearing the field returns to the same start state as pressing delete on an
                // empty field.
                mSearchEd.setText("");
                mEmptyIv.setVisibility(View.GONE);
                mEmptyTv.setVisibility(View.GONE);
                mList.setVisibility(View.GONE);
                mNumberTv.setVisibility(View.VISIBLE);
                mMyQrcodeIv.setVisibility(View.VISIBLE);
                break;
            case R.id.addfriend_qrcodesearch_iv:
                // If the camera permission is already granted, the scanner opens at once.
                // Otherwise it opens from onRequestPermissionsResult once permission is granted.
                if (checkPermission(Manifest.permission.CAMERA)) {
                    Intent intent_qr = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent_qr, 1002);
                } else {
                    // REQUEST_PERMISSION_CAMERA is handled in onRequestPermissionsResult below.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // grantResults is empty when the permission request is interrupted, so that case shows
            // the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent_qr = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent_qr, 1002);
            } else {
                ToastUtil.showShortToast(this, "权限被禁止，无法打开相机");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so showMessage uses a value that was updated while another screen
        // was in front, such as the VIP page opened by onConfirm.
        friendCount = spConstant.getVip();
    }
    /**
     * Hides both keyboards, then sets isFriend to "pending" on the row at position and redraws the
     * list so the row reflects the sent request.
     */
    @Override
    public void setFriendStatus(int position) {
       SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEd.getWindowToken());
        ToastUtil.showShortToast(getApplicationContext(), "发送成功");
        if(searchResults.size()>0){
            searchResults.get(position).setIsFriend("pending");
            if(searchAdapter != null){
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A non-empty message containing the limit text opens the upgrade popup when friendCount
        // is below 3, for example 0 or 2. At 3 or more it is only toasted. Other non-empty
        // messages are toasted, and an empty or null message shows nothing.
        if(!TextUtils.isEmpty(message)&&message.contains("数量上限")){
            if (friendCount<3){
                confirmPopWindow.showAtLocation(addFriendEd,Gravity.TOP,0,0);
            }else {
                ToastUtil.showShortToast(getApplicationContext(), message);
            }
        }else  if(!TextUtils.isEmpty(message)){
            ToastUtil.showShortToast(getApplicationContext(), message);
        }
        // addFriendEd stays null until the first add popup is built, so it is checked before its
        // keyboard is hidden.
        if (addFriendEd != null) {
            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEd.getWindowToken());
        }
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
    }

}
