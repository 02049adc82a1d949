/*
 * Supplies an AdapterView with MyTuiGuangEntity rows that show a name, a join time and an avatar.
 * getView reuses convertView when one is given and keeps its ViewHolder in the view's tag, so
 * lookups happen once per inflated view. It also switches the separator views on the last row.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MyTuiGuangEntity;

import java.util.List;

public class TuiGuangListAdapter extends BaseAdapter {

    private List<MyTuiGuangEntity> entities;
    private Context context;

    public TuiGuangListAdapter(List<MyTuiGuangEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the entity when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyTuiGuangEntity entity = entities.get(position);

        ViewHolder   viewHolder;
        if (convertView == null) {
            // Inflated without a parent, and the holder is kept as the tag so a recycled view
            // skips the lookups.
            convertView = View.inflate(context, R.layout.item_tuiguang, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last row hides the middle divider and shows the bottom view, and every other row
        // does the reverse. Both are set each time because recycled views keep their previous
        // state.
        if (position == entities.size() - 1) {
            viewHolder.mView.setVisibility(View.GONE);
            viewHolder.mBottomView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mView.setVisibility(View.VISIBLE);
            viewHolder.mBottomView.setVisibility(View.GONE);
        }

        viewHolder.mNameTv.setText(entity.getUsername());
        viewHolder.mTimeTv.setText("加入时间: " + entity.getTime());
        // The default head drawable is passed for both drawable arguments of the avatar load.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIconIv,R.drawable.default_man_head,R.drawable.default_man_head,entity.getAvatar());

        return convertView;
    }


    /**
     * Plain holder, not a RecyclerView one; it only carries views, which ButterKnife.bind fills.
     */
    public class ViewHolder {
        @BindView(R.id.item_tuiguanglist_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_tuiguanglist_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_tuiguanglist_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_tuiguanglist_view)
        View mView;
        @BindView(R.id.item_tuiguanglist_bottomview)
        View mBottomView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
