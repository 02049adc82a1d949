/*
 * Shows a full-screen menu for a linked memorial hall or family tree, with bind and unbind
 * entries; a tap on the root area just closes it. showWithType sets the bind label from the type,
 * then opens the window at the top of the anchor's window. onClick always dismisses before calling
 * the listener, which must be set first because it is used without a null check.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FcMemorialsManagerPopWindow extends SdkTopPop {
    @BindView(R.id.pop_memorials_bind_tv)
    TextView mBindTv;
    private onFcMemorialsManagerInterface listener;

    public FcMemorialsManagerPopWindow(Context context) {
        View contentView= LayoutInflater.from(context).inflate(R.layout.pop_fc_memorial_manager,null);
        ButterKnife.bind(this,contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(onFcMemorialsManagerInterface listener) {
        this.listener = listener;
    }
    /**
     * A type of 1 labels the entry for a memorial hall; any other value labels it for a family
     * tree.
     */
    public void showWithType(int type,View anchor){
        if(type==1){//纪念馆
            mBindTv.setText("关联纪念馆");
        }else {//族谱
            mBindTv.setText("关联族谱");
        }
        showAtLocation(anchor, Gravity.TOP,0,0);
    }

    @OnClick({R.id.pop_memorials_unbind_tv,R.id.pop_memorials_bind_tv,R.id.pop_fcmanager_root_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.pop_memorials_bind_tv:
                dismiss();
                listener.onBindClick();
                break;
            case R.id.pop_memorials_unbind_tv:
                dismiss();
                listener.unbind();
                break;
            case R.id.pop_fcmanager_root_rl:
                dismiss();
                break;
        }
    }
    public interface onFcMemorialsManagerInterface{
        void unbind();
        void onBindClick();
    }
}
