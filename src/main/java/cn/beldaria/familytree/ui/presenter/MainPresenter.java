/*
 * Drives the main screen: each public method starts one network call, or a local database read
 * followed by one, through RxSchedulers. The results go into shared preferences, the local family
 * database or the ZPInstance singleton, and the MainView is told which tab or data to show.
 * Callbacks cast the stored view to MainView, so the view given to the constructor must implement
 * MainView. syncFamilyTree may chain into createFamilyMember, and syncNewFriends always continues
 * with fetchNewFriends. uploadFamilyInfo and updateFamilyMember read the root member that
 * syncFamilyTree or createFamilyMember stored under the root id.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.familyTree.FamilyTreeApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.greendao.gen.NewFriendEntityDao;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.ui.view.MainView;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The network callbacks run on the schedulers chosen by RxSchedulers.applySchedulers; the
 * new-friend and session inserts are passed to ThreadPoolProxyFactory's pool instead of running in
 * the callback.
 */
public class MainPresenter extends BasePresenter<BaseView> {

    /**
     * Context from the constructor; used to reach SpConstant and to build the database helper.
     */
    private Context context;
    /**
     * Local family tree store; syncFamilyTree saves members into it, and uploadFamilyInfo and
     * updateFamilyMember look the root member up in it by root id.
     */
    private FamilyDBHelper familyDBHelper;
    /**
     * Preference store that the callbacks write server data into; most reads in this class go
     * through SpConstant instead.
     */
    private SharedPreferenceUtil preferenceUtil;
    /**
     * Taken from getView() when the instance is built, after the BasePresenter constructor has
     * run; the callbacks use this copy rather than calling getView() again.
     */
    private BaseView view = getView();

    /**
     * Used only by updateFamilyMember.
     */
    private FamilyTreeModel familyTreeModel = new FamilyTreeModel();

    public MainPresenter(LifecycleProvider provider, Context ctx, BaseView baseView) {
        super(provider, ctx, baseView);
        preferenceUtil = SharedPreferenceUtil.getInstance(ctx);
        context = ctx;
        familyDBHelper = new FamilyDBHelper(context);
    }

