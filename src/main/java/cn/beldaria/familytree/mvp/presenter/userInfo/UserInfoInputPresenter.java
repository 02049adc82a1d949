/*
 * Saves profile fields, loads the user's info and uploads a profile image for the profile-editing
 * screen. The three save methods differ only in endpoint and field set, and all three report
 * success through onInfoUpdated. Image upload runs in two stages. uploadImage compresses the
 * chosen file on the io scheduler, then uploadImages builds a signed multipart form and posts it.
 * The first stored image URL is returned together with the caller's name tag. Every view callback
 * returns early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserInfoInputContract;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoInputPresenter
        extends BaseMvpPresenter<UserInfoInputContract.ViewImpl>
        implements UserInfoInputContract.PresenterImpl {


    public UserInfoInputPresenter(Context context, UserInfoInputContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void saveFullUserInfo(String cellphone, String code, String userName, String gender,
                                 String province, String citys, String county, String height, String sign, String head) {
        // The API takes the fields in a different order from this method: height, county, gender,
        // province, sign, citys, head follow userName. When adding a field, keep this call and the
        // parameter list in step.
        NetworkApiHelper.getInstance().updateUserProfileDetail( token, cellphone, code, userName, height,
                county, gender, province, sign, citys, head ).compose( RxSchedulers.<UpDataEntity>applySchedulers() )
                .subscribe( new ZuPuObserver<UpDataEntity>( this ) {
                    @Override
                    protected void onSuccess(UpDataEntity data) {
                        if (isInvalid())
                            return;
                        getView().onInfoUpdated( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );

    }

    @Override
    public void loadUserInfo() {
        // The user info is read through the bindMobile endpoint, with its two extra arguments left
        // empty.
        NetworkApiHelper.getInstance().bindMobile( token, "", "" )
                .compose( RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers() )
                .subscribe( new ZuPuObserver<NormalEntity<UserInfoEntity>>( this ) {
                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> data) {
                        if (isInvalid())
                            return;
                        // The payload goes through maskUserInfo before showUserInfo is called, so
                        // the view only ever receives the entity after that call. Moving it below
                        // the view call would let the view read the data first.
                        WarningTextUtil.maskUserInfo( data.getData() );
                        getView().showUserInfo( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );
    }

    @Override
    public void saveUserBasic(String gender, String location, String signName, String cellphone, String nickName) {
        // Sends the shorter basic field set (gender, location, sign name, cellphone, nickname) to
        // updateZupuInfo with the token; results take the same path as saveFullUserInfo.
        NetworkApiHelper.getInstance().updateZupuInfo( token, gender, location, signName, cellphone, nickName )
                .compose( RxSchedulers.<UpDataEntity>applySchedulers() )
                .subscribe( new ZuPuObserver<UpDataEntity>( this ) {
                    @Override
                    protected void onSuccess(UpDataEntity data) {
                        if (isInvalid())
                            return;
                        getView().onInfoUpdated( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );
    }

    /**
     * Unlike the other saves, no token is passed and userId identifies the profile. The API
     * receives presentAddress before bornAddress and bornAt after intro, an order different from
     * this parameter list.
     */
    @Override
    public void updateUserInfo(String userId, String name, String familyName, String sex, String headimgurl,
                               String bornAt, String seniority, String rank, String bornAddress,
                               String presentAddress, String intro) {
        // No occupation on this form, so it is sent empty.
        NetworkApiHelper.getInstance().updateUserProfile( userId, name, familyName, sex, presentAddress,
                bornAddress, headimgurl, intro, bornAt, rank, seniority, "" )
                .compose( RxSchedulers.<UpDataEntity>applySchedulers() )
                .subscribe( new ZuPuObserver<UpDataEntity>( this ) {
                    @Override
                    protected void onSuccess(UpDataEntity data) {
                        if (isInvalid())
                            return;
                        getView().onInfoUpdated( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );
    }

    /**
     * Posts already-compressed files as one multipart form. list and paths are read by the same
     * index, so paths must hold at least as many entries as list. Each file part uses its path
     * string as both the form field name and the file name. Only the first URL in the response is
     * reported, tagged with mName, so a call with several files still gives one callback.
     */
    private void uploadImages(List<File> list, final List<String> paths, final String mName) {
        // 设置参数
        TreeMap<String, String> maps = new TreeMap<>();
        // The signature is computed only from this sorted map, which mirrors the id form field. A
        // field added to the form but not to the map is not covered by the signature.
        maps.put( "id", "214" );
        // MultipartBody.Builder reads the type only when build() runs, so setting FORM after the
        // parts still applies.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart( "id", "214" )
                .addFormDataPart( "signature", SignUtils.getInstance().computeSignatureNoNull( maps ) )
                .setType( MultipartBody.FORM );
        //绑定图片
        for (int i = 0; i < list.size(); i++) {
            File file = list.get( i );
            // Each file is sent with the media type multipart/form-data, not with an image type.
            RequestBody imageBody = RequestBody.create( MediaType.parse( "multipart/form-data" ), file );
            builder.addFormDataPart( paths.get( i ), paths.get( i ), imageBody );

        }
        //上传图片
        List<MultipartBody.Part> parts = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages( parts )
                .compose( RxSchedulers.<UpLoadMoreImageEntity>applySchedulers() )
                .subscribe( new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity value) {
                        if (isInvalid())
                            return;
                        // Success needs all three conditions: code 0, a non-null data list and at
                        // least one element. For example, code 0 with an empty list falls to the
                        // else branch and shows the server message.
                        if (value.getCode() == 0
                                && value.getData() != null
                                && value.getData().size() > 0) {
                            getView().onImageUploaded( value.getData().get( 0 ).getImageUrl(), mName );
                        } else {
                            getView().onRequestFailed( value.getMessage() );
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid())
                            return;
                        // The view receives e.toString(), which starts with the exception class
                        // name, instead of a prepared message.
                        getView().onRequestFailed( e.toString() );
                    }

                    @Override
                    public void onComplete() {

                    }

                } );
    }

    /**
     * The annotation silences the lint warning about the Disposable that subscribe returns and
     * that is not kept here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadImage(final String imgPath, final String name) {
        // The single path is wrapped in a list because the compressor and uploadImages both work
        // on lists. The same list is reused later as the form field names.
        final List<String> imgPaths = new ArrayList<>();
        imgPaths.add( imgPath );
        Flowable.just( imgPaths )
                .subscribeOn(Schedulers.io() )
                .map( new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // This step runs on the io scheduler set above. The compressed files are
                        // written under the app's cache directory, and uploadImages pairs the
                        // returned list index by index with imgPaths.
                        return Compress.compressImages( getContext(), 1024, getContext().getCacheDir().getAbsolutePath()
                                , strings );
                    }
                } )
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe( new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // There is no isInvalid() check here because uploadImages checks it before
                        // each view call.
                        uploadImages( files, imgPaths, name );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isInvalid())
                            return;
                        // Any error thrown while compressing ends here, and the view gets a fixed
                        // message instead of the exception text.
                        getView().onRequestFailed( "上传失败，请稍后再试" );
                    }
                } );
    }

}
