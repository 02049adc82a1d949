/*
 * Full-screen share menu popup with three share actions and a close entry, which reports the
 * chosen action through AlbumBookShareListener. The constructor stores the listener, inflates
 * pop_album_book_share, and lets ButterKnife send entry taps to onViewClicked. A tap on the root
 * closes the popup without a callback.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ImageBookSharePopWindow extends SdkTopPop {
    private AlbumBookShareListener listener;

    public ImageBookSharePopWindow(Context context, AlbumBookShareListener listener) {
        // This must be non-null before any action tap, since onViewClicked calls it directly.
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_book_share, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //点击边缘处弹窗消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showAtTop(View parent) {
        if (!isShowing())
            showAtLocation(parent, Gravity.TOP, 0, 0);
    }


    @OnClick( {R.id.tv_share_wx, R.id.tv_share_wx_circle, R.id.tv_create_poster, R.id.tv_dismiss} )
    public void onViewClicked(View view) {
        // Dismissing before the switch closes the popup for every tap, including ids with no case,
        // and the listener then runs with the popup already gone.
        dismiss();
        switch( view.getId() ) {
            case R.id.tv_create_poster:
                dismiss();
                listener.onCreatePoster();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_share_wx:
                dismiss();
                listener.onShareWx();
                break;
            case R.id.tv_share_wx_circle:
                dismiss();
                listener.onShareWxCircle();
                break;
        }
    }

    public interface AlbumBookShareListener {
        void onCreatePoster();

        void onShareWx();

        void onShareWxCircle();
    }
}
