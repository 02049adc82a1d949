/*
 * Shows a full-screen reminder card for a new diary user. The card shows the stored avatar and
 * name along with the current month and day. showWithText places the window at the top of the
 * parent and fills the vertical text. Tapping start dismisses the window and then calls the
 * DiaryNewUserRemindFinishListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.verticalTextView.VerticalTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class DiaryNewUserRemindPopWindow extends SdkTopPop {
    private DiaryNewUserRemindFinishListener listener;
    @BindView(R.id.vtv)
    VerticalTextView vtv;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // Dismisses before calling the listener, so the card is already closed when the listener
        // runs.
        dismiss();
        listener.onRemindFinish();
    }

    public interface DiaryNewUserRemindFinishListener {
        void onRemindFinish();
    }

    public DiaryNewUserRemindPopWindow(Context context, DiaryNewUserRemindFinishListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_diary_new_user, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // The default head image is used as both the placeholder and the fallback when loading the
        // stored avatar.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, SpConstant.getInstance(context).getUserHead());
        tvName.setText(SpConstant.getInstance(context).getName());
        // Month and day are each read from their own System.currentTimeMillis() call, so the two
        // reads can come from different instants.
        int month = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.MONTH);
        int day = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.DAY);
        // Appending "" converts the int into a String. This calls setText(CharSequence) instead of
        // setText(int), which would treat the number as a resource id.
        tvMonth.setText(month + "");
        tvDate.setText(day + "");

    }

    public void showWithText(View parent, String text) {
        // The text is set only on the call that actually shows the window. Calling showWithText
        // again while the window is visible leaves the old text in place.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
            vtv.setText(text);
        }
    }
}
