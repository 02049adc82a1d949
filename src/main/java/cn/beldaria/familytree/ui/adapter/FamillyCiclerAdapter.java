/*
 * Shows the user's family circles, choosing layouts by list size. With one circle it shows a full
 * card plus an add tile; with two circles it shows two full cards; with any other count it uses
 * the compact more layout. getItemViewType and getItemCount together decide what each position
 * holds, and onBindViewHolder fills the matching holder. Circle rows are tagged with their bean so
 * the shared click listener can read it. Count labels are built as plain strings and then
 * recoloured with spans whose offsets depend on the exact text of their suffixes.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FamillyCiclerAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    private List <FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items;
    private Context context;
    /**
     * One listener serves both the add icon and every circle row; only circle rows carry a bean
     * tag.
     */
    private View.OnClickListener clickListener;

    public FamillyCiclerAdapter(Context context, List <FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1 is the add tile, 2 the full card, and anything
        // else the compact card.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_fcmy_add, parent, false);
            return new FcAddHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_fc_my, parent, false);
            return new FamilyCiclerHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_fc_my_more, parent, false);
            return new FamilyCiclerMoreHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile only appears at position 1 of a one-item list, so it reads no bean;
        // items.get(1) would be out of range there.
        if (getItemViewType(position) == 1) {
            ((FcAddHolder) holder).addIcon.setOnClickListener(clickListener);
        } else if (this.getItemViewType(position) == 2) {
            FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean model = items.get(position);
            FamilyCiclerHolder itemHolder = (FamilyCiclerHolder) holder;
            itemHolder.nameView.setText(model.getName());
            ImageLoadMnanger.INSTANCE.loadImage(itemHolder.iconView, model.getAvatar());
            // For example, 5 members and 12 posts give the text 5人    12条动态, which
            // highlightCountAndTheme colours piece by piece.
            String timeformart = model.getMemberNumber() + "人    " + model.getThemeNumber() + "条动态";
            highlightCountAndTheme(itemHolder.getCountView(), timeformart, String.valueOf(model.getMemberNumber()), String.valueOf(model.getThemeNumber()));
            holder.itemView.setTag(model);
            holder.itemView.setOnClickListener(clickListener);
        } else {
            FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean model = items.get(position);
            FamilyCiclerMoreHolder itemHolder = (FamilyCiclerMoreHolder) holder;
            itemHolder.nameView.setText(model.getName());
            ImageLoadMnanger.INSTANCE.loadImage(itemHolder.iconView, model.getAvatar());
            String timeformart = model.getMemberNumber() + "位族人";
            highlightMemberCount(itemHolder.getCountView(), timeformart, String.valueOf(model.getMemberNumber()));
            holder.itemView.setTag(model);
            holder.itemView.setOnClickListener(clickListener);
        }

    }

    /**
     * The numbers become red and the text after them grey, using offsets measured from both ends
     * of the string. The first count runs from 0 to mCount.length(), and the character right after
     * it is grey. The second count ends three characters before the end, which is the length of
     * the suffix, and that suffix is grey. Tracing 5人    12条动态 (length 11): red covers 0-1 and
     * 6-8, and grey covers 1-2 and 8-11. The four spaces keep their default colour. Changing
     * either literal suffix breaks these offsets.
     */
    private void highlightCountAndTheme(TextView view, String timeformart, String mCount, String tCount) {
        SpannableString spannableString = new SpannableString(timeformart);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F64150"));
        spannableString.setSpan(colorSpan, 0, mCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F64150"));
        spannableString.setSpan(colorSpan1, timeformart.length() - 3 - tCount.length(), timeformart.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#686868"));
        spannableString.setSpan(colorSpan2, mCount.length(), mCount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#686868"));
        spannableString.setSpan(colorSpan3, timeformart.length() - 3, timeformart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * The member count becomes red and the last three characters grey. For 12位族人 (length 5), red
     * covers 0-2 and grey covers 2-5. This relies on the suffix staying three characters long.
     */
    private void highlightMemberCount(TextView view, String timeformart, String mCount) {
        SpannableString spannableString = new SpannableString(timeformart);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F64150"));
        spannableString.setSpan(colorSpan, 0, mCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#686868"));
        spannableString.setSpan(colorSpan3, timeformart.length() - 3, timeformart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        // A single circle needs one extra position for the add tile. Every other size maps one row
        // to each circle, so an empty list shows nothing.
        if (items.size() == 1) {
            return items.size() + 1;
        } else {
            return items.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Tracing the sizes: with size 1, position 0 is type 2 and position 1 is type 1. With size
        // 2, both rows are type 2. With size 0, or 3 or more, every row is type 3.
        if (items.size() == 1) {
            if (position == 0) {
                return 2;
            } else {
                return 1;
            }
        } else if (items.size() == 2) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * Full-card holder; the name, count and icon views are looked up once when the holder is
     * created.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private ImageView iconView;


        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_familyciciler_name_tv);
            countView = itemView.findViewById(R.id.count_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }

        public TextView getCountView() {
            return countView;
        }
    }

    /**
     * Uses the same view ids as the full card but is inflated from the compact layout.
     */
    class FamilyCiclerMoreHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private ImageView iconView;


        public FamilyCiclerMoreHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_familyciciler_name_tv);
            countView = itemView.findViewById(R.id.count_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }

        public TextView getCountView() {
            return countView;
        }
    }

    /**
     * Holds only the add icon, which gets the shared click listener on bind.
     */
    class FcAddHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;

        public FcAddHolder(View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.add_iv);

        }
    }
}
