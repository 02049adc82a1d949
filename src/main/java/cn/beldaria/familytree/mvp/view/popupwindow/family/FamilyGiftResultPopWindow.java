/*
 * Full-screen popup that reports the result of sending a gift to a family, either the experience
 * points gained or a failure message, and closes on either of two buttons. The constructor
 * inflates the layout and binds the three views before anything else uses them. showGiftResult
 * then fills them in and shows the window at the top of the anchor view's window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyGiftResultPopWindow extends SdkTopPop {


    @BindView(R.id.tv_level_up)
    TextView tvLevelUp;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.icon)
    ImageView icon;

    private Context context;

    public FamilyGiftResultPopWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.pop_family_gift_result,null);
        ButterKnife.bind(this, content);
        setContentView(content);

        setClippingEnabled(false);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.context = context;
    }

    public void showGiftResult(View view,String familyName,String giftName,int points,boolean fail){


        // Nothing is updated while the window is already showing, so a second result that arrives
        // during display is dropped rather than replacing the first.
        if(!isShowing()){
            showAtLocation(view, Gravity.TOP, 0, 0);

            if(!fail){
                // For points = 50 the text reads 增加50点经验值, and "50" is the keyword passed in to be
                // colored.
                tvLevelUp.setText(ColorUtil.colorKeyword("增加" + points + "点经验值","#FD605F",points + ""));
                tvDetail.setText(String.format("恭喜您向%s家庭送出%s",familyName,giftName));
                icon.setVisibility(View.VISIBLE);
            }else{
                tvLevelUp.setText("赠送失败");
                tvDetail.setText(giftName);
                icon.setVisibility(View.GONE);
            }


        }
    }


    @OnClick({R.id.iv_cancel, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }
}
