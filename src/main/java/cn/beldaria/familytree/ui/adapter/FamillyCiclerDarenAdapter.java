/*
 * Binds a ranked list of contribution leaders into fixed-width cards. onCreateViewHolder inflates
 * one card layout and forces its width to the itemWidth passed in. onBindViewHolder fills each
 * card from the bean at that position: the rank number and its color come from the position, the
 * name color and VIP badge from the VIP field, the avatar from the shared image loader, and a
 * two-colored contribution line from setHighlightText. Every card carries its bean as a view tag
 * and shares one click listener, so the listener reads the tapped bean from the tag.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcDaRenEntity;

import java.util.List;

public class FamillyCiclerDarenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width in pixels applied to every inflated card, overriding the width the layout declares.
     */
    private int itemWidth;
    private List<FcDaRenEntity.DataBean> beans;
    private Context context;
    private View.OnClickListener itemClickListener;

    public FamillyCiclerDarenAdapter(Context context, List<FcDaRenEntity.DataBean> beans, View.OnClickListener itemClickListener, int itemWidth) {
        this.context = context;
        this.beans = beans;
        this.itemClickListener = itemClickListener;
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_daren, viewGroup, false);
        itemView.getLayoutParams().width = itemWidth;
        return new FamillyCiclerDarenAdapter.FamilyCiclerTopicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FcDaRenEntity.DataBean bean = beans.get(position);
        FamillyCiclerDarenAdapter.FamilyCiclerTopicHolder hodler = (FamillyCiclerDarenAdapter.FamilyCiclerTopicHolder) holder;
        hodler.nameText.setText(bean.getUsername());
        // The shown rank is one-based: position 0 shows "1" and position 3 shows "4".
        hodler.rankText.setText(position+1+"");
        hodler.fcNameText.setText(bean.getFamilyClanName());


        // The first three rows each get their own color and every later row shares one. Every
        // branch sets a color, so a recycled view never keeps the previous row's color.
        if (position==0){
            hodler.rankText.setTextColor(Color.parseColor("#FD5C4A"));
        }else if(position==1){
            hodler.rankText.setTextColor(Color.parseColor("#FDB84A"));
        }else if (position==2){
            hodler.rankText.setTextColor(Color.parseColor("#FDD94A"));
        }else if (position>=3){
            hodler.rankText.setTextColor(Color.parseColor("#A9A9A9"));
        }

        // An empty VIP value or the value "否" counts as no VIP, which hides the badge and gives
        // the name the plain color. Any other value shows the badge: "1" picks the normal icon,
        // and every other value, for example "2", picks the super icon.
        if (!TextUtils.isEmpty(bean.getUserVip())&&!"否".equals(bean.getUserVip())){
            hodler.nameText.setTextColor(Color.parseColor("#F64150"));
            hodler.vipImage.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getUserVip())){
                hodler.vipImage.setImageResource(R.drawable.noraml_vip_icon);
            }else {
                hodler.vipImage.setImageResource(R.drawable.supervip_icon);
            }
        }else {
            hodler.vipImage.setVisibility(View.GONE);
            hodler.nameText.setTextColor(Color.parseColor("#9F5F4C"));

        }
        ImageLoadMnanger.INSTANCE.loadImage(hodler.iconImage, R.drawable.default_man_head, R.drawable.default_man_head,bean.getAvatar());
        // The label prefix is exactly four characters followed by the day value, and
        // setHighlightText relies on that length.
        String text = "今日贡献"+bean.getDayConsecrateValue();
        setHighlightText(hodler.countText,text,String.valueOf(bean.getDayConsecrateValue()));
        // The click listener is shared by all cards, so the bean is tagged on the view for the
        // listener to find.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * Colors indices 0 to 4 with the label color and index 4 to the end with the value color. For
     * a value of 25 the text has length 6, so 0–4 covers the label and 4–6 covers "25". The spans
     * come only from these fixed indices, so totleStr must be at least four characters long.
     */
    private void setHighlightText(TextView textView,String totleStr,String highlightStr){
        SpannableString spannableString = new SpannableString(totleStr);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F64150")),4,totleStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6D6D6D")),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds one card's views, looked up once when the holder is created so binding does not search
     * the view tree again.
     */
    class FamilyCiclerTopicHolder extends RecyclerView.ViewHolder{
        private ImageView iconImage;
        private TextView nameText;
        private ImageView vipImage;
        private TextView fcNameText;
        private TextView rankText;
        private TextView countText;

        public FamilyCiclerTopicHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            rankText = itemView.findViewById(R.id.rank_tv);
            iconImage = itemView.findViewById(R.id.icon_iv);
            vipImage= itemView.findViewById(R.id.vip_iv);
            fcNameText = itemView.findViewById(R.id.fc_name_tv);
            countText = itemView.findViewById(R.id.count_tv);
        }
    }
}
