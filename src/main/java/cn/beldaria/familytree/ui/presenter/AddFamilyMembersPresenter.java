package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds members, edits member details and uploads avatars. Field initializers run after the super
 * constructor, so getView() and getContext() return what it stored.
 */
public class AddFamilyMembersPresenter extends BasePresenter<BaseView> {

    /**
     * This map is shared by all avatar uploads. uploadAvatar clears it before each signature.
     */
    private SortedMap<String, String> params = new TreeMap<>();
    /**
     * Stays empty until setFamilyId is called. addFamilyMember and updateFamilyMember both send
     * it.
     */
    private String familyId = "";
    private BaseView view = getView();
    private SpConstant spConstant = SpConstant.getInstance(getContext());
    private FamilyDBHelper dbHelper = FamilyDBHelper.getInstance(getContext());
    private FamilyTreeModel model = new FamilyTreeModel();
    /**
     * Only assigned when updateMemberDetails succeeds. uploadAvatar with actionType 3 reads it, so
     * that path depends on updateMemberDetails running first.
     */
    private FamilyBean member;

    public AddFamilyMembersPresenter(LifecycleProvider lifecycleProvider,
                                     Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    //增加
    public void addFamilyMember(String familyTreeName,
                                String seat,
                                String gender,
                                String bornAt,
                                String diedAt,
                                String mobile,
                                String address,
                                String idCard,
                                String alive,
                                String company,
                                File avatar,
                                String school,
                                String job,
                                String introduction,
                                String tombAddress,
                                int ranking,
                                String oldName,
                                String posthumousName,
                                String fatherId,
                                String motherId,
                                String partnerId,
                                String remark,
                                int educationStatus,
                                String fromPlace,
                                String fromGeneration) {
        if (getLifecycleProvider() == null)
            return;
        String id_card = "";
        if (TextUtils.isEmpty(idCard) &&
                idCard.length() < 4) {
        } else {
            id_card = idCard;
        }
        // The avatar file is not part of this request. When one is given, it is uploaded
        // afterwards using the id the server returns.
        model.addIndividual(spConstant.getUserId(),
                familyId,
                familyTreeName,
                seat,
                gender,
                bornAt,
                diedAt,
                mobile,
                address,
                id_card,
                alive,
                company,
                school,
                job,
                introduction,
                tombAddress,
                ranking,
                oldName,
                posthumousName,
                fatherId,
                motherId,
                partnerId,
                remark,
                educationStatus,
                fromPlace,
                fromGeneration)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<FamilyTreeEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FamilyTreeEntity response) {
                        if (response.getCode() == 0) {
                            // An empty id and actionType -1 make uploadAvatar end in
                            // onMembersAdded once the upload succeeds.
                            if (avatar != null) {
                                uploadAvatar(response.getData().getId(), "", avatar, -1);
                            } else {
                                ((AddFamilyMembersView) view).onMembersAdded();
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //加配偶
    public void updateFamilyMember(String individualId,
                                   String partnerId,
                                   String partnerType) {
        if (getLifecycleProvider() == null)
            return;
        // Sends familyId, both ids and partnerType through deleteRelation. On code 0 the view gets
        // onMembersAdded.
        model.deleteRelation(familyId,
                individualId,
                partnerId,
                partnerType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<FamilyTreeEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FamilyTreeEntity response) {
                        if (response.getCode() == 0) {
                            ((AddFamilyMembersView) view).onMembersAdded();
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //记录家族id
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }


    //actionType 1、2 关联配偶，3 更新成员头像后保存到本地
    public void uploadAvatar(String individualId, String id, File avatar, int actionType) {
        // After clearing, the signature covers individualId only. The image part is not signed.
        params.clear();
        params.put("individualId", individualId);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("individualId", individualId)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignature(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        // The file is sent under the form field "image".
        builder.addFormDataPart("image", avatar.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        model.uploadImage(parts).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpLoadImageEntity response) {
                        if (response.getCode() == 0) {
                            if (!TextUtils.isEmpty(id)) {
                                if (actionType == 1) {
                                    //更新配偶id
                                    updateFamilyMember(individualId,
                                            id, "married");
                                } else if (actionType == 2) {
                                    //更新配偶id
                                    updateFamilyMember(id,
                                            individualId, "married");
                                } else if (actionType == 3) {
                                    // If the response has no data, member keeps the avatar copied
                                    // from the stored row and is still saved.
                                    if (response.getData() != null) {
                                        member.setAvatar(response.getData().getImageUrl());
                                    }
                                    // The local row is written only here on the avatar path. If
                                    // the upload fails, the local database keeps its old values.
                                    dbHelper.update(member);
                                    ((AddFamilyMembersView) view).onMembersAdded();
                                } else {
                                    ((AddFamilyMembersView) view).onMembersAdded();
                                }
                            } else {
                                ((AddFamilyMembersView) view).onMembersAdded();
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //修改家庭成员数据
    public void updateMemberDetails(String id, String familyName,
                                    String individualName,
                                    String alive,
                                    String bornAt,
                                    String address,
                                    String mobile,
                                    File avatart,
                                    String diedAt,
                                    String gender,
                                    String idCard,
                                    String idAddress,
                                    String school,
                                    int educationLevel,
                                    String company,
                                    String tombAddress,
                                    String introduction,
                                    String deprecatedName,
                                    String posthumousName,
                                    String fatherRelationship,
                                    int ranking,
                                    String seniority,
                                    String formalName) {
        if (getLifecycleProvider() == null)
            return;
        model.updateIndividual(spConstant.getUserId(), id, familyName,
                individualName, alive, bornAt, address, mobile, diedAt, gender, idCard,
                idAddress, school, educationLevel, company, tombAddress, introduction,
                deprecatedName, posthumousName, fatherRelationship, ranking, seniority, formalName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull NormalEntity response) {
                        if (response.getCode() == 0) {
                            // Builds the local copy of the edited member from the values just sent
                            // to the server.
                            member = new FamilyBean();
                            // Parents, partner and avatar are not edited here, so they are carried
                            // over from the row already stored locally.
                            FamilyBean old = dbHelper.findById(id);
                            member.setId(id);
                            // individualName comes first and familyName second, with no separator.
                            member.setName(individualName + familyName);
                            member.setAddress(address);
                            member.setAlive(alive);
                            member.setMobile(mobile);
                            member.setGender(gender);
                            member.setBornAt(bornAt);
                            member.setDiedAt(diedAt);
                            member.setMotherId(old.getMotherId());
                            member.setFatherId(old.getFatherId());
                            member.setCompany(company);
                            member.setEducationLevel(educationLevel);
                            member.setDeprecatedName(deprecatedName);
                            member.setTombAddress(tombAddress);
                            member.setSeniority(seniority);
                            member.setRanking(ranking);
                            member.setSchool(school);
                            member.setPosthumousName(posthumousName);
                            member.setFatherRelationship(fatherRelationship);
                            member.setIntroduction(introduction);
                            member.setIdCard(idCard);
                            member.setIdAddress(idAddress);
                            member.setFormalName(formalName);
                            member.setPartnerId(old.getPartnerId());
                            member.setAvatar(old.getAvatar());
                            // With no new avatar the local row is written at once. With an avatar,
                            // the write waits for the upload result in uploadAvatar.
                            if (avatart == null) {
                                dbHelper.update(member);
                                ((AddFamilyMembersView) view).onMembersAdded();
                            } else {
                                // "123" only has to be non-empty so that uploadAvatar reaches its
                                // actionType checks. Branch 3 does not use the value.
                                uploadAvatar(id, "123", avatart, 3);
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The Throwable is not shown; every error gives this fixed text.
                        view.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
