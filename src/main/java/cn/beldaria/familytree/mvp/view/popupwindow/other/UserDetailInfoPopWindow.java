/*
 * Full-screen popup that shows a remind text at the top of a parent view and reports when the user
 * taps close. The constructor inflates pop_user_detail_info and binds its views with ButterKnife
 * before anything touches them, then sizes the window to fill the parent. showWithRemind fills in
 * the text and shows the window. Tapping the dismiss icon closes the window and notifies the
 * listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class UserDetailInfoPopWindow extends SdkTopPop {
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    private UserDetailInfoPopDismissListener listener;

    public UserDetailInfoPopWindow(Context context,UserDetailInfoPopDismissListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_user_detail_info, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss, so the listener sees the window already closed.
                listener.onCloseRequested();
            }
        });
    }

    public void showWithRemind(View view, String remind) {
        // A call made while the window is already showing is ignored entirely, so the remind text
        // is not updated.
        if (!isShowing()) {
            if (tvRemind != null) {
                tvRemind.setText(remind);
            }
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    public interface UserDetailInfoPopDismissListener {
        void onCloseRequested();
    }

}
