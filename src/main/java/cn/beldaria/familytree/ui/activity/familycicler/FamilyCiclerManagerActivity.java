/*
 * Screen for editing one family circle, or a plain circle when the loaded siteId is -1. The
 * presenter loads its data into addCicler, and every later edit (switch, name, address or image)
 * ends in saveFamilyInfo, which sends the whole current state back. Names are edited in
 * ModifyInfoActivity and return through onActivityResult. Images go from picker to crop to
 * background compression to upload, and showMemberRole receives each uploaded URL with its type so
 * the save runs only after the URLs are known. The busy flag blocks saves while loaded values are
 * pushed into the switches.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zup.crop.Crop;
import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FcMemberManagerActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerManagerPresenter;
import cn.beldaria.familytree.ui.view.FamilyCiclerManagerView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FamilyCiclerManagerActivity extends BaseActivity<BaseView, FamilyCiclerManagerPresenter> implements FamilyCiclerManagerView, CitySelectPopWindow.CitySelectListener, PermissionRemindPopWindow.PermissionRemindClickListener{

    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fc_icon_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.fc_icon_cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.fc_icon_name_tv)
    TextView mNameTv;
    @BindView(R.id.fc_icon_familyname_tv)
    TextView mFamilyNameTv;
    @BindView(R.id.fc_adress_tv)
    TextView mAddressTv;
    @BindView(R.id.fc_bind_switch)
    Switch mBindSwitch;
    @BindView(R.id.fc_comein_switch)
    Switch mComeSwitch;
    @BindView(R.id.fc_visitor_switch)
    Switch mVisitorSwitch;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_avatar_title)
    TextView tvAvatarTitle;
    @BindView(R.id.tv_cover_title)
    TextView tvCoverTitle;
    @BindView(R.id.tv_join_verify)
    TextView tvJoinTitle;
    @BindView(R.id.tv_read_vertify)
    TextView tvReadTitle;
    @BindView(R.id.tv_members_count)
    TextView tvMembersCount;

    /**
     * Sent with every save; set by the visitor switch and by loaded data.
     */
    private boolean visitable;
    /**
     * Sent to the server as the string "true" or "false" via memberBinding+"".
     */
    private boolean memberBinding;
    /**
     * Remote image URLs; an empty value is sent to the server as null rather than as an empty
     * string.
     */
    private String avatarUrl;
    private String coverUrl;
    /**
     * The access switch sets this to "private" or "publish", and addCicler overwrites it with the
     * loaded value.
     */
    private String authority="public";
    /**
     * 0 means avatar and 1 means cover; it chooses the crop aspect and which file receives the
     * compressed result.
     */
    private int imageType;
    /**
     * Compressed local images waiting for upload; while non-null, saveFamilyInfo uploads them
     * before saving.
     */
    private File coverFile;
    private File avatarFile;
    private boolean modified;
    private long familyId;
    /**
     * Cropped output files, deleted in onDestroy.
     */
    private List<File> tempFiles;
    /**
     * Target of the most recent crop; onActivityResult reads it once the crop succeeds.
     */
    private File photoFile;
    private CitySelectPopWindow cityPopWindow;
    /**
     * While true, saveFamilyInfo returns at once.
     */
    private boolean busy=false;
    private String addressCode="";
    private PermissionRemindPopWindow permissionPopWindow;
    /**
     * Stops the cover-upload callback from starting a second avatar upload while one is already
     * running.
     */
    private boolean uploadingAvatar;
    /**
     * -1 switches the screen to plain-circle mode: some rows are hidden, titles change, and the
     * family-name check is skipped.
     */
    private int siteId=0;
    /**
     * Loaded only in circle mode, otherwise stays "", and is passed unchanged with every save.
     */
    private String tags="";
    /**
     * The popup is built on first use and reused after that; it is anchored to the avatar title
     * for both the cover and the avatar rows.
     */
    private void showPermissionRemind() {
        if (permissionPopWindow==null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionPopWindow.showWithMessage(tvAvatarTitle,"读取手机存储权限：选择图片设置家族头像/家族封面功能，需要您授权您的手机存储权限。");
    }

    @Override
    public void removeCicler(long id) {
        // Closes the loading dialog opened by saveFamilyInfo.
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familycicler_manager;
    }

    @Override
    public void initData() {
        tempFiles=new ArrayList<>();
        // Uses familyId, which initViews reads from the intent; it stays 0 until that happens.
        presenter.loadFamilyManager(spConstant.getUserId(),familyId);
    }

    @Override
    public void initViews() {
        // A missing "id" extra gives 0.
        familyId=getIntent().getLongExtra("id",0);
        mToolbarNameTv.setText("家族管理");
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        StatusBarUtil.applyStatusBarPadding(this, toolbar);
        mToolbarNameTv.setText("家族管理");
        // Each toggle updates its field and saves at once; toggles caused by addCicler are ignored
        // because busy is still true.
        mBindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                modified=true;
                if (b) {
                    FamilyCiclerManagerActivity.this.memberBinding =true;
                }else{
                    FamilyCiclerManagerActivity.this.memberBinding =false;
                }
                saveFamilyInfo();
            }
        });
        mComeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                modified=true;
                if(b){
                    // "private" when checked, "publish" when unchecked; addCicler treats any value
                    // other than "publish" as checked.
                    FamilyCiclerManagerActivity.this.authority="private";
                }else{
                    FamilyCiclerManagerActivity.this.authority="publish";
                }
                saveFamilyInfo();
            }
        });
        // Unlike the other two switches, this one does not set modified.
        mVisitorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    FamilyCiclerManagerActivity.this.visitable =true;
                }else{
                    FamilyCiclerManagerActivity.this.visitable =false;
                }
                saveFamilyInfo();
            }
        });
        cityPopWindow = new CitySelectPopWindow(this,this);
    }

    @Override
    public void showMemberRole(String data,int type) {
        // For type 1, the cover URL arrives first; if an avatar is also pending, it is uploaded
        // next and the save waits for the type 0 callback. Example: both images are pending, so
        // the cover upload runs, then the avatar upload, then one saveFamilyCicler.
        if (type==1) {//cover
            coverUrl=data;
            if(avatarFile!=null&&!uploadingAvatar) {
                uploadingAvatar=true;
                presenter.uploadImage(avatarFile, 0);
            } else{
                presenter.saveFamilyCicler(spConstant.getUserId(),familyId, mNameTv.getText().toString(),mFamilyNameTv.getText().toString(),authority,memberBinding+""
                        ,TextUtils.isEmpty(avatarUrl)?null:avatarUrl,TextUtils.isEmpty(coverUrl)?null:coverUrl,mAddressTv.getText().toString(),
                        visitable,tags,siteId);
            }
        }else{//icon
            avatarUrl=data;
            // Clears the guard so a later cover callback can start a new avatar upload.
            uploadingAvatar=false;
            presenter.saveFamilyCicler(spConstant.getUserId(),familyId, mNameTv.getText().toString(),mFamilyNameTv.getText().toString(),authority,memberBinding+""
                    ,TextUtils.isEmpty(avatarUrl)?null:avatarUrl,TextUtils.isEmpty(coverUrl)?null:coverUrl,mAddressTv.getText().toString(),
                    visitable,tags,siteId);
        }
    }

    @Override
    public void addCicler(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean info) {
        // Set before the delayed setChecked calls below, so their listener callbacks, which run
        // after 200 ms, fall inside the 1000 ms window before busy is cleared.
        busy=true;
        avatarUrl=info.getAvatar();
        ImageLoadMnanger.INSTANCE.loadDefaultImage(mIconIv,avatarUrl);
        coverUrl=info.getCover();
        ImageLoadMnanger.INSTANCE.loadDefaultImage(mCoverIv,coverUrl);
        mNameTv.setText(info.getName());
        mFamilyNameTv.setText(info.getFamilyName());
        mAddressTv.setText(info.getAddress());
        memberBinding=info.isMemberBindingJT();
        visitable=info.isStatesView();
        tvMembersCount.setText(info.getMemberNumber()+"人");
        siteId = info.getSiteId();
        // Circle mode hides the family-name, address and member-binding rows and replaces the
        // family wording in titles and the toolbar.
        if (siteId==-1) {
            findViewById(R.id.fc_icon_familyname_rl).setVisibility(View.GONE);
            findViewById(R.id.fc_adress_rl).setVisibility(View.GONE);
            findViewById(R.id.rl_bind).setVisibility(View.GONE);
            tvAvatarTitle.setText("圈子头像");
            tvCoverTitle.setText("圈子封面");
            tvNameTitle.setText("圈子名称");
            tvJoinTitle.setText("进入圈子需要审核");
            tvReadTitle.setText("允许游客浏览圈子话题");
            mToolbarNameTv.setText("圈子管理");
            tags=info.getTags();
        }
        if (visitable) {
            // The delay lets the check be applied after this method returns; only the true case is
            // pushed, because the switches start unchecked.
            mVisitorSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVisitorSwitch.setChecked(true);
                }
            },200);
        }
        if (memberBinding) {
            // Posted through mComeSwitch's view but toggles mBindSwitch; modified is reset because
            // the listener just set it.
            mComeSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBindSwitch.setChecked(true);
                    modified=false;
                }
            },200);
        }
        authority=info.getAuthority();
        // Any value other than "publish", including null, checks the access switch.
        if(!"publish".equals(authority)){
            mComeSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mComeSwitch.setChecked(true);
                    modified=false;
                }
            },200);
        }
        // Switch callbacks fired while the loaded state is applied must not save
        mComeSwitch.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy=false;
            }
        },1000);
    }

    public boolean hasPermission(@NonNull String permission) {
        // True only if the permission is granted at this moment; nothing is requested here.
        return ContextCompat.checkSelfPermission(this,permission)== PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public FamilyCiclerManagerPresenter createPresenter() {
        return new FamilyCiclerManagerPresenter(this,this,this);
    }

    /**
     * The pick result comes back to onActivityResult with request code MATISSE_CHOOSE.
     */
    public void openImagePicker() {
        // Single-image mode with camera capture; the captured file is exposed through the named
        // file-provider authority.
        Matisse.from(FamilyCiclerManagerActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    public void cropImage(Uri uri,String path){
        // The output name is the current time in milliseconds plus ".jpg", stored under
        // FileUtil.PATH_HEAD.
        String info = System.currentTimeMillis() + ".jpg";
        photoFile = new File(FileUtil.PATH_HEAD,info);
        Uri outUri = FileProvider7.getUriForFile(getApplicationContext(),photoFile);
        // Avatars are cropped 1:1 and covers 9:5.
        if (imageType==0) {
            Crop.of(uri, outUri).withPath(path).withAspect(1,1).start(FamilyCiclerManagerActivity.this);
        }else{
            Crop.of(uri, outUri).withPath(path).withAspect(9,5).start(FamilyCiclerManagerActivity.this);
        }
    }

    @Override
    public void onListRefreshed() {
        // Called when loading fails; shows a toast and closes the screen.
        ToastUtil.showShortToast(this,"获取信息失败");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set on every result, including cancelled ones.
        modified=true;
        // 10086 is the result code ModifyInfoActivity returns with a "data" extra; an empty string
        // is ignored. Request 1 updates the family name and request 2 the circle name.
        if (resultCode==10086&&data!=null) {
            String result = data.getStringExtra("data");
            if (!TextUtils.isEmpty(result)) {
                if (requestCode==1) {
                    mFamilyNameTv.setText(result);
                    saveFamilyInfo();
                }else if(requestCode==2){
                    mNameTv.setText(result);
                    saveFamilyInfo();
                }
            }
        }else if (requestCode==Constants.MATISSE_CHOOSE) {
            if (data!=null) {
                List<Uri> uris = Matisse.obtainResult(data);
                List<String> strings = Matisse.obtainPathResult(data);
                if (strings!=null&&strings.size()>0) {
                    cropImage(uris.get(0), strings.get(0));
                }
            }
        }else if(requestCode==Crop.REQUEST_CROP){
            // A non-OK crop result is dropped without saving.
            if (resultCode==RESULT_OK&&photoFile!=null) {
                tempFiles.add(photoFile);
                // Compression runs on an IO thread; assigning the file and saving run on the main
                // thread.
                Flowable.just(photoFile.getAbsolutePath())
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(@NonNull String s) {
                                try {
                                    return Compress.compressImage(getApplicationContext(),1024,getCacheDir().getAbsolutePath(),s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // RxJava 2 does not accept null from map and reports it as an
                                // error, so a failed compression ends in the error toast below.
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                // imageType is read when the result arrives, so it still refers to
                                // the row tapped before the picker opened.
                                if (imageType==0) {
                                    avatarFile=file;
                                    ImageLoadMnanger.INSTANCE.loadDefaultImage(mIconIv,avatarFile);
                                }else{
                                    coverFile=file;
                                    ImageLoadMnanger.INSTANCE.loadDefaultImage(mCoverIv,coverFile);
                                }
                                saveFamilyInfo();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showShortToast(getApplicationContext(),"加载失败 请重新选择");
                            }
                        });
            }
        }else if (resultCode==205) {
            presenter.loadFamilyManager(spConstant.getUserId(),familyId);
        }
    }

    /**
     * Saves are skipped while busy, and also when the name, or for a family circle (siteId not -1)
     * the family name, is empty (a toast is shown instead). The loading dialog shown here is
     * hidden by showMessage or removeCicler.
     */
    private void saveFamilyInfo(){
        if (busy) {
            return;
        }
        if (TextUtils.isEmpty(mNameTv.getText().toString())){
            ToastUtil.showShortToast(this,siteId==-1?"请输入圈子名称":"请输入家族圈名称");
            return;
        }
        if (siteId!=-1&&TextUtils.isEmpty(mFamilyNameTv.getText().toString())){
            ToastUtil.showShortToast(this,"请输入家族圈姓氏名称");
            return;
        }
        showLoading("修改中",true);
        // Pending images are uploaded first; the upload callback then saves the info
        if (coverFile!=null) {
            presenter.uploadImage(coverFile, 1);
        }else {
            if (avatarFile != null) {
                presenter.uploadImage(avatarFile, 0);
            } else{
                presenter.saveFamilyCicler(spConstant.getUserId(),familyId, mNameTv.getText().toString(),mFamilyNameTv.getText().toString(),authority,memberBinding+""
                        ,TextUtils.isEmpty(avatarUrl)?null:avatarUrl,TextUtils.isEmpty(coverUrl)?null:coverUrl,mAddressTv.getText().toString(),
                        visitable,tags,siteId);
            }
        }
    }

    /**
     * Both image rows check storage permission; without it they show the reminder popup, whose
     * confirm button requests the permission.
     */
    @OnClick({R.id.fc_icon_cover_rl, R.id.fc_icon_icon_rl, R.id.fc_adress_rl, R.id.fc_icon_familyname_rl, R.id.fc_icon_name_rl, R.id.rl_fc_members, R.id.toolbar_back_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fc_icon_cover_rl:
                imageType=1;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImagePicker();
                } else {
                    showPermissionRemind();
                }
                break;
            case R.id.fc_icon_icon_rl:
                imageType=0;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImagePicker();
                } else {
                    showPermissionRemind();
                }
                break;
            case R.id.fc_adress_rl:
                cityPopWindow.showWithPath(addressCode,mAddressTv);
                break;
            case R.id.fc_icon_familyname_rl:
                Intent inFamilyName=new Intent(this,ModifyInfoActivity.class);
                inFamilyName.putExtra("title","家族姓氏");
                inFamilyName.putExtra("content",mFamilyNameTv.getText().toString());
                startActivityForResult(inFamilyName,1);
                break;
            case R.id.fc_icon_name_rl:
                Intent inName=new Intent(this, ModifyInfoActivity.class);
                inName.putExtra("title",siteId==-1?"圈子名称":"家族圈名称");
                inName.putExtra("content",mNameTv.getText().toString());
                startActivityForResult(inName,2);
                break;
            case R.id.rl_fc_members:
                Intent inPerson=new Intent(this,FcMemberManagerActivity.class);
                // The family id is narrowed to int for the members screen.
                inPerson.putExtra("family_id",(int)familyId);
                startActivityForResult(inPerson,205);
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes only the cropped outputs; the compressed files written to the cache dir are not
        // tracked here.
        Iterator<File> list=tempFiles.iterator();
        while(list.hasNext()){
            File temp=list.next();
            temp.delete();
            FileUtil.deleteImagesByPath(getApplicationContext(), temp.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches onConfirm. An empty grantResults array is treated as denied.
        if (requestCode == 2) {
            int resuest = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            if (resuest == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    public void onCitySelected(String provinceCode, String cityCode, String areaCode) {
        // Only the city code is shown and saved; the province and area codes are ignored.
        mAddressTv.setText(cityCode);
        saveFamilyInfo();
    }

    @Override
    public void onConfirm() {
        // The result arrives in onRequestPermissionsResult with request code 2.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void showMessage(String msg) {
        // Ends a save by closing the loading dialog and showing the presenter's message.
        hideLoading();
        modified=false;
        ToastUtil.showShortToast(getApplicationContext(),msg);
    }
}