    /**
     * 同步族谱
     *
     * @param update 是否更新视图
     */
    public void syncFamilyTree(int update) {
        // Fetches the tree for the stored user id; success goes to handleFamilyTree, and a failure
        // only has an effect when update is 1.
        OtherApi.getFamilyTree(SpConstant.getInstance(context).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(null) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        FamilyEntity entity = (FamilyEntity) baseEntity;
                        handleFamilyTree(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // With update 0, failures are ignored; with update 1, only code 700
                        // switches to the message tab and any other code shows nothing.
                        if (update == 1) {
                            if (code == 700) {
                                ((MainView) view).showMessageTab();
                            }
                        }
                    }

                    // update 0 is a silent refresh: a non-empty tree is saved and counted, an
                    // empty one sets the count to 0, and null data does nothing. Any other value
                    // also moves the UI: a non-empty tree opens the family tab, an empty tree
                    // either creates the user as its first member or opens the message tab, and
                    // null data shows a toast.
                    protected void handleFamilyTree(FamilyEntity entity) {
                        FamilyEntity.DataBean dataBean = entity.getData();
                        if (update == 0) {
                            if (dataBean != null && dataBean.getTreeData() != null) {
                                if (entity.getData().getTreeData().size() > 0) {
                                    // The genealogy and root ids are stored before the members are
                                    // saved, so later lookups by root id can find the root member.
                                    preferenceUtil.setGenealogyId(String.valueOf(dataBean.getGenealogyId()));
                                    preferenceUtil.setRootId(dataBean.getRootId());
                                    familyDBHelper.save(dataBean.getTreeData());
                                    // The member count is the size of the received list; for
                                    // example, 12 entries sets 12.
                                    ZPInstance.getInstance().setFamilyMemberCount(entity.getData().getTreeData().size());
                                } else {
                                    ZPInstance.getInstance().setFamilyMemberCount(0);
                                }
                            }
                        } else {
                            if (dataBean != null && dataBean.getTreeData() != null) {
                                if (entity.getData().getTreeData().size() > 0) {
                                    preferenceUtil.setGenealogyId(String.valueOf(dataBean.getGenealogyId()));
                                    preferenceUtil.setRootId(dataBean.getRootId());
                                    familyDBHelper.save(dataBean.getTreeData());
                                    ZPInstance.getInstance().setFamilyMemberCount(entity.getData().getTreeData().size());
                                    ((MainView) view).showFamilyTab();
                                } else {
                                    // A nonzero genealogy id with no members leads to the user's
                                    // own profile being saved as the first member; an id of 0 only
                                    // opens the message tab.
                                    if (dataBean.getGenealogyId() != 0) {
                                        String nick = SpConstant.getInstance(context).getName();
                                        // The stored name is split so that its first character is
                                        // firstName and the rest is lastName; a three-character
                                        // name gives one and two characters. The name needs at
                                        // least one character, or substring throws.
                                        String lastName = nick.substring(1, nick.length());
                                        String firstName = nick.substring(0, 1);
                                        // "female" maps to "1", and any other stored gender maps
                                        // to "0".
                                        String gender = SpConstant.getInstance(context).getGender().equals("female") ? "1" : "0";
                                        String bornAt = "";
                                        // The stored birth time is in epoch milliseconds; 0 means
                                        // unset and leaves bornAt empty, otherwise it is formatted
                                        // as yyyy-MM-dd in the device time zone.
                                        if (SpConstant.getInstance(context).getBornAt() != 0) {
                                            Date date = new Date(SpConstant.getInstance(context).getBornAt());
                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                            bornAt = formatter.format(date);
                                        }
                                        // The stored mobile number is passed in the avator
                                        // parameter.
                                        createFamilyMember(lastName, firstName, gender,
                                                SpConstant.getInstance(context).getMobile(), bornAt, dataBean.getGenealogyId());
                                    } else {
                                        ((MainView) view).showMessageTab();
                                    }
                                }
                            } else {
                                // Reached only when update is not 0 and the response has no data
                                // or no tree list.
                                ToastUtil.showToast(context, "服务异常");
                            }
                        }
                    }
                });
    }

    /**
     * 创建家谱成员
     */
    private void createFamilyMember(String lastName, String firstName, final String gender, final String avator, final String bornAt, final int genealogyId) {
        // Sends the user id, the genealogy id as text, the two name parts, gender, birth date, the
        // stored address and the avator value (the mobile); the two "true" strings and the
        // trailing nulls are sent as given.
        FamilyTreeApi
                .saveFamilyTreeMember(SpConstant.getInstance(context).getUserId(), genealogyId + "", lastName, firstName, "true", gender, bornAt, SpConstant.getInstance(context).getAddress(), avator, "true", null, null, null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(MainPresenter.this) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        FamilyTreeEntity entity = (FamilyTreeEntity) baseEntity;
                        onFamilyMemberCreated(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    // The id returned by the server becomes the new root id, so later lookups by
                    // root id find this member.
                    protected void onFamilyMemberCreated(FamilyTreeEntity entity) {
                        final FamilyBean familyBean = new FamilyBean();
                        familyBean.setId(entity.getData().getId());
                        preferenceUtil.setRootId(entity.getData().getId());
                        familyBean.setGender(gender);
                        familyBean.setBornAt(bornAt);
                        // firstName + lastName joins the split parts back into the stored name,
                        // e.g. one character plus two gives the original three.
                        familyBean.setName(firstName + lastName);
                        familyBean.setAvatar("");
                        familyBean.setAlive("true");
                        // avator carries the mobile number here, so it is stored as the member's
                        // mobile.
                        familyBean.setMobile(avator);
                        familyBean.setAddress(SpConstant.getInstance(context).getAddress());
                        // The member is saved through FamilyDBHelper.getInstance rather than the
                        // familyDBHelper field, and only then is the message tab shown.
                        FamilyDBHelper.getInstance(getContext()).save(familyBean);
                        ((MainView) view).showMessageTab();
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    public void loadUserInfo(String userId) {
        // Calls updateMobile with two empty strings and uses the returned user entity to refresh
        // the cached profile; errors and completion are ignored.
        FamilytreeApi.getInstance().updateMobile(userId, "", "").compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NormalEntity<UserInfoEntity> entity) {
                        handleUserInfo(entity);
                    }

                    // Null data changes nothing; otherwise the discover tab is shown first, and
                    // the profile fields are then copied into preferences one by one.
                    protected void handleUserInfo(@NonNull NormalEntity<UserInfoEntity> entity) {
                        UserInfoEntity userEntity = entity.getData();
                        if (userEntity != null) {
                            ((MainView) view).showDiscoverTab();
                            // A ParseException can only come from the bornAt parse, so a bad date
                            // skips every setter after it, while the fields written before it stay
                            // stored.
                            try {
                                preferenceUtil.setUserId(userEntity.getUserId());
                                preferenceUtil.setMobile(userEntity.getMobile());
                                preferenceUtil.setUserHead(userEntity.getAvatar_url());
                                preferenceUtil.setUserHead(userEntity.getAvatar_url());
                                preferenceUtil.setName(userEntity.getUserName());
                                preferenceUtil.setGender(userEntity.getSex());
                                preferenceUtil.setMobile(userEntity.getMobile());
                                preferenceUtil.setFamilyName(userEntity.getFamilyName());
                                preferenceUtil.setIdentity(userEntity.getIdentity());

                                preferenceUtil.setCount(userEntity.getTotalQuantity());
                                preferenceUtil.setAddressCode(userEntity.getAddressCode());
                                preferenceUtil.setOriginAddressCode(userEntity.getOriginAddressCode());
                                //VIP
                                preferenceUtil.setVip(userEntity.getVip());
                                preferenceUtil.setUserIntro(userEntity.getIntroduction());
                                preferenceUtil.setIndividualId(userEntity.getIndividual_id());
                                // A blank or null bornAt leaves the stored birth date as it was.
                                if (StringUtils.isNotBlank(userEntity.getBornAt())) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = format.parse(userEntity.getBornAt());
                                    preferenceUtil.setBornAt(date);
                                }
                                // The real name is written only when it is non-empty, so an empty
                                // value keeps the previous one.
                                if (userEntity.getRealName() != null && !TextUtils.isEmpty(userEntity.getRealName())) {
                                    preferenceUtil.setRealName(userEntity.getRealName());
                                }
                                preferenceUtil.setRank(userEntity.getRank());
                                preferenceUtil.setSenority(userEntity.getSeniority());
                                preferenceUtil.setCompany(userEntity.getUserCompany());
                                preferenceUtil.setUserjob(userEntity.getUserJob());
                                preferenceUtil.setExperienceId(userEntity.getExperienceId());
                                preferenceUtil.setSchool(userEntity.getSchool());
                                // setAddress is called again further down with getAddress; the
                                // origin address is also kept separately through setOriginAddress.
                                preferenceUtil.setAddress(userEntity.getOriginAddress());
                                preferenceUtil.setOriginAddress(userEntity.getOriginAddress());

                                preferenceUtil.setUserVerifyPersonal(userEntity.getUser_verify_personal());
                                //正式名称
                                preferenceUtil.setFormalName(userEntity.getFormalName());
                                //学历
                                preferenceUtil.setEdu(userEntity.getEdu());
                                //职称
                                preferenceUtil.setJob(userEntity.getJob());
                                // The VIP expiry, address and number are written after the bornAt
                                // parse, so they are skipped when that parse fails.
                                preferenceUtil.setUserVipTime(userEntity.getVipExpiredAt());
                                preferenceUtil.setAddress(userEntity.getAddress());
                                preferenceUtil.setZpNumber(userEntity.getNumber());

                                //人脉值
                                preferenceUtil.setPopnum(userEntity.getPopularity());
                                preferenceUtil.setFacilitator(userEntity.getFacilitator());
                                preferenceUtil.setJibaiUrl(userEntity.getJiBaiUrl());
                                preferenceUtil.setAgency(userEntity.getAgency());

                                //签到
                                preferenceUtil.setQiandao(userEntity.getDailyAttendanceStatus());
                                preferenceUtil.setDymaicAccount(userEntity.getCurrentStatusesTotalNumber());

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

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

    /**
     * 获取未读消息数量
     *
     * @param userId 用户id
     */
    public void loadMessageCounts(String userId) {
        // Fetches every unread counter for the user and pushes them to the MainView; a failure
        // shows the server message.
        FamilytreeApi.getInstance().fetchAllMessages(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(MainPresenter.this) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        NormalEntity<AllMessageEntity> entity = (NormalEntity<AllMessageEntity>) baseEntity;
                        handleMessageCounts(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    // The friend badge uses only the friend apply count, while the unread total
                    // sums the message, apply and notice counts; for example, 3 messages, 1 apply
                    // and 2 notices show 6. A null entity or null data shows a network error
                    // message instead.
                    protected void handleMessageCounts(NormalEntity<AllMessageEntity> entity) {
                        if (entity != null && entity.getData() != null) {
                            ((MainView) view).showAllMessages(entity.getData());
                            //处理红点逻辑
                            //显示好友红点
                            ((MainView) view).updateBadgeCount(entity.getData().getFriendApplyCount());

                            //显示消息数量
                            int allCount = entity.getData().getMessageCount() + entity.getData().getApplyCount() + entity.getData().getNoticeCount();
                            ((MainView) view).updateUnreadCount(allCount);
                        } else {
                            view.showMessage("网络错误");
                        }
                    }
                });
    }

    /**
     * 上传用户资料
     */
    public void uploadFamilyInfo() {
        // Looks up the locally saved root member; when none is found, nothing is uploaded.
        final FamilyBean bean = familyDBHelper.findFamilyById(preferenceUtil.getRootId());
        if (bean != null) {
            // The name and birth date come from the local root member and the rest from stored
            // preferences; a null member birth date falls back to the stored birth time through
            // formatBornAt.
            FamilytreeApi.getInstance().updateProfile(SpConstant.getInstance(context).getUserId(), bean.getName(), null, SpConstant.getInstance(context).getGender(),
                    SpConstant.getInstance(context).getAddressCode(), SpConstant.getInstance(context).getOriginAddressCode(), null, SpConstant.getInstance(context).getUserIntro(),
                    bean.getBornAt() == null ? formatBornAt(SpConstant.getInstance(context).getBornAt()) : bean.getBornAt(), null, null)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<UpDataEntity>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull UpDataEntity entity) {
                            handleUploadResult(entity);
                        }

                        // Stores the name, gender and birth date from the response, then writes
                        // the local member's name, so that name is the one that remains.
                        protected void handleUploadResult(@NonNull UpDataEntity updataEntity) {
                            preferenceUtil.setName(updataEntity.getData().getUserName());
                            preferenceUtil.setGender(updataEntity.getData().getSex());
                            // If the date cannot be parsed, the exception is dropped and setBornAt
                            // receives null.
                            if (StringUtils.isNotBlank(updataEntity.getData().getBornAt())) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = format.parse(updataEntity.getData().getBornAt());
                                } catch (ParseException e) {
                                }
                                preferenceUtil.setBornAt(date);
                            }
                            preferenceUtil.setName(bean.getName());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Turns an epoch millisecond time into yyyy-MM-dd in the device time zone; 0 means unset and
     * gives an empty string.
     */
    private String formatBornAt(long bornAt) {
        if (bornAt == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(bornAt));
    }

    /**
     * 修改族谱成员
     */
    public void updateFamilyMember(String firstName, String lastName) {
        // Does nothing unless a root id is stored and that member exists in the local database.
        if (!TextUtils.isEmpty(preferenceUtil.getRootId())) {
            final FamilyBean bean = familyDBHelper.findFamilyById(preferenceUtil.getRootId());
            if (bean != null) {
                String bornAt = "";
                if (SpConstant.getInstance(context).getBornAt() != 0) {
                    Date date = new Date(SpConstant.getInstance(context).getBornAt());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    bornAt = formatter.format(date);
                }
                // Most fields are resent unchanged from the local member; the names are new, the
                // birth date and address come from preferences, and a null mobile is sent as an
                // empty string.
                familyTreeModel.updateIndividual(SpConstant.getInstance(context).getUserId(),
                        preferenceUtil.getRootId(),
                        firstName,
                        lastName,
                        bean.getAlive(),
                        bornAt,
                        SpConstant.getInstance(context).getAddress(),
                        bean.getMobile() == null ? "" : bean.getMobile(),
                        bean.getDiedAt(),
                        bean.getGender(),
                        bean.getIdCard(),
                        bean.getIdAddress(),
                        bean.getSchool(),
                        bean.getEducationLevel(),
                        bean.getCompany(),
                        bean.getTombAddress(),
                        bean.getIntroduction(),
                        bean.getDeprecatedName(),
                        bean.getPosthumousName(),
                        bean.getFatherRelationship(),
                        bean.getRanking(),
                        bean.getSeniority(),
                        bean.getFormalName()).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NormalEntity entity) {
                        onUpdated(entity);
                    }

                    // Only after the server answers is the local member renamed to lastName
                    // followed by firstName and updated; the mine tab is then shown.
                    protected void onUpdated(@NonNull NormalEntity entity) {
                        bean.setName(lastName + firstName);
                        familyDBHelper.update(bean);
                        ((MainView) view).showMineTab();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 同步新朋友
     *
     * @param userId 用户id
     */
    public void syncNewFriends(final String userId) {
        // Reads the newest stored new-friend update time on a new thread and emits it, or 0 when
        // none is stored; that value becomes the update time passed to fetchNewFriends.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // Ordering by UpdateTime descending with a limit of 1 returns at most the single
                // newest row.
                List<NewFriendEntity> sessionEntityList = DaoUtilsStore.getInstance().getNewFriendUtils().queryBuilder()
                        .orderDesc(NewFriendEntityDao.Properties.UpdateTime)
                        .limit(1)
                        .list();
                if (sessionEntityList != null && sessionEntityList.size() > 0) {
                    long latestTime = sessionEntityList.get(0).getUpdateTime();
                    e.onNext(latestTime);
                } else {
                    e.onNext(0L);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        handleLatestTime(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed database read falls back to update time 0.
                        fetchNewFriends(userId, 0L);
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 处理最新更新时间
                     * @param aLong 时间戳
                     */
                    protected void handleLatestTime(Long aLong) {
                        fetchNewFriends(userId, aLong);
                    }
                });
    }

    /**
     * Requests new friends for the given update time and stores any that come back; an empty or
     * null list stores nothing.
     */
    private void fetchNewFriends(final String userId, long updateTime) {
        FamilytreeApi.getInstance().fetchNewFriends(userId, updateTime)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(MainPresenter.this) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        NormalEntity<List<NewFriendEntity>> entity = (NormalEntity<List<NewFriendEntity>>) baseEntity;
                        handleNewFriends(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    protected void handleNewFriends(NormalEntity<List<NewFriendEntity>> entity) {
                        final List<NewFriendEntity> newFriends = entity.getData();
                        if (newFriends != null && newFriends.size() > 0) {
                            // Every received entry gets the same local time, so the next
                            // syncNewFriends sends this device time rather than a time from the
                            // server.
                            long updateTime = System.currentTimeMillis();
                            for (NewFriendEntity newFriendEntity : newFriends) {
                                newFriendEntity.setUpdateTime(updateTime);
                            }
                            // The entries are stamped before the insert is queued, so the rows are
                            // stored with their new update time.
                            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    DaoUtilsStore.getInstance().getNewFriendUtils().insertAll(newFriends);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取用户聊天列表
     *
     * @param userId 用户id
     */
    public void loadSessionList(String userId) {
        // Fetches the chat session list; failures are ignored.
        FamilytreeApi.getInstance().fetchSessionList(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(null) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        SessionListEntity entity = (SessionListEntity) baseEntity;
                        handleSessionList(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    // The list is always shown, whatever its code; it is stored only when the code
                    // is 0 and the friend list has entries.
                    protected void handleSessionList(final SessionListEntity session) {
                        ((MainView) view).showSessionList(session);
                        if (session.getCode() == 0 &&
                                session.getFriendList() != null &&
                                session.getFriendList().size() > 0) {
                            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    DaoUtilsStore.getInstance().getSessionUtils().insertAll(session.getFriendList());
                                }
                            });
                        }
                    }
                });
    }

}
