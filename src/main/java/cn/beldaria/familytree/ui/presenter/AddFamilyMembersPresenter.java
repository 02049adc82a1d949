/*
 * Drives the screens that add, edit, link and delete family members, as well as the family-tree
 * screen's tasks, memorial page, phone lookups and first-node creation. Member edits go through
 * FamilyTreeModel and report to a view cast to AddFamilyMembersView; the task, friend and
 * tree-creation methods report to a view cast to JiBeiView. familyId starts empty and is supplied
 * by setFamilyId for the add, link and delete calls. Avatar uploads are chained after a successful
 * add or update. updateMemberDetails leaves its rebuilt bean in member, which the actionType 3
 * upload then writes to the local database.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.ui.view.JiBeiView;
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

public class AddFamilyMembersPresenter extends BasePresenter<BaseView> {

    /**
     * Shared by uploadAvatar and createTree; each clears it before filling it, so only the keys
     * put just before a signature call are signed. Being a TreeMap, it keeps its keys in sorted
     * order.
     */
    private SortedMap<String, String> params = new TreeMap<>();
    /**
     * Empty until setFamilyId runs; addFamilyMember, updateFamilyMember and deleteMember all send
     * it as-is.
     */
    private String familyId = "";
    private BaseView view = getView();
    private SpConstant spConstant = SpConstant.getInstance(getContext());
    private FamilyDBHelper dbHelper = FamilyDBHelper.getInstance(getContext());
    private FamilyTreeModel model = new FamilyTreeModel();
    /**
     * Set only by a successful updateMemberDetails. The actionType 3 branch of uploadAvatar reads
     * it, so that branch depends on updateMemberDetails having set it first.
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
        // Returns with no view callback when there is no lifecycle provider.
        if (getLifecycleProvider() == null)
            return;
        // A null or empty idCard is sent as "". Any other value, even one shorter than four
        // characters, is sent unchanged, because the length test is only reached when idCard is
        // already empty.
        String id_card = "";
        if (TextUtils.isEmpty(idCard) &&
                (idCard == null || idCard.length() < 4)) {
        } else {
            id_card = idCard;
        }
        // The avatar is not part of this request; it can only be uploaded once the server has
        // returned the new member's id.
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
                            // With an avatar, onMembersAdded is left to uploadAvatar. The empty id
                            // sends uploadAvatar down its plain success branch, so the -1
                            // actionType is never examined.
                            if (avatar != null) {
                                uploadAvatar(response.getData().getId(), "", avatar, -1);
                            } else {
                                ((AddFamilyMembersView) view).onMembersAdded();
                            }
                        } else {
                            // A non-zero code shows the server's message, and no avatar upload is
                            // started.
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any transport or parsing error shows the same fixed text; the exception
                        // itself is not shown.
                        view.showMessage("服务异常");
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
        // Sends familyId, the two member ids and the relation type to model.deleteRelation.
        // uploadAvatar calls this method with "married" and passes the two ids in either order
        // depending on actionType.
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
                        view.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //删除成员
    public void deleteMember(String individualId) {
        if (getLifecycleProvider() == null)
            return;
        // Removes the member from the genealogy set through setFamilyId. On code 0 the view gets
        // onMembersAdded, the single "done" callback of this view.
        model.deleteIndividual(spConstant.getUserId(), familyId, individualId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull NormalEntity response) {
                        if (response.getCode() == 0) {
                            ((AddFamilyMembersView) view).onMembersAdded();
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //记录家族id
    public void setFamilyId(String familyId) {
        // Overwrites the value used by every later member call; a null argument is stored as-is.
        this.familyId = familyId;
    }


    //actionType 1、2 关联配偶，3 更新成员头像后保存到本地
    public void uploadAvatar(String individualId, String id, File avatar, int actionType) {
        // Clearing first keeps keys left from an earlier createTree or uploadAvatar call out of
        // this signature; only individualId is signed, and the image is not.
        params.clear();
        params.put("individualId", individualId);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("individualId", individualId)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignature(params));
        // avatar must not be null: the whole file becomes the body of the "image" part, and its
        // name becomes that part's filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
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
                        // On success the next step depends on id and actionType. An empty id, or
                        // an actionType outside 1 to 3, ends with onMembersAdded. Type 1 links
                        // individualId to id, type 2 links id to individualId, and type 3 stores
                        // the new avatar URL in member.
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
                                    if (response.getData() != null) {
                                        // member is the bean built by updateMemberDetails, the
                                        // caller that passes actionType 3; a response without data
                                        // keeps the old avatar URL.
                                        member.setAvatar(response.getData().getImageUrl());
                                    }
                                    if (member.getDbId() != null) dbHelper.update(member);   // a relative not stored on this device has no row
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
                        // Upload errors show the exception's toString, unlike the fixed text used
                        // by the other member calls.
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
        // The avatar file is not sent with these fields; it goes through uploadAvatar only after
        // the text update succeeds. The user id comes from SpConstant.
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
                            // Rebuilds the local row from the edited fields. The parent ids,
                            // partner id, avatar and database id are copied from the stored row,
                            // since this request does not carry them; a fresh bean leaves those
                            // values unset.
                            member = new FamilyBean();
                            FamilyBean old = dbHelper.findById(id);
                            if (old == null) old = new FamilyBean();   // a relative not stored on this device
                            member.setId(id);
                            member.setDbId(old.getDbId());
                            // The given name comes before the family name: individualName "A" with
                            // familyName "B" is stored as "AB", whereas createTree stores
                            // familyName first.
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
                            // Keeps the old avatar URL; when a new file was picked, the actionType
                            // 3 upload replaces it once that upload succeeds.
                            member.setAvatar(old.getAvatar());
                            if (avatart == null) {
                                if (member.getDbId() != null) dbHelper.update(member);   // a relative not stored on this device has no row
                                ((AddFamilyMembersView) view).onMembersAdded();
                            } else {
                                // Any non-empty id lets uploadAvatar reach its actionType 3
                                // branch, which writes member to the database and notifies the
                                // view; "123" is only tested for being non-empty.
                                uploadAvatar(id, "123", avatart, 3);
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error shows the fixed service text; the database is not touched.
                        view.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** FamliyTreeFragment: the current family task (familyAffection/getNewTaskList). */
    public void getTask(String userId) {
        // BaseObserver, given this presenter, routes each result to onSuccess or onFailure; the
        // task data is passed to onTaskLoaded unchanged.
        FamilytreeApi.getInstance().fetchNewTaskList(userId)
                .compose(RxSchedulers.<NormalEntity<NewFamilyTaskEntity.DataBean>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<NewFamilyTaskEntity.DataBean>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<NewFamilyTaskEntity.DataBean> entity) {
                        ((JiBeiView) view).onTaskLoaded(entity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /** FamliyTreeFragment: takes the reward of a finished task (familyAffection/completeTask). */
    public void receiveTaskReward(String userId, String taskId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric taskId before
        // any request is built.
        FamilytreeApi.getInstance().fetchTaskComplete(userId, Integer.parseInt(taskId))
                .compose(RxSchedulers.<FamilyCompleteTaskEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyCompleteTaskEntity>(this) {
                    @Override
                    protected void onSuccess(FamilyCompleteTaskEntity entity) {
                        ((JiBeiView) view).onTaskRewardReceived(entity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /** FamliyTreeFragment: the memorial page of a member (jibai/getMemorials). */
    public void getJiBaiUrl(final Long individualId) {
        FamilytreeApi.getInstance().fetchJnianInfo(individualId)
                .compose(RxSchedulers.<NormalEntity<FamilyMembersJinianBean>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyMembersJinianBean>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<FamilyMembersJinianBean> entity) {
                        ((JiBeiView) view).onJiBaiUrlLoaded(entity.getData() == null ? "" : entity.getData().getUrl(), individualId);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /** FamliyTreeFragment: a friend request with a greeting (Cation/addFriend). */
    public void addFriend(String userId, String otherUserId, String greeting) {
        FamilytreeApi.getInstance().updateFriendVerification(userId, otherUserId, greeting)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    // Success only tells the view that the request was sent; the response body is
                    // not read.
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((JiBeiView) view).onFriendRequestSent();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /**
     * FamliyTreeFragment: who owns the member's phone (login/friendsSearch). A friend is offered a
     * chat, another user a friend request; no user (or a failed lookup) gets the invite.
     */
    public void checkMobile(String mobile, final FamilyBean family, final boolean leftParent, final boolean rightParent) {
        // The third argument to checkMobileNumber is always an empty string.
        FamilytreeApi.getInstance().checkMobileNumber(spConstant.getUserId(), mobile, "")
                .compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        UserInfoEntity user = entity.getData();
                        // An empty user id is treated like missing data, and only the exact string
                        // "accepted" counts as an existing friend.
                        if (user == null || TextUtils.isEmpty(user.getUserId())) {
                            ((JiBeiView) view).onShowInvite(family, leftParent, rightParent, "");
                        } else if ("accepted".equals(user.getIsFriend())) {
                            ((JiBeiView) view).onHurry(family, leftParent, rightParent, user.getUserId(), user.getUserName());
                        } else {
                            ((JiBeiView) view).onShowAddFriend(family, leftParent, rightParent, user.getUserId());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((JiBeiView) view).onShowInvite(family, leftParent, rightParent, "");
                    }
                });
    }

    /**
     * FamliyTreeFragment: creates the user's own node as the key node (neo4j/rest/node/addIndividual;
     * an empty stored genealogy id leaves the field out), stores it locally as the user's individual
     * id, then uploads the picked avatar for it (neo4j/rest/node/uploadImage).
     */
    public void createTree(String seq, final String name, final String familyName, final String alive, final String gender,
                           final String bornAt, String originAddress, final String address, final File avatar) {
        final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(getContext());
        // params carries the raw stored string, while the request gets null when it is empty and
        // the parsed Long otherwise; Long.valueOf throws for a non-numeric id.
        String genealogyId = prefs.getGenealogyId();
        // The keys put here are the fields that get signed; the null argument after originAddress
        // in the request has no key in params.
        params.clear();
        params.put("userId", spConstant.getUserId());
        params.put("genealogyId", genealogyId);
        params.put("name", name);
        params.put("familyName", familyName);
        params.put("alive", alive);
        params.put("gender", gender);
        params.put("bornAt", bornAt);
        params.put("address", address);
        params.put("mobile", spConstant.getMobile());
        params.put("keyNode", "true");
        params.put("seniority", spConstant.getSeniority());
        params.put("idAddress", originAddress);
        NetworkApiHelper.getN4jInstance().getCommonApiN4j().addIndividual(spConstant.getUserId(),
                TextUtils.isEmpty(genealogyId) ? null : Long.valueOf(genealogyId), name, familyName, alive, gender, bornAt,
                address, spConstant.getMobile(), "true", spConstant.getSeniority(), originAddress, null,
                SignUtils.getInstance().computeSignature(params))
                .compose(RxSchedulers.<FamilyTreeEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyTreeEntity>(this) {
                    @Override
                    protected void onSuccess(FamilyTreeEntity entity) {
                        final FamilyBean bean = new FamilyBean();
                        // The server's node id becomes this bean's id. The name is familyName
                        // followed by name, and selfFlag 1 marks the row as the user's own. The
                        // row is inserted before the avatar upload starts, and that upload only
                        // updates the same bean.
                        bean.setId(entity.getData().getId());
                        bean.setName(familyName + name);
                        bean.setGender(gender);
                        bean.setBornAt(bornAt);
                        bean.setAlive(alive);
                        bean.setSelfFlag(1);
                        bean.setMobile(spConstant.getMobile());
                        bean.setAddress(address);
                        dbHelper.insert(bean);
                        prefs.setIndividualId(bean.getId());
                        if (avatar != null) {
                            // Cleared again so that only individualId is signed for the image; the
                            // signature for the outer request was already computed.
                            params.clear();
                            params.put("individualId", bean.getId());
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("individualId", bean.getId())
                                    .addFormDataPart("signature", SignUtils.getInstance().computeSignature(params))
                                    .addFormDataPart("image", avatar.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), avatar));
                            // This upload is not waited for: onFamilyTreeCreated below fires right
                            // away, and a failed upload only shows a message.
                            model.uploadImage(builder.build().parts())
                                    .compose(RxSchedulers.<UpLoadImageEntity>applySchedulers())
                                    .subscribe(new BaseObserver<UpLoadImageEntity>(AddFamilyMembersPresenter.this) {
                                        @Override
                                        protected void onSuccess(UpLoadImageEntity image) {
                                            // A successful response without data leaves the avatar
                                            // unset and the local row unchanged.
                                            if (image.getData() != null) {
                                                bean.setAvatar(image.getData().getImageUrl());
                                                dbHelper.update(bean);
                                            }
                                        }

                                        @Override
                                        protected void onFailure(String msg, int code) {
                                            view.showMessage(msg);
                                        }
                                    });
                        }
                        ((JiBeiView) view).onFamilyTreeCreated();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }
}
