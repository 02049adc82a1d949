/*
 * Popup for a worship or blessing action on a family member. showOperate stores the member, sets
 * the action text as the button label, chooses the matching animation and title, and shows the
 * popup at the top of the parent. Clicking tv_create dismisses the popup and passes the stored
 * member and the button text to FamilyTreeOperateListener. iv_cancel only dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 祭拜、祝福操作弹窗
 **/
public class FamilyTreeOperateWindow extends SdkTopPop {

    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gif)
    GifView gif;

    /**
     * These strings are both the button labels and the keys showOperate compares against, so the
     * operate argument must equal one of them exactly to change the animation and title.
     */
    public static String worship = "去祭拜";
    public static String blessing = "送祝福";

    private Context context;
    /**
     * May be null; tv_create then only dismisses the popup.
     */
    private FamilyTreeOperateListener operateListener;
    /**
     * Holds the member from the latest showOperate call and is returned unchanged by the action
     * click.
     */
    private FamilyBean familyBean;

    public FamilyTreeOperateWindow(Context context, FamilyTreeOperateListener operateListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_tree_operate, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(-1);
        setWidth(-1);
        this.context = context;
        this.operateListener = operateListener;
        setClippingEnabled(false);
    }

    public void showOperate(View parent, String operate, FamilyBean familyBean) {
        // Assigned before the isShowing check, so a call while the popup is visible replaces the
        // member sent on click but leaves the displayed text as it was.
        this.familyBean = familyBean;
        if (!isShowing()) {
            tvCreate.setText(operate);
            // A null operate throws here. Any text other than the two constants sets the button
            // label but keeps the previous animation and title.
            if (operate.equals(blessing)) {
                gif.setMovieResource(R.drawable.gif_family_tree_birthday);
                // For a member named "A", the title becomes "A的生日".
                tvTitle.setText(familyBean.getName() + "的生日");
            } else  if (operate.equals(worship)){
                gif.setMovieResource(R.drawable.gif_family_tree_jibai);
                tvTitle.setText("网络纪念馆");
            }
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_create, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_create:
                dismiss();
                if (operateListener == null) {
                    return;
                }
                // The button text is whatever operate was given to showOperate, so the listener
                // receives that same string.
                operateListener.onOperate(familyBean, tvCreate.getText().toString());
                break;
        }
    }

    public interface FamilyTreeOperateListener {
        void onOperate(FamilyBean familyBean, String operate);
    }
}
