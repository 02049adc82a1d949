/*
 * A single onClick handles the root, confirm and cancel clicks of this full-screen popup. It
 * closes the popup first and then checks the id, so showing it again needs only another show call.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.album;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Full-screen confirmation before an album is deleted. Only the confirm button reaches the
 * listener; cancel or a tap outside just closes it.
 */
public class DeleteAlbumPopWindow extends SdkTopPop implements View.OnClickListener {
    private final DeleteAlbumListener listener;

    public DeleteAlbumPopWindow(Context context, DeleteAlbumListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_delete_album, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Root clicks count as cancel: tapping outside the buttons closes the dialog and deletes
        // nothing.
        view.setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(View parent) {
        // Does nothing while the popup is visible, so a double tap cannot open a second copy.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The listener hears the confirmation only after the popup has closed; cancel and the root
        // stop here.
        if (view.getId() == R.id.tv_confirm) {
            listener.onDeleteConfirmed();
        }
    }

    public interface DeleteAlbumListener {
        void onDeleteConfirmed();
    }
}
