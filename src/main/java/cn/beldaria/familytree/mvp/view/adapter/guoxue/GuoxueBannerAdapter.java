/*
 * Drives a banner pager of video images that can be swiped without end, and opens a banner's link
 * in the web detail screen when it is tapped. getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps the pager position onto the list with a modulo, so the pages repeat the
 * videos in order. setVideos replaces the list contents and notifies the pager. The private
 * helpers compare a link's scheme and host with those of the two guoxue address formats to decide
 * whether the access token is appended.
 */
package cn.beldaria.familytree.mvp.view.adapter.guoxue;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class GuoxueBannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The adapter owns this list and refills it only through setVideos. The caller's list is
     * copied in, not kept.
     */
    private List<GuoxueVideoEntity> videos;

    public GuoxueBannerAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is effectively unbounded so the pager can keep paging. Real items are reached
        // through the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (videos.size() > 0) {
            // Maps any pager position onto the list; for example, with 3 videos, position 7 gives
            // index 1.
            int newPosition = position % videos.size();
            final GuoxueVideoEntity item = videos.get(newPosition);
            View view = LayoutInflater.from(context).inflate(R.layout.item_zupu_banner, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
            ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.bg_default_list, R.drawable.bg_default_list, item.getImage());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner without a url does nothing when tapped.
                    if (context != null && !TextUtils.isEmpty(item.getUrl())) {
                        String url = item.getUrl();
                        // Only links with the same scheme and host as the guoxue pages get the
                        // token appended; any other link opens unchanged.
                        if (isH5Url(url)) {
                            url = url + "?token=" + SpConstant.getInstance(context).getAccessToken();
                        }
                        IntentConstant.startJiBaiH5Detail(context, url);
                    }
                }
            });
            container.addView(view);
            return view;
        } else {
            // With no videos there is no page view to add, so no view is returned.
            return null;
        }
    }

    /**
     * A null url is never treated as a guoxue page.
     */
    private static boolean isH5Url(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return sameOrigin(uri, H5Constants.guoxueVideoUrl) || sameOrigin(uri, H5Constants.guoxueUrl);
    }

    private static boolean sameOrigin(Uri uri, String reference) {
        Uri ref = Uri.parse(reference);
        // The scheme and the host must both be present and must match, ignoring case. A relative
        // link has no host, so it never matches.
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(ref.getHost())
                && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(ref.getScheme());
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Clears the list and then copies the new items in, so later changes to the passed list do not
     * reach the adapter. The pager is then told that its data changed.
     */
    public void setVideos(List<GuoxueVideoEntity> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }
}
