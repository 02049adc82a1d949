package cn.beldaria.familytree.mvp.view.helper.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestEntity;
import cn.beldaria.familytree.mvp.view.activity.friend.PhoneContactActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.WebSharePopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;

/**
 * The contact actions shared by the contact lists and the contact screens: fast contact, friend
 * request, inviting people. A list screen hands the tapped row's position with a request; the send
 * request screen answers under IntentConstant.ACTIVITY_FRIEND_APPLY (215) and the screen marks the
 * row at getPosition() pending. A screen that sets a listener (the fast contact and send request
 * screens themselves) is called back instead of being sent on to another screen.
 */
public class ContactHelper {

    private static final String INVITE_URL = "https://m.sample.example/invitation?userId=";

    private final Activity activity;
    private final Fragment fragment;
    private final BaseMvpViewImpl view;
    /** Where the share popup of invite() is shown. */
    private final View anchor;
    private ContactHelperListener listener;
    private WebSharePopWindow sharePopWindow;
    private int position = -1;

    public ContactHelper(Activity activity, BaseMvpViewImpl view, View anchor) {
        this.activity = activity;
        this.fragment = null;
        this.view = view;
        this.anchor = anchor;
    }

    public ContactHelper(Fragment fragment, BaseMvpViewImpl view, View anchor) {
        this.activity = null;
        this.fragment = fragment;
        this.view = view;
        this.anchor = anchor;
    }

    public void setListener(ContactHelperListener listener) {
        this.listener = listener;
    }

    /** The list position of the last friend request started here (-1 when not from a list). */
    public int getPosition() {
        return position;
    }

    /** Fast contact: the screen with a listener sends; any other opens the fast contact screen. */
    public void startFastContact(ContactNewEntity entity) {
        if (entity == null) {
            view.showToast("数据加载中，请稍后");
            return;
        }
        if (listener != null) {
            listener.onQuickContactAllowed();
        } else {
            IntentConstant.startContactsFastContact(getContext(), entity.getUserId());
        }
    }

    /** A friend request for someone found or recommended (position -1 outside a list). */
    public void addFriendFromNew(ContactNewEntity entity, int position) {
        if (entity == null) {
            view.showToast("数据加载中，请稍后");
            return;
        }
        this.position = position;
        if (listener != null) {
            listener.onFriendApplyPending();
        } else {
            startSendRequest(entity.getUserId());
        }
    }

    /** A friend request from the request list: opens the send request screen for that row. */
    public void addFriendFromRequest(ContactRequestEntity entity, int position) {
        if (entity == null) {
            return;
        }
        this.position = position;
        startSendRequest(entity.getUserId());
    }

    /** Shares the invitation link of the signed-in user to WeChat or the moments. */
    public void invite() {
        if (sharePopWindow == null) {
            sharePopWindow = new WebSharePopWindow(getContext(), new WebSharePopWindow.WebSharePopCallBack() {
                @Override
                public void onShareWx() {
                    share(false);
                }

                @Override
                public void onShareWxCircle() {
                    share(true);
                }
            });
        }
        sharePopWindow.show(anchor);
    }

    /** Invites people from the phone's address book. */
    public void inviteContacts() {
        Intent intent = new Intent(getContext(), PhoneContactActivity.class);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public void destroy() {
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        }
        sharePopWindow = null;
        listener = null;
    }

    private void share(boolean isTimeline) {
        Context context = getContext();
        WxShareUtils.shareWebPage(context, null, null, null,
                INVITE_URL + SpConstant.getInstance(context).getUserId(), isTimeline);
    }

    private void startSendRequest(String userId) {
        if (fragment != null) {
            IntentConstant.startContactsSendRequestFromFragment(fragment, userId);
        } else {
            IntentConstant.startContactsSendRequest(activity, userId);
        }
    }

    private Context getContext() {
        return fragment != null ? fragment.getContext() : activity;
    }

    /** Implemented by the fast contact and send request screens. */
    public interface ContactHelperListener {
        /** The fast contact may go ahead: the screen sends its message. */
        void onQuickContactAllowed();

        /** The friend request may go ahead: the screen sends it. */
        void onFriendApplyPending();
    }
}
