/*
 * Drives the family-circle management screen: each public method sends one network request and
 * passes the outcome to the view cached at construction. saveFamilyCicler and loadFamilyManager go
 * through FamilyClanApi with BaseObserver hooks. uploadImage builds a signed multipart body itself
 * and inspects the raw UpLoadMoreImageEntity. Success paths cast the view to
 * FamilyCiclerManagerView, so the view given to the constructor must implement it or a
 * ClassCastException is thrown. Only uploadImage is bound to the activity's DESTROY event.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FcWithManagerEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.ui.view.FamilyCiclerManagerView;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FamilyCiclerManagerPresenter extends BasePresenter<BaseView> {
    /**
     * Read once from getView() in the constructor; every callback below uses this cached reference
     * instead of calling getView() again.
     */
    private BaseView view;

    public FamilyCiclerManagerPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
    }

    public void saveFamilyCicler(String token, long userId, String familyClanId, String name, String description,
                                 String phone, String address, String avatar, String fromZupuId, boolean isBindFamilyTree, String hasTreeId, int status){
        // The fourth argument is the literal empty string; every other value is forwarded
        // unchanged in parameter order.
        FamilyClanApi.createFamilyClan(token, userId, familyClanId, "", name, description, phone, address, avatar,
                fromZupuId, isBindFamilyTree, hasTreeId, status).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code) {
                        // A failed save shows the error text and tells the view nothing else.
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> response) {
                        ((FamilyCiclerManagerView) view).removeCicler(response.getData().getId());
                    }
                });
    }

    public void loadFamilyManager(String token, long id){
        FamilyClanApi.getFamilyClanWithManager(token,id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FcWithManagerEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code) {
                        ((FamilyCiclerManagerView) view).onListRefreshed();
                    }

                    @Override
                    protected void onSuccess(FcWithManagerEntity response) {
                        ((FamilyCiclerManagerView) view).addCicler(response.getData().getFamilyClan());
                    }
                });
    }
    public void uploadImage( File imageFile,final int position ) {
        // The TreeMap keeps its keys sorted and holds the same id value that is sent as a form
        // field. SignUtils turns this map into the signature, which travels as a second form
        // field.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", "214");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(map))//签名
                .setType(MultipartBody.FORM);
        // The file becomes its own part, with both the field name and the filename set to the
        // file's name.
        RequestBody reqBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        builder.addFormDataPart(imageFile.getName(), imageFile.getName(), reqBody);
        // The builder is built only to pull out its parts list, because uploadMoreImages takes
        // parts rather than a whole body.
        List<MultipartBody.Part> partList = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(partList)
                .compose(getLifecycleProvider().bindUntilEvent( ActivityEvent.DESTROY ))//设置生命周期相对应
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe( @NonNull Disposable d ) {

                    }

                    @Override
                    public void onNext( @NonNull UpLoadMoreImageEntity entity ) {
                        // Only a zero code with a non-empty list counts as success. The first
                        // image URL is used even if several come back. position is passed back
                        // unchanged, so the view gets the same index it asked with.
                        if (entity.getCode() == 0) {
                            if(entity.getData() != null && entity.getData().size()>0){
                                ((FamilyCiclerManagerView)view).showMemberRole(entity.getData().get( 0 ).getImageUrl(),position);
                            }else {
                                // A zero code with null or empty data is still reported, using the
                                // server's own message.
                                view.showMessage( entity.getMessage() );
                            }
                        } else {
                            // A non-zero code shows the server's message.
                            view.showMessage( entity.getMessage() );
                        }
                    }

                    @Override
                    public void onError( @NonNull Throwable e ) {
                        // Transport errors show the exception's toString().
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
