/*
 * Shows a full-screen top popup that offers publish types. Tapping one dismisses the popup and
 * passes the tapped TextView's displayed text to the FamilyPubListener, while the cancel icon only
 * dismisses.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyPubPopWindow extends SdkTopPop {
    private FamilyPubListener listener;

    public FamilyPubPopWindow(Context context, FamilyPubListener listener) {
        initView(context, R.layout.pop_family_pub);
        this.listener = listener;
    }

    public void showAtTop(View view) {
        if (!this.isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * All five views dismiss the popup before any further handling, so it closes even when the
     * listener throws.
     */
    @OnClick({R.id.tv_pub_text, R.id.tv_pub_image, R.id.tv_pub_video, R.id.tv_pub_remind, R.id.iv_cancel})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()){
            case R.id.iv_cancel:
                break;
            case R.id.tv_pub_text:
            case R.id.tv_pub_image:
            case R.id.tv_pub_video:
            case R.id.tv_pub_remind:
                // The label text itself is the type value, so the listener receives whatever the
                // layout displays; the cast requires all four publish views to be TextViews.
                String text = ((TextView) view).getText().toString();
                // Exceptions from the listener are printed and logged rather than thrown out of
                // the click handler.
                try{
                    listener.onPublishTypeSelected(text);
                }catch (Exception e){
                    e.printStackTrace();
                    LogHelper.getInstance().logError(e.toString());
                }
                break;
        }
    }

    public interface FamilyPubListener{
        void onPublishTypeSelected(String type);
    }
}
