package cn.beldaria.familytree.mvp.view.popupwindow.album;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Full-screen menu of actions on one album: pin or unpin, share, upload photos, make an album
 * book, modify and delete. Every choice closes the popup and is handed to the listener; a tap
 * outside the menu or on cancel only closes it.
 */
public class AlbumOperatePopWindow extends SdkTopPop implements View.OnClickListener {
    private final ItemClickListener listener;
    private final TextView tvTop;
    private final View tvModify;
    private final View tvDelete;

    public AlbumOperatePopWindow(Context context, ItemClickListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_operate, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tvTop = view.findViewById(R.id.tv_album_top);
        tvModify = view.findViewById(R.id.tv_album_modify);
        tvDelete = view.findViewById(R.id.tv_album_delete);
        view.setOnClickListener(this);
        tvTop.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        view.findViewById(R.id.tv_album_share).setOnClickListener(this);
        view.findViewById(R.id.tv_album_upload).setOnClickListener(this);
        view.findViewById(R.id.tv_album_book).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * isTop: the album is pinned (its rank is above 9000), so the pin row offers to unpin.
     * isFamily: a family album, whose name and existence the member does not manage, so modify
     * and delete are hidden.
     */
    public void show(View parent, boolean isTop, boolean isFamily) {
        tvTop.setText(isTop ? "取消置顶" : "置顶");
        tvModify.setVisibility(isFamily ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(isFamily ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_album_top) {
            listener.onTopChanged();
        } else if (id == R.id.tv_album_share) {
            listener.onShare();
        } else if (id == R.id.tv_album_upload) {
            listener.onUpload();
        } else if (id == R.id.tv_album_book) {
            listener.onMakeAlbumBook();
        } else if (id == R.id.tv_album_modify) {
            listener.onModify();
        } else if (id == R.id.tv_album_delete) {
            listener.onDelete();
        }
    }

    public interface ItemClickListener {
        void onTopChanged();

        void onShare();

        void onUpload();

        void onMakeAlbumBook();

        void onModify();

        void onDelete();
    }
}
