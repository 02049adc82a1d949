/*
 * Backs a clan's official page with thirteen independent network requests. Twelve of them route
 * their parsed result to a matching view callback. transferOfficial sends a chat message and
 * reports nothing. Requests go through NetworkApiHelper, FamilyClanApi, FriendApi or OtherApi, and
 * each is wrapped by RxSchedulers.applySchedulers() before subscribing. Every call carries the
 * inherited token except the mini-program code request. The methods share no state beyond that
 * token and the view, and none uses another's result. Every callback that touches the view first
 * returns when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanOfficialContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FamilyClanOfficialPresenter extends BaseMvpPresenter<FamilyClanOfficialContact.ViewImpl> implements FamilyClanOfficialContact.PresenterImpl {

    public FamilyClanOfficialPresenter(Context context, FamilyClanOfficialContact.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadOfficialInfo() {
        NetworkApiHelper.getInstance().getAllMessage(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<AllMessageEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<AllMessageEntity> entity) {
                        if (isInvalid()) return;
                        // A null wrapper or null data is sent to the failure callback instead of
                        // being shown as a zero count.
                        if (entity != null && entity.getData() != null) {
                            // The total is the plain int sum of the message, apply and notice
                            // counts: 3 messages, 1 application and 2 notices give 6.
                            int total = entity.getData().getMessageCount() + entity.getData().getApplyCount() + entity.getData().getNoticeCount();
                            getView().showOfficialCount(total);
                        } else {
                            // The fixed message goes through the same callback as a transport
                            // failure, so the view cannot tell the two cases apart.
                            getView().onRequestFailed("网络错误");
                        }
                    }
                });
    }

    @Override
    public void applyOfficial(String fcid, Long lastId) {
        // fcid and lastId are forwarded with a fixed 10. lastId is a boxed Long passed on without
        // a null check, so a null reaches getNameHistory as is.
        NetworkApiHelper.getInstance().getNameHistory(token, fcid, lastId, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NameHistoryListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NameHistoryListEntity entity) {
                        if (isInvalid()) return;
                        getView().showNameHistory(entity);
                    }
                });
    }

    @Override
    public void searchOfficial(String groupId) {
        // Requests the group's topics of type "xinwen" with the fixed arguments 0 and 4, and shows
        // them as the official topic page.
        NetworkApiHelper.getInstance().getFamilyTopicList(token, groupId, "xinwen", 0, 4)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialTopicPage(data);
                    }
                });
    }

    @Override
    public void loadOfficialMembers(long clanId) {
        // Queries the clan's members with an empty string and the fixed arguments 0 and 20.
        FamilyClanApi.queryFamilyClanMembers(token, clanId, "", 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<FcMembersEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FcMembersEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialMembers(data);
                    }
                });
    }

    @Override
    public void loadOfficialList(long officialId, int page) {
        // page comes from the caller next to a fixed 20, 0 and 10000. officialId is narrowed from
        // long to int, and the cast keeps only the low 32 bits, so callers must pass an id that
        // fits in an int.
        FriendApi.getRelationsByClan(token, page, 20, "",
                "familyClanMen", 0, 10000, (int) officialId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialContacts(data);
                    }
                });
    }

    @Override
    public void updateOfficial(String targetId, String targetType) {
        String pathParams = null;
        try {
            // The whole query string is encoded, so its '=' and '&' are escaped too: targetId 12
            // and targetType a give fid%3D12%26in%3Da. UTF-8 is a charset every Java platform must
            // support, so the catch is not expected to run. If it did, pathParams would stay null
            // and be sent as is.
            pathParams = URLEncoder.encode("fid=" + targetId + "&in=" + targetType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is the only request here without the token. The view receives just the String
        // inside the NormalEntity.
        NetworkApiHelper.getInstance().getMiniProgramCode("pages/index/index", pathParams, "XCX")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<String> data) {
                        if (isInvalid()) return;
                        getView().showOfficialNotice(data.getData());
                    }
                });
    }

    @Override
    public void deleteOfficial(String familyId) {
        // Reads the big-family base record for familyId and hands it to showBigFamily.
        NetworkApiHelper.getInstance().getBigFamilyBase(token, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BigFamilyBaseEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(BigFamilyBaseEntity data) {
                        if (isInvalid()) return;
                        getView().showBigFamily(data);
                    }
                });
    }

    @Override
    public void removeOfficialMember(long memberId) {
        // Passes memberId and the fixed value "deleted" to OtherApi.processApplyJoin.
        OtherApi.processApplyJoin(token, memberId, "deleted")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) return;
                        // Success is derived from the response code. Code 0 reports true and any
                        // other code reports false, and the server message is passed either way,
                        // so the view hears back even when the server declines.
                        getView().showOfficialResult(data.getCode() == 0, data.getMessage());
                    }
                });
    }

    @Override
    public void transferOfficial(long groupId, long memberId) {
        // The current wall-clock time in milliseconds serves as the message id, passed as the last
        // argument of sendMsg.
        long msgId = System.currentTimeMillis();
        // Fire-and-forget: the result is not reported to the view.
        NetworkApiHelper.getInstance().sendMsg(token, groupId + "", memberId, "", -6, "", "", 0, "", msgId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
                    // Both callbacks are empty, so neither outcome touches the view and no
                    // isInvalid() check is needed.
                    @Override
                    protected void onFailure(String msg, int status) {
                    }

                    @Override
                    protected void onSuccess(SendMsgResultEntity data) {
                    }
                });
    }

    @Override
    public void filterOfficial(String typeId, int compId) {
        // Fetches group messages for typeId and compId with the fixed arguments 0 and 3.
        NetworkApiHelper.getInstance().getFamilyClanGroupMsgs(token, typeId, compId, 0, 3)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GroupChatMsgListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        // Failures here are only logged, and the view is not told.
                        LogHelper.getInstance().log(msg);
                    }

                    @Override
                    protected void onSuccess(GroupChatMsgListEntity data) {
                        if (isInvalid()) return;
                        getView().showGroupChat(data);
                    }
                });
    }

    @Override
    public void refreshOfficial() {
        // Loads the dictionary list under the key family_clan_ad_popupwindow for
        // showOfficialDictOptions.
        NetworkApiHelper.getInstance().getDictList(token, "family_clan_ad_popupwindow")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(DictListEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialDictOptions(data);
                    }
                });
    }

    @Override
    public void setOfficialStatus(int targetId, int labelId) {
        // Loads clan news of type "huati" for targetId with the fixed 0 and 20. labelId is not
        // used by this call.
        FamilyClanApi.getFamilyClanNews(token, "", "huati", targetId, 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialTopics(data);
                    }
                });
    }

    @Override
    public void loadMoreOfficial() {
        // This is the same dictionary request as refreshOfficial, but with the key
        // family_clan_banner2 and delivered to showOfficialDictList instead.
        NetworkApiHelper.getInstance().getDictList(token, "family_clan_banner2")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(DictListEntity data) {
                        if (isInvalid()) return;
                        getView().showOfficialDictList(data);
                    }
                });
    }
}
