/*
 * Shows a list of ZiLiaoEntity.DataBean entries as swipeable rows in a RecyclerView and passes
 * taps on to an onZlRvItemClickLisenter. onCreateViewHolder inflates item_zl_rv and binds its
 * views through ButterKnife. A full bind fills the row by item type, records the position on the
 * bean and tags the clickable views with that bean; one shared click listener reads the tag back
 * to decide what to report. Partial updates use the string payloads "close", "select" and
 * "prograss", so only the swipe menu, the check mark or the progress bar changes. selectMode and
 * sizeChanged are read during binding, so a change shows only on rows bound afterwards.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ZlRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed in, so the caller's changes to the list appear once the adapter is notified.
     */
    List<ZiLiaoEntity.DataBean> dataList;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * The click handler calls this on every tap, so it is expected to be set through
     * setItemClickListener before rows are tapped.
     */
    private onZlRvItemClickLisenter listener;
    private boolean selectMode;//选择模式 编辑模式
    /**
     * When true, each text view in a row is bound enlarged. Set it before binding, or rebind the
     * rows for it to apply.
     */
    private boolean sizeChanged = false;

    public void setSizeChanged(boolean sizeChanged) {
        this.sizeChanged = sizeChanged;
    }


    public interface onZlRvItemClickLisenter {
        void onItemSelect(int pos);

        void onItemOpen(int pos);

        void onItemDelete(int pos);

        void onItemRename(int pos);
    }

    public ZlRvAdapter(Context context, List<ZiLiaoEntity.DataBean> list) {
        new ArrayList<>();
        this.context = context;
        this.dataList = list;
        // One listener serves all rows. Each clickable view carries its DataBean as tag, and the
        // position stored on the bean tells which row was hit.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZiLiaoEntity.DataBean bean = (ZiLiaoEntity.DataBean) view.getTag();
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.root_rl:
                            // In select mode, a tap on a folder row reports onItemSelect(-1) and
                            // does not toggle. Other rows flip their selection, refresh only the
                            // check mark through the "select" payload, and report their position.
                            if (selectMode) {
                                if ("folder".equals(bean.getType())) {
                                    listener.onItemSelect(-1);
                                } else {
                                    bean.setSeleted(!bean.isSeleted());
                                    notifyItemChanged(bean.getPos(), "select");
                                    listener.onItemSelect(bean.getPos());
                                }
                            } else {
                                // Outside select mode, a tap opens the row at its stored position.
                                listener.onItemOpen(bean.getPos());

                            }
                            break;
                        // The check mark toggles selection whatever selectMode is. Folders report
                        // onItemOpen(-1) instead.
                        case R.id.item_zl_choose_iv:
                            if ("folder".equals(bean.getType())) {
                                listener.onItemOpen(-1);
                            } else {
                                bean.setSeleted(!bean.isSeleted());
                                notifyItemChanged(bean.getPos(), "select");
                                listener.onItemSelect(bean.getPos());
                            }
                            break;
                        case R.id.rename_btn:
                            listener.onItemRename(bean.getPos());
                            // The "close" payload smoothly closes the swipe menu, so the row
                            // returns to rest after the rename or delete is reported.
                            notifyItemChanged(bean.getPos(), "close");
                            break;
                        case R.id.delete_btn:
                            listener.onItemDelete(bean.getPos());
                            notifyItemChanged(bean.getPos(), "close");
                            break;
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setItemClickListener(onZlRvItemClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder mho = (ViewHolder) holder;
        // Only image, video and folder types set the icon and the other texts. A row of any other
        // type gets a new title but keeps whatever the recycled view last showed.
        ZiLiaoEntity.DataBean data = dataList.get(i);
        mho.mTvTitle.setText(data.getTitle());
        if ("image".equals(data.getType())) {
            mho.mIvPlay.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(mho.mIv, data.getUrl());

            mho.mTvSize.setVisibility(View.VISIBLE);
            mho.mTvName.setVisibility(View.VISIBLE);
            mho.mTvTime.setText(data.getUpdateAt() + "  " + "来自");
            mho.mTvName.setText(data.getUsername());
            mho.mTvSize.setText(data.getDescription()
            );
        } else if ("video".equals(data.getType())) {
            mho.mIvPlay.setVisibility(View.VISIBLE);
            // Videos show their cover image and the play badge, while images load their own url
            // and hide the badge.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(mho.mIv, data.getCover());
            mho.mTvSize.setVisibility(View.VISIBLE);
            mho.mTvName.setVisibility(View.VISIBLE);
            mho.mTvTime.setText(data.getUpdateAt() + "  " + "来自");
            mho.mTvName.setText(data.getUsername());
            mho.mTvSize.setText(data.getDescription());
        } else if ("folder".equals(data.getType())) {
            mho.mIvPlay.setVisibility(View.GONE);
            mho.mIv.setImageResource(R.drawable.zl_folder_icon);
            mho.mTvSize.setVisibility(View.GONE);
            mho.mTvName.setVisibility(View.GONE);
            mho.mTvTime.setText(data.getDescription());
        }
        // Recording the position on the bean lets the click listener and notifyItemChanged find
        // this row. It is rewritten on every bind, so it holds the last bound position.
        data.setPos(i);
        mho.mRl.setTag(data);
        mho.mRl.setOnClickListener(clickListener);
        mho.mDeleteBtn.setTag(data);
        mho.mDeleteBtn.setOnClickListener(clickListener);
        mho.mRenameBtn.setTag(data);
        mho.mRenameBtn.setOnClickListener(clickListener);
        mho.mChooseIv.setTag(data);
        mho.mChooseIv.setOnClickListener(clickListener);
        //默认不显示进度条
        mho.progressBar.setVisibility(View.GONE);
        // In select mode swiping is disabled and the check mark shows the bean's selection.
        // Otherwise the check mark is hidden and swiping is allowed.
        if (selectMode) {
            mho.swipeMenuLayout.setSwipeEnable(false);
            mho.mChooseIv.setVisibility(View.VISIBLE);
            if (data.isSeleted()) {
                mho.mChooseIv.setImageResource(R.drawable.yuan_duihao);

            } else {
                mho.mChooseIv.setImageResource(R.drawable.yuan_white);
            }

        } else {
            mho.swipeMenuLayout.setSwipeEnable(true);
            mho.mChooseIv.setVisibility(View.GONE);
        }
        mho.mTvTitle.setEnlarged(sizeChanged);
        mho.mTvTime.setEnlarged(sizeChanged);
        mho.mTvName.setEnlarged(sizeChanged);
        mho.mTvSize.setEnlarged(sizeChanged);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zl_rv, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be a String.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            ZiLiaoEntity.DataBean data = dataList.get(position);
            ViewHolder mho = (ViewHolder) holder;
            if ("close".equals(payload)) {
                mho.swipeMenuLayout.smoothClose();
            } else if ("select".equals(payload)) {
                if (data.isSeleted()) {
                    mho.mChooseIv.setImageResource(R.drawable.yuan_duihao);

                } else {
                    mho.mChooseIv.setImageResource(R.drawable.yuan_white);
                }
            } else if ("prograss".equals(payload)) {
                // Progress below 100 shows the bar at that value; for example, 40 shows the bar at
                // 40, while 100 or more hides it.
                if (data.getPrograss() < 100) {
                    mho.progressBar.setVisibility(View.VISIBLE);
                    mho.progressBar.setProgress(data.getPrograss());
                } else {
                    mho.progressBar.setVisibility(View.GONE); }

            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_iv)
        ImageView mIv;
        @BindView(R.id.title_tv)
        ChangeSizeTextView mTvTitle;
        @BindView(R.id.play_iv)
        ImageView mIvPlay;
        @BindView(R.id.time_tv)
        ChangeSizeTextView mTvTime;
        @BindView(R.id.name_tv)
        ChangeSizeTextView mTvName;
        @BindView(R.id.root_rl)
        RelativeLayout mRl;
        @BindView(R.id.size_tv)
        ChangeSizeTextView mTvSize;
        @BindView(R.id.delete_btn)
        Button mDeleteBtn;
        @BindView(R.id.rename_btn)
        Button mRenameBtn;
        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.item_zl_choose_iv)
        ImageView mChooseIv;
        @BindView(R.id.pbr)
        ProgressBar progressBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
