/*
 * Shows active family circles as fixed-width cards, each built from a FamilyCiclerBean. The card
 * title and detail line are built from a prefix cut from the address and the family name. Tapping
 * a card reports its position to ActiveItemClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FamilyCircleActiveFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> families;
    private ActiveItemClickListener clickListener;
    /**
     * Pixel width given by the caller and applied to every card's root layout params at creation.
     */
    private int itemWidth;

    public interface ActiveItemClickListener{
        void onItemClick(int position);
    }

    public FamilyCircleActiveFamilyAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> families, ActiveItemClickListener clickListener, int itemWidth) {
        this.context = context;
        this.families = families;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_active_family, parent, false);
        FamilyCircleActiveHolder viewHolder = new FamilyCircleActiveHolder(itemView);
        // Setting the width on the layout params before the holder is attached makes every card
        // the same width whatever the layout file says.
        viewHolder.rootView.getLayoutParams().width = itemWidth;
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position ) {
        FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean = families.get(position);
        FamilyCircleActiveHolder viewHolder = (FamilyCircleActiveHolder) holder;
        //省名，否则取地址前两个字
        String prefix = bean.getAddress().contains("\u7701") ?bean.getAddress().substring(0,bean.getAddress().indexOf("\u7701")) :bean.getAddress().substring(0,2);
        //姓氏，末尾补“氏”
        String sufix = bean.getFamilyName();
        // The suffix character is added only when missing, so a name that already ends with it is
        // not doubled.
        if (!sufix.endsWith("\u6C0F")){
            sufix += "\u6C0F";
        }
        // When the prefix equals any of the three listed values, the title is the surname alone;
        // otherwise it reads prefix·surname.
        if (prefix.equals("\u4E2D\u56FD") || prefix.equals("\u4E2D\u534E") || prefix.equals("\u5168\u56FD")){
            viewHolder.nameView.setText(sufix);
        }else{
            viewHolder.nameView.setText(prefix + "·" + sufix);
        }
        // The detail line joins prefix, surname and a fixed closing phrase with no separator, and
        // this includes the three listed prefixes.
        viewHolder.detailView.setText(prefix +sufix+"\u5927\u5BB6\u65CF");
        // The member count is followed by a fixed unit character.
        viewHolder.numberView.setText(bean.getMemberNumber()+"\u4eba");
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverView,bean.getAvatar());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; the listener has to index the
                // same list itself.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    class FamilyCircleActiveHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView nameView;
        private TextView detailView;
        private TextView numberView;
        private ImageView coverView;

        public FamilyCircleActiveHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            nameView = rootView.findViewById(R.id.tv_name);
            detailView = rootView.findViewById(R.id.tv_detail);
            numberView =rootView.findViewById(R.id.tv_number);
            coverView = rootView.findViewById(R.id.iv_cover);
        }
    }
}
