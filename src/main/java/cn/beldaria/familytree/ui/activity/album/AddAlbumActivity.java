/*
 * Lets a user create a new album or, when the launching intent carries an album id, load, edit or
 * delete an existing one. initViews reads that id, sets titles and button text, wires the
 * listeners and, in edit mode, asks the presenter to load the album. The presenter answers through
 * showAlbumDetail, onResultSaved and onAlbumDeleted, which fill the form or set a result code and
 * close the screen. The save call sends lockMode, password and shareFlag, and both the radio-group
 * listeners and showAlbumDetail write those fields. The delete panel is shown from the toolbar
 * icon and hidden again by a touch on the main layout.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.ui.presenter.AddAlbumPresenter;
import cn.beldaria.familytree.ui.view.AddAlbumView;
import cn.beldaria.familytree.utils.AntiShake;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.MyBackView;

import java.security.SecureRandom;

/**
 * 功能描述: 相册管理界面
 **/
public class AddAlbumActivity extends BaseActivity implements AddAlbumView {


    @BindView(R.id.toolbar_back_view)
    MyBackView toolbarBackView;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.intro_edit)
    EditText introEdit;
    @BindView(R.id.rg_lock)
    RadioGroup rgLock;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.bt_create)
    Button btCreate;
    @BindView(R.id.tv_warm)
    TextView tvWarm;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rg_share)
    RadioGroup rgShare;
    @BindView(R.id.toolbar_close)
    ImageView toolbarClose;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.rb_share_yes)
    RadioButton rbShareYes;
    @BindView(R.id.rb_share_false)
    RadioButton rbShareFalse;
    @BindView(R.id.ll_delete_album)
    LinearLayout llDeleteAlbum;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    /**
     * Result codes passed to setResult: CHANGE_CODE after an edit is saved, DELETE_CODE after
     * deletion, CREATE_CODE after a new album is saved.
     */
    private  static final  int CHANGE_CODE=1;
    private  static final  int DELETE_CODE=2;
    private  static final  int CREATE_CODE=3;

    /**
     * Access mode sent on save, either "public" or "password", kept in step with rgLock and with
     * loaded album data.
     */
    private String lockMode="public";
    private SpannableString titleHint;
    /**
     * Null means a new album is being created; non-null means the album with this id is being
     * managed, which decides the titles, the save arguments and the result code.
     */
    private String albumId;
    private SpannableString introHint;
    /**
     * Empty while the album is public; otherwise four characters drawn from passwordChars, or the
     * album's stored password once loaded.
     */
    private String password="";
    String passwordChars = "0123456789";
    /**
     * Share flag sent on save: "0" while rb_share_yes is checked, "1" otherwise; starts at "0".
     */
    private String shareFlag="0";
    /**
     * Remembers recent clicks per view id so onClick can drop repeated taps.
     */
    private AntiShake antiShake=new AntiShake();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_album;
    }

    @Override
    public BasePresenter createPresenter() {
        return newAddAlbumPresenter();
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
         // A missing "albumid" extra gives null and selects create mode for the rest of the
         // screen.
         albumId = getIntent().getStringExtra("albumid");

        if(albumId==null){
            toolbarName.setText("创建相册");
            btCreate.setText("立即创建");
        }else{
            // Edit mode shows the more-options icon and starts the load; the album data arrives
            // later in showAlbumDetail.
            toolbarName.setText("相册管理");
            btCreate.setText("确认修改");
            toolbarClose.setImageResource(R.drawable.album_more_pic);
            toolbarClose.setVisibility(View.VISIBLE);
            ((AddAlbumPresenter) presenter).loadAlbum(albumId);

        }
        llDeleteAlbum.getLayoutParams().width=0;
        clMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the main layout hides an open delete panel; returning false lets
                // the touch go on to normal handling.
                if (llDeleteAlbum.getVisibility()==View.VISIBLE){
                    llDeleteAlbum.setVisibility(View.GONE);
                }
                return false;
            }
        });
        toolbarBackView.setBackString("");
        toolbarBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        rgLock.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each time rb_yes is checked a fresh password is generated, so switching away and
                // back replaces any earlier or loaded password; any other choice clears it.
                if (i==R.id.rb_yes) {
                    tvWarm.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.VISIBLE);
                    lockMode="password";
                    password = generatePassword(passwordChars);
                    tvPassword.setText(password);
                } else {
                    tvWarm.setVisibility(View.GONE);
                    llPassword.setVisibility(View.GONE);
                    lockMode="public";
                    password="";
                }
            }
        });
        rgShare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_share_yes maps to "0" and every other button to "1".
                if (i==R.id.rb_share_yes){
                    shareFlag="0";
                }else{
                    shareFlag="1";
                }
            }
        });

        // The AbsoluteSizeSpan draws the hint at the pixel size read from sp_17; the false flag
        // means the value is taken as pixels, not dips.
        float textSize = getResources().getDimension(R.dimen.sp_17);
        titleHint = new SpannableString("输入标题（必填）");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) textSize, false);
        titleHint.setSpan(ass, 0, titleHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameEdit.setHint(new SpannedString(titleHint));

        float textSize2 = getResources().getDimension(R.dimen.sp_14);
        introHint = new SpannableString("输入描述：这/就/是/家/庭...");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan((int) textSize2, false);
        introHint.setSpan(ass2, 0, introHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introEdit.setHint(new SpannedString(introHint));

        // Keeps the description counter current and holds the description to 25 characters.
        introEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence word;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the text reference passed before the change; afterTextChanged reads its
                // length for the counter and the limit check.
                word = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = introEdit.getSelectionStart();
                selectionEnd = introEdit.getSelectionEnd();
                tvLimit.setText("（"+word.length()+"/25）");
                // Over 25 characters, the character just before the cursor is removed, then the
                // text is set again and the cursor is placed at the saved start. For example,
                // typing a 26th character at the end with the cursor at 26 deletes range 25 to 26.
                if (word.length() > 25) {
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionStart;
                    introEdit.setText(s);
                    introEdit.setSelection(tempSelection);

                }
            }
        });

    }


    /**
     * Builds the presenter that createPresenter returns; the rest of the class casts the inherited
     * presenter field back to AddAlbumPresenter.
     */
    public AddAlbumPresenter newAddAlbumPresenter() {
        return new AddAlbumPresenter(this,this,this);
    }
    @Override
    public void showToast(String msg) {
    ToastUtil.showToast(getApplicationContext(),msg);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.bt_create,R.id.ll_delete_album,R.id.toolbar_back_view,R.id.toolbar_close})
    public void onClick(View view) {
        // 防多次点击
        if (antiShake.isRapidClick(view.getId())) {
            return;
        }
        // Handles the four views that have click listeners bound to this method.
        switch (view.getId()) {
            case R.id.bt_create:
                // The name is checked first for emptiness, then for at most 10 characters; failing
                // either shows a toast and nothing is sent.
                if(!TextUtils.isEmpty(nameEdit.getText())) {
                    if(nameEdit.getText().toString().length()<=10) {
                        // An edit passes albumId as the first argument and the user id as the
                        // third, while a create passes an empty first argument and the user id as
                        // the second.
                        if (albumId != null) {
                            ((AddAlbumPresenter) presenter).saveAlbum(albumId,"",spConstant.getUserId(), nameEdit.getText().toString(), introEdit.getText().toString(), lockMode, password,shareFlag);
                        } else {
                            // A new album with an empty description is sent the default text shown
                            // in the description hint.
                            if (!TextUtils.isEmpty(introEdit.getText())) {
                                ((AddAlbumPresenter) presenter).saveAlbum("",spConstant.getUserId(),"",nameEdit.getText().toString(), introEdit.getText().toString(), lockMode, password,shareFlag);
                            } else {
                                ((AddAlbumPresenter) presenter).saveAlbum("",spConstant.getUserId(), "",nameEdit.getText().toString(),"这/就/是/家/庭", lockMode, password,shareFlag);
                            }
                        }
                    }else{
                        ToastUtil.showToast(this, "相册名最多10个字");
                    }
                }else{
                    ToastUtil.showToast(this,"相册名不能为空");
                }
                break;
            // The result of the delete request arrives in onAlbumDeleted.
            case R.id.ll_delete_album:
                ((AddAlbumPresenter) presenter).deleteAlbum(albumId);
                break;
            case R.id.toolbar_back_view:
                finish();
                break;
            // Shows the delete panel; the next touch on clMain hides it again.
            case R.id.toolbar_close:
                llDeleteAlbum.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Every action, ACTION_DOWN included, falls through to the default handling.
            case 0:


        }
       return super.onTouchEvent(event);
    }
    /**
     * Builds four characters, each picked at random from seed with SecureRandom. With the ten
     * digits of passwordChars this gives 10^4 = 10000 possible values. An empty seed makes nextInt
     * throw.
     */
    public String generatePassword(String seed) {
        String str = "";
        System.out.println("字符串的长度:" + seed.length());
        SecureRandom rd = new SecureRandom();
        for (int i = 0; i < 4; i++) {
            int index = rd.nextInt(seed.length());
            str += seed.charAt(index);
        }
        return str;
    }

    /**
     * Called after a save succeeds. Edit mode returns CHANGE_CODE with result "1"; create mode
     * returns CREATE_CODE with result "2" plus the new id and name. The screen closes either way.
     */
    @Override
    public void onResultSaved(String id,String name) {
        if(albumId!=null){
            Intent intent=new Intent().putExtra("result","1");
            setResult(CHANGE_CODE,intent);
        }else{
            Intent intent=new Intent().putExtra("result","2");
            intent.putExtra("id",id);
            intent.putExtra("name",name);
            setResult(CREATE_CODE,intent);
        }
        finish();
    }

    @Override
    public void showAlbumDetail(ManagerAlbumEntity entity) {
        // Fills the form from the loaded album and puts the cursor after the name. The counter
        // follows the intro length, so a 6-character intro shows (6/25).
        nameEdit.setText(entity.getData().getName());
        nameEdit.setSelection(nameEdit.getText().toString().length());
        introEdit.setText(entity.getData().getIntro());
        if(TextUtils.isEmpty(entity.getData().getIntro())){
            tvLimit.setText("（0/25）");
        }else{
            tvLimit.setText("（"+entity.getData().getIntro().length()+"/25）");
        }
        // Concatenating "" turns the share value into a string. Checking a share button then fires
        // the rgShare listener, which writes the same flag back.
        shareFlag=entity.getData().getIsShareFamily()+"";
        if(shareFlag.equals("0")){
            rbShareYes.setChecked(true);
        }else{
            rbShareFalse.setChecked(true);
        }
        if(entity.getData().getJurisdiction().equals("password")){
            // Checking rbYes fires the rgLock listener, which generates a random password; the
            // stored password is assigned afterwards, so this order keeps the loaded one.
            rbYes.setChecked(true);
            tvWarm.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
            lockMode="password";
            password = entity.getData().getPassword();
            tvPassword.setText(password);
        } else {
            rbFalse.setChecked(true);
            tvWarm.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
            lockMode = "public";
            password = "";
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down anywhere in the window, the keyboard is hidden when the touch lands
        // outside nameEdit. The event is still dispatched as usual, so views below receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(nameEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), nameEdit.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onAlbumDeleted(DeleteEntity entity) {
        // Result "2" matches the create path, so callers can only tell the two apart by the
        // DELETE_CODE result code.
        Intent intent=new Intent().putExtra("result","2");
        setResult(DELETE_CODE,intent);
        finish();
    }
}
