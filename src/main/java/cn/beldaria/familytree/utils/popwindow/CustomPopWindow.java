/*
 * Full-screen confirm/cancel popup built from pop_tixian_lock. Tapping the cancel text or the root
 * calls onCancel with resultCode, then dismisses. Tapping the OK text dismisses first, then calls
 * onConfirm. The listener must be set before any tap, since onClick calls it without a null check.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * @describe 弹出锁定的PopWindow
 */

public class CustomPopWindow extends SdkTopPop {

    /**
     * Both constructors bind this method through ButterKnife, so it responds as soon as the window
     * is built.
     */
    @OnClick({R.id.lock_pop_ok_tv, R.id.lock_pop_cacle_tv, R.id.lock_pop_root})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.lock_pop_cacle_tv:
            case R.id.lock_pop_root:
                listener.onCancel(resultCode);
                dismiss();
                break;
            case R.id.lock_pop_ok_tv:
                dismiss();
                listener.onConfirm();
                break;
        }
    }

    @BindView(R.id.hiht_tv)
    TextView mHihtTv;
    @BindView(R.id.lock_pop_cacle_tv)
    TextView mCancleTv;
    @BindView(R.id.lock_pop_ok_tv)
    TextView mOkTv;

    private onCustomPopClickLisenter listener;

    /**
     * Nothing in this class assigns it, so onCancel always receives -1.
     */
    private int resultCode = -1;

    /**
     * Arguments are color values, not resource ids.
     */
    public void setTextColors(int hintColor, int okColor, int cancleColor){
        mHihtTv.setTextColor(hintColor);
        mOkTv.setTextColor(okColor);
        mCancleTv.setTextColor(cancleColor);
    }

    public void setOnCustomPopClickListener(onCustomPopClickLisenter listener){
        this.listener = listener;
    }

    public CustomPopWindow(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_tixian_lock, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Takes a CharSequence hint so styled text can be shown, while the labels are plain strings.
     */
    public void setTexts(CharSequence hiht,
                         String okStr,
                         String cancletr){
        mHihtTv.setText(hiht);
        mOkTv.setText(okStr);
        mCancleTv.setText(cancletr);
    }

    /**
     * Same layout as the one-argument constructor, plus texts and a hint color from
     * R.color.text_3. The argument order is OK, cancel, then hint, unlike setTexts.
     */
    public CustomPopWindow(Context context,
                           String okStr,
                           String cancletr,
                           String hiht){

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_tixian_lock, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        mHihtTv.setText(hiht);
        mOkTv.setText(okStr);
        mCancleTv.setText(cancletr);
        mHihtTv.setTextColor(context.getResources().getColor(R.color.text_3));
    }


    public interface onCustomPopClickLisenter{
        void onConfirm();
        void onCancel(int resultCode);
    }
}
