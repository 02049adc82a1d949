/*
 * Binds ZupuEntity search results into item_zupu_list rows: cover image, title, a description with
 * fallback text, an optional surname banner, a page count and two tag lines. The tag lines take
 * the first two filled fields among ancestor, address, dynasty and hall name, in that order.
 * Placeholder "不详" entries are then added so both lines always have text. Taps are forwarded to
 * the AdapterItemClickListener with this class's simple name and the row position, and items come
 * from the base adapter through getItem2.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.utils.ColorUtil;

public class ZupuSearchResultAdapter extends BaseRecycleViewAdapter<ZupuEntity> {
    private AdapterItemClickListener itemClickListener;
    private View headerView;

    public ZupuSearchResultAdapter(Context context, AdapterItemClickListener listener, View headerView) {
        super(context);
        this.itemClickListener = listener;
        this.headerView =headerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 0 and every other position type 1, but onCreateViewHolder
        // inflates the same row layout for both types.
        if (position ==0 ){
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zupu_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ZupuEntity zupu = getItem2(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivImg, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, zupu.getCover());
        viewHolder.tvTitle.setText(zupu.getName());
        if (!TextUtils.isEmpty(zupu.getDescription())) {
            viewHolder.tvDesc.setText(zupu.getDescription());
        } else {
            viewHolder.tvDesc.setText("该族谱暂无简介");
        }
        // The banner shows only when coverType and type are both non-empty, coverType is not "-1"
        // and type is "zp". Every other branch hides it, so a recycled row never keeps an old
        // banner.
        if (!TextUtils.isEmpty(zupu.getCoverType()) && !TextUtils.isEmpty(zupu.getType()) && !zupu.getCoverType().equals("-1")) {
            if ("zp".equals(zupu.getType())) {
                viewHolder.rlZupuName.setVisibility(View.VISIBLE);
                // For example, familyName "李" shows "李氏族谱".
                viewHolder.tvZupuName.setText(zupu.getFamilyName() + "氏族谱");
            } else {
                viewHolder.rlZupuName.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rlZupuName.setVisibility(View.GONE);
        }
        viewHolder.tvPagesCount.setText(String.format("共%s页", zupu.getPagesCount()));

        // first and second are filled in priority order: ancestor, then address, dynasty and hall
        // name. Once both are set, any later field is dropped.
        String first = "";
        String second = "";
        if (!TextUtils.isEmpty(zupu.getFirstAncestor())) {
            first = "始祖:" + zupu.getFirstAncestor();
        }
        if (!TextUtils.isEmpty(zupu.getAddress())) {
            if (TextUtils.isEmpty(first)) {
                first = "散居地:" + zupu.getAddress();
            } else {
                second = "散居地:" + zupu.getAddress();
            }
        }
        if (!TextUtils.isEmpty(zupu.getDynastyStr())) {
            if (TextUtils.isEmpty(first)) {
                first = "年代:" + zupu.getDynastyStr();
            } else if (TextUtils.isEmpty(second)) {
                second = "年代:" + zupu.getDynastyStr();
            }
        }
        if (!TextUtils.isEmpty(zupu.getTang())) {
            if (TextUtils.isEmpty(first)) {
                first = "堂号:" + zupu.getTang();
            } else if (TextUtils.isEmpty(second)) {
                second = "堂号:" + zupu.getTang();
            }
        }

        // An empty first becomes "始祖:不详". An empty second becomes "堂号:不详", or "年代:不详" when first
        // already holds the hall name. For example, with only address "福建" the lines are "散居地:福建"
        // and "堂号:不详"; with only a hall name X they are "堂号:X" and "年代:不详".
        if (TextUtils.isEmpty(first)) {
            first = "始祖:不详";
        }
        if (TextUtils.isEmpty(second)) {
            if (!first.contains("堂号")) {
                second = "堂号:不详";
            } else if (!first.contains("年代")) {
                second = "年代:不详";
            } else if (!first.contains("散居地")) {
                second = "散居地:不详";
            }
        }

        // colorSpan colours the label up to and including the colon. For "始祖:不详", indexOf(":") is
        // 2, so the range 0 to 3 covers "始祖:".
        viewHolder.tvTag1.setText(ColorUtil.colorSpan(first, "#333333", 0, first.indexOf(":") + 1));
        viewHolder.tvTag2.setText(ColorUtil.colorSpan(second, "#333333", 0, second.indexOf(":") + 1));

        // position is the value captured when the row was bound, so the listener reports the index
        // the row had at its last bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(ZupuSearchResultAdapter.this.getClass().getSimpleName(), position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDesc, tvTag1, tvTag2, tvPagesCount, tvZupuName;
        ImageView ivImg;
        RelativeLayout rlZupuName;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivImg = view.findViewById(R.id.iv_img);
            tvDesc = view.findViewById(R.id.tv_desc);
            // The description's two-line height is set here in code, on top of whatever the layout
            // specifies.
            tvDesc.setLines(2);
            tvTag1 = view.findViewById(R.id.tv_tag_1);
            tvTag2 = view.findViewById(R.id.tv_tag_2);
            tvPagesCount = view.findViewById(R.id.tv_pages_count);
            tvZupuName = view.findViewById(R.id.tv_zupu_name);
            rlZupuName = view.findViewById(R.id.rl_zupu_name);
        }
    }
}
