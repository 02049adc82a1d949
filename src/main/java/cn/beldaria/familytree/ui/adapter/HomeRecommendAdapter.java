/*
 * Drives one mixed home feed in a RecyclerView, turning each HomeNewsEntity.DataBean into one of
 * five row layouts chosen by its type string. getItemViewType maps the string to a number,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder. While binding, it picks which separator to show by comparing the item's type with the
 * next item's. Each row's main area carries its item as the view tag and shares one click
 * listener. That listener either forwards to the registered onHomeRecommendRvItemClickLisenter or
 * opens a page by URL. Some rows add their own tap handlers for avatars, covers and image grids.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as given, not copied, so later changes to it appear on the next
     * bind and need the usual RecyclerView notify calls.
     */
    private List<HomeNewsEntity.DataBean> dataList;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Stays null until setItemClickListener runs; the shared row listener checks for null before
     * each call.
     */
    private onHomeRecommendRvItemClickLisenter itemClickListener;
    /**
     * A scratch value rewritten at the start of every bind. It only carries the result of the type
     * comparison to the separator choice within the same call.
     */
    private boolean nextSameType;

    /**
     * Truncated to int and used as pixel padding on news rows that show a single cover, depending
     * on title length.
     */
    private float shortTitlePadding;
    private float bottomPadding;
    /**
     * Holds the grid adapter made for the most recent three-image news row; each such bind creates
     * a new one.
     */
    private ContainerImageAdapter imageAdapter;
    /**
     * Recomputed on each news bind that has images, from the number of comma-separated parts.
     */
    private boolean hasThreeImages;
    private int commonwealTextColor;

    public HomeRecommendAdapter(Context context, List<HomeNewsEntity.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Titles of news already opened (commonweal 1) are drawn grey.
        this.commonwealTextColor = context.getResources().getColor(R.color.text_9);
        // Row taps carry their item in the view tag. News, circle talks and circles go to the
        // item click listener; genealogy and memorial rows open their page.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view without a tag is ignored, so only views tagged in onBindViewHolder react.
                HomeNewsEntity.DataBean item = (HomeNewsEntity.DataBean) v.getTag();
                if (item == null) {
                    return;
                }
                // News ids are passed as strings, together with the position stored in the item by
                // setPos during bind.
                if ("news".equals(item.getType())) {
                    if (itemClickListener != null)
                        itemClickListener.onNewsItemClick(item.getId(), item.getUrl(), item.getPos());
                } else if ("familyClanStates".equals(item.getType())) {
                    // A circle id must be numeric text, because Long.parseLong throws
                    // NumberFormatException otherwise; an empty id skips the call.
                    if (!TextUtils.isEmpty(item.getId()) && itemClickListener != null)
                        itemClickListener.onTalkItemClick(Long.parseLong(item.getId()), item.getType());
                } else if ("familyClan".equals(item.getType())) {
                    // A rank above zero is passed on as the isFcManage flag.
                    if (!TextUtils.isEmpty(item.getId()) && itemClickListener != null)
                        itemClickListener.onFamilyClanItemClick(Long.parseLong(item.getId()), item.getRank() > 0, item.getUrl());
                } else if (!TextUtils.isEmpty(item.getUrl())) {
                    IntentConstant.startJiBaiH5Detail(HomeRecommendAdapter.this.context, item.getUrl());
                }
            }
        };
    }

    /**
     * Can be called at any time, because the listeners read this field when tapped, not when
     * bound.
     */
    public void setItemClickListener(onHomeRecommendRvItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The numbers follow getItemViewType: 1 news, 2 zp, 3 jitang, 4 familyClanStates. Type 5
        // (familyClan) and any unknown type, which gets 0 from the superclass, both reach the last
        // branch and use the family clan layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_tj_news, parent, false);
            NewHolder newHolder = new NewHolder(view);
            return newHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_zupu, parent, false);
            ZpHolder zpHolder = new ZpHolder(view);
            return zpHolder;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hoemrecommed_memorial, parent, false);
            JiTangHolder jiTangHolder = new JiTangHolder(view);
            return jiTangHolder;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_talk, parent, false);
            FcTalkHolder fcTalkHolder = new FcTalkHolder(view);
            return fcTalkHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_fc, parent, false);
            FcHolder fcHolder = new FcHolder(view);
            return fcHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // position is final because the news grid tap handler below captures it.
        final HomeNewsEntity.DataBean item = dataList.get(position);
        // The last row has no next row to compare with, so it counts as followed by another type.
        // getType() must be non-null here or equals throws.
        if (position < (dataList.size() - 1)) {
            if (item.getType().equals(dataList.get(position + 1).getType())) {
                nextSameType = true;
            } else
                nextSameType = false;
        } else
            nextSameType = false;
        // Each branch calls getItemViewType again on the same item, so it matches the holder class
        // that onCreateViewHolder made for this type.
        if (getItemViewType(position) == 1) {
            final NewHolder newHolder = (NewHolder) holder;
            String images = item.getImages();
            String title = item.getTitle();
            // Stored so the shared click listener can report where the tapped news row sits.
            item.setPos(position);
            // With no image, both the cover and the grid are hidden and all three paddings are
            // reset, since a recycled holder may carry settings from an earlier row.
            if (TextUtils.isEmpty(images)) {
                if (nextSameType) {
                    newHolder.mView1.setVisibility(View.VISIBLE);
                    newHolder.mView1_5.setVisibility(View.GONE);
                } else {
                    newHolder.mView1_5.setVisibility(View.VISIBLE);
                    newHolder.mView1.setVisibility(View.GONE);
                }
                newHolder.mNameTv.setPadding(0, 0, 0, 0);
                newHolder.mTimeTv.setPadding(0, 0, 0, 0);
                newHolder.mReadTv.setPadding(0, 0, 0, 0);
                newHolder.mCoverIv.setVisibility(View.GONE);
                newHolder.photoContents.setVisibility(View.GONE);
            } else {
                // Only a comma produces a list; a single URL leaves ss null. Example: "a,b,c,d"
                // splits into four parts and the grid gets a, b and c. "a,b" splits into two and
                // the single cover shows a. "a," yields one part, because split drops trailing
                // empty strings.
                String[] ss = null;
                if (images.contains(",")) {
                    ss = images.split(",");
                }
                if (ss != null && ss.length >= 3) {
                    hasThreeImages = true;
                } else
                    hasThreeImages = false;
                if (hasThreeImages) {
                    if (nextSameType) {
                        newHolder.mView1.setVisibility(View.VISIBLE);
                        newHolder.mView1_5.setVisibility(View.GONE);
                    } else {
                        newHolder.mView1_5.setVisibility(View.VISIBLE);
                        newHolder.mView1.setVisibility(View.GONE);
                    }
                    final List<String> list = new ArrayList<>();
                    list.add(ss[0]);
                    list.add(ss[1]);
                    list.add(ss[2]);
                    newHolder.mCoverIv.setVisibility(View.GONE);
                    newHolder.photoContents.setVisibility(View.VISIBLE);
                    imageAdapter = new ContainerImageAdapter(context, list);
                    newHolder.photoContents.setAdapter(imageAdapter);
                    // Tapping any grid image opens the whole news item, reported with the position
                    // captured at bind time.
                    newHolder.photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                        @Override
                        public void onItemClick(ImageView imageView, int index) {
                            itemClickListener.onNewsItemClick(item.getId(), item.getUrl(), position);
                        }
                    });
                    newHolder.mNameTv.setPadding(0, 0, 0, 0);
                    newHolder.mTimeTv.setPadding(0, 0, 0, 0);
                    newHolder.mReadTv.setPadding(0, 0, 0, 0);
                } else {
                    // When there is a comma but fewer than three parts, the first part becomes the
                    // cover URL.
                    if (ss != null)
                        images = ss[0];
                    if (nextSameType) {
                        newHolder.mView1.setVisibility(View.VISIBLE);
                        newHolder.mView1_5.setVisibility(View.GONE);
                    } else {
                        newHolder.mView1_5.setVisibility(View.VISIBLE);
                        newHolder.mView1.setVisibility(View.GONE);
                    }
                    newHolder.mCoverIv.setVisibility(View.VISIBLE);
                    newHolder.photoContents.setVisibility(View.GONE);
                    // Title length picks the padding. Under 14 chars pads the title top and the
                    // time bottom; over 24 clears all three; 14 to 24 pads the tops of time and
                    // read. Example: a 20-char title takes the last branch.
                    if (title.length() < 14) {
                        newHolder.mNameTv.setPadding(0, (int) shortTitlePadding, 0, 0);
                        newHolder.mTimeTv.setPadding(0, 0, 0, (int) bottomPadding);
                        newHolder.mReadTv.setPadding(0, 0, 0, 0);
                    } else if (title.length() > 24) {
                        newHolder.mNameTv.setPadding(0, 0, 0, 0);
                        newHolder.mTimeTv.setPadding(0, 0, 0, 0);
                        newHolder.mReadTv.setPadding(0, 0, 0, 0);
                    } else {
                        newHolder.mNameTv.setPadding(0, 0, 0, 0);
                        newHolder.mTimeTv.setPadding(0, (int) shortTitlePadding, 0, 0);
                        newHolder.mReadTv.setPadding(0, (int) shortTitlePadding, 0, 0);
                    }
                    ImageLoadMnanger.INSTANCE.loadImage(newHolder.mCoverIv, images);
                }
            }
            newHolder.mNameTv.setText(title);
            if (item.getCommonweal() == 1)
                newHolder.mNameTv.setTextColor(commonwealTextColor);
            else
                newHolder.mNameTv.setTextColor(Color.BLACK);
            newHolder.mTimeTv.setText(item.getRemark());
            newHolder.mReadTv.setText(item.getViews() + "浏览");
            item.setPos(position);
            // The whole news row carries the item, so the shared listener routes its taps to
            // onNewsItemClick.
            newHolder.mNewsRl.setTag(item);
            newHolder.mNewsRl.setOnClickListener(clickListener);
            // This second colour choice runs after the one above and sets the colour that shows.
            // Commonweal 1 stays grey; otherwise a positive myViews gives #77000000 and anything
            // else gives opaque black.
            if (item.getCommonweal() == 1)
                newHolder.mNameTv.setTextColor(commonwealTextColor);
            else if (item.getMyViews() > 0)
                newHolder.mNameTv.setTextColor(Color.parseColor("#77000000"));
            else {
                newHolder.mNameTv.setTextColor(Color.parseColor("#000000"));
            }
        } else if (getItemViewType(position) == 2) {
            ZpHolder zpHolder = (ZpHolder) holder;
            // The cover loads the images string as a single URL, with no comma splitting for this
            // type.
            ImageLoadMnanger.INSTANCE.loadImage(zpHolder.mCoverIv, item.getImages());
            zpHolder.mName2Tv.setText(item.getTitle());
            String description = item.getDescription();
            // Descriptions of 8 or more chars show in place of the info block. Shorter or empty
            // ones hide the content text and show love, level, time and remark instead. Example: a
            // 5-char description takes the else branch.
            if (!TextUtils.isEmpty(item.getDescription()) && description.length() >= 8) {
                zpHolder.mContentTv.setVisibility(View.VISIBLE);
                zpHolder.mInfoRl.setVisibility(View.GONE);
                zpHolder.mContentTv.setText(item.getDescription());
            } else {
                zpHolder.mContentTv.setVisibility(View.GONE);
                zpHolder.mInfoRl.setVisibility(View.VISIBLE);
                zpHolder.mSzTv.setText(item.getLove());
                zpHolder.mFxtTv.setText("房系：" + item.getLevel());
                zpHolder.mTimeTv.setText(item.getTime());
                zpHolder.mAdtTv.setText(item.getRemark());
            }
            zpHolder.mRl.setTag(item);
            zpHolder.mRl.setOnClickListener(clickListener);
            // Same separator rule as the other rows: view1 when the next item has the same type,
            // view1_5 otherwise, including on the last row.
            if (nextSameType) {
                zpHolder.mView1.setVisibility(View.VISIBLE);
                zpHolder.mView1_5.setVisibility(View.GONE);
            } else {
                zpHolder.mView1_5.setVisibility(View.VISIBLE);
                zpHolder.mView1.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 3) {
            JiTangHolder jiTangHolder = (JiTangHolder) holder;
            String images = item.getImages();
            // With no image, the cover view is hidden rather than left showing a recycled picture.
            if (TextUtils.isEmpty(images)) {
                jiTangHolder.mCoverIv.setVisibility(View.GONE);
            } else {
                jiTangHolder.mCoverIv.setVisibility(View.VISIBLE);
                // Only the first of several comma-separated URLs is shown. The length check
                // matters because "," alone splits into an empty array.
                if (images.contains(",")) {
                    String[] strs = images.split(",");
                    if (strs.length > 0) {
                        ImageLoadMnanger.INSTANCE.loadImage(jiTangHolder.mCoverIv, strs[0]);
                    }
                } else {
                    ImageLoadMnanger.INSTANCE.loadImage(jiTangHolder.mCoverIv, item.getImages());
                }
            }

            // Both the jb text and the whole row carry the item; with type jitang, the shared
            // listener opens the item's URL.
            jiTangHolder.mJbTv.setTag(item);
            jiTangHolder.mJbTv.setOnClickListener(clickListener);
            jiTangHolder.mNameTv.setText(item.getTitle());
            jiTangHolder.mLovenNumtV.setText(item.getLove());
            jiTangHolder.mFireTv.setText(item.getViews());
            jiTangHolder.mRl.setTag(item);
            jiTangHolder.mRl.setOnClickListener(clickListener);
            if (nextSameType) {
                jiTangHolder.mView1.setVisibility(View.VISIBLE);
                jiTangHolder.mView1_5.setVisibility(View.GONE);
            } else {
                jiTangHolder.mView1_5.setVisibility(View.VISIBLE);
                jiTangHolder.mView1.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 4) {
            final FcTalkHolder fcTalkHolder = (FcTalkHolder) holder;

            // The avatar is loaded with the default head drawable passed in the two extra
            // arguments.
            ImageLoadMnanger.INSTANCE.loadImage(fcTalkHolder.iconIv, R.drawable.default_man_head, R.drawable.default_man_head, item.getUserAvatar());
            fcTalkHolder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the author's profile unless it is the current user
                    if (!TextUtils.isEmpty(item.getUserId()) && !item.getUserId().equals(SpConstant.getInstance(context).getUserId())) {
                        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid", item.getUserId()));
                    }

                }
            });
            fcTalkHolder.timeTv.setText(item.getTime());
            fcTalkHolder.nameTv.setText(item.getUserName());
            fcTalkHolder.titleTv.setText(item.getTitle());
            String images = item.getImages();
            // With no images, the grid is hidden and gets no adapter or tap handler.
            if (TextUtils.isEmpty(images)) {
                fcTalkHolder.imagesContainer.setVisibility(View.GONE);
            } else {
                fcTalkHolder.imagesContainer.setVisibility(View.VISIBLE);
                // With several URLs, at most the first three go to the grid. Example: five URLs
                // give three cells and two URLs give two.
                if (images.contains(",")) {
                    List<String> list1 = new ArrayList<>();
                    String[] split = images.split(",");
                    if (split.length <= 3)
                        list1.addAll(Arrays.asList(split));
                    else {
                        list1.add(split[0]);
                        list1.add(split[1]);
                        list1.add(split[2]);
                    }
                    FcContainerImageAdapter fcContainerImageAdapter = new FcContainerImageAdapter(context, list1);
                    fcTalkHolder.imagesContainer.setAdapter(fcContainerImageAdapter);
                } else {
                    // A single URL gets a width cap and aspect ratio set on the container before
                    // the rounded-image adapter is attached.
                    fcTalkHolder.imagesContainer.setMaxSingleWidth(800);
                    fcTalkHolder.imagesContainer.setSingleAspectRatio(1.4f);

                    List<String> list1 = new ArrayList<>();
                    list1.add(images);
                    ContainerRadiusImageAdapter fcContainerImageAdapter = new ContainerRadiusImageAdapter(context, list1);
                    fcTalkHolder.imagesContainer.setAdapter(fcContainerImageAdapter);
                }
                // Grid taps open the talk through onTalkItemClick, the same target as a tap on the
                // row, and need a numeric id.
                fcTalkHolder.imagesContainer.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView imageView, int index) {
                        if (!TextUtils.isEmpty(item.getId()))
                            if (itemClickListener != null)
                                itemClickListener.onTalkItemClick(Long.parseLong(item.getId()), item.getType());
                    }
                });
            }
            // An empty description hides the content text, so no text from a recycled row stays
            // visible.
            if (TextUtils.isEmpty(item.getDescription())) {
                fcTalkHolder.contentTv.setVisibility(View.GONE);
            } else {
                fcTalkHolder.contentTv.setVisibility(View.VISIBLE);
                fcTalkHolder.contentTv.setText(item.getDescription());
            }
            fcTalkHolder.remakeTv.setText(item.getRemark());
            // This row's type is familyClanStates, so the shared listener sends its taps to
            // onTalkItemClick.
            fcTalkHolder.infoRl.setTag(item);
            fcTalkHolder.infoRl.setOnClickListener(clickListener);
            if (nextSameType) {
                fcTalkHolder.separatorView.setVisibility(View.VISIBLE);
                fcTalkHolder.separatorAltView.setVisibility(View.GONE);
            } else {
                fcTalkHolder.separatorAltView.setVisibility(View.VISIBLE);
                fcTalkHolder.separatorView.setVisibility(View.GONE);
            }

        } else {
            // Reached for familyClan and for any unrecognised type, so such items must still fit
            // this layout.
            FcHolder fcHolder = (FcHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(fcHolder.mCoverIv, item.getImages());
            // Cover taps call onFamilyClanItemClick directly, the same call a tap on the row makes
            // through the shared listener.
            fcHolder.mCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getId()) && itemClickListener != null) {
                        itemClickListener.onFamilyClanItemClick(Long.parseLong(item.getId()), item.getRank() > 0, item.getUrl());
                    }
                }
            });
            fcHolder.mNameTv.setText(item.getTitle());
            if (TextUtils.isEmpty(item.getRemark())) {
                fcHolder.mReamkeCard.setVisibility(View.GONE);
            } else {
                fcHolder.mReamkeCard.setVisibility(View.VISIBLE);
                fcHolder.mRemakeTv.setText(item.getRemark());
            }
            String description = item.getDescription();
            // Paddings are raw pixels. A description of 14 or more chars gives the name 5 at the
            // bottom and the info group none; otherwise the info group gets 23 at the top and the
            // name none.
            if (!TextUtils.isEmpty(description) && description.length() >= 14) {
                fcHolder.mNameTv.setPadding(0, 0, 0, 5);
                fcHolder.mInfoRl.setPadding(0, 0, 0, 0);
            } else {
                fcHolder.mInfoRl.setPadding(0, 23, 0, 0);
                fcHolder.mNameTv.setPadding(0, 0, 0, 0);
            }
            fcHolder.mContentTv.setText(item.getDescription());
            // Each count text is the number followed by a unit, and setTwoColorText colours the
            // number part and the unit differently.
            String memberCount = item.getMemberNumber() + "人";
            setTwoColorText(fcHolder.mMemberTv, memberCount, String.valueOf(item.getMemberNumber()));
            String family = item.getLove() + "家族荣耀";
            setTwoColorText(fcHolder.mRyCountTv, family, String.valueOf(item.getLove()));
            String theme = item.getViews() + "条动态";
            setTwoColorText(fcHolder.mTheme, theme, String.valueOf(item.getViews()));
            fcHolder.mRl.setTag(item);
            fcHolder.mRl.setOnClickListener(clickListener);
            if (nextSameType) {
                fcHolder.mView1.setVisibility(View.VISIBLE);
                fcHolder.mView1_5.setVisibility(View.GONE);
            } else {
                fcHolder.mView1_5.setVisibility(View.VISIBLE);
                fcHolder.mView1.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Colours content from 0 up to match.length with #F64150 and the rest with #676767. match must
     * be no longer than content, or setSpan throws, and it should be a prefix of content. The
     * callers build content as the number plus a suffix, so both hold. Example: 12 members gives a
     * three-char text with the first two chars in the first colour and the last in the second.
     */
    private void setTwoColorText(TextView textView, String content, String match) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F64150"))
                , 0, match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#676767"))
                , match.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order against the item's type. A null or unrecognised type falls through
        // to the superclass value, 0.
        if ("news".equals(dataList.get(position).getType()))
            return 1;
        else if ("zp".equals(dataList.get(position).getType()))
            return 2;
        else if ("familyClan".equals(dataList.get(position).getType()))
            return 5;
        else if ("jitang".equals(dataList.get(position).getType()))
            return 3;
        else if ("familyClanStates".equals(dataList.get(position).getType()))
            return 4;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Fields are package-visible, not private, because the JiTangHolder binding class assigns them
     * directly.
     */
    class JiTangHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView mCoverIv;
        @BindView(R.id.title_tv)
        TextView mNameTv;
        @BindView(R.id.love_tv)
        TextView mLovenNumtV;
        @BindView(R.id.fire_tv)
        TextView mFireTv;
        @BindView(R.id.item_recommend_jt_rl)
        RelativeLayout mRl;
        @BindView(R.id.jb_tv)
        TextView mJbTv;
        @BindView(R.id.view1)
        View mView1;
        @BindView(R.id.view1_5)
        View mView1_5;


        public JiTangHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds both the content text and the info group with its four text views; onBindViewHolder
     * shows one or the other.
     */
    class ZpHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_iv)
        ImageView mCoverIv;
        @BindView(R.id.tv_name)
        TextView mName2Tv;
        @BindView(R.id.tv_content)
        TextView mContentTv;
        @BindView(R.id.item_recommend_zp_rl)
        RelativeLayout mRl;
        @BindView(R.id.view1)
        View mView1;
        @BindView(R.id.view1_5)
        View mView1_5;

        @BindView(R.id.info_rl)
        RelativeLayout mInfoRl;
        @BindView(R.id.sz_tv)
        TextView mSzTv;
        @BindView(R.id.fx_tv)
        TextView mFxtTv;
        @BindView(R.id.ad_tv)
        TextView mAdtTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;


        public ZpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * photoContents and mCoverIv are alternatives; each news bind makes one visible and hides the
     * other, or hides both.
     */
    class NewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_iv)
        ImageView mCoverIv;
        @BindView(R.id.title_tv)
        TextView mNameTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.read_tv)
        TextView mReadTv;
        @BindView(R.id.item_news_rl)
        RelativeLayout mNewsRl;
        @BindView(R.id.view1)
        View mView1;
        @BindView(R.id.view1_5)
        View mView1_5;
        @BindView(R.id.images)
        PhotoContents photoContents;

        public NewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for familyClan items and as the fallback for unknown types.
     */
    class FcHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_iv)
        ImageView mCoverIv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.remake_card)
        CardView mReamkeCard;
        @BindView(R.id.remake_tv)
        TextView mRemakeTv;
        @BindView(R.id.member_count_tv)
        TextView mMemberTv;
        @BindView(R.id.content_tv)
        TextView mContentTv;
        @BindView(R.id.ry_count_tv)
        TextView mRyCountTv;
        @BindView(R.id.theme_count_tv)
        TextView mTheme;
        @BindView(R.id.item_recommend_fc_rl)
        RelativeLayout mRl;
        @BindView(R.id.view1)
        View mView1;
        @BindView(R.id.view1_5)
        View mView1_5;
        @BindView(R.id.info_rl)
        RelativeLayout mInfoRl;

        public FcHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds its views with findViewById instead of ButterKnife, so a missing id leaves the field
     * null instead of throwing.
     */
    class FcTalkHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView timeTv;
        private TextView titleTv;
        private TextView contentTv;
        private TextView remakeTv;
        private ImageView iconIv;
        /**
         * separatorView plays the role of view1 in the other rows, and separatorAltView that of
         * view1_5.
         */
        View separatorView, separatorAltView;
        private PhotoContents imagesContainer;
        private RelativeLayout infoRl;

        public FcTalkHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_fc_dynamic_talk_name_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_fc_dynamic_talk_title_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.item_fc_dynamic_talk_icon_iv);
            imagesContainer = (PhotoContents) itemView.findViewById(R.id.iv_image);
            contentTv = (TextView) itemView.findViewById(R.id.item_fc_dynamic_talk_content_tv);
            remakeTv = (TextView) itemView.findViewById(R.id.item_fc_dynamic_talk_remake_tv);
            infoRl = (RelativeLayout) itemView.findViewById(R.id.item_recommend_talk_rl);
            separatorView = itemView.findViewById(R.id.view1);
            separatorAltView = itemView.findViewById(R.id.view1_5);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Implemented by the owner of the list to handle taps. Talk and clan ids arrive parsed to
     * long, while news ids stay strings and come with a row position.
     */
    public interface onHomeRecommendRvItemClickLisenter {
        void onTalkItemClick(long id, String type);

        void onFamilyClanItemClick(long id, boolean isFcManage, String url);

        void onNewsItemClick(String id, String url, int pos);
    }
}
