/*
 * Uses the same single-choice pattern as the region list, but for index letters. A tap stores the
 * position, passes the letter string to OnLetterSelectListener, and redraws so that only that row
 * is highlighted. The letter list is kept as passed, not copied.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.List;

/**
 * Single-choice list of index letters.
 */

public class FamilySearchListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first letter shows as selected before any tap, although the listener is
     * not called for it.
     */
    private int selectedPosition = 0;
    private OnLetterSelectListener letterSelectListener;
    private List<String> letters;

    public FamilySearchListAdapter(Context context, List<String> letters, OnLetterSelectListener letterSelectListener) {
        this.letters = letters;
        this.letterSelectListener = letterSelectListener;
        this.context = context;
    }

    /**
     * Checked rows get the highlight colors and a visible red tag; unchecked rows keep the tag's
     * space through INVISIBLE.
     */
    private void updateItemStyle(View view, TextView letterTv, View redTagView, boolean isChecked){
        if (!isChecked){
            view.setBackgroundColor(Color.parseColor("#fff7f7f7"));
            letterTv.setTextColor(Color.parseColor("#ff2d2d2d"));
            redTagView.setVisibility(View.INVISIBLE);
        }else{
            view.setBackgroundColor(Color.parseColor("#FEECED"));
            letterTv.setTextColor(Color.parseColor("#F64150"));
            redTagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getItem(int position) {
        return letters.get(position);
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Reuses views through the Holder tag, and sets the listener again on each call so that it
        // captures the current position.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_first_letter,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.letterTv.setText(letters.get(position));
        updateItemStyle(convertView,holder.letterTv,holder.redTagView,selectedPosition==position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // The listener receives the letter itself rather than its index.
                letterSelectListener.onLetterSelected(getItem(position));
                // The redraw clears the highlight from the previously selected row.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public interface OnLetterSelectListener{
        void onLetterSelected(String letter);
    }

    class Holder{
        TextView letterTv;
        View redTagView;

        public Holder(View view)
        {
            letterTv = (TextView) view.findViewById(R.id.tv_letter);
            redTagView = view.findViewById(R.id.v_red_tag);
        }
    }
}
