/*
 * Shows a full-screen popup announcing a new app version, with an update button and a cancel
 * button that can be hidden. The constructor inflates and binds the layout and applies
 * cancelHidden. setContentAndVersion fills the texts. setCallBack must run before any tap, because
 * onClick calls callBack directly. Either button reports to the callback, then dismisses.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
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

public class UpdateApkPopWindow extends SdkTopPop{
    @BindView(R.id.version_tv)
    TextView mVersionTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    private Context context;
    public UpdateApkPopCallBack callBack;
    /**
     * Copy of the constructor flag; the cancel button's visibility is set once, in the
     * constructor.
     */
    boolean cancelHidden=false;

    public interface UpdateApkPopCallBack{
        void onCancel();
        void onUpdate();
    }

    public UpdateApkPopWindow(Context context, boolean cancelHidden) {
        this.context = context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.pop_update_apk, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.cancelHidden = cancelHidden;
        // The cancel view is looked up directly rather than through a bound field. GONE removes it
        // from the layout as well as hiding it.
        View cancelView = view.findViewById(R.id.cancle_iv);
        cancelView.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The callback runs before dismiss, so it sees the popup still showing.
     */
    @OnClick({R.id.cancle_iv, R.id.update_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_iv:
                callBack.onCancel();
                dismiss();
                break;
            case R.id.update_iv:
                callBack.onUpdate();
                dismiss();
                break;
        }
    }

    public void setCallBack(UpdateApkPopCallBack callBack) {
        this.callBack = callBack;
    }

    public void setContentAndVersion(String content, String version) {
        mContentTv.setText(content);
        // The version string is shown after a fixed prefix label. The content text is shown
        // unchanged.
        mVersionTv.setText("新版本"+version);
    }
}
