/*
 * Lists family circles as cards, taking a display prefix from each FamilyCiclerBean address and
 * joining it with the family name for the title and detail line. The address cases are checked in
 * order: with the marker character, longer than two characters, non-empty, and empty. This is the
 * same naming as the active-family cards, with handling of short and empty addresses. Tapping a
 * card reports its position to ItemClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FamilyCircleFamilyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> families;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    public FamilyCircleFamilyListAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> families, ItemClickListener itemClickListener) {
        this.context = context;
        this.families = families;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_family, parent, false);
        FamilyCircleHolder viewHolder = new FamilyCircleHolder(itemView );
        return viewHolder ;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position ) {
        FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean = families.get(position);
        // With the marker present, the prefix is everything before its first occurrence; an
        // address with the marker at index 3 gives its first three characters.
        String prefix;
        if (!TextUtils.isEmpty(bean.getAddress()) && bean.getAddress().contains("\u7701")){
            prefix =bean.getAddress().substring(0,bean.getAddress().indexOf("\u7701"));
        }else{
            // With no marker, addresses longer than two characters are cut to their first two, so
            // a five-character address gives characters 0–1.
            if (!TextUtils.isEmpty(bean.getAddress()) && bean.getAddress().length() > 2){
                prefix =bean.getAddress().substring(0,2);
            }else if (!TextUtils.isEmpty(bean.getAddress())){
                // An address of one or two characters is used whole.
                prefix = bean.getAddress();
            }else{
                // An empty or null address gives an empty prefix, so the title becomes "·" plus
                // the surname.
                prefix = "";
            }
        }

        FamilyCircleHolder viewHolder = (FamilyCircleHolder) holder;
        String sufix = bean.getFamilyName();
        // The suffix character is added only when missing.
        if (!sufix.endsWith("\u6C0F")){
            sufix += "\u6C0F";
        }

        // Any of the three listed prefixes drops the prefix and separator from the title.
        if (prefix.equals("\u4E2D\u56FD") || prefix.equals("\u4E2D\u534E") || prefix.equals("\u5168\u56FD")){
            viewHolder.nameView.setText(sufix);
        }else{
            viewHolder.nameView.setText(prefix + "·" + sufix);
        }

        // The detail line joins prefix, surname and a fixed phrase; with an empty prefix it starts
        // with the surname.
        viewHolder.detailView.setText(prefix+sufix+"\u5bb6\u65cf\u5708");
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverView,bean.getAvatar());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position; the caller looks the bean up in its own list.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    class FamilyCircleHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView nameView;
        private TextView detailView;
        private ImageView coverView;
        public FamilyCircleHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            nameView = rootView.findViewById(R.id.tv_name);
            detailView = rootView.findViewById(R.id.tv_detail);
            coverView = rootView.findViewById(R.id.iv_cover);
        }
    }
}
