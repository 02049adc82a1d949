/*
 * Full-screen action sheet for an album image, with set-first, share, delete and save options plus
 * cancel and a tap on the backdrop. Every tap goes through onClick, which reports the chosen
 * action to the callback and then closes the sheet, and every close also reports dismiss to that
 * same callback, so setOperateCallback has to be called before the sheet is shown. The hide and
 * visibility methods change views that the instance keeps, so their effect lasts into later shows.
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

public class ImageBroseMorePopWindow extends SdkTopPop {
    public OnAlubmImageOperateCallback operateCallback;
    private Context context;
    @BindView(R.id.pub_src_share)
    TextView mShareTv;
    @BindView(R.id.pub_src_delete)
    TextView mDeleteTv;
    @BindView(R.id.pub_src_setfirst)
    TextView mSetFirstTv;
    public  interface  OnAlubmImageOperateCallback{
        void onShare();
        void onDelete();
        void onSetFirst();
        void dismiss();
        void onSave();
    }
    public ImageBroseMorePopWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_albumimage_more,null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The window closes first and only then is the callback told. This runs on every close path:
     * an action, cancel or the backdrop.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        operateCallback.dismiss();
    }

    /**
     * Action cases call the callback before dismiss. A share tap, for example, gives onShare and
     * then dismiss on the callback, while the backdrop and cancel give only dismiss.
     */
    @OnClick({R.id.pub_src_setfirst,R.id.pub_src_share,R.id.image_pop_root,R.id.pub_src_delete,R.id.pub_src_save,R.id.pub_src_cacel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.pub_src_setfirst:
                operateCallback.onSetFirst();
                dismiss();
                break;
            case R.id.pub_src_share:
                operateCallback.onShare();
                dismiss();
                break;
            case R.id.pub_src_delete:
                operateCallback.onDelete();
                dismiss();
                break;
            case R.id.image_pop_root:
                dismiss();
                break;
            case R.id.pub_src_save:
                operateCallback.onSave();
                dismiss();
                break;
            case R.id.pub_src_cacel:
                dismiss();
                break;
        }
    }
    public void setOperateCallback(OnAlubmImageOperateCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    /**
     * Nothing in the class shows the share or set-first button again once it is hidden. Only the
     * delete button can be switched both ways.
     */
    public void hideShareButton(){
        mShareTv.setVisibility(View.GONE);
    }
    public void hideSetFirstButton(){
        mSetFirstTv.setVisibility(View.GONE);
    }
    public void setDeleteVisible(boolean visible){
        if(visible) mDeleteTv.setVisibility(View.VISIBLE);
        else mDeleteTv.setVisibility(View.GONE);
    }
}
