/*
 * Fills a ListView with members, showing each username and mobile number, and colors the first
 * match of a search keyword inside the username. setKeyword stores the term that getView reads, so
 * the caller must refresh the list after setting it. An empty or null keyword shows plain names.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;

import java.util.List;

/**
 * desc:成员信息列表
 */

public class FamilyCiclerAddManagersMembersAdapter extends BaseAdapter {
    private List<FamilyCiclermembersEntity.ContentBean> items;
    private Context context;

    public FamilyCiclerAddManagersMembersAdapter(List<FamilyCiclermembersEntity.ContentBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Colors the range that keyword occupies in content, beginning at start, and sets the result
     * on tv. When both strings have the same length, the end is keyword.length(), which with start
     * 0 covers the whole text. Otherwise the end is start plus the keyword length; for example,
     * content "abcde", keyword "cd" and start 2 give the span 2 to 4. If setSpan rejects the
     * range, the catch shows the text without color.
     */
    public void highlightKeyword(String content, String keyword, int start, TextView tv) {
        SpannableString spannableString = new SpannableString(content);
        if (content.length() == keyword.length()) {
            try {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E60012")), start, keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } catch (Exception e) {
                tv.setText(content);
            }
        } else {
            try {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E60012")), start, keyword.length() + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } catch (Exception e) {
                tv.setText(content);
            }
        }
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the passed convertView is not reused and no
        // holder is kept.
        convertView = View.inflate(context, R.layout.item_fc_addmamager_members, null);
        TextView name = (TextView) convertView.findViewById(R.id.name_tv);
        TextView phone = (TextView) convertView.findViewById(R.id.mobile_tv);
        if (TextUtils.isEmpty(keyword)) {
            name.setText(items.get(position).getUsername());
        } else {
            String username = items.get(position).getUsername();
            // indexOf finds only the first occurrence, so later repeats of the keyword stay
            // uncolored.
            if (username.contains(keyword)) {
                int start = username.indexOf(keyword);
                highlightKeyword(username, keyword, start, name);
            } else {
                name.setText(items.get(position).getUsername());
            }
        }
        phone.setText(items.get(position).getMobile());
        return convertView;
    }
}
