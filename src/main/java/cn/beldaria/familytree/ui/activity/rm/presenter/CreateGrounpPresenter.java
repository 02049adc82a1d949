/*
 * Loads the user's friend list and creates a group chat from chosen user ids, for a screen
 * implementing CreateGrounpView. Friend loading goes through the Rx API, scheduled by RxSchedulers
 * and subscribed with a BaseObserver tied to this presenter, and the result or error goes back to
 * the view. Group creation posts through UserRequestManager with an OkHttp callback. When the
 * status is below 400, it reads the new group's id and name from the JSON body, opens the RongIM
 * group chat, refreshes RongIM's cached group info and then notifies the view. The view passed in
 * must implement CreateGrounpView, because both success paths cast to it.
 */
package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.fragment.main.presenter.ZupuContactPresenter;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;
import cn.beldaria.familytree.ui.activity.rm.view.CreateGrounpView;
import cn.beldaria.familytree.utils.ContactsUtil;

import com.squareup.okhttp.Response;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGrounpPresenter extends BasePresenter<BaseView> {
    private ContactsUtil contactsUtil;
    private Context context;
    /**
     * Held as BaseView and cast to CreateGrounpView wherever a screen-specific callback is needed.
     */
    private BaseView view;

    public CreateGrounpPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        this.context = context;
        this.contactsUtil = ContactsUtil.getInstance(context);
        this.view = baseView;
    }

    public void loadFriends(String token) {
        FamilytreeApi.getInstance().getFriendList(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<List<NewFriendEntity>>>(this) {
            @Override
            protected void onSuccess(NormalEntity<List<NewFriendEntity>> normalEntity) {
                ((CreateGrounpView) CreateGrounpPresenter.this.view).showFriends(normalEntity.getData());
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                // On failure only a message is shown, and the friend list on screen is left
                // unchanged.
                CreateGrounpPresenter.this.view.showMessage(errorMsg);
            }
        });
    }

    public void createGroup(String token, ArrayList<String> userIds) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("access_token", token);
        // The same fixed group name is sent for every new group.
        requestMap.put("name", "群聊");
        requestMap.put("array", "user_ids");
        // ZupuContactPresenter.toJsonArray turns the user ids into a JSON array, which is sent
        // alongside the form map.
        UserRequestManager.getThirdPartyGroups(this.context, requestMap, ZupuContactPresenter.toJsonArray(userIds), new OkHttpResultCallback<Response, String>(this.context) {
            @Override
            public void onResponse2(Response response, String result) {
                ResponseUtil responseUtil = new ResponseUtil(result);
                // Only statuses below 400 are handled; for higher codes nothing is shown and the
                // view gets no callback.
                if (response.code() < 400) {
                    JSONObject groupJson = responseUtil.getJson();
                    try {
                        // If "id" or "name" is missing, getString throws before the chat is
                        // opened, so none of the three following steps runs.
                        String groupId = groupJson.getString("id");
                        String title = groupJson.getString("name");
                        RongIM.getInstance().startGroupChat(CreateGrounpPresenter.this.context, groupId, title);
                        // The cached group has the same id and title as the opened chat and no
                        // portrait.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, title, null));
                        ((CreateGrounpView) CreateGrounpPresenter.this.view).onGroupCreated();
                    } catch (JSONException e) {
                        // A body without the expected fields is only logged, and the view gets no
                        // callback.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
