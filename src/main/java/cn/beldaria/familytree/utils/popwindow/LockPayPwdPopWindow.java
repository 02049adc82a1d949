/*
 * Full-screen confirm-or-cancel popup. A tap on the backdrop or on cancel only closes it, while OK
 * closes it and then calls onPayPwdConfirm, so setListener must be called before OK can be tapped.
 * Binding only attaches the click handlers, because the class has no bound view fields.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class LockPayPwdPopWindow extends SdkTopPop {
    private onPayPwdLockLisenter listener;

    public LockPayPwdPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tixian_lock,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(onPayPwdLockLisenter l) {
        this.listener = l;
    }

    @OnClick({R.id.lock_pop_root, R.id.lock_pop_cacle_tv, R.id.lock_pop_ok_tv})
    public void onClick(View view){
        switch (view.getId()){
            // Both ids fall through to the same close, with no callback.
            case R.id.lock_pop_root:
            case R.id.lock_pop_cacle_tv:
                dismiss();
                break;
            case R.id.lock_pop_ok_tv:
                dismiss();
                listener.onPayPwdConfirm();
                break;
        }
    }
    public interface onPayPwdLockLisenter{
        void onPayPwdConfirm();
    }
}
