/*
 * Backs a clan's personal screen. Each public method makes one network call with the inherited
 * token, runs it through RxSchedulers.applySchedulers() and subscribes an anonymous observer. That
 * observer passes a successful result to one view method and a failure message to onRequestFailed.
 * Both callbacks first check isInvalid() and return without touching the view when it reports
 * true. No fields are declared here, so the methods share only the token and view from
 * BaseMvpPresenter and need no set call order.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanMainPersonalContract;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FamilyClanPersonalPresenter extends BaseMvpPresenter<FamilyClanMainPersonalContract.ViewImpl> implements FamilyClanMainPersonalContract.PresenterImpl {

    public FamilyClanPersonalPresenter(Context context, FamilyClanMainPersonalContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadPersonalDetail(long clanId) {
        // Fetches the clan detail for clanId and hands the entity unchanged to showClanDetail.
        // Unlike loadPersonalInfo, this observer is built with null rather than the presenter.
        FamilyClanApi.getFamilyClanDetail(token, clanId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
            @Override
            protected void onSuccess(FamilyClanDetailEntity familyClanDetailEntity) {
                // This guard appears in every callback in the file: when isInvalid() is true, the
                // result is dropped instead of being passed to getView().
                if (isInvalid())
                    return;
                getView().showClanDetail(familyClanDetailEntity);
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                // Only the message reaches the view; the numeric code argument is not passed on
                // here or in any other failure callback.
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void loadPersonalInfo(long clanId) {
        // This is the same call FcMemberManagerPresenter.searchMembers makes, with its keyword
        // fixed to "", page to 0 and pageSize to 20. It therefore always loads the same first,
        // unfiltered slice of members.
        FamilyClanApi.queryFamilyClanMembers(token, clanId, "", 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<FcMembersEntity>(this) {
                    @Override
                    protected void onSuccess(FcMembersEntity fcMembersEntity) {
                        if (isInvalid())
                            return;
                        getView().showMembers(fcMembersEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadPersonalList(long clanId, int page) {
        // The caller chooses the page, while the page size is fixed at 20 and "", "familyClanMen",
        // 0 and 10000 are passed unchanged. The (int) cast keeps only the low 32 bits of clanId,
        // so clanId must fit in an int to reach the API as the same number.
        FriendApi.getRelationsByClan(token, page, 20, "", "familyClanMen", 0, 10000, (int) clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onSuccess(ContactListEntity contactListEntity) {
                        if (isInvalid())
                            return;
                        getView().showContacts(contactListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadPersonalPage(long clanId, int page) {
        // Loads clan news for the caller's page with a fixed page size of 20; the empty string and
        // "all" are fixed arguments that no caller can change.
        FamilyClanApi.getFamilyClanNews(token, "", "all", clanId, page, 20)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<TopicListEntity>(null) {
            @Override
            protected void onSuccess(TopicListEntity topicListEntity) {
                if (isInvalid())
                    return;
                getView().showTopicList(topicListEntity);
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void savePersonalInfo(String zpNo, String fileId, String keyword) {
        // Loads an activity list rather than saving anything. zpNo, fileId and keyword go to
        // getActList together with the fixed "DESC", 0 and 5, and the result is shown through
        // showActList.
        NetworkApiHelper.getInstance().getActList(token, zpNo, fileId, keyword, "DESC", 0, 5)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ActListEntity>(this) {
            @Override
            protected void onSuccess(ActListEntity entity) {
                if (isInvalid())
                    return;
                getView().showActList(entity);
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void updatePersonal(String clanId, String schId) {
        // param is only assigned when the encode call succeeds.
        String param = null;
        try {
            // The whole query string is encoded as one value, so the separators are escaped too:
            // clanId "12" and schId "34" give "fid=12&in=34", which is sent as
            // "fid%3D12%26in%3D34". The try is needed because URLEncoder.encode with a charset
            // name declares UnsupportedEncodingException, and UTF-8 is a charset every Java
            // platform must support.
            param = URLEncoder.encode("fid=" + clanId + "&in=" + schId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Requests a code for the "v1/jzq/jzq" path with the encoded param and "XCX", then passes
        // the response's data string to showNotice.
        NetworkApiHelper.getInstance().getMiniProgramCode("v1/jzq/jzq", param, "XCX")
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<String>>(null) {
            @Override
            protected void onSuccess(NormalEntity<String> response) {
                if (isInvalid())
                    return;
                getView().showNotice(response.getData());
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void removeMember(long zpNo) {
        // Calls processApplyJoin with the "deleted" action for zpNo.
        // FcMemberManagerPresenter.deleteMember makes the same call with an int id.
        OtherApi.processApplyJoin(token, zpNo, "deleted")
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity>(null) {
            @Override
            protected void onSuccess(NormalEntity normalEntity) {
                if (isInvalid())
                    return;
                // The success flag comes from the response code. Code 0 gives showResult(true,
                // message), and any other code, such as 1, gives false with the server's message,
                // so a reply that reached onSuccess can still be shown as a failure.
                getView().showResult(normalEntity.getCode() == 0, normalEntity.getMessage());
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void transferMember(long object, long receiver) {
        // object is turned into its decimal string, so 42L becomes "42", and receiver is passed as
        // a long. The current epoch milliseconds go last, and every other argument is a fixed
        // empty string or zero.
        NetworkApiHelper.getInstance().sendMsg(token, object + "", receiver, "", 0, "", "", 0, "", System.currentTimeMillis())
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<SendMsgResultEntity>(null) {
            // A successful send makes no view call, so only a failure is reported to the view.
            @Override
            protected void onSuccess(SendMsgResultEntity sendMsgResultEntity) {

            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void refreshPersonal() {
        // Loads the dictionary list for the "family_clan_ad_popupwindow" key and passes it to
        // showDictOptions.
        NetworkApiHelper.getInstance().getDictList(token, "family_clan_ad_popupwindow")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onSuccess(DictListEntity response) {
                        if (isInvalid())
                            return;
                        getView().showDictOptions(response);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadMorePersonal() {
        // Makes the same request as refreshPersonal but with the "family_clan_banner2" key and
        // delivers the result to showDictList, so the two dictionary results never reach the same
        // view method.
        NetworkApiHelper.getInstance().getDictList(token, "family_clan_banner2")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onSuccess(DictListEntity response) {
                        if (isInvalid())
                            return;
                        getView().showDictList(response);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
