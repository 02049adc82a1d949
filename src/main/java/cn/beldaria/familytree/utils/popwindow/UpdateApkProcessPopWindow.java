/*
 * Shows a full-screen popup with a download progress bar and a matching text line. The constructor
 * inflates and binds the layout. updateProgress then moves the bar and rewrites the text. No click
 * handlers are bound, so the owner closes it with dismiss.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class UpdateApkProcessPopWindow extends SdkTopPop{

    @BindView(R.id.process_tv)
    TextView mProcessTv;
    @BindView(R.id.pbr)
    ProgressBar mPbr;

    private Context context;

    public UpdateApkProcessPopWindow(Context context){
        this.context=context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.pop_updateprocess, null );
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT );
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The value goes unchanged to both widgets and is not clamped. For 42, the bar is set to 42
     * and the text ends in "(42%)", so callers pass a percentage.
     */
    public void updateProgress(int progress){
        mPbr.setProgress( progress );
        mProcessTv.setText( "正在下载...("+progress+"%)" );

    }

}
