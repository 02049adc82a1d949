/*
 * Lists family clans returned by a search, one row layout per clan. Each row shows the name, cover
 * image, address and a member and post count line with coloured numbers. Each row is tagged with
 * its FamilyClanEntity so the shared click listener can tell which clan was tapped. The adapter
 * reads the caller's list directly on every bind and count, so changes to that list must be
 * announced to the adapter.
 */
package cn.beldaria.familytree.ui.adapter;

import android.app.Activity;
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
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.util.List;

public class FamillyCiclerSearchAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    private List <FamilyClanEntity> entities;
    private Activity activity;
    private View.OnClickListener clickListener;

    public FamillyCiclerSearchAdapter(Activity activity, List <FamilyClanEntity> entities, View.OnClickListener clickListener) {
        this.activity = activity;
        this.entities = entities;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_familycicler_search, parent, false);
        return new FamilyCiclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyClanEntity model = entities.get(position);
        FamilyCiclerHolder itemHolder = (FamilyCiclerHolder) holder;
        itemHolder.nameView.setText(model.getName());
        ImageLoadMnanger.INSTANCE.loadImage(itemHolder.getCoverView(), model.getAvatar());

        // For example, 3 members and 7 posts give 3人    7条动态; the two numbers are coloured red by
        // highlightCountAndTheme.
        String timeformart = model.getMemberNumber() + "人    " + model.getThemeNumber() + "条动态";
        highlightCountAndTheme(itemHolder.getCountView(), timeformart, String.valueOf(model.getMemberNumber()), String.valueOf(model.getThemeNumber()));
        holder.itemView.setTag(model);
        itemHolder.addressView.setText(model.getAddress());
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * The counts become red and the character after the first count and the three-character suffix
     * become grey. For 3人    7条动态 (length 10), red covers 0-1 and 6-7, and grey covers 1-2 and
     * 7-10. The offsets depend on the literal text built in onBindViewHolder.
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

    @Override
    public int getItemCount() {
        // One row per clan, so an empty result list shows nothing.
        return entities.size();
    }


    /**
     * The view lookups are done once per holder; the address view is the one field the other
     * circle adapter does not have.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private ImageView coverView;
        private TextView addressView;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.fc_recommed_offical_name_tv);
            countView = itemView.findViewById(R.id.fc_recommed_offical_count_tv);
            coverView = itemView.findViewById(R.id.fc_recommed_offical_cover_iv);
            addressView = itemView.findViewById(R.id.eare_tv);
        }

        public TextView getCountView() {
            return countView;
        }

        public ImageView getCoverView() {
            return coverView;
        }
    }
}
