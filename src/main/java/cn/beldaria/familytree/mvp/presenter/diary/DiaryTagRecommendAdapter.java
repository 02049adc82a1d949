/*
 * Shows a list of DictEntity items as images and opens the tag detail screen when one is tapped.
 * onCreateViewHolder inflates the item layout into a ViewHolder that caches its ImageView.
 * onBindViewHolder loads the item's image into that view. It also sets a click listener that reads
 * the item's url as the tag id and passes it in the "id" extra.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryTagDetailActivity;

public class DiaryTagRecommendAdapter extends BaseRecycleViewAdapter<DictEntity>{
    public DiaryTagRecommendAdapter(Context context) {
        super(context);
    }

    /**
     * 自定义内部ViewHolder,减少调用findViewById的次数,提高效率
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on every bind.
         */
        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv);
        }
    }
    /**
     * The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myholder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(myholder.image,getItem2(position).getImage());
        // Setting a listener on each bind replaces the one left from the holder's previous item.
        myholder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's url is parsed as the tag id. If it is null, empty or not a number, the
                // tap does nothing: "12" opens tag 12, but "abc" opens nothing.
                int tag = -1;
                try {
                    tag = Integer.parseInt(getItem2(position).getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The activity is started only when the id was parsed.
                context.startActivity(new Intent(context, DiaryTagDetailActivity.class)
                .putExtra("id",tag));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the item's root are not applied.
        View view = View.inflate(context, R.layout.item_diary_tag_recommend,null);
        return new ViewHolder(view);
    }
}
