/*
 * Full-screen popup that asks where an image should come from, with two album sources and a close
 * entry. ButterKnife sends taps on the entries to onViewClicked. That method closes the popup and
 * then calls the matching AlbumBookSelectImageTypeListener method. A tap on the root outside the
 * entries only closes the popup.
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

public class ImageBookSelectImageTypePopWindow extends SdkTopPop {
    private AlbumBookSelectImageTypeListener listener;

    public ImageBookSelectImageTypePopWindow(Context context, AlbumBookSelectImageTypeListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_book_select_image_type, null);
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
        // The popup is shown at the top of the parent's window with no offset, and the call is
        // ignored while it is already showing.
        if (!isShowing())
            showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    @OnClick( {R.id.tv_local_album, R.id.tv_zupu_album, R.id.tv_dismiss} )
    public void onViewClicked(View view) {
        // The popup is closed for every tapped id before the switch, so the listener runs with the
        // popup already dismissed.
        dismiss();
        switch( view.getId() ) {
            case R.id.tv_local_album:
                dismiss();
                listener.onLocalAlbumSelected();
                break;
            case R.id.tv_zupu_album:
                dismiss();
                listener.onZupuAlbumSelected();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * For each accepted tap, one method runs for an album entry and none for the close entry.
     */
    public interface AlbumBookSelectImageTypeListener {
        void onZupuAlbumSelected();

        void onLocalAlbumSelected();
    }
}
