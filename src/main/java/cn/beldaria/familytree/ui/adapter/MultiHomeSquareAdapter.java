/*
 * Feeds a RecyclerView of social posts and draws each one as an image post, a text-only post or a
 * looping, muted video post; the binding code also handles a notice layout. getItemViewType picks
 * the layout from whether the item has a video URL and images, and onCreateViewHolder inflates
 * that layout. onBindViewHolder then fills in the name, VIP badge, address, likes, comments and
 * the slide-out action menu. Some taps are handled here: profile navigation, sharing, copying
 * text, the video player and the image browser. Other taps go to the host through
 * MineZanCommentClick, and the host refreshes a single row with the string payloads "zan", "pl",
 * "touch" or "play". Two pieces of state are shared by all rows: moreShowPosition, the one row
 * whose menu is recorded as open, and isVideoPlaying, which every video holder checks before it
 * starts playback.
 */
package cn.beldaria.familytree.ui.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.event.SelectMyTabEvent;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ExpandableTextView;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.circlefriend.LikesView;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.github.com.widget.PhotoContents;

/**
 * Adapter over MultiEntity.DataBean items that keeps no copy of its own; the count, view type and
 * every bind read the caller's list directly, so the host changes that list and notifies the
 * adapter together.
 */
public class MultiHomeSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Host activity, used as the context for inflating layouts, reading resources, starting
     * activities, the clipboard and the share helper; the adapter holds it for its whole life.
     */
    private Activity activity;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; each code
     * maps to its own layout and holder class.
     */
    private static final int NOTICE_ID = 0;
    private static final int SQUARE_ID = 1;
    private static final int SQUARE_NULLIMG_ID = 2;//当个说说没有图片时，与带有图片的item分别处理
    private static final int SQUARE_VIDEO = 3;

    /**
     * Name colors: redColor comes from the red_light resource and marks users with a current VIP,
     * and normalNameColor is a fixed hex color used otherwise. Both are resolved once in the
     * constructor.
     */
    private int redColor;
    private int normalNameColor;

    /**
     * Shared by all rows, not kept per row: any video holder's playVideo sets it and any stopVideo
     * clears it. While one holder has it set, playVideo on every other holder returns without
     * starting.
     */
    private boolean isVideoPlaying = false;
    
    /**
     * Filled only by full binds of image posts and keyed by adapter position; a later bind at the
     * same position overwrites the entry.
     */
    private SparseArray<MultiHomeSquareViewHolder> viewHolders;//每个item的缓存

    //VIP
    private final ImageSpan vipSpan;//通知
    /**
     * Super-VIP drawable wrapped by vipSpan. The span is built once and reused for every notice
     * row that shows the badge.
     */
    Drawable vipIcon = null;

    /**
     * Id of the user whose page this list belongs to, or null. When it is set, tapping that same
     * user's name or avatar opens nothing, and the id is also passed to the like and comment
     * views.
     */
    private String nowUserId;

    /**
     * The empty initializer is replaced by the caller's list in the constructor.
     */
    List<MultiEntity.DataBean> dataList = new ArrayList<>();

    /**
     * Position of the row whose action menu is recorded as open, or -1 for none. It is set when a
     * menu expands and reset to -1 when a tap collapses a menu. It is also cleared when that row
     * is rebound, either fully or with the "touch" payload.
     */
    int moreShowPosition = -1;//第几个具有更多相应操作的item呈现出来了

    /**
     * Share helper, created once with the host activity and used only for posts without a video.
     */
    NativeAdapter nativeAdapter;

    /**
     * Shared listeners. The click listener branches on the tapped view's id and reads the DataBean
     * stored in that view's tag; the long-click listener copies the tagged post's text. Binding
     * sets the tag before attaching either one.
     */
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    /**
     * Host callbacks for like, comment, reply, delete, menu, own-avatar and share events; like,
     * comment and delete taps do nothing while this is null.
     */
    private MineZanCommentClick clickListener;
    /**
     * Replaced on every image-post bind by a new ContainerImageAdapter holding that row's URLs;
     * only the latest one is kept here, while each grid keeps its own.
     */
    private ContainerImageAdapter imageAdapter;

    /**
     * Only rows bound after this call see the new id, because the binding code reads it at bind
     * time.
     */
    public void setNowUserId(String nowUserId){
        this.nowUserId = nowUserId;
    }

    /**
     * Listeners created during binding read this field when tapped, so a change here also reaches
     * rows that are already bound.
     */
    public void setClickListener(MineZanCommentClick clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Resolves the colors and the VIP span once, creates the share helper and builds the two
     * shared listeners that every bind attaches.
     */
    public MultiHomeSquareAdapter(Activity activity, List<MultiEntity.DataBean> dataList){
        this.activity = activity;
        this.redColor = activity.getResources().getColor(R.color.red_light);
        this.normalNameColor = Color.parseColor("#566792");
        nativeAdapter = new NativeAdapter(this.activity);

        viewHolders = new SparseArray<>();

        vipIcon = activity.getResources().getDrawable(R.drawable.supervip_icon);
        vipIcon.setBounds(0, 0, vipIcon.getIntrinsicWidth(), vipIcon.getIntrinsicHeight());// 必须设置图片大小，否则不显示图片
        // ALIGN_BASELINE puts the bottom of the icon on the text baseline of the notice line.
        vipSpan = new ImageSpan(vipIcon, ImageSpan.ALIGN_BASELINE);

        // The caller's list is kept by reference, so items added or removed there reach the
        // adapter once it is notified.
        this.dataList = dataList;

        itemClickListener = new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Every view wired to this listener must carry a DataBean tag, because the cast
                // runs before the switch on the view id.
                MultiEntity.DataBean bean = (MultiEntity.DataBean) v.getTag();
                switch (v.getId()){
                    case R.id.iv_video_cover:
                    case R.id.iv_video_rl:
                        // The video cover and its container both open the full-screen player,
                        // passing the post's video URL under the "videourl" extra.
                        activity.startActivity(new Intent(MultiHomeSquareAdapter.this.activity, VideoPlayerActivity.class)
                                .putExtra("videourl",bean.getVideoUrl()));
                        break;
                    case R.id.ll_share:
                        if (bean != null){
                            // Only posts without a video URL are shared; for a video post a toast
                            // says video sharing isn't supported yet.
                            if ( TextUtils.isEmpty(bean.getVideoUrl()) ){
                                // Title and content are both the post text, and an empty text
                                // becomes a single space in each. images is an empty string, and
                                // the link is the post's share link.
                                String titile = bean.getContent();
                                String content = bean.getContent();
                                String images="";
                                if (TextUtils.isEmpty(content)){
                                    content = " ";
                                }
                                if (TextUtils.isEmpty(titile)){
                                    titile = " ";
                                }
                                String url = bean.getShareLink();
                                nativeAdapter.openShare(titile, images, url, content);
                                // The host is told only after the share UI has been opened.
                                clickListener.onShareClick();
                            }else {
                                ToastUtil.showToast(activity,"暂时还不支持视频分享哦！");
                            }
                        }
                        break;
                    case R.id.tv_name:
                        if (bean != null) {
                            // Compares the author with the logged-in user id held by SpConstant.
                            // For one's own post, a tab-selection event with index 3 is posted on
                            // EventBus, but only while MainActivity is the top activity.
                            if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())) {
                               //自己
                                if (isMainActivityOnTop()){
                                    EventBus.getDefault().post(new SelectMyTabEvent(3));
                                }
                            }else {//若是首页，可以跳转，若是个人主页（不是当前用户的），为不刷新
                                // For another author, UserDetailActivity opens with the "userid"
                                // extra, unless nowUserId already equals that author.
                                if (nowUserId == null){
                                    activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                            .putExtra("userid", bean.getUserId()));
                                }else if (!nowUserId.equals(bean.getUserId())){
                                    activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                            .putExtra("userid", bean.getUserId()));
                                }
                            }
                        }
                        break;
                    case R.id.iv_avatar:
                        if (bean!= null){
                            // Tapping one's own avatar calls the host's onOwnAvatarClick. Any
                            // other author opens UserDetailActivity directly, without the
                            // nowUserId check that the name tap applies.
                            if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                                clickListener.onOwnAvatarClick();
                            }else {
                                activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                        .putExtra("userid", bean.getUserId()));
                            }
                        }
                        break;
                }
            }

        };

        // Returning true consumes the long press, so no click follows it.
        itemLongClickListener = new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(final View v) {
                MultiEntity.DataBean bean = (MultiEntity.DataBean) v.getTag();
                if (bean != null){
                    // Copies the post text that is stored in the tag of the inner text view.
                    copyToClipboard(activity, bean.getContent());
                }
                return true;
            }
        };
    }

    /**
     * Puts the text on the system clipboard as plain text and shows a "copied" toast. Any
     * exception, including a missing clipboard service, returns false and shows no toast.
     */
    private boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip description shown to other apps, not part of the copied text.
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            ToastUtil.showToast(context,"已复制");
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 判断主界面是否运行在顶层
     * @return boolean主界面是否在顶层
     */
    private boolean isMainActivityOnTop(){
        // Takes the top activity of the single entry returned by getRunningTasks(1) and compares
        // its fully qualified class name with MainActivity's.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String className = cn.getClassName();
        if(className.equals(MainActivity.class.getName())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Lets the host read which row has its menu recorded as open; the value is -1 when none is.
     */
    public int getMoreShowPosition(){
        return moreShowPosition;
    }

    /**
     * Inflates the layout that matches the view type; image posts, notices, text-only posts and
     * video posts each get their own holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == SQUARE_ID){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_my_dynamic_main,parent,false);
            holder = new MultiHomeSquareViewHolder(view);
        } else if (viewType == NOTICE_ID){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_home_notice,parent,false);
            holder = new HomeSquareNoticeHolder(view);
        }else if (viewType == SQUARE_NULLIMG_ID){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_my_dynamic_without_img,parent,false);
            holder = new MultiHomeSquareWithoutImgViewHolder(view);
        }else if (viewType == SQUARE_VIDEO){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_my_dynamic_video,parent,false);
            holder = new MultiHomeSquareVideoViewHolder(view);
        }
        // An unknown view type leaves holder as null, and null is what gets returned.
        return holder;
    }

    /**
     * Full bind: fills every view of the row from the item at this position and attaches listeners
     * that capture this position and bean. Taps therefore report the position the row had when it
     * was bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The same bean object is captured by the listeners below, so flag changes made on tap
        // land in the list item itself.
        final MultiEntity.DataBean bean = dataList.get(position);

        // A post without a user id is not bound at all, and the holder keeps whatever an earlier
        // item left in it.
        if (bean.getUserId() == null) {
            return;
        }

        // Image posts. The text-only and video branches below repeat this same sequence with their
        // own holder types.
        if (holder instanceof MultiHomeSquareViewHolder){
            final MultiHomeSquareViewHolder viewHolder = (MultiHomeSquareViewHolder)holder;

            // Records this holder under its position.
            viewHolders.put(position,viewHolder);

            //处理点赞与评论都没有，点赞与评论整体不显示
            List<LikePeopleEntity> likePeople = bean.getLikePeople();
            List<CommonCommentEntity> commentList = bean.getCommentList();
            // The likes-and-comments panel is hidden only when both lists are empty; the
            // non-short-circuit & evaluates both sizes. With 0 likes and 2 comments the panel
            // stays visible. If either list is null, the panel keeps its previous visibility.
            if (likePeople != null && commentList != null){
                boolean isNull = (likePeople.size() <= 0) &(commentList.size()<=0);
                if (isNull){
                    viewHolder.mPlRl.setVisibility(View.GONE);
                }else {
                    viewHolder.mPlRl.setVisibility(View.VISIBLE);
                }
            }

            //只有自己可以删除自己的动态
            if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                // The delete button appears only when the author matches the logged-in user id.
                viewHolder.mDeleteTv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mDeleteTv.setVisibility(View.GONE);
            }

            viewHolder.mTvName.setText(bean.getName());
            // itemClickListener reads the bean stored in the name's tag to decide the profile
            // jump.
            viewHolder.mTvName.setTag(bean);
            viewHolder.mTvName.setOnClickListener(itemClickListener);

            // createdAt is shown exactly as received, with no formatting.
            viewHolder.mTvTime.setText(bean.getCreatedAt());

            // Rebinding the row whose menu was open clears its flag and resets moreShowPosition,
            // so the check below shows the menu as INVISIBLE. A row scrolled away and back
            // therefore returns with its menu closed.
            if (moreShowPosition == position){//回收view，先将原来展开的便宜
                dataList.get(position).setIsMoreShow(0);
                moreShowPosition = -1;
            }

            //点击删除按钮
            viewHolder.mDeleteTv.setOnClickListener(new View.OnClickListener(){

                // Collapses the menu first, then asks the host to delete the post by its id,
                // passing the bound position.
                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        collapseMoreMenu(viewHolder.mLlmore);
                        // bean.getId() is the post's own id; the position lets the host remove the
                        // row from the list.
                        clickListener.deleteItem(position,bean.getId());
                    }
                }
            });


            // The address line appears only for a non-empty address.
            if (! TextUtils.isEmpty(bean.getAddress())){
                viewHolder.tvPosition.setVisibility(View.VISIBLE);
                viewHolder.tvPosition.setText(bean.getAddress());
            }else {
                viewHolder.tvPosition.setVisibility(View.GONE);
            }

            // Menu visibility follows the bean flag: 0 makes it INVISIBLE, which keeps its layout
            // space, and any other value shows it.
            if (bean.getIsMoreShow() == 0) {

                viewHolder.mLlmore.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mLlmore.setVisibility(View.VISIBLE);
            }
            // The VIP badge and red name appear only when vip is non-zero and checkVipValid finds
            // the expiry still ahead. vip 1 selects the normal icon, and any other non-zero value
            // selects the super-VIP icon. For example, vip 2 with an expiry in the future gives a
            // red name and the super-VIP icon.
            if((bean.getVip() == 0) || (checkVipValid(bean.getVipExpiredAt()) == 0)){
                viewHolder.mIvVip.setVisibility(View.GONE);
                viewHolder.mTvName.setTextColor(normalNameColor);
            }else {
                viewHolder.mTvName.setTextColor(redColor);
                if (bean.getVip() == 1){
                    viewHolder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
                }else {
                    viewHolder.mIvVip.setImageResource(R.drawable.supervip_icon);
                }
                viewHolder.mIvVip.setVisibility(View.VISIBLE);
            }

            // The authentication mark shows only when identityAuthentication is 1; any other value
            // hides it.
            if (bean.getIdentityAuthentication() == 1){
                viewHolder.mIvAuth.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mIvAuth.setVisibility(View.GONE);
            }

            // Loads the avatar URL, passing default_man_head for both drawable arguments.
            if (activity != null){
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIvAvatar,R.drawable.default_man_head,
                        R.drawable.default_man_head,bean.getAvatar());
            }


            //判断是否有描述
            if (TextUtils.isEmpty(bean.getContent())){
                // An empty text hides the expandable text view entirely.
                viewHolder.mTvContent.setVisibility(View.GONE);
            }else {

                viewHolder.mTvContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setText(bean.getContent());
            }

            // The inner TextView of ExpandableTextView carries the bean and the copy-on-long-press
            // listener, even while the view is hidden.
            viewHolder.mTvContent.getmTv().setTag(bean);
            viewHolder.mTvContent.getmTv().setOnLongClickListener(itemLongClickListener);

            // Avatar taps use this per-row listener rather than itemClickListener: one's own
            // avatar goes to the host, and others open UserDetailActivity unless nowUserId already
            // names that author.
            viewHolder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                        clickListener.onOwnAvatarClick();
                    }else {//若是首页，可以跳转，若是个人主页（不是当前用户的），为不刷新
                        if (nowUserId == null){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }else if (!nowUserId.equals(bean.getUserId())){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }
                    }
                }
            });


            // This holder type is chosen only for non-empty images, so images holds at least one
            // URL here.
            String images = bean.getImages();
            //image含有","，表明多张图片
            final ArrayList list = new ArrayList();
            // Any comma marks a multi-image post, and the string is split on a comma followed by a
            // space; for example, "a.jpg, b.jpg" gives two URLs. The list is built fresh on each
            // bind and captured by the photo click listener below.
            if (images.contains(",")){
                String[] strings = images.split(", ");//分隔出几张图片
                list.addAll(Arrays.asList(strings));
                imageAdapter = new ContainerImageAdapter(activity,list);
                viewHolder.mIvImage.setAdapter(imageAdapter);
            }else {
                viewHolder.mIvImage.setMaxSingleWidth(800);//设置规定的宽度800像素
                viewHolder.mIvImage.setSingleAspectRatio(1.4f);//设置规定的宽高比
                list.add(images);
                imageAdapter = new ContainerImageAdapter(activity,list);
                viewHolder.mIvImage.setAdapter(imageAdapter);
            }

            // Tapping a grid photo opens ImageBrowseActivity with all the URLs. The position
            // parameter here is the photo's index within the grid and hides the adapter position.
            viewHolder.mIvImage.setmOnItemClickListener(new PhotoContents.OnItemClickListener(){

                @Override
                public void onItemClick(ImageView imageView, int position) {
                    ImageBrowseActivity.startWithImages(activity,list,position);
                }
            });


            // Likes are shown when present, and the divider between likes and comments appears
            // only when comments exist as well.
            if ( likePeople != null && likePeople.size() > 0 ){//有赞人
                if (commentList.size() > 0){//有赞有评论
                    viewHolder.mDivider.setVisibility(View.VISIBLE);
                }else {//有赞无评论
                    viewHolder.mDivider.setVisibility(View.GONE);
                }
                viewHolder.mTvLike.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // Round-tripping through Gson gives LikesView a new list of new entity objects
                // instead of the bean's own list.
                List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                        new TypeToken<List<LikePeopleEntity>>(){}.getType());
                viewHolder.mTvLike.setList(likeDatas);
                viewHolder.mTvLike.notifyDataSetChanged();
            }else {//无赞人
                viewHolder.mDivider.setVisibility(View.GONE);
                viewHolder.mTvLike.setVisibility(View.GONE);
            }


            // The comments view gets its own Gson copy of the list. Tapping a comment gives the
            // host the post id, the comment's id, its author and name, that comment's row view
            // from getViewList, and its index.
            if (commentList != null && commentList.size() > 0){
                viewHolder.mCommentsView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                        new TypeToken< List<CommonCommentEntity> >(){}.getType());
                viewHolder.mCommentsView.setList(commentDatas);
                viewHolder.mCommentsView.notifyDataSetChanged();
                viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                    @Override
                    public void onCommentClick(CommonCommentEntity bean, int commentPosition) {
                        // dataList is read at tap time with the bound position, so the post id
                        // comes from whichever item sits at that index then.
                        clickListener.onReplyComment(position,
                                MultiHomeSquareAdapter.this.dataList.get(position).getId(),
                                bean.getCommentId(), bean.getUserId(), bean.getUsersName(),
                                viewHolder.mCommentsView.getViewList().get(commentPosition), commentPosition);
                    }

                    // Name and avatar taps inside the comments are ignored.
                    @Override
                    public void onNameClick(CommonCommentEntity bean) {

                    }

                    @Override
                    public void onAvatarClick(CommonCommentEntity bean) {

                    }
                });
            }else {
                viewHolder.mCommentsView.setVisibility(View.GONE);
            }


            //展开更多
            viewHolder.mIvMore.setOnClickListener(new View.OnClickListener(){

                // Toggles this row's slide-out menu. If another row is recorded as open, the host
                // first gets closeMoreMenu with that old position. For example, with row 4 open, a
                // tap on row 7 calls closeMoreMenu(4), then row 7 expands and moreShowPosition
                // becomes 7. Tapping row 7 again calls closeMoreMenu(7) and collapses it, leaving
                // -1.
                @Override
                public void onClick(View v) {
                    if (moreShowPosition == -1){//没有呈现的（此时可能是屏幕中间某个已滑过界面的item在显示更多选项，因为滑动新的item时，前一个动画未完成就不会对moreShowPosition重新赋值）
                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }else {//正在此此列呈现的有第moreShowPosition个item

                        clickListener.closeMoreMenu(moreShowPosition);

                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }
                }
            });

            // nowUserId reaches the likes and comments views only when it is set; a null leaves
            // whatever those views were given before.
            if (nowUserId != null){
                viewHolder.mTvLike.setNowuserid(nowUserId);
                viewHolder.mCommentsView.setNowuserid(nowUserId);
            }

            // The share button carries the bean for the share case in itemClickListener.
            viewHolder.llShare.setTag(bean);
            viewHolder.llShare.setOnClickListener(itemClickListener);

            //赞朋友圈
            viewHolder.mLlZan.setOnClickListener(new View.OnClickListener(){

                // A like tap closes the menu, then reports the post id and the current likes value
                // to the host.
                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);
                        collapseMoreMenu(viewHolder.mLlmore);

                        // getLikes is read before the host acts, so the value passed is the state
                        // before the toggle: 0 means not yet liked.
                        clickListener.onZanClick(position,bean.getId(),bean.getLikes());
                    }
                }
            });

            //评论（点击出现评论界面）
            viewHolder.mLlComment.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener!= null){
                        // The comment count is taken now. After the delay, the host gets the last
                        // comment's row view as the reference view, or the divider when there are
                        // no comments.
                        final int size = viewHolder.mCommentsView.getViewList().size();
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);

                        collapseMoreMenu(viewHolder.mLlmore);

                        //此处 使其延迟了
                        new Handler().postDelayed(new Runnable(){

                            // The 200 ms delay equals the collapse animation's duration, so the
                            // callback runs at about the time the menu finishes shrinking.
                            @Override
                            public void run() {
                                if (size == 0){
                                    clickListener.onCommentButtonClick(position,bean.getId(),viewHolder.mDivider);
                                }else {
                                    // size was taken before the delay, so the index size - 1
                                    // points at the last comment view as it was at tap time.
                                    clickListener.onCommentButtonClick(position,bean.getId(),
                                            viewHolder.mCommentsView.getViewList().get(size - 1));
                                }
                            }
                        },200);
                    }
                }
            });

            // The button label follows getLikes: 0 shows the like text, and any other value shows
            // the cancel text.
            if (bean.getLikes() == 0){//未点过赞
                viewHolder.mTvZan.setText("赞");
            }else {//点过赞
                viewHolder.mTvZan.setText("取消");
            }
        }else if (holder instanceof HomeSquareNoticeHolder){
            // Notice rows show the avatar, time and content, with either link styling or a
            // trailing VIP badge.
            HomeSquareNoticeHolder viewHolder = (HomeSquareNoticeHolder)holder;
            MultiEntity.DataBean data = dataList.get(position);
            String content = data.getContent();

            // Uses the loader overload that takes no fallback drawables.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.getAvatarImg(), data.getAvatar());
            viewHolder.getPublishTime().setText(data.getCreatedAt());
            viewHolder.noticeIcon.setTag(position);
            viewHolder.noticeIcon.setOnClickListener(itemClickListener);

            // Plain content is set first, so the branches below only restyle it or replace it.
            viewHolder.getNoticeContent().setText(content);
            // extendData decides the styling. A content URL turns the text blue and underlined and
            // makes it clickable; otherwise a vipLevel of 1 or more appends the badge. With
            // neither, the plain text set above stays.
            if (data.getExtendData() != null){
                MultiEntity.DataBean.ExtendDataBean extendData = data.getExtendData();
                if ( !TextUtils.isEmpty(extendData.getContentUrl())){
                    viewHolder.getNoticeContent().setTextColor(Color.parseColor("#FF30588A"));
                    viewHolder.getNoticeContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewHolder.getNoticeContent().setTag(extendData);
                    viewHolder.getNoticeContent().setOnClickListener(itemClickListener);
                    viewHolder.getNoticeContent().setText(content);
                }else if ( extendData.getVipLevel() >= 1){//必须为VIP，并不需要使icon可点击，以及跳转浏览器
                    // A space is appended and the span covers only that last character. For
                    // content "Hi" the string becomes "Hi " with the span over index 2 to 3, so
                    // the text itself is left untouched.
                    SpannableString spannabledString = new SpannableString(content+" ");//此处先+" "，在后面再替换为VIP
                    spannabledString.setSpan(vipSpan,spannabledString.length()-1, spannabledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                    viewHolder.getNoticeContent().setText(spannabledString);
                }
            }else {
                // Without extend data the plain content is set again.
                viewHolder.getNoticeContent().setText(content);
            }

        }else if (holder instanceof MultiHomeSquareWithoutImgViewHolder){
            // Text-only posts follow the image-post sequence without the photo grid. nowUserId
            // reaches the likes view early in this branch and the comments view near its end.
            final MultiHomeSquareWithoutImgViewHolder viewHolder = (MultiHomeSquareWithoutImgViewHolder)holder;

            //处理点赞与评论都没有，点赞与评论整体不显示
            List<LikePeopleEntity> likePeople = bean.getLikePeople();
            List<CommonCommentEntity> commentList = bean.getCommentList();
            if (likePeople != null && commentList != null){
                boolean isNull = (likePeople.size() <= 0) &(commentList.size()<=0);
                if (isNull){
                    viewHolder.mPlRl.setVisibility(View.GONE);
                }else {
                    viewHolder.mPlRl.setVisibility(View.VISIBLE);
                }
            }

            //只有自己可以删除自己的动态
            if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                viewHolder.mDeleteTv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mDeleteTv.setVisibility(View.GONE);
            }

            // Only the likes view gets nowUserId here; the comments view gets it after the menu
            // listener is set.
            if (nowUserId != null){
                viewHolder.mTvLike.setNowuserid(nowUserId);
            }

            //点击删除按钮
            viewHolder.mDeleteTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        collapseMoreMenu(viewHolder.mLlmore);
                        clickListener.deleteItem(position,bean.getId());
                    }
                }
            });

            if (! TextUtils.isEmpty(bean.getAddress())){
                viewHolder.tvPosition.setVisibility(View.VISIBLE);
                viewHolder.tvPosition.setText(bean.getAddress());
            }else {
                viewHolder.tvPosition.setVisibility(View.GONE);
            }

            viewHolder.mTvName.setText(bean.getName());
            viewHolder.mTvName.setTag(bean);
            viewHolder.mTvName.setOnClickListener(itemClickListener);
            viewHolder.mTvTime.setText(bean.getCreatedAt());


            // Same rebind reset as for image posts: the row whose menu was open comes back with
            // its menu closed.
            if (moreShowPosition == position){//回收view，先将原来展开的便宜
                dataList.get(position).setIsMoreShow(0);
                moreShowPosition = -1;
            }

            if (bean.getIsMoreShow() == 0){
                viewHolder.mLlmore.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mLlmore.setVisibility(View.VISIBLE);
            }

            if((bean.getVip() == 0) || (checkVipValid(bean.getVipExpiredAt()) == 0)){
                viewHolder.mTvName.setTextColor(normalNameColor);
                viewHolder.mIvVip.setVisibility(View.GONE);
            }else {
                viewHolder.mTvName.setTextColor(redColor);
                if (bean.getVip() == 1){
                    viewHolder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
                }else {
                    viewHolder.mIvVip.setImageResource(R.drawable.supervip_icon);
                }
                viewHolder.mIvVip.setVisibility(View.VISIBLE);
            }

            if (bean.getIdentityAuthentication() == 1){
                viewHolder.mIvAuth.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mIvAuth.setVisibility(View.GONE);
            }

            if (activity != null){
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIvAvatar,R.drawable.default_man_head,
                        R.drawable.default_man_head,bean.getAvatar());
            }



            //判断是否有描述
            if (TextUtils.isEmpty(bean.getContent())){
                viewHolder.mTvContent.setVisibility(View.GONE);
            }else {

                viewHolder.mTvContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setText(bean.getContent());
            }

            viewHolder.mTvContent.getmTv().setTag(bean);
            viewHolder.mTvContent.getmTv().setOnLongClickListener(itemLongClickListener);

            viewHolder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                        clickListener.onOwnAvatarClick();
                    }else {//若是首页，可以跳转，若是个人主页（不是当前用户的），为不刷新
                        if (nowUserId == null){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }else if (!nowUserId.equals(bean.getUserId())){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }
                    }
                }
            });

            // Same rule as for image posts: the divider shows only when comments exist alongside
            // likes.
            if (likePeople != null && likePeople.size() > 0){
                if (commentList.size() > 0){//正常情况
                    viewHolder.mDivider.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mDivider.setVisibility(View.GONE);
                }
                viewHolder.mTvLike.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                        new TypeToken< List<LikePeopleEntity> >(){}.getType());
                viewHolder.mTvLike.setList(likeDatas);
                viewHolder.mTvLike.notifyDataSetChanged();
            }else {
                viewHolder.mDivider.setVisibility(View.GONE);
                viewHolder.mTvLike.setVisibility(View.GONE);
            }

            // The comments view gets a fresh Gson copy and a reply listener bound to this
            // position.
            if (commentList !=null && commentList.size() > 0){
                viewHolder.mCommentsView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();

                List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                        new TypeToken< List<CommonCommentEntity> >(){}.getType());
                viewHolder.mCommentsView.setList(commentDatas);
                viewHolder.mCommentsView.notifyDataSetChanged();

                viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                    @Override
                    public void onCommentClick(CommonCommentEntity bean, int commentPosition) {
                        clickListener.onReplyComment(position, dataList.get(position).getId(),
                                bean.getCommentId(),bean.getUserId(),bean.getUsersName(),
                                viewHolder.mCommentsView.getViewList().get(commentPosition),commentPosition);
                    }

                    @Override
                    public void onNameClick(CommonCommentEntity bean) {

                    }

                    @Override
                    public void onAvatarClick(CommonCommentEntity bean) {

                    }
                });

            }else {
                viewHolder.mCommentsView.setVisibility(View.GONE);
            }

            //展开更多
            viewHolder.mIvMore.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (moreShowPosition == -1){//没有呈现的（此时可能是屏幕中间某个已滑过界面的item在显示更多选项，因为滑动新的item时，前一个动画未完成就不会对moreShowPosition重新赋值）
                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }else {//正在此此列呈现的有第moreShowPosition个item

                        clickListener.closeMoreMenu(moreShowPosition);

                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }
                }
            });

            // The comments view receives nowUserId here, after it has been filled.
            if (nowUserId != null){
                viewHolder.mCommentsView.setNowuserid(nowUserId);
            }

            viewHolder.llShare.setTag(bean);
            viewHolder.llShare.setOnClickListener(itemClickListener);

            //赞朋友圈
            viewHolder.mLlZan.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);
                        collapseMoreMenu(viewHolder.mLlmore);

                        clickListener.onZanClick(position,bean.getId(),bean.getLikes());
                    }
                }
            });

            //评论（点击出现评论界面）
            viewHolder.mLlComment.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener!= null){
                        final int size = viewHolder.mCommentsView.getViewList().size();
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);

                        collapseMoreMenu(viewHolder.mLlmore);

                        //此处 使其延迟了
                        new Handler().postDelayed(new Runnable(){

                            @Override
                            public void run() {
                                if (size == 0){
                                    clickListener.onCommentButtonClick(position,bean.getId(),viewHolder.mDivider);
                                }else {
                                    clickListener.onCommentButtonClick(position,bean.getId(),
                                            viewHolder.mCommentsView.getViewList().get(size - 1));
                                }
                            }
                        },200);
                    }
                }
            });

            if (bean.getLikes() == 0){//未点过赞
                viewHolder.mTvZan.setText("赞");
            }else {//点过赞
                viewHolder.mTvZan.setText("取消");
            }

        }else if (holder instanceof MultiHomeSquareVideoViewHolder){
            // Video posts carry the same row content as the other kinds, plus the cover image,
            // play state and player control at the end.
            final MultiHomeSquareVideoViewHolder viewHolder = (MultiHomeSquareVideoViewHolder)holder;

            List<LikePeopleEntity> likePeople = bean.getLikePeople();
            List<CommonCommentEntity> commentList = bean.getCommentList();
            if (likePeople != null && commentList != null){
                boolean isNull = (likePeople.size() <= 0) &(commentList.size()<=0);
                if (isNull){
                    viewHolder.mPlRl.setVisibility(View.GONE);
                }else {
                    viewHolder.mPlRl.setVisibility(View.VISIBLE);
                }
            }

            //只有自己可以删除自己的动态
            if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                viewHolder.mDeleteTv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mDeleteTv.setVisibility(View.GONE);
            }

            // As in the text-only branch, the likes view gets nowUserId here and the comments view
            // gets it further down.
            if (nowUserId != null){
                viewHolder.mTvLike.setNowuserid(nowUserId);
            }

            //点击删除按钮
            viewHolder.mDeleteTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        collapseMoreMenu(viewHolder.mLlmore);
                        clickListener.deleteItem(position,bean.getId());
                    }
                }
            });

            if (! TextUtils.isEmpty(bean.getAddress())){
                viewHolder.tvPosition.setVisibility(View.VISIBLE);
                viewHolder.tvPosition.setText(bean.getAddress());
            }else {
                viewHolder.tvPosition.setVisibility(View.GONE);
            }

            viewHolder.mTvName.setText(bean.getName());
            viewHolder.mTvName.setTag(bean);
            viewHolder.mTvName.setOnClickListener(itemClickListener);


            viewHolder.mTvTime.setText(bean.getCreatedAt());

            // Same rebind reset of the open menu as in the other post branches.
            if (moreShowPosition == position){//回收view，先将原来展开的便宜
                dataList.get(position).setIsMoreShow(0);
                moreShowPosition = -1;
            }

            if (bean.getIsMoreShow() == 0){
                viewHolder.mLlmore.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mLlmore.setVisibility(View.VISIBLE);
            }

            if((bean.getVip() == 0) || (checkVipValid(bean.getVipExpiredAt()) == 0)){
                viewHolder.mTvName.setTextColor(normalNameColor);
                viewHolder.mIvVip.setVisibility(View.GONE);
            }else {
                viewHolder.mTvName.setTextColor(redColor);
                if (bean.getVip() == 1){
                    viewHolder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
                }else {
                    viewHolder.mIvVip.setImageResource(R.drawable.supervip_icon);
                }
                viewHolder.mIvVip.setVisibility(View.VISIBLE);
            }

            if (bean.getIdentityAuthentication() == 1){
                viewHolder.mIvAuth.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mIvAuth.setVisibility(View.GONE);
            }

            if (activity != null){
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIvAvatar,R.drawable.default_man_head,
                        R.drawable.default_man_head,bean.getAvatar());
            }



            //判断是否有描述
            if (TextUtils.isEmpty(bean.getContent())){
                viewHolder.mTvContent.setVisibility(View.GONE);
            }else {

                viewHolder.mTvContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setText(bean.getContent());
            }

            viewHolder.mTvContent.getmTv().setTag(bean);
            viewHolder.mTvContent.getmTv().setOnLongClickListener(itemLongClickListener);

            viewHolder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUserId().equals(SpConstant.getInstance(activity).getUserId())){
                        clickListener.onOwnAvatarClick();
                    }else {//若是首页，可以跳转，若是个人主页（不是当前用户的），为不刷新
                        if (nowUserId == null){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }else if (!nowUserId.equals(bean.getUserId())){
                            activity.startActivity(new Intent(activity, UserDetailActivity.class)
                                    .putExtra("userid", bean.getUserId()));
                        }
                    }
                }
            });

            if (likePeople != null && likePeople.size() > 0){
                if (commentList.size() > 0){//正常情况
                    viewHolder.mDivider.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mDivider.setVisibility(View.GONE);
                }
                viewHolder.mTvLike.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                        new TypeToken< List<LikePeopleEntity> >(){}.getType());
                viewHolder.mTvLike.setList(likeDatas);
                viewHolder.mTvLike.notifyDataSetChanged();
            }else {
                viewHolder.mDivider.setVisibility(View.GONE);
                viewHolder.mTvLike.setVisibility(View.GONE);
            }

            if (commentList !=null && commentList.size() > 0){
                viewHolder.mCommentsView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();

                List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                        new TypeToken< List<CommonCommentEntity> >(){}.getType());
                viewHolder.mCommentsView.setList(commentDatas);
                viewHolder.mCommentsView.notifyDataSetChanged();

                viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                    @Override
                    public void onCommentClick(CommonCommentEntity bean, int commentPosition) {
                        clickListener.onReplyComment(position, dataList.get(position).getId(),
                                bean.getCommentId(),bean.getUserId(),bean.getUsersName(),
                                viewHolder.mCommentsView.getViewList().get(commentPosition),commentPosition);
                    }

                    @Override
                    public void onNameClick(CommonCommentEntity bean) {

                    }

                    @Override
                    public void onAvatarClick(CommonCommentEntity bean) {

                    }
                });

            }else {
                viewHolder.mCommentsView.setVisibility(View.GONE);
            }

            //展开更多
            viewHolder.mIvMore.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (moreShowPosition == -1){//没有呈现的（此时可能是屏幕中间某个已滑过界面的item在显示更多选项，因为滑动新的item时，前一个动画未完成就不会对moreShowPosition重新赋值）
                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }else {//正在此此列呈现的有第moreShowPosition个item

                        clickListener.closeMoreMenu(moreShowPosition);

                        if (viewHolder.mLlmore.getVisibility() == View.VISIBLE){//点击自己的mMore时正处于显示状态
                            bean.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreMenu(viewHolder.mLlmore);
                        }else {//点击自己的mMore时正处于隐藏状态
                            bean.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreMenu(viewHolder.mLlmore);
                        }
                    }
                }
            });

            // The comments view receives nowUserId after its list and listener are set.
            if (nowUserId != null){
                viewHolder.mCommentsView.setNowuserid(nowUserId);
            }

            viewHolder.llShare.setTag(bean);
            viewHolder.llShare.setOnClickListener(itemClickListener);

            //赞朋友圈
            viewHolder.mLlZan.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener !=null){
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);
                        collapseMoreMenu(viewHolder.mLlmore);

                        clickListener.onZanClick(position,bean.getId(),bean.getLikes());
                    }
                }
            });

            //评论（点击出现评论界面）
            viewHolder.mLlComment.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (clickListener!= null){
                        final int size = viewHolder.mCommentsView.getViewList().size();
                        moreShowPosition = -1;
                        bean.setIsMoreShow(0);

                        collapseMoreMenu(viewHolder.mLlmore);

                        //此处 使其延迟了
                        new Handler().postDelayed(new Runnable(){

                            @Override
                            public void run() {
                                if (size == 0){
                                    clickListener.onCommentButtonClick(position,bean.getId(),viewHolder.mDivider);
                                }else {
                                    clickListener.onCommentButtonClick(position,bean.getId(),
                                            viewHolder.mCommentsView.getViewList().get(size - 1));
                                }
                            }
                        },200);
                    }
                }
            });

            if (bean.getLikes() == 0){//未点过赞
                viewHolder.mTvZan.setText("赞");
            }else {//点过赞
                viewHolder.mTvZan.setText("取消");
            }

            //视频封面
            if (viewHolder.mVideoCoverIv.getVisibility() != View.VISIBLE && !bean.isPlaying()){
                // A hidden cover means this recycled holder was showing video. When the bean is
                // not marked as playing, playback stops and the cover returns, so the new item
                // does not inherit another post's video.
                viewHolder.stopVideo();
            }
            // The cover loads from the post's cover URL before its click wiring is set.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mVideoCoverIv , bean.getVideoCoverUrl());

            viewHolder.mVideoCoverIv.setTag(bean);
            viewHolder.mVideoCoverIv.setOnClickListener(itemClickListener);

            // The cover and its surrounding layout both carry the bean, so a tap on either opens
            // VideoPlayerActivity.
            viewHolder.mRl.setTag(bean);
            viewHolder.mRl.setOnClickListener(itemClickListener);
        }

    }

    /**
     * Returns 1 while the VIP expiry is still ahead of the current time, and 0 otherwise. Empty
     * text, text that doesn't match yyyy-MM-dd HH:mm:ss in the device time zone, and a past expiry
     * all give 0. An expiry equal to now to the millisecond still counts as valid, because the
     * test is strictly greater.
     */
    private int checkVipValid(String vipExpiredAt) {
        if (TextUtils.isEmpty(vipExpiredAt))return 0;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
        long sTamp = 0;
        long cTamp = 0;
        try {//转时间戳
            sTamp = sdf.parse(vipExpiredAt).getTime();
            cTamp = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        if(cTamp > sTamp){//过期
            return 0;
        }else {
            return 1;
        }
    }


    /**
     * Partial bind: RecyclerView passes in the payloads given to notifyItemChanged. An empty list
     * falls back to the full bind. Otherwise only the first payload is read, cast to String and
     * matched per holder type. Strings that match no case change nothing, except on notice rows,
     * which reload everything regardless.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        // An empty payload list means a plain notify, so every view is rebuilt through the full
        // bind.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            // Image-post rows.
            if (holder instanceof MultiHomeSquareViewHolder){
                final MultiHomeSquareViewHolder viewHolder = (MultiHomeSquareViewHolder)holder;
                switch ((String)payloads.get(0)){
                    // Refreshes likes after a like toggle. The panel and likes view appear for any
                    // likes, the divider appears when comments exist too, and the button label is
                    // updated from getLikes.
                    case "zan":
                        MultiEntity.DataBean bean = dataList.get(position);
                        List<LikePeopleEntity> likePeople = bean.getLikePeople();

                        if (likePeople.size() > 0){//有赞人

                            // With likes but no comments, the divider is not touched and keeps its
                            // last state.
                            if (bean.getCommentList().size() > 0){//有赞有评论
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }

                            // The panel is forced visible because the full bind may have hidden it
                            // while both lists were empty.
                            viewHolder.mPlRl.setVisibility(View.VISIBLE);
                            viewHolder.mTvLike.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                                    new TypeToken<List<LikePeopleEntity>>(){}.getType());
                            viewHolder.mTvLike.setList(likeDatas);
                            viewHolder.mTvLike.notifyDataSetChanged();
                        }else {//无赞人
                            viewHolder.mDivider.setVisibility(View.GONE);
                            viewHolder.mTvLike.setVisibility(View.GONE);
                            // With no likes left, the whole panel hides only if there are no
                            // comments either; the text-only and video cases below leave the panel
                            // as it is.
                            if (bean.getCommentList().size() <= 0){
                                viewHolder.mPlRl.setVisibility(View.GONE);
                            }
                        }

                        if (bean.getLikes() == 0){//未点过赞
                            viewHolder.mTvZan.setText("赞");
                        }else {//点过赞
                            viewHolder.mTvZan.setText("取消");
                        }
                        break;
                    // Refreshes comments after one is added or removed. The divider follows
                    // whether likes exist, the comments view gets a new Gson copy, and the reply
                    // listener is attached again.
                    case "pl":
                        bean = this.dataList.get(position);
                        List<CommonCommentEntity> commentList = bean.getCommentList();
                        if (commentList.size() > 0){
                            if (bean.getLikePeople().size() > 0){
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mDivider.setVisibility(View.GONE);
                            }
                            viewHolder.mPlRl.setVisibility(View.VISIBLE);

                            viewHolder.mCommentsView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                                    new TypeToken<List<CommonCommentEntity>>(){}.getType());
                            viewHolder.mCommentsView.setList(commentDatas);
                            viewHolder.mCommentsView.notifyDataSetChanged();
                            viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                                @Override
                                public void onCommentClick(CommonCommentEntity bean,
                                                           int commentPosition) {
                                    clickListener.onReplyComment(position, dataList.get(position).getId(),
                                            bean.getCommentId(),bean.getUserId(),bean.getUsersName(),
                                            viewHolder.mCommentsView.getViewList().get(commentPosition),commentPosition);
                                }

                                @Override
                                public void onNameClick(CommonCommentEntity bean) {

                                }

                                @Override
                                public void onAvatarClick(CommonCommentEntity bean) {

                                }
                            });
                        }else {
                            viewHolder.mCommentsView.setVisibility(View.GONE);
                            viewHolder.mDivider.setVisibility(View.GONE);
                        }


                        break;
                    // Closes the menu without animation. If this row was the recorded one, its
                    // flag and moreShowPosition are cleared, as in a full bind.
                    case "touch":
                        if (moreShowPosition == position){//回收view，先将原来展开的便宜
                            dataList.get(position).setIsMoreShow(0);
                            moreShowPosition = -1;
                        }
                        // The menu is set INVISIBLE even if this row wasn't the one recorded as
                        // open.
                        viewHolder.mLlmore.setVisibility(View.INVISIBLE);
                        break;
                }
            }else if( holder instanceof MultiHomeSquareWithoutImgViewHolder){
                // Text-only rows take the same three payloads.
                final MultiHomeSquareWithoutImgViewHolder viewHolder = (MultiHomeSquareWithoutImgViewHolder)holder;
                switch ((String)payloads.get(0)){
                    case "zan":
                        MultiEntity.DataBean bean = dataList.get(position);
                        List<LikePeopleEntity> likePeople = bean.getLikePeople();

                        if (likePeople.size() > 0){//有赞人

                            if (bean.getCommentList().size() > 0){//有赞有评论
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }

                            viewHolder.mPlRl.setVisibility(View.VISIBLE);
                            viewHolder.mTvLike.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                                    new TypeToken<List<LikePeopleEntity>>(){}.getType());
                            viewHolder.mTvLike.setList(likeDatas);
                            viewHolder.mTvLike.notifyDataSetChanged();
                        }else {//无赞人
                            viewHolder.mDivider.setVisibility(View.GONE);
                            viewHolder.mTvLike.setVisibility(View.GONE);
                        }

                        if (bean.getLikes() == 0){//未点过赞
                            viewHolder.mTvZan.setText("赞");
                        }else {//点过赞
                            viewHolder.mTvZan.setText("取消");
                        }
                        break;
                    case "pl":
                        bean = this.dataList.get(position);
                        List<CommonCommentEntity> commentList = bean.getCommentList();
                        // With comments present, the divider is turned on when likes exist and is
                        // otherwise left as it was.
                        if (commentList.size() > 0){
                            viewHolder.mPlRl.setVisibility(View.VISIBLE);
                            viewHolder.mCommentsView.setVisibility(View.VISIBLE);

                            if (bean.getLikePeople().size() > 0 ){
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }

                            Gson gson = new Gson();
                            List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                                    new TypeToken<List<CommonCommentEntity>>(){}.getType());
                            viewHolder.mCommentsView.setList(commentDatas);
                            viewHolder.mCommentsView.notifyDataSetChanged();
                            viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                                @Override
                                public void onCommentClick(CommonCommentEntity bean,
                                                           int commentPosition) {
                                    clickListener.onReplyComment(position, dataList.get(position).getId(),
                                            bean.getCommentId(),bean.getUserId(),bean.getUsersName(),
                                            viewHolder.mCommentsView.getViewList().get(commentPosition),commentPosition);
                                }

                                @Override
                                public void onNameClick(CommonCommentEntity bean) {

                                }

                                @Override
                                public void onAvatarClick(CommonCommentEntity bean) {

                                }
                            });

                        }else {
                            viewHolder.mCommentsView.setVisibility(View.GONE);
                            viewHolder.mDivider.setVisibility(View.GONE);
                        }
                        break;
                    case "touch":
                        if (moreShowPosition == position){//回收view，先将原来展开的便宜
                            dataList.get(position).setIsMoreShow(0);
                            moreShowPosition = -1;
                        }
                        viewHolder.mLlmore.setVisibility(View.INVISIBLE);
                        break;
                }
            }else if( holder instanceof MultiHomeSquareVideoViewHolder){
                // Video rows take the same three payloads plus "play".
                final MultiHomeSquareVideoViewHolder viewHolder = (MultiHomeSquareVideoViewHolder)holder;

                switch ((String)payloads.get(0)){
                    case "zan":

                        MultiEntity.DataBean bean = dataList.get(position);
                        List<LikePeopleEntity> likePeople = bean.getLikePeople();

                        if (likePeople.size() > 0){//有赞人

                            if (bean.getCommentList().size() > 0){//有赞有评论
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }

                            viewHolder.mPlRl.setVisibility(View.VISIBLE);
                            viewHolder.mTvLike.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            List<LikePeopleEntity> likeDatas = gson.fromJson(gson.toJson(likePeople),
                                    new TypeToken<List<LikePeopleEntity>>(){}.getType());
                            viewHolder.mTvLike.setList(likeDatas);
                            viewHolder.mTvLike.notifyDataSetChanged();
                        }else {//无赞人
                            viewHolder.mDivider.setVisibility(View.GONE);
                            viewHolder.mTvLike.setVisibility(View.GONE);
                        }

                        if (bean.getLikes() == 0){//未点过赞
                            viewHolder.mTvZan.setText("赞");
                        }else {//点过赞
                            viewHolder.mTvZan.setText("取消");
                        }

                        break;
                    case "pl":
                        bean = this.dataList.get(position);
                        List<CommonCommentEntity> commentList = bean.getCommentList();
                        if (commentList.size() > 0){
                            if (bean.getLikePeople().size() > 0 ){
                                viewHolder.mDivider.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mDivider.setVisibility(View.GONE);
                            }
                            viewHolder.mPlRl.setVisibility(View.VISIBLE);
                            viewHolder.mCommentsView.setVisibility(View.VISIBLE);

                            Gson gson = new Gson();
                            List<CommonCommentEntity> commentDatas = gson.fromJson(gson.toJson(commentList),
                                    new TypeToken<List<CommonCommentEntity>>(){}.getType());
                            viewHolder.mCommentsView.setList(commentDatas);
                            viewHolder.mCommentsView.notifyDataSetChanged();
                            viewHolder.mCommentsView.setOnCommentsViewClickListener(new MianCommentsView.OnCommentsViewClickListener(){

                                @Override
                                public void onCommentClick(CommonCommentEntity bean,
                                                           int commentPosition) {
                                    clickListener.onReplyComment(position, dataList.get(position).getId(),
                                            bean.getCommentId(),bean.getUserId(),bean.getUsersName(),
                                            viewHolder.mCommentsView.getViewList().get(commentPosition),commentPosition);
                                }

                                @Override
                                public void onNameClick(CommonCommentEntity bean) {

                                }

                                @Override
                                public void onAvatarClick(CommonCommentEntity bean) {

                                }
                            });

                        }else {
                            viewHolder.mCommentsView.setVisibility(View.GONE);
                            viewHolder.mDivider.setVisibility(View.GONE);
                        }

                        break;
                    case "touch":
                        if (moreShowPosition == position){//回收view，先将原来展开的便宜
                            dataList.get(position).setIsMoreShow(0);
                            moreShowPosition = -1;
                        }
                        viewHolder.mLlmore.setVisibility(View.INVISIBLE);
                        break;
                    // Starts or stops this row according to the bean's isPlaying flag. A start is
                    // skipped while any video holder is already marked as playing.
                    case "play":
                        Log.i("dddd", "onBindViewHolder: " + position);
                        // 获取视频播放状态，然后再对不同状态进行播放
                        if (dataList.get(position).isPlaying()){
                            viewHolder.playVideo(dataList.get(position).getVideoUrl());
                        }else {
                            viewHolder.stopVideo();

                        }
                        break;
                }


            }else {
                // Any other holder is treated as a notice row. Its content, avatar and time are
                // rebound whatever the payload, without the link or VIP styling of the full bind.
                HomeSquareNoticeHolder viewHolder = (HomeSquareNoticeHolder)holder;
                viewHolder.getNoticeContent().setText(dataList.get(position).getContent());
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.getAvatarImg(),
                        R.drawable.default_man_head,
                        R.drawable.default_man_head,
                        dataList.get(position).getAvatar());
                viewHolder.getPublishTime().setText(dataList.get(position).getCreatedAt());
            }
        }
    }

    
    /**
     * Shows the menu, then grows its layout width from 0 to 220 dp over 200 ms, requesting a
     * layout on every frame. The default interpolator eases the width in and out instead of
     * growing it linearly.
     */
    private void expandMoreMenu(final LinearLayout menu) {
       menu.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator
                = ValueAnimator.ofInt(0, DisplayUtil.dp2px(activity,220));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)valueAnimator.getAnimatedValue();
                menu.getLayoutParams().width = value;
                // requestLayout is needed because changing LayoutParams.width alone doesn't
                // re-measure the view.
                menu.requestLayout();
            }
        });
        valueAnimator.start();
    }
    
    /**
     * Shrinks the menu width from 220 dp to 0 over 200 ms and hides the menu once the value
     * reaches 0. It always starts from the full width, whatever the current width is.
     */
    private void collapseMoreMenu(final LinearLayout menu){
              
        final ValueAnimator valueAnimator
                = ValueAnimator.ofInt(DisplayUtil.dp2px(activity,220),0);
        valueAnimator.setDuration(200);


        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)valueAnimator.getAnimatedValue();
                menu.getLayoutParams().width = value;
                menu.requestLayout();
                // The last animated value equals the end value 0, so the menu is set INVISIBLE on
                // the final frame.
                if (value == 0){
                    menu.setVisibility(View.INVISIBLE);
                }
            }
        });

        valueAnimator.start();
    }




    /**
     * The count comes from the caller's list, so it follows that list directly.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The video URL wins: any non-empty video URL gives SQUARE_VIDEO. Otherwise empty images give
     * SQUARE_NULLIMG_ID and anything else gives SQUARE_ID. For example, no video with images
     * "a.jpg" returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        MultiEntity.DataBean data = dataList.get(position);
        if (TextUtils.isEmpty(data.getVideoUrl())){
            if (TextUtils.isEmpty(data.getImages())){
                return SQUARE_NULLIMG_ID;
            }else {
                return SQUARE_ID;
            }
        }else {
            return SQUARE_VIDEO;
        }
    }

    /**
     * Ids are the positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position){
        return position;
    }


    /**
     * Callbacks through which the adapter hands user actions to the host; positions are those
     * captured when the row was bound.
     */
    public interface MineZanCommentClick{
        /**
         * Like toggle on post circleNoticeId; likes is the bean's value at tap time, where 0 means
         * not yet liked.
         */
        void onZanClick(int position,String circleNoticeId,int likes);
        /**
         * Comment button; depart is the last comment's row view, or the divider when the post has
         * no comments.
         */
        void onCommentButtonClick(int position,String circleNoticeId, View depart);
        /**
         * Tap on an existing comment. It names the comment and its author; depart is the tapped
         * comment's row view and commentPosition is its index.
         */
        void onReplyComment(int position,String circleNoticeId,String commentId, String userId,
                            String nickName, View depart, int commentPosition);
        /**
         * Asks the host to close the menu of the row previously recorded as open, before this
         * row's menu changes.
         */
        void closeMoreMenu(int oldPosition);
        /**
         * Delete request for one of the logged-in user's own posts, identified by the post id.
         */
        void deleteItem(int position,String deleteId);
        /**
         * Tap on the logged-in user's own avatar.
         */
        void onOwnAvatarClick();
        /**
         * Raised after the share UI opens for a post without video.
         */
        void onShareClick();
    }


    /**
     * Holder for video posts. It is an inner class so that playVideo and stopVideo can read and
     * write the adapter's shared isVideoPlaying flag. It registers itself for the Pili player's
     * callbacks, which do nothing here.
     */
    class MultiHomeSquareVideoViewHolder extends RecyclerView.ViewHolder
            implements PLOnCompletionListener, PLOnErrorListener, PLOnInfoListener,
            PLOnPreparedListener, PLOnVideoSizeChangedListener {

        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.tv_delete)
        TextView mDeleteTv;
        @BindView(R.id.ll_more)
        LinearLayout mLlmore;
        @BindView(R.id.ll_zan)
        LinearLayout mLlZan;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.tv_zan)
        TextView mTvZan;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.time_tv)
        TextView mTvTime;
        @BindView(R.id.iv_video_cover)
        ImageView mVideoCoverIv;
        @BindView(R.id.play_iv)
        ImageView mPlayIv;
        @BindView(R.id.iv_video_rl)
        RelativeLayout mRl;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.iv_share)
        ImageView mIvShare;
        @BindView(R.id.mydynamic_pl_rl)
        RelativeLayout mPlRl;
        /**
         * Pili texture view that plays the post's video in place; progressBar is attached to it as
         * the buffering indicator.
         */
        @BindView(R.id.PLVideoTextureView)
        PLVideoTextureView mVideoView;
        @BindView(R.id.progressBar2)
        ProgressBar progressBar;

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        ExpandableTextView mTvContent;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_like)
        LikesView mTvLike;
        @BindView(R.id.comments_view)
        MianCommentsView mCommentsView;



        /**
         * ButterKnife binds the views first, because the player setup below dereferences
         * mVideoView and progressBar.
         */
        public MultiHomeSquareVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mVideoView.setBufferingIndicator(progressBar);
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnInfoListener(this);
            mVideoView.setOnCompletionListener(this);
            mVideoView.setOnVideoSizeChangedListener(this);
            mVideoView.setOnErrorListener(this);

            //循环静音播放
            mVideoView.setLooping(true);
            // Zero volume on both channels, together with looping, means the in-list video plays
            // silently and repeats until stopVideo.
            mVideoView.setVolume(0.0f, 0.0f);
            mVideoView.setDisplayAspectRatio(2);
        }

        /**
         * Starts inline playback of videoPath unless the shared flag says a video is already
         * playing, in which case the call does nothing. Before starting, it hides the play icon
         * and cover and shows the buffering bar.
         */
        public void playVideo(String videoPath) {
            if (isVideoPlaying) {
                return;
            }
            isVideoPlaying = true;

            mPlayIv.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The full bind later treats a hidden cover as the sign that this holder was showing
            // video.
            mVideoCoverIv.setVisibility(View.GONE);
            mVideoView.setVideoPath(videoPath);
            mVideoView.start();
        }

        /**
         * Clears the shared flag even if another holder set it. It then restores the play icon and
         * cover, hides the buffering bar and stops the player.
         */
        public void stopVideo() {
            isVideoPlaying = false;

            mPlayIv.setVisibility(View.VISIBLE);
            mVideoCoverIv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            mVideoView.stopPlayback();

        }

        @Override
        public void onCompletion() {

        }


        @Override
        public boolean onError(int i) {

            return false;
        }


        @Override
        public void onInfo(int i, int i1) {

        }


        @Override
        public void onPrepared(int i) {

        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {

        }
    }


    /**
     * Holder for posts with images. It is static because it touches no adapter state, and
     * ButterKnife binds its fields from item_my_dynamic_main.
     */
    static class MultiHomeSquareViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_delete)
        TextView mDeleteTv;
        @BindView(R.id.ll_more)
        LinearLayout mLlmore;
        @BindView(R.id.ll_zan)
        LinearLayout mLlZan;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.tv_zan)
        TextView mTvZan;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.time_tv)
        TextView mTvTime;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.iv_share)
        ImageView mIvShare;
        @BindView(R.id.mydynamic_pl_rl)
        RelativeLayout mPlRl;

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        ExpandableTextView mTvContent;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        /**
         * Photo grid from the razerdp widget library; it receives a new adapter on each bind.
         */
        @BindView(R.id.iv_image)
        PhotoContents mIvImage;
        @BindView(R.id.tv_like)
        LikesView mTvLike;
        @BindView(R.id.comments_view)
        MianCommentsView mCommentsView;

        public MultiHomeSquareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for text-only posts: the image-post holder minus the photo grid, bound from
     * item_my_dynamic_without_img.
     */
    static class MultiHomeSquareWithoutImgViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_delete)
        TextView mDeleteTv;
        @BindView(R.id.ll_more)
        LinearLayout mLlmore;
        @BindView(R.id.ll_zan)
        LinearLayout mLlZan;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.tv_zan)
        TextView mTvZan;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.time_tv)
        TextView mTvTime;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.iv_share)
        ImageView mIvShare;
        @BindView(R.id.mydynamic_pl_rl)
        RelativeLayout mPlRl;

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        ExpandableTextView mTvContent;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_like)
        LikesView mTvLike;
        @BindView(R.id.comments_view)
        MianCommentsView mCommentsView;



        public MultiHomeSquareWithoutImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for notice rows. Its views are looked up by id by hand instead of with ButterKnife
     * and are exposed through getters.
     */
    class HomeSquareNoticeHolder extends RecyclerView.ViewHolder{
        private TextView noticeContent;
        private CircleImageView avatarImg;
        private TextView publishTime;
        private ImageView noticeIcon;
        public HomeSquareNoticeHolder(View view) {
            super(view);

            noticeContent = (TextView)view.findViewById(R.id.item_notice_content);
            avatarImg = (CircleImageView)view.findViewById(R.id.item_user_img);
            publishTime = (TextView)view.findViewById(R.id.item_notice_publishtime);
        }


        public TextView getPublishTime() {
            return publishTime;
        }

        public TextView getNoticeContent() {
            return noticeContent;
        }

        public CircleImageView getAvatarImg() {
            return avatarImg;
        }

    }



}
