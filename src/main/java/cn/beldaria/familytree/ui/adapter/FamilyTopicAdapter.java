/*
 * Feeds a RecyclerView with topic entries in three layouts: a placeholder for null entries, a
 * plain card with text and photos, and a card with a muted, looping inline video preview.
 * getItemViewType picks the layout from the null check and the video URL, and onBindViewHolder
 * fills the holder of that type. A video holder starts playing when bound and again when
 * reattached, and stops when detached; the URL travels from bind to attach and to clicks through
 * the play area's tag. Tapping a card passes its entity to FamilyTopicClickListener, while tapping
 * the video area opens VideoPlayerActivity.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.view.CircleImageView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class FamilyTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View-type codes returned by getItemViewType; TYPE_NO_DATA marks a null list element, and the
     * other two split entries by whether they carry a video URL.
     */
    private static final int TYPE_NO_DATA = -1;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_VIDEO = 1;


    private Context context;
    /**
     * Kept by reference rather than copied, so the caller's later edits show up after a notify
     * call; null elements are allowed and render as the placeholder row.
     */
    private List<TopicItemEntity> topics;
    /**
     * Collects each VideoViewHolder once it has been bound; the contains check in onBindViewHolder
     * stops a rebound holder from being added again.
     */
    private List<VideoViewHolder> videoHolders;
    private FamilyTopicClickListener clickListener;
    /**
     * Drawable resource that every no-data placeholder row displays.
     */
    private int noDataImageRes;

    public FamilyTopicAdapter(Context context, List<TopicItemEntity> topics, FamilyTopicClickListener clickListener, int noDataImageRes) {
        this.context = context;
        this.topics = topics;
        this.clickListener = clickListener;
        this.noDataImageRes = noDataImageRes;
        this.videoHolders = new ArrayList<>();
    }

    /**
     * Counts holders created so far; each new holder stores the incremented value as viewIndex, so
     * the first holder of any type gets 1 and the second gets 2.
     */
    int holderCount = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holderCount++;
        if (viewType==TYPE_NORMAL){
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic,parent,false);
            NormalViewHolder holder = new NormalViewHolder(rootView);
            holder.viewIndex = holderCount;
            return holder;
        }else if (viewType==TYPE_VIDEO){
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_video,parent,false);
            VideoViewHolder holder = new VideoViewHolder(view);
            holder.viewIndex = holderCount;
            return  holder;
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_no_data,parent,false);
            NoDataViewHolder holder = new NoDataViewHolder(view);
            holder.viewIndex = holderCount;
            return holder;
        }

    }


    @Override
    public int getItemViewType(int position) {
        TopicItemEntity sampleItem = topics.get(position);
        if (sampleItem == null){
            return TYPE_NO_DATA;
        }

        if (TextUtils.isEmpty(sampleItem.getVideoUrl())){
            return TYPE_NORMAL;
        }else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TopicItemEntity itemEntity = topics.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_NO_DATA){
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
            noDataViewHolder.noDataImage.setImageResource(noDataImageRes);
        }else if (getItemViewType(position) == TYPE_NORMAL){
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.title.setText(itemEntity.getTitle());
            normalViewHolder.content.setText(itemEntity.getDescription());
            // The pin marker shows only when getTop() is exactly 1; any other value hides it,
            // which also clears a marker left from the holder's previous entry.
            normalViewHolder.topImage.setVisibility(itemEntity.getTop() == 1?View.VISIBLE:View.GONE);

            //图片
            String images = itemEntity.getImages();
            // A null or empty images string hides the photo grid, so a recycled holder does not
            // keep showing the previous entry's pictures.
            if (TextUtils.isEmpty(images)){
                normalViewHolder.images.setVisibility(View.GONE);
            }else if (!TextUtils.isEmpty(images)){
                normalViewHolder.images.setVisibility(View.VISIBLE);
                // A comma means a list of URLs, of which at most the first three reach
                // FcContainerImageAdapter, so "a,b,c,d,e" shows a, b and c. Because String.split
                // drops trailing empty pieces, "a," still takes this path and yields a single
                // image.
                if (images.contains(",")){
                    List<String> myImageList = new ArrayList<>();
                    String[] strings = images.split(",");
                    if (strings.length<=3){
                        myImageList.addAll(Arrays.asList(strings));
                    }else {
                        myImageList.add(strings[0]);
                        myImageList.add(strings[1]);
                        myImageList.add(strings[2]);
                    }

                    FcContainerImageAdapter adapter = null;
                    adapter = new FcContainerImageAdapter(context, myImageList);
                    normalViewHolder.images.setAdapter(adapter);
                }else {
                    // A lone URL without commas is shown larger through
                    // ContainerRadiusImageAdapter, with its width capped at 800 and an aspect
                    // ratio of 1.4.
                    normalViewHolder.images.setMaxSingleWidth(800);
                    normalViewHolder.images.setSingleAspectRatio(1.4f);
                    List<String> myImageList = new ArrayList<>();
                    myImageList.add(images);
                    ContainerRadiusImageAdapter adapter = new ContainerRadiusImageAdapter(context, myImageList);
                    normalViewHolder.images.setAdapter(adapter);
                }

            }
            // The type string decides which info rows appear: news shows only the read count, talk
            // and familyClanStates show the author and counters, and ask shows the counters plus
            // the ask tag. equals is called on it, so it must be non-null. A type matching none of
            // these branches leaves the rows as the holder last had them.
            String type = itemEntity.getType();


            if (type.equals("news")){
                normalViewHolder.userInfoLayout.setVisibility(View.GONE);
                normalViewHolder.readInfoLayout.setVisibility(View.GONE);
                normalViewHolder.newsReadInfo.setVisibility(View.VISIBLE);
                normalViewHolder.newsReadCount.setText(itemEntity.getViews()+"浏览");
                normalViewHolder.askTag.setVisibility(View.GONE);

            }else if (type.equals("talk") || type.equals("familyClanStates")){
                normalViewHolder.userInfoLayout.setVisibility(View.VISIBLE);
                normalViewHolder.readInfoLayout.setVisibility(View.VISIBLE);
                normalViewHolder.newsReadInfo.setVisibility(View.GONE);
                normalViewHolder.askTag.setVisibility(View.GONE);
                ImageLoadMnanger.INSTANCE.loadImage(normalViewHolder.userAvatar, itemEntity.getUserAvatar());
                normalViewHolder.userName.setText(itemEntity.getUserName());
                normalViewHolder.publishTime.setText(itemEntity.getTime());
                // Talk-style entries take the like count from getLikeTimes, whereas ask entries
                // and video cards use getLove.
                normalViewHolder.likeCount.setText(itemEntity.getLikeTimes()+"");
                normalViewHolder.readCount.setText(itemEntity.getViews());
                normalViewHolder.replyCount.setText(itemEntity.getCommonweal());
                normalViewHolder.askTag.setVisibility(View.GONE);
            }else if (type.equals("ask")){
                normalViewHolder.userInfoLayout.setVisibility(View.GONE);
                normalViewHolder.readInfoLayout.setVisibility(View.VISIBLE);
                normalViewHolder.newsReadInfo.setVisibility(View.GONE);
                normalViewHolder.askTag.setVisibility(View.VISIBLE);
                normalViewHolder.likeCount.setText(itemEntity.getLove());
                normalViewHolder.readCount.setText(itemEntity.getViews());
                normalViewHolder.replyCount.setText(itemEntity.getCommonweal());
                normalViewHolder.askTag.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on every bind, so the click reports the entity for the
            // current position and not the one this recycled holder showed before.
            normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTopicClick(itemEntity);
                }
            });
        }else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (!TextUtils.isEmpty(itemEntity.getVideoUrl())){
                videoViewHolder.videoPlayLayout.setVisibility(View.VISIBLE);
                // The URL stored as the tag is read back by onViewAttachedToWindow to resume the
                // preview and by onClick to open the full player.
                videoViewHolder.videoPlayLayout.setTag(itemEntity.getVideoUrl());
                // The adapter itself handles this click and recognises the play area by its view
                // id.
                videoViewHolder.videoPlayLayout.setOnClickListener(this);
                ImageLoadMnanger.INSTANCE.loadImage(videoViewHolder.videoCover, itemEntity.getVideoCoverUrl());
                // playVideo does nothing while this holder is already playing the same URL.
                videoViewHolder.playVideo(itemEntity.getVideoUrl());
            }else {
                videoViewHolder.videoPlayLayout.setVisibility(View.GONE);
                videoViewHolder.stopVideo();
            }
            videoViewHolder.userInfoLayout.setVisibility(View.VISIBLE);
            videoViewHolder.readInfoLayout.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(videoViewHolder.userAvatar, itemEntity.getUserAvatar());
            videoViewHolder.userName.setText(itemEntity.getUserName());
            videoViewHolder.publishTime.setText(itemEntity.getTime());
            videoViewHolder.likeCount.setText(itemEntity.getLove());
            videoViewHolder.readCount.setText(itemEntity.getViews());
            videoViewHolder.replyCount.setText(itemEntity.getCommonweal());
            videoViewHolder.topImage.setVisibility(itemEntity.getTop() == 1?View.VISIBLE:View.GONE);
            videoViewHolder.title.setText(itemEntity.getTitle());
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTopicClick(itemEntity);
                }
            });


            // Rebinding a recycled video holder would otherwise add the same object again; this
            // check stores each holder object once.
            if (!videoHolders.contains(videoViewHolder)){
                videoHolders.add(videoViewHolder);
            }

        }
    }

    @Override
    public int getItemCount() {
        // One row per list element, null elements included, since those become placeholder rows.
        return topics.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            Object tag = ((VideoViewHolder) holder).videoPlayLayout.getTag();
            if (tag != null) {
                ((VideoViewHolder) holder).playVideo((String) tag);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stopping playback and clearing playing here means the next attach gets past playVideo's
        // same-URL check and really restarts the stream.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).videoView.stopPlayback();
            ((VideoViewHolder) holder).playing = false;
        }
    }

    /**
     * Receives the entity of a tapped card, for both plain and video rows.
     */
    public interface FamilyTopicClickListener{
        void onTopicClick(TopicItemEntity topicItemEntity);
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.rl_video_play) {
            String videoUrl = (String) view.getTag();
            context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("videourl",videoUrl));
        }
    }


    /**
     * Caches the plain card's views, each looked up once when the holder is created.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        int viewIndex = 0;
        private View rootView;
        private CircleImageView userAvatar;
        private TextView userName;
        private TextView publishTime;
        private RelativeLayout userInfoLayout;
        private TextView title;
        private TextView content;
        private PhotoContents images;
        private TextView likeCount;
        private TextView replyCount;
        private TextView readCount;
        private RelativeLayout readInfoLayout;

        private TextView newsTag;
        private TextView newsReadCount;
        private RelativeLayout newsReadInfo;
        private ImageView topImage;
        private TextView askTag;


        public NormalViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            userAvatar = (CircleImageView) rootView.findViewById(R.id.civ_user_icon);
            userName = (TextView) rootView.findViewById(R.id.tv_user_name);
            publishTime = (TextView) rootView.findViewById(R.id.tv_pub_time);
            userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_info);
            title = (TextView) rootView.findViewById(R.id.tv_title);
            content = (TextView) rootView.findViewById(R.id.tv_content);
            images = (PhotoContents) rootView.findViewById(R.id.iv_image);
            likeCount = (TextView) rootView.findViewById(R.id.tv_topic_like);
            replyCount = (TextView) rootView.findViewById(R.id.tv_topic_reply);
            readCount = (TextView) rootView.findViewById(R.id.tv_topic_read);
            readInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_topic_read_info);
            newsTag = (TextView) rootView.findViewById(R.id.tv_news_tag);
            newsReadCount = (TextView) rootView.findViewById(R.id.tv_news_read_count);
            newsReadInfo = (RelativeLayout) rootView.findViewById(R.id.rl_news_read_info);
            topImage = (ImageView) rootView.findViewById(R.id.iv_top);
            askTag = (TextView) rootView.findViewById(R.id.tv_ask);
        }
    }

    /**
     * Holds the video card's views and a PLVideoTextureView, and registers itself as the player's
     * listener for prepared, info, completion, size-change and error events.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder implements
            PLOnCompletionListener,
            PLOnErrorListener,
            PLOnInfoListener,
            PLOnPreparedListener,
            PLOnVideoSizeChangedListener{

        int viewIndex = 0;
        View rootView;
        private CircleImageView userAvatar;
        private TextView userName;
        private TextView publishTime;
        private RelativeLayout userInfoLayout;
        private TextView title;
        private TextView content;
        private ImageView topImage;
        private TextView likeCount;
        private TextView replyCount;
        private TextView readCount;
        private RelativeLayout readInfoLayout;

        private RelativeLayout videoPlayLayout;
        private ImageView videoCover;
        private PLVideoTextureView videoView;
        private ProgressBar progressBar;
        private ImageView playIcon;

        public VideoViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            userAvatar = (CircleImageView) rootView.findViewById(R.id.civ_user_icon);
            userName = (TextView) rootView.findViewById(R.id.tv_user_name);
            publishTime = (TextView) rootView.findViewById(R.id.tv_pub_time);
            userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_info);
            title = (TextView) rootView.findViewById(R.id.tv_title);
            content = (TextView) rootView.findViewById(R.id.tv_content);
            likeCount = (TextView) rootView.findViewById(R.id.tv_topic_like);
            replyCount = (TextView) rootView.findViewById(R.id.tv_topic_reply);
            readCount = (TextView) rootView.findViewById(R.id.tv_topic_read);
            readInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_topic_read_info);

            topImage = (ImageView) rootView.findViewById(R.id.iv_top);
            videoPlayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_play);
            videoCover = (ImageView) rootView.findViewById(R.id.iv_video_cover);
            progressBar = (ProgressBar) rootView.findViewById(R.id.pb_play);
            videoView = (PLVideoTextureView) rootView.findViewById(R.id.plv_video_play);
            playIcon = (ImageView) rootView.findViewById(R.id.iv_play);
            // The progress bar is handed to the player as its buffering indicator, and the preview
            // loops with both volume channels at 0, so it plays silently inside the list.
            videoView.setBufferingIndicator(progressBar);
            // Set some listeners
            videoView.setOnPreparedListener(this);
            videoView.setOnInfoListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnVideoSizeChangedListener(this);
            videoView.setOnErrorListener(this);

            videoView.setLooping(true);
            videoView.setVolume(0, 0);
            videoView.setDisplayAspectRatio(2);
        }

        /**
         * Together these let playVideo skip a restart when the requested URL is already playing.
         */
        private boolean playing = false;
        private String playingUrl;

        /**
         * A different URL first stops the current stream; then the play icon and cover are hidden,
         * the progress bar is shown, and the path is set before start so the player has a source
         * when it begins.
         */
        public void playVideo(String url){
            if (playing && url.equals(playingUrl))return;
            if (playing) videoView.stopPlayback();
            playing = true;
            playingUrl = url;
            playIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            videoCover.setVisibility(View.GONE);
            videoView.setVideoPath(url);

            videoView.start();
        }

        /**
         * Returns the card to its idle look: play icon and cover shown, progress bar hidden, and
         * playing cleared so a later playVideo call does not skip.
         */
        public void stopVideo(){
            videoView.stopPlayback();
            videoView = null;
            playing = false;
            playIcon.setVisibility(View.VISIBLE);
            videoCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPrepared(int i) {

        }

        @Override
        public boolean onError(int i) {
            return false;
        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {

        }

        @Override
        public void onInfo(int i, int i1) {

        }
    }

    /**
     * Placeholder row holding just the image that onBindViewHolder fills from noDataImageRes.
     */
    private class NoDataViewHolder extends RecyclerView.ViewHolder {
        int viewIndex = 0;
        private ImageView noDataImage;
        public NoDataViewHolder(View view) {
            super(view);
            noDataImage = (ImageView) view.findViewById(R.id.iv_no_topic);
        }
    }
}
