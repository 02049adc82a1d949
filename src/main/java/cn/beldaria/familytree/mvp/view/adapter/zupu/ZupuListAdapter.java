/*
 * Renders book summaries: a cover image, a title with an optional "No.N" prefix, a family-name
 * badge, a description, a page count, and up to three "label:value" tag lines. setShowExtra
 * switches between two modes. Extra mode fills three tags with contact, creation time and views,
 * and gives the description one line. The default mode fills two tags from first ancestor,
 * address, dynasty and hall name in priority order, with 不详 fallbacks, and gives the description
 * three lines. Row taps and download taps go to the ZupuClickListener; the download label is
 * visible only for state "5".
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class ZupuListAdapter extends BaseRecycleViewAdapter<ZupuEntity> {

    private ZupuClickListener clickListener;
    /**
     * When true, each title is prefixed with its 1-based row number.
     */
    private boolean showIndex;
    /**
     * Chooses which tag set is built; false means the default two-tag mode.
     */
    private boolean showExtra = false;

    public ZupuListAdapter(Context context, ZupuClickListener clickListener, boolean showIndex) {
        super(context);
        this.showIndex = showIndex;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZupuEntity zupuEntity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverImage, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                UpYunConstants.applyStyle(zupuEntity.getCover(), UpYunConstants.styleVertical));


        // For example, position 0 with name X gives "No.1 X".
        String title = showIndex ? "No." + (position + 1) + " " + zupuEntity.getName() : zupuEntity.getName();
        viewHolder.title.setText(title);
        //tag 内容处理 根据 cover_type="-1" 判断是否是默认封面, 默认封面不展示
        if (!TextUtils.isEmpty(zupuEntity.getCoverType()) && !TextUtils.isEmpty(zupuEntity.getType()) && !zupuEntity.getCoverType().equals("-1") && "zp".equals(zupuEntity.getType())) {
            viewHolder.zupuNameLayout.setVisibility(View.VISIBLE);
            viewHolder.zupuName.setText(zupuEntity.getFamilyName() + "氏族谱");
        } else {
            // INVISIBLE keeps the badge's space in the layout, so rows with and without a badge
            // line up.
            viewHolder.zupuNameLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(zupuEntity.getDescription())) {
            viewHolder.description.setText(zupuEntity.getDescription());
        } else {
            // Used when the description is null or empty.
            viewHolder.description.setText("该族谱暂无简介");
        }
        // The count is inserted with %s, so it is shown through its string form whatever its type.
        viewHolder.pagesCount.setText(String.format("共%s页", zupuEntity.getPagesCount()));
        // All three start empty; in the default mode tag3 stays empty and its view is GONE.
        String tag1 = "", tag2 = "", tag3 = "";

        if (showExtra) {
            viewHolder.tag3.setVisibility(View.VISIBLE);
            tag1 = "联系人:" + zupuEntity.getAuthors();
            tag2 = "创建于:" + zupuEntity.getCreatedAt();
            tag3 = "浏览量:" + zupuEntity.getViews();
            // A one-line description leaves room for the third tag line.
            viewHolder.description.setLines(1);
        } else {
            viewHolder.tag3.setVisibility(View.GONE);
            viewHolder.description.setLines(3);
            // The default mode fills tag1 and then tag2 in priority order: first ancestor,
            // address, dynasty, hall name. A later source is used only while a slot is still
            // empty. For example, no ancestor plus an address and a dynasty gives tag1 散居地 and
            // tag2 年代, and the hall name is not shown.
            if (!TextUtils.isEmpty(zupuEntity.getFirstAncestor())) {
                tag1 = "始祖:" + zupuEntity.getFirstAncestor();
            }
            if (!TextUtils.isEmpty(zupuEntity.getAddress())) {
                if (!TextUtils.isEmpty(tag1)) {
                    tag2 = "散居地:" + zupuEntity.getAddress();
                } else {
                    tag1 = "散居地:" + zupuEntity.getAddress();
                }
            }
            if (!TextUtils.isEmpty(zupuEntity.getDynastyStr()) && (TextUtils.isEmpty(tag1) || TextUtils.isEmpty(tag2))) {
                if (TextUtils.isEmpty(tag1)) {
                    tag1 = "年代:" + zupuEntity.getDynastyStr();
                } else {
                    tag2 = "年代:" + zupuEntity.getDynastyStr();
                }
            }
            if (!TextUtils.isEmpty(zupuEntity.getTang()) && (TextUtils.isEmpty(tag1) || TextUtils.isEmpty(tag2))) {
                if (TextUtils.isEmpty(tag1)) {
                    tag1 = "堂号:" + zupuEntity.getTang();
                } else {
                    tag2 = "堂号:" + zupuEntity.getTang();
                }
            }
            // A tag1 still empty after all sources becomes 始祖:不详.
            if (TextUtils.isEmpty(tag1)) {
                tag1 = "始祖:不详";
            }
            // tag2 falls back to 堂号:不详 unless tag1 already holds a hall name. For example, a book
            // with only a hall name gets tag1 堂号:X and tag2 年代:不详.
            if (TextUtils.isEmpty(tag2)) {
                if (!tag1.contains("堂号")) {
                    tag2 = "堂号:不详";
                } else {
                    if (!tag1.contains("年代")) {
                        tag2 = "年代:不详";
                    } else if (!tag1.contains("散居地")) {
                        tag2 = "散居地:不详";
                    }
                }
            }
        }

        // indexOf(":") + 1 makes the colored range cover the label and its colon. For an empty
        // tag, indexOf returns -1, so the range is 0 to 0.
        viewHolder.tag1.setText(ColorUtil.colorSpan(tag1, "#333333", 0, tag1.indexOf(":") + 1));
        viewHolder.tag2.setText(ColorUtil.colorSpan(tag2, "#333333", 0, tag2.indexOf(":") + 1));
        viewHolder.tag3.setText(ColorUtil.colorSpan(tag3, "#333333", 0, tag3.indexOf(":") + 1));


        // The state is compared as the string "5", so a null state simply hides the label.
        if ("5".equals(zupuEntity.getState())) {
            viewHolder.downloadText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.downloadText.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports with this class's simple name as the tag. Row taps assume a non-null
                // listener, while download taps check for null first.
                clickListener.onItemClick(ZupuListAdapter.this.getClass().getSimpleName(), position);
            }
        });
        viewHolder.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                clickListener.onDownloadClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu_list, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Only stores the mode. Rows already bound keep their tags and line counts until they are
     * bound again.
     */
    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    /**
     * Stored without a rebind; only titles bound after this call use the new setting.
     */
    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ChangeSizeTextView title;
        ChangeSizeTextView description;
        ChangeSizeTextView tag1;
        ChangeSizeTextView tag2;
        ChangeSizeTextView tag3;
        ChangeSizeTextView pagesCount;
        ChangeSizeTextView zupuName;
        RelativeLayout zupuNameLayout;

        TextView downloadText;

        ViewHolder(@NonNull View view) {
            super(view);
            title = (ChangeSizeTextView) view.findViewById(R.id.tv_title);
            coverImage = view.findViewById(R.id.iv_img);
            description = view.findViewById(R.id.tv_desc);

            tag1 = view.findViewById(R.id.tv_tag_1);
            tag2 = view.findViewById(R.id.tv_tag_2);
            tag3 = view.findViewById(R.id.tv_tag_3);
            pagesCount = view.findViewById(R.id.tv_pages_count);
            zupuName = view.findViewById(R.id.tv_zupu_name);
            zupuNameLayout = view.findViewById(R.id.rl_zupu_name);
            downloadText = view.findViewById(R.id.tv_download);
        }
    }

    /**
     * Adds download taps to the generic item-click callback; onDownloadClick receives only the
     * position.
     */
    public interface ZupuClickListener extends AdapterItemClickListener {

        void onDownloadClick(int position);
    }
}
