/*
 * Renders mixed search results in one list, choosing a layout by the numeric type code each result
 * entity carries. getItemViewType returns that code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts to the same holder and fills it. Rows are grouped
 * by label id: a row shows its section header only when it is the first row or its label differs
 * from the row above, and showLabel can hide every header. A header's "more" tap reports the label
 * through onLabelClick, and a tap on the whole row reports this class's simple name and the
 * position through onItemClick.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.BigSearchEntity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class BigSearchAdapter extends BaseRecycleViewAdapter<BigSearchEntity> {
    /**
     * Receives both header and row taps. It is dereferenced in every click handler without a null
     * check.
     */
    private BigSearchClickListener listener;
    /**
     * Starts true, so headers are shown by default. setShowLabel does not refresh the list, so a
     * change appears only on rows bound afterwards.
     */
    private boolean showLabel = true;

    public BigSearchAdapter(Context context, BigSearchClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type code is the view type, so each code must map to the same holder
        // class here, in onCreateViewHolder and in onBindViewHolder.
        return getItem2(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        final BigSearchEntity entity = getItem2(position);
        int viewType = getItemViewType(position);
        // Read once and captured by the header click handlers. For any row after the first it is
        // compared with equals, so it must be non-null there.
        final String label = getItem2(position).getLabelId();
        // Type 18 uses the family-clan holder. Every branch below tests the same codes in the same
        // order as onCreateViewHolder, so the casts match the holders that method built.
        if (viewType == 18) {
            ViewHolderFamilyClan holder = (ViewHolderFamilyClan) holder1;
            // Header rule: with labels A, A, B at positions 0, 1, 2, rows 0 and 2 show a header
            // and row 1 does not. Results with the same label must sit next to each other, or that
            // label gets more than one header.
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the label of the row whose header was tapped, not the label
                            // of the item that was tapped.
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                // Visibility is set on every path because holders are recycled. A holder that last
                // showed a header would otherwise keep it on a row that continues a section.
                holder.titleLayout.setVisibility(View.GONE);
            }
            // The avatar URL passes through UpYunConstants.applyStyle with the preview style
            // before loading.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.fcAvatar, UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.stylePreview));
            holder.fcName.setText(Html.fromHtml(entity.getName()));
            // The counts are concatenated to strings for the %s slots. With a number of 12 and a
            // pages count of 5 the text reads "成员12 · 话题5".
            String str = String.format("成员%s · 话题%s", "" + entity.getNumber(), "" + entity.getPagesCount());
            holder.userAndTopicCount.setText(str);
        } else if (viewType == 27 || viewType == 19) {
            ViewHolderArticle holder = (ViewHolderArticle) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            // The name goes through Html.fromHtml, so any markup in it is rendered instead of
            // being shown as literal tags.
            holder.title.setText(Html.fromHtml(entity.getName()));
            holder.type.setText(entity.getSource());
            // The source avatar is hidden when its URL is empty and shown again otherwise. Both
            // branches set visibility, so a recycled row does not keep another result's state.
            if (TextUtils.isEmpty(entity.getSourceAvatar())) {
                holder.avatar.setVisibility(View.GONE);
            } else {
                holder.avatar.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, R.drawable.icon_default_img, R.drawable.icon_default_img, UpYunConstants.applyStyle(entity.getSourceAvatar(), UpYunConstants.stylePreview));
            }
            // A views value of 30 becomes "30次浏览".
            holder.read.setText("" + entity.getViews() + "次浏览");
            // The large image is shown only when the avatar is non-empty and also passes
            // RegexUtils.isUrl. Any other value hides the image instead of loading a placeholder.
            if (!TextUtils.isEmpty(entity.getAvatar()) && RegexUtils.isUrl(entity.getAvatar())) {
                holder.img.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(holder.img, R.drawable.icon_default_img, R.drawable.icon_default_img, UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.stylePreview));
            } else {
                holder.img.setVisibility(View.GONE);
            }
        } else if (viewType == 55) {
            ViewHolderUser holder = (ViewHolderUser) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.avatar, UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.stylePreview));
            holder.fcName.setText(Html.fromHtml(entity.getName()));
            holder.userAndTopicCount.setText(entity.getAddress());
        } else if (viewType == 40) {
            ViewHolderEntry holder = (ViewHolderEntry) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.name.setText(Html.fromHtml(entity.getName()));
            // The description is also rendered as HTML, like the name.
            holder.desc.setText(Html.fromHtml(entity.getDescription()));
            // A completeness of 80 reads "完善值80". The hot view shows the raw number field.
            holder.complete.setText("" + "完善值" + entity.getCompleteness());
            holder.hot.setText("" + entity.getNumber());
            // The same avatar URL is loaded twice. The img view gets it with "!gaussblur" appended
            // as plain text, not through applyStyle, and the avatar view gets it unchanged.
            ImageLoadMnanger.INSTANCE.loadImage(holder.img, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar() + "!gaussblur");
            ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar());
            // When the avatar is not a URL, the name is repeated in a separate text view.
            if (RegexUtils.isUrl(entity.getAvatar())) {
                holder.nameWithNoImage.setVisibility(View.GONE);
            } else {
                holder.nameWithNoImage.setVisibility(View.VISIBLE);
                // Copies the text that the name view received a few lines above. That setText must
                // stay before this line, or the copy shows the previous row's name.
                holder.nameWithNoImage.setText(holder.name.getText().toString());
            }
        } else if (viewType == 28) {
            ViewHolderYuanLiu holder = (ViewHolderYuanLiu) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.title.setText(Html.fromHtml(entity.getName()));
            holder.content.setText(Html.fromHtml(entity.getDescription()));
            // A views value of 15 reads "15人浏览". The source is prefixed with "来源:".
            holder.read.setText(entity.getViews() + "人浏览");
            holder.from.setText("来源:" + entity.getSource());
        } else if (viewType == 1180) {
            ViewHolderZiBei holder = (ViewHolderZiBei) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.yuanLiuTitle.setText(Html.fromHtml(entity.getName()));
            holder.yuanLiuContent.setText(Html.fromHtml(entity.getDescription()));
            if (TextUtils.isEmpty(entity.getSource())) {
                holder.remark.setVisibility(View.GONE);
            } else {
                holder.remark.setVisibility(View.VISIBLE);
                // The remark text reuses the entity's source field with a "备注:" prefix.
                holder.remark.setText("备注:" + entity.getSource());
            }
            if (TextUtils.isEmpty(entity.getAddress())) {
                holder.location.setVisibility(View.GONE);
            } else {
                holder.location.setVisibility(View.VISIBLE);
                // The location text reuses the address field, concatenated to a string.
                holder.location.setText("" + entity.getAddress());
            }
        } else if (viewType == 1002) {
            ViewHolderShiZu holder = (ViewHolderShiZu) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.name.setText(Html.fromHtml(entity.getName()));
            holder.desc.setText(Html.fromHtml(entity.getDescription()));
            if (TextUtils.isEmpty(entity.getSource())) {
                holder.from.setVisibility(View.GONE);
            } else {
                holder.from.setVisibility(View.VISIBLE);
                // The prefix is joined before the HTML conversion, so markup in the source is
                // rendered together with the prefix.
                String strFrom = "来自族谱:" + entity.getSource();
                holder.from.setText(Html.fromHtml(strFrom));
            }
        } else if (viewType == 10 || viewType == 32) {
            ViewHolderZuPu holder = (ViewHolderZuPu) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.name.setText(Html.fromHtml(entity.getName()));
            holder.desc.setText(Html.fromHtml(entity.getDescription()));
            // A pages count of 120 reads "共120页", and 45 views read "浏览45次".
            holder.pages.setText(String.format("共%s页", "" + entity.getPagesCount()));
            holder.reads.setText(String.format("浏览%s次", "" + entity.getViews()));
            // The related-ancestor line appears only when getFirstAncestor is non-empty.
            if (TextUtils.isEmpty(entity.getFirstAncestor())) {
                holder.aboutShiZu.setVisibility(View.GONE);
            } else {
                holder.aboutShiZu.setVisibility(View.VISIBLE);
                holder.aboutShiZu.setText("相关始祖:" + entity.getFirstAncestor());
            }
            // The cover uses the vertical style and its own default background, unlike the preview
            // style used for avatars elsewhere.
            ImageLoadMnanger.INSTANCE.loadImage(holder.cover, R.drawable.bg_default_zupu, R.drawable.bg_default_zupu, UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.styleVertical));
        } else {
            ViewHolderMemorialHail holder = (ViewHolderMemorialHail) holder1;
            if (position == 0 || !label.equals(getItem2(position - 1).getLabelId())) {
                if (showLabel) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onLabelClick(label);
                        }
                    });
                } else
                    holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.name.setText(Html.fromHtml(entity.getName()));
            // The curator line reuses the source field, hot shows the views count, and flow shows
            // the pages count.
            holder.curator.setText("馆长:" + entity.getSource());
            holder.hot.setText(entity.getViews() + "");
            holder.flow.setText(entity.getPagesCount() + "");
            // A source type of 3 reads "LV3".
            holder.level.setText("LV" + entity.getSourceType());
            // The badge is a fixed drawable set on each bind.
            holder.badge.setImageResource(R.drawable.icon_mine_badge);
            ImageLoadMnanger.INSTANCE.loadImage(holder.cover, R.drawable.icon_default_img, R.drawable.icon_default_img, UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.styleVertical));
        }
        // Registered after the type branches, so every row type gets the same row-tap handler.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag sent is this class's simple name, "BigSearchAdapter", not the base
                // class's getTag().
                listener.onItemClick(BigSearchAdapter.this.getClass().getSimpleName(), position);
            }
        });
    }

    /**
     * Each type test must mirror the ones in onBindViewHolder exactly. A code handled here but not
     * there would make bind cast to the wrong holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 18) {
            // As elsewhere in this adapter, the layout is inflated with a null parent, so
            // RecyclerView's layout manager gives the row default LayoutParams.
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_family_clan, null);
            return new ViewHolderFamilyClan(view);

        } else if (viewType == 27 || viewType == 19) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_article, null);
            return new ViewHolderArticle(view);

        } else if (viewType == 55) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_user, null);
            return new ViewHolderUser(view);

        } else if (viewType == 40) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_entry, null);
            return new ViewHolderEntry(view);

        } else if (viewType == 28) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_yuan_liu, null);
            return new ViewHolderYuanLiu(view);

        } else if (viewType == 1180) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_zi_bei, null);
            return new ViewHolderZiBei(view);

        } else if (viewType == 1002) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_shi_zu, null);
            return new ViewHolderShiZu(view);

        } else if (viewType == 10 || viewType == 32) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_zu_pu, null);
            return new ViewHolderZuPu(view);

        } else {
            // This fallback layout serves every code not tested above.
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_search_memorial_hail, null);
            return new ViewHolderMemorialHail(view);

        }
    }

    /**
     * Call notifyDataSetChanged afterwards if rows already on screen should change.
     */
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    /**
     * 家族圈view holder
     */
    class ViewHolderFamilyClan extends RecyclerView.ViewHolder {
        ImageView fcAvatar;
        TextView fcName;
        TextView userAndTopicCount;
        ImageView joinFc;
        RelativeLayout titleLayout;
        TextView more, title;

        /**
         * Every bind branch dereferences titleLayout and more, so this layout must contain
         * rl_title and tv_more.
         */
        ViewHolderFamilyClan(View itemView) {
            super(itemView);
            fcAvatar = itemView.findViewById(R.id.iv_fc_avatar);
            fcName = itemView.findViewById(R.id.tv_fc_name);
            userAndTopicCount = itemView.findViewById(R.id.tv_user_and_topic_count);
            joinFc = itemView.findViewById(R.id.iv_join_fc);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the user row. It has the same fields as the family-clan holder, but the avatar is
     * looked up by iv_avatar.
     */
    class ViewHolderUser extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView fcName;
        TextView userAndTopicCount;
        ImageView joinFc;
        RelativeLayout titleLayout;
        TextView more, title;

        ViewHolderUser(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            fcName = itemView.findViewById(R.id.tv_fc_name);
            userAndTopicCount = itemView.findViewById(R.id.tv_user_and_topic_count);
            joinFc = itemView.findViewById(R.id.iv_join_fc);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the entry row. It has two image views, one for the styled background and one for the
     * plain avatar, plus a text view used when there is no image.
     */
    class ViewHolderEntry extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView avatar;
        TextView name, desc, complete, hot;
        RelativeLayout titleLayout;
        TextView more, nameWithNoImage;

        ViewHolderEntry(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_img);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            complete = itemView.findViewById(R.id.tv_complete);
            hot = itemView.findViewById(R.id.tv_hot);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
            nameWithNoImage = itemView.findViewById(R.id.tv_name_with_no_image);
        }
    }

    /**
     * 文章view holder
     */
    class ViewHolderArticle extends RecyclerView.ViewHolder {
        /**
         * For this row the img view is the main picture, and avatar is the small source icon.
         */
        ImageView img;
        TextView title;
        TextView type;
        ImageView hot;
        TextView read;
        RelativeLayout titleLayout;
        TextView more;

        /**
         * Collapsed by the bind code when the result has no source avatar.
         */
        ImageView avatar;

        ViewHolderArticle(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
            type = itemView.findViewById(R.id.tv_type);
            hot = itemView.findViewById(R.id.iv_hot);
            read = itemView.findViewById(R.id.tv_read);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
            avatar = itemView.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Holds the yuan-liu row, with title, content, source and view-count texts.
     */
    class ViewHolderYuanLiu extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView from;
        TextView read;
        RelativeLayout titleLayout;
        TextView more;

        ViewHolderYuanLiu(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_yuan_liu_title);
            content = itemView.findViewById(R.id.tv_yuan_liu_content);
            from = itemView.findViewById(R.id.tv_from);
            read = itemView.findViewById(R.id.tv_read);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holds the zi-bei row. It reads the same title and content ids as the yuan-liu layout, so
     * both layouts must define tv_yuan_liu_title and tv_yuan_liu_content.
     */
    class ViewHolderZiBei extends RecyclerView.ViewHolder {
        TextView yuanLiuTitle;
        TextView yuanLiuContent;
        TextView remark;
        TextView location;
        RelativeLayout titleLayout;
        TextView more;

        ViewHolderZiBei(View itemView) {
            super(itemView);
            yuanLiuTitle = itemView.findViewById(R.id.tv_yuan_liu_title);
            yuanLiuContent = itemView.findViewById(R.id.tv_yuan_liu_content);
            remark = itemView.findViewById(R.id.tv_remark);
            location = itemView.findViewById(R.id.tv_location);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holds the shi-zu row. The from view may be collapsed when the result has no source.
     */
    class ViewHolderShiZu extends RecyclerView.ViewHolder {
        TextView from;
        TextView name;
        TextView desc;
        RelativeLayout titleLayout;
        TextView more;

        ViewHolderShiZu(View itemView) {
            super(itemView);
            from = itemView.findViewById(R.id.tv_from);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holds the zu-pu row, covering codes 10 and 32.
     */
    class ViewHolderZuPu extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView desc;
        TextView reads;
        TextView pages;
        TextView aboutShiZu;
        RelativeLayout titleLayout;
        TextView more;

        ViewHolderZuPu(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            reads = itemView.findViewById(R.id.tv_reads);
            pages = itemView.findViewById(R.id.tv_pages);
            aboutShiZu = itemView.findViewById(R.id.tv_about_shi_zu);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holds the memorial row, the holder for every unlisted type code.
     */
    class ViewHolderMemorialHail extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView curator;
        TextView hot;
        TextView flow;
        ImageView badge;
        TextView level;
        RelativeLayout titleLayout;
        TextView more;

        ViewHolderMemorialHail(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            curator = itemView.findViewById(R.id.tv_curator);
            hot = itemView.findViewById(R.id.tv_hot);
            flow = itemView.findViewById(R.id.tv_flow);
            badge = itemView.findViewById(R.id.iv_badge);
            level = itemView.findViewById(R.id.tv_level);
            titleLayout = itemView.findViewById(R.id.rl_title);
            more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Adds the header "more" callback to the base item-click callback, so one listener object
     * handles both kinds of tap.
     */
    public interface BigSearchClickListener extends AdapterItemClickListener {
        void onLabelClick(String label);
    }
}
