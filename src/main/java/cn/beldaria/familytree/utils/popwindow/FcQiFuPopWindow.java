/*
 * Full-screen popup that shows a QiFuEntity result: an image, the rank and a line with the
 * consecrate and fate values. showQiFuResult fills the views and records whether the fate value is
 * above zero. A tap on the hint then calls onConfirm or onSkip on the FcQfPopCallBack to match,
 * and dismisses. dismiss resets that flag, so each showing needs a fresh showQiFuResult.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.view.SdkTopPop;

public class FcQiFuPopWindow extends SdkTopPop {
    private FcQfPopCallBack callBack;
    /**
     * True only between a showQiFuResult whose fate value is above zero and the next dismiss.
     */
    private boolean hasFate;

    public void setCallBack(FcQfPopCallBack callBack) {
        this.callBack = callBack;
    }

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.rank_tv)
    TextView mRanktV;
    @BindView(R.id.gx_tv)
    TextView mGxTv;
    public FcQiFuPopWindow(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_fc_qifu, null);
        ButterKnife.bind(this, view);
         setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }
    /**
     * Only fills the views; the caller still has to show the window, and this must run first so
     * hasFate matches what is displayed.
     */
    public void showQiFuResult(QiFuEntity entity){
        mIv.setImageResource(R.drawable.fc_qifu_back_iv);
        mRanktV.setText(entity.getRank()+"");
        // Both values are cast to int before they are placed in the label text.
        mGxTv.setText("获得"+(int)entity.getConsecrateValue()+"点贡献值      家族荣耀值+"+(int)entity.getFateValue());
        hasFate = entity.getFateValue() > 0;
    }

    @OnClick({R.id.hiht_tv,R.id.root_rl,R.id.close_iv,2131297283})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.hiht_tv:
                // callBack is used without a null check, so setCallBack must be called before the
                // hint is tapped. The callback runs while the popup is still showing and hasFate
                // still holds the result's value.
                if(hasFate){
                    callBack.onConfirm();
                }else{
                    callBack.onSkip();
                }
                dismiss();
                break;
            case R.id.root_rl:
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Reset before closing so a stale positive result cannot send a later hint tap to
        // onConfirm.
        this.hasFate = false;
        super.dismiss();
    }

    public interface FcQfPopCallBack{
        void onSkip();
        void onConfirm();
    }
}
