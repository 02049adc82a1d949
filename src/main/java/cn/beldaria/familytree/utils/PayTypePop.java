/*
 * Builds a full-screen popup for choosing among three pay options, keyed "amount", "zfb" and "wx",
 * held in one shared instance. createPopup inflates the layout, has ButterKnife fill the annotated
 * view fields, wires each option row and both close buttons to the listener, and returns the
 * PopupWindow. setBalance, selectPayType and getRlPaytype use those fields, so createPopup must
 * run first. The listener only reports the choice; marking the chosen row is left to the caller
 * through selectPayType. An Application lifecycle callback clears the shared instance when the
 * activity that created the popup is destroyed.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;

public class PayTypePop {
    private PopupWindow popupWindow;
    private static PayTypePop instance;
    @BindView(R.id.tv_my_amount)
    TextView tvMyAmount;
    @BindView(R.id.iv_green_amount)
    ImageView ivGreenAmount;
    @BindView(R.id.iv_green_zfb)
    ImageView ivGreenZfb;
    @BindView(R.id.iv_green_wx)
    ImageView ivGreenWx;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_paytype)
    RelativeLayout rlPaytype;

    public static PayTypePop getInstance() {
        if (instance == null) {
            instance = new PayTypePop();
        }
        return instance;
    }

    public PopupWindow createPopup(Activity activity,final ImageSelectShowLisenter listener) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.pop_pay_type, null);
        // Fills every @BindView field from this view, so a view missing from the layout fails here
        // rather than on first use; the returned unbinder is not kept.
        ButterKnife.bind(this,view);
        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The strings sent to the listener are the same keys that selectPayType accepts.
                listener.onPayTypeSelected("zfb");
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPayTypeSelected("wx");
            }
        });
        rlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPayTypeSelected("amount");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(16777215));
        final Activity owner = activity;
        // A callback is registered on each createPopup call, so each popup gets its own callback
        // tied to the activity passed in.
        owner.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The destruction of other activities is ignored; only the owner's destruction
                // ends the callback, which then unregisters itself from the Application.
                if (a == owner) {
                    owner.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // The shared instance is dropped only if it is still this object and its
                    // current layout belongs to the dying activity; if a later createPopup rebound
                    // the fields from another activity's view, the instance stays for that
                    // activity.
                    if (instance == PayTypePop.this && rlPaytype != null && rlPaytype.getContext() == owner) {
                        instance = null;
                    }
                }
            }
        });

        return popupWindow;
    }

    public RelativeLayout getRlPaytype() {
        return rlPaytype;
    }

    public void setBalance(String balance){
        // For a balance of "12.50" the label reads （余额 12.50元）.
        tvMyAmount.setText("（余额 "+balance +"元）");
    }

    public void selectPayType(String type){
        // A known key shows exactly one check mark; any other string changes nothing, and a null
        // type throws on equals.
        if (type.equals("amount")){
            ivGreenAmount.setVisibility(View.VISIBLE);
            ivGreenWx.setVisibility(View.GONE);
            ivGreenZfb.setVisibility(View.GONE);
        }else if (type.equals("wx")){
            ivGreenAmount.setVisibility(View.GONE);
            ivGreenWx.setVisibility(View.VISIBLE);
            ivGreenZfb.setVisibility(View.GONE);
        }else if (type.equals("zfb")){
            ivGreenAmount.setVisibility(View.GONE);
            ivGreenWx.setVisibility(View.GONE);
            ivGreenZfb.setVisibility(View.VISIBLE);
        }
    }

    public interface ImageSelectShowLisenter {
        void onPayTypeSelected(String type);
        void onClose();
    }


}
