/*
 * Lists the device's videos and images in a three-column grid, where the user selects images to
 * upload or opens the create-album screen. loadLocalMedia first checks read-storage permission.
 * Without it, a reminder popup is shown; its confirm button requests the permission, and a granted
 * result calls loadLocalMedia again. With permission, a pooled background thread queries
 * MediaStore for videos (with thumbnails) and then images, appends them to mediaList, sorts them
 * and inserts null spacers so each modify-time group starts on a new grid row. The list is then
 * handed to the adapter on the UI thread.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.model.familyAlbum.LocalMediaEntity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumSelectActivity;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumLocalImageAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumLocalImageFragment extends BaseMvpFragment implements PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;

    private AlbumLocalImageAdapter adapter;
    /**
     * Columns read for each image row. Only videoProjection adds DURATION, because only videos get
     * a duration.
     */
    private final String[] imageProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE
    };
    private static final String[] videoProjection = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
    };
    /**
     * Thumbnail rows are tied to their video through VIDEO_ID.
     */
    private static final String[] thumbnailProjection = new String[]{
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID,
    };
    private PermissionRemindPopWindow permissionPopWindow;
    /**
     * Filled by the background loader and then passed to the adapter. Entries are appended to it,
     * and null entries are grid spacers, not media.
     */
    private List<LocalMediaEntity> mediaList = new ArrayList<>();

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {
        // The span of 3 must match the % 3 check in loadLocalMedia's spacer pass, which pads
        // groups to this width.
        adapter = new AlbumLocalImageAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvAlbum.setAdapter(adapter);
        rvAlbum.setLayoutManager(gridLayoutManager);
        // Loading starts only after the adapter exists, because the background task ends by
        // calling adapter.setItems.
        loadLocalMedia();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_local_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    private void showPermissionRemind() {
        // The popup is created once and reused, and is registered in the base fragment's
        // popupWindows list.
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(getContext(), this);
            popupWindows.add(permissionPopWindow);
        }
        permissionPopWindow.showWithMessage(rvAlbum, "读取手机存储权限：浏览本地图片列表以及视频缩略图列表功能，需要您授权我们您的手机存储权限。");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code REQUEST_PERMISSION_STORAGE must match the one used in onConfirm.
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // grantResults is empty when the request is interrupted, which is why the length is
            // checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadLocalMedia();
            } else {
                showToast("权限被禁止，无法读取文件");
            }
        }
    }

    @OnClick({R.id.tv_create_new, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_new:
                startActivity(new Intent(getContext(), AlbumMineCreateActivity.class));
                break;
            case R.id.tv_upload:
                // Nothing is launched when the selection is empty; a toast asks the user to pick
                // images first.
                ArrayList<String> pics = adapter.getSelectedPaths();
                if (pics.size() > 0) {
                    // The result comes back to this fragment under request code
                    // ACTIVITY_ALBUM_SELECT.
                    startActivityForResult(new Intent(getContext(), AlbumSelectActivity.class).putStringArrayListExtra("image_list", pics), IntentConstant.ACTIVITY_ALBUM_SELECT);
                } else {
                    showToast("请先选择图片");
                }
                break;
        }
    }

    @Override
    public boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onConfirm() {
        // Request code REQUEST_PERMISSION_STORAGE is matched in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
    }

    public void loadLocalMedia() {
        // Without permission, nothing is queried. Loading resumes through onConfirm and then
        // onRequestPermissionsResult.
        if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showPermissionRemind();
            return;
        }
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The task runs off the main thread, so the fragment may have lost its activity by
                // now. With no activity there is no content resolver and no UI thread to post to,
                // so the task stops.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Cursor videoCursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoProjection, null, null, null);
                // moveToFirst returns false on an empty cursor, so the do-while runs only when at
                // least one row exists.
                if (videoCursor != null && videoCursor.moveToFirst()) {
                    do {
                        // Each row has its own try, so a row that fails to read is logged and
                        // skipped while the remaining rows still load.
                        try {
                            // 获取视频的路径
                            int videoId = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media._ID)); //视频id
                            String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA)); //视频
                            long modifyTime = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)); //最后修改时间
                            long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION)); //视频长度
                            String type = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)); // 视频类型
                            LocalMediaEntity media = new LocalMediaEntity();
                            media.setId(videoId);
                            media.setModifyTime(modifyTime);
                            media.setPath(path);
                            media.setDuration(duration);
                            media.setType(type);
                            mediaList.add(media);

                            //查询video对应的视频缩略图
                            Cursor thumbnailCursor = activity.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                    thumbnailProjection, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);
                            // Each video gets its own thumbnail query. If several rows match, the
                            // last one read sets the thumbnail; if none match, setThumbnail is
                            // never called for that video.
                            if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                                do {
                                    try {
                                        String thumbPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)); //获取视频缩略图
                                        media.setThumbnail(thumbPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } while (thumbnailCursor.moveToNext());
                            }
                            if (thumbnailCursor != null) {
                                thumbnailCursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHelper.getInstance().log(e.toString());
                        }
                    } while (videoCursor.moveToNext());
                }
                // The video cursor is closed after iteration whether or not it held rows.
                if (videoCursor != null) {
                    videoCursor.close();
                }
                // Images go into the same list after the videos, and get no duration or thumbnail.
                Cursor imageCursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageProjection, null, null, null);
                if (imageCursor != null && imageCursor.moveToFirst()) {
                    do {
                        try {
                            // 获取图片的路径
                            int imgId = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID)); //图片id
                            String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA)); //图片路径
                            long modifyTime = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)); //最后修改时间
                            String type = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)); //类型
                            LocalMediaEntity media = new LocalMediaEntity();
                            media.setId(imgId);
                            media.setModifyTime(modifyTime);
                            media.setPath(path);
                            media.setType(type);
                            mediaList.add(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHelper.getInstance().log(e.toString());
                        }
                    } while (imageCursor.moveToNext());
                }
                if (imageCursor != null) {
                    imageCursor.close();
                }
                // If no media was found, the adapter is left unchanged.
                if (mediaList.size() == 0) {
                    return;
                }
                // Sorting uses LocalMediaEntity's own ordering. The spacer pass below separates
                // only runs of equal getModifyTimeStr values that end up next to each other.
                Collections.sort(mediaList);
                // The list grows inside this loop, so mediaList.size() is re-read on every pass
                // and the inserted spacers are visited too.
                for (int i = 0; i < mediaList.size(); i++) {
                    int index = -1;
                    //不是第一条，并且前一条为空或时间不一样
                    if (i > 0 && (mediaList.get(i - 1) == null || !mediaList.get(i).getModifyTimeStr().equals(mediaList.get(i - 1).getModifyTimeStr()))) {
                        index = i;
                    }
                    //位置大于0并且不是三的倍数，添加空数据
                    if (index > 0 && index % 3 != 0) {
                        // index > 0 excludes both the -1 no-boundary value and the first item, and
                        // items already at a row start get no spacer.
                        mediaList.add(index, null);
                    }
                }
                // The adapter is changed on the UI thread, as RecyclerView requires.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(mediaList);
                    }
                });
            }
        });
    }
}
