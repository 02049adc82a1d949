/*
 * Builds a full-screen confirm/cancel popup from a layout. One shared instance remembers the
 * current popup and its text views so the texts can be changed later. Each createPopup call
 * replaces those references. An attach listener restores them while that popup's view is on screen
 * and clears them when it leaves. updateTexts falls back to a weak reference to the content view.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import cn.beldaria.familytree.R;

public class WarmPopUtils {
    private PopupWindow popupWindow;
    private static WarmPopUtils instance;
    private TextView cancelTv;
    private TextView hintTv;
    private WeakReference<View> contentRef;
    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static WarmPopUtils getInstance() {
        if (instance == null) {
            instance = new WarmPopUtils();
        }
        return instance;
    }


    public interface StausLisenter{
        public void onCancel();
        public void onConfirm();
    }

    /**
     * listener must be non-null, because both buttons call it after dismissing the popup.
     */
    public PopupWindow createPopup(final Context context,String tips,String cancel,final StausLisenter listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_relationship, null);
        cancelTv = (TextView) view.findViewById(R.id.rz_pop_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which the attach listener points at this popup
                // while its view is shown.
                popupWindow.dismiss();
                listener.onCancel();
            }
        });
        hintTv = (TextView) view.findViewById(R.id.rz_pop_hiht_tv);
        hintTv.setText(tips);
        cancelTv.setText(cancel);
        TextView ok = (TextView) view.findViewById(R.id.rz_pop_ok_tv);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onConfirm();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 0xffffff has zero alpha, so the background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        final PopupWindow popup = popupWindow;
        final TextView cancelView = cancelTv;
        final TextView hintView = hintTv;
        contentRef = new WeakReference<View>(view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                popupWindow = popup;
                cancelTv = cancelView;
                hintTv = hintView;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the fields only if they still refer to this popup. That way, an older
                // popup detaching after a newer one was created leaves the newer references alone.
                if (popupWindow == popup) {
                    popupWindow = null;
                    cancelTv = null;
                    hintTv = null;
                }
            }
        });
        return popupWindow;
    }
    public void updateTexts(String tips,String cancel){
        TextView hint = hintTv;
        TextView cancelView = cancelTv;
        // When the fields were cleared on detach, the text views are looked up again in the
        // content view if it is still reachable. Otherwise the call does nothing.
        View content = contentRef != null ? contentRef.get() : null;
        if (hint == null && content != null) {
            hint = (TextView) content.findViewById(R.id.rz_pop_hiht_tv);
            cancelView = (TextView) content.findViewById(R.id.rz_pop_cancel_tv);
        }
        if (hint == null || cancelView == null) {
            return;
        }
        hint.setText(tips);
        cancelView.setText(cancel);
    }




}
