/*
 * Builds at most four page views for a ViewPager from topic entities and pages through them.
 * setTopics inflates and fills one view per topic and stores it in the views list. getCount,
 * instantiateItem and getItemPosition all read that list, and clear empties it. Both mutators call
 * notifyDataSetChanged, and getItemPosition then returns POSITION_NONE for pages no longer in the
 * list, so the pager drops stale views. Taps pass the topic's type, id and url to the
 * NameNewsListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BigFamilyClanNameNewsPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Page views built by setTopics; list order is page order and the list size is the page count.
     */
    private List<View> views;
    private NameNewsListener listener;

    public BigFamilyClanNameNewsPagerAdapter(Context context, NameNewsListener listener) {
        this.context = context;
        this.listener = listener;
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same pre-built view is both added to the container and returned as the page key,
        // which is why isViewFromObject compares by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // After setTopics or clear replaces the list, old views are not found and POSITION_NONE
        // makes the pager destroy them; views still present report their current index.
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setTopics(List<TopicItemEntity> list) {
        views.clear();
        // Caps pages at four: a list of 6 topics yields pages for indices 0 to 3, a list of 2
        // yields 2 pages, and an empty list leaves none.
        for (int i = 0; i < (list.size() > 4 ? 4 : list.size()); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_name_hot, null);
            RoundImageView image = view.findViewById(R.id.iv_img);
            TextView title = view.findViewById(R.id.tv_title);
            TextView desc = view.findViewById(R.id.tv_time);
            TextView tvRead = view.findViewById(R.id.tv_read);
            ImageView ivHot = view.findViewById(R.id.iv_hot);

            final TopicItemEntity item = list.get(i);
            // A click handler is attached only when a listener was given at construction;
            // otherwise the pages do not react to taps.
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNewsClick(item.getType(), item.getId(), item.getUrl());
                    }
                });
            }
            ImageLoadMnanger.INSTANCE.loadImage(image, R.drawable.bg_default_list,
                    R.drawable.bg_default_list, UpYunConstants.applyStyle(item.getImages(), UpYunConstants.styleRect));
            title.setText(item.getTitle());
            desc.setText(item.getRemark());
            tvRead.setText("浏览" + item.getViews());
            // A top value of 1 or more shows the hot badge; otherwise it is GONE and takes no
            // space.
            if (item.getTop() >= 1) {
                ivHot.setVisibility(View.VISIBLE);
            } else {
                ivHot.setVisibility(View.GONE);
            }
            views.add(view);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        views.clear();
        notifyDataSetChanged();
    }

    public interface NameNewsListener {
        void onNewsClick(String type, int id, String url);
    }
}
