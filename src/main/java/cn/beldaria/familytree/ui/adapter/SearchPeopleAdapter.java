/*
 * Shows people search hits as RecyclerView rows and sends taps on a row or on its button to a
 * profile or web screen. setBeans hands in a raw list of MainSearchEntity.DataBean.
 * onBindViewHolder fills each recycled row according to the bean's index value and stores the bean
 * as the tag of the row and of its button. One shared click listener reads that tag back to choose
 * the target activity and its extra.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are cast to MainSearchEntity.DataBean both when bound and when
     * clicked; it is null until setBeans is called.
     */
    private List beans;
    private Context context;
    private RequestOptions requestOptions;
    /**
     * A single listener instance serves every row and gets its data only from the tapped view's
     * tag.
     */
    private View.OnClickListener clickListener;
    public SearchPeopleAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainSearchEntity.DataBean dataBean = null;
                try {
                    dataBean = (MainSearchEntity.DataBean) v.getTag();
                    if (dataBean!=null && "genealogy_clansman".equals(dataBean.getIndex())){
                        // Clansman hits of genealogy type "0" open the creator's profile, and
                        // nothing opens when creatorId is empty; any other type opens the source
                        // page in a web screen.
                        if ("0".equals(dataBean.getGenealogyType())){
                            if (!TextUtils.isEmpty(dataBean.getCreatorId())){
                                context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid",dataBean.getCreatorId()));
                            }
                        }else {
                            if (!TextUtils.isEmpty(dataBean.getSourceUrl())){
                                // The query comes after a "?", and own-site urls carry the stored
                                // token first. A source url U that is not on the own site becomes
                                // U?search=1. On the own site with token T it becomes
                                // U?access_token=T&search=1.
                                context.startActivity(new Intent(context, SearchZuPulActivity.class).putExtra("url",dataBean.getSourceUrl() + "?" + (Utilities.isOwnSiteUrl(dataBean.getSourceUrl()) ? "access_token=" +
                                        SpConstant.getInstance(context).getAccessToken() + "&" : "") + "search=1"));
                            }
                        }
                    }else if(dataBean!=null && "zupu_users".equals(dataBean.getIndex())){
                        // User hits open the profile by the hit's own id, while any other
                        // non-clansman index uses ownerId.
                        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid",dataBean.getId()));
                    }else if (dataBean!=null){
                        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid",dataBean.getOwnerId()));
                    }
                }catch (Exception ex){}

            }
        };
    }

    public void setBeans(List beans) {
        // Only swaps the reference; the caller has to notify the adapter for the RecyclerView to
        // redraw.
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_people, parent, false);
        PeopleViewHolder peopleViewHolder = new PeopleViewHolder(view);
        return peopleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeopleViewHolder peopleViewHolder = (PeopleViewHolder) holder;
        MainSearchEntity.DataBean bean = (MainSearchEntity.DataBean) beans.get(position);
        // The name is parsed as HTML, so markup inside it is rendered rather than shown literally.
        peopleViewHolder.tvName.setText(Html.fromHtml(bean.getName()));
        // An empty avatar falls back to the default head drawable; otherwise Glide loads the url
        // as a bitmap into the circle view.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            peopleViewHolder.ivHead.setImageResource(R.drawable.default_man_head);
        } else {
            Glide.with(context).asBitmap().load(bean.getAvatar()).apply(requestOptions).into(peopleViewHolder.ivHead);
        }
        if (TextUtils.isEmpty(bean.getBornAt())) {
            peopleViewHolder.tvYear.setVisibility(View.GONE);
        } else {
            peopleViewHolder.tvYear.setVisibility(View.VISIBLE);
            String year = bean.getBornAt();
            // Shows the decade of birth from the third character. bornAt "1985-03-01" gives "8"
            // plus the 0后 suffix, so the label reads 80后. A value of four or fewer characters,
            // such as "1985", leaves the label visible but empty.
            if (year!= null && year.length()>4){
                peopleViewHolder.tvYear.setText(year.substring(2,3)+"0后");
            } else {
                peopleViewHolder.tvYear.setText("");
            }
        }
        // The icon shows only for exact "male" or "female"; null or any other value hides it,
        // which also resets a recycled row.
        if (bean.getGender() == null) {
            peopleViewHolder.ivSex.setVisibility(View.GONE);
        } else {
            if (bean.getGender().equals("male")) {
                peopleViewHolder.ivSex.setVisibility(View.VISIBLE);
                peopleViewHolder.ivSex.setImageResource(R.drawable.icon_male);
            } else if (bean.getGender().equals("female")) {
                peopleViewHolder.ivSex.setVisibility(View.VISIBLE);
                peopleViewHolder.ivSex.setImageResource(R.drawable.icon_female);
            } else {
                peopleViewHolder.ivSex.setVisibility(View.GONE);
            }
        }
        // Three layouts are chosen by index: zupu_users, genealogy_clansman, and anything else. An
        // empty index skips all three, so those views keep whatever the holder last showed.
        if (!TextUtils.isEmpty(bean.getIndex())){
            if (bean.getIndex().equals("zupu_users")){
                peopleViewHolder.tvPlace.setText(bean.getAddress());
                peopleViewHolder.tvTime.setText(bean.getUpdatedAt());
                // Each branch sets its own button color and background, so a reused button is
                // restyled on every bind.
                peopleViewHolder.btAddfriend.setTextColor(context.getResources().getColor(R.color.text_8));
                peopleViewHolder.btAddfriend.setBackgroundResource(R.drawable.person_delete_bg);
                if (!(TextUtils.isEmpty(bean.getFamilyNumber()))){
                    peopleViewHolder.tvFamilyNum.setVisibility(View.VISIBLE);
                    peopleViewHolder.tvFamilyNum.setText(bean.getFamilyNumber()+"个家庭成员");
                }else {
                    peopleViewHolder.tvFamilyNum.setVisibility(View.GONE);
                }
                // With no common-friend count, a grey fixed hint is shown. With a count of 3, the
                // text reads 可能有3个共同好友 in blue.
                if (TextUtils.isEmpty(bean.getCommentFriend())){
                    peopleViewHolder.tvFriendNum.setText("可能感兴趣");
                    peopleViewHolder.tvFriendNum.setTextColor(context.getResources().getColor(R.color.text_9));

                }else {
                    peopleViewHolder.tvFriendNum.setText("可能有"+bean.getCommentFriend()+"个共同好友");
                    peopleViewHolder.tvFriendNum.setTextColor(Color.parseColor("#3A7AC9"));
                }
                // This runs after the friend text above, so for an existing friend (isFriend 1)
                // that text is cleared and the button reads 聊天.
                if (bean.getIsFriend() == 1){
                    peopleViewHolder.tvFriendNum.setText("");
                    peopleViewHolder.btAddfriend.setText("聊天");
                }else {
                    peopleViewHolder.btAddfriend.setText("详情");
                }
            }else if(bean.getIndex().equals("genealogy_clansman")){
                // The label uses the same genealogyType "0" test that the click listener uses to
                // choose between a profile and the web page.
                if ("0".equals(bean.getGenealogyType())){
                    peopleViewHolder.btAddfriend.setText("求引荐");
                }else {
                    peopleViewHolder.btAddfriend.setText("查看");
                }
                peopleViewHolder.tvPlace.setText(bean.getAddress());
                peopleViewHolder.btAddfriend.setTextColor(Color.parseColor("#3A7AC9"));
                peopleViewHolder.btAddfriend.setBackgroundResource(R.drawable.person_delete_bg_blue);
                peopleViewHolder.tvTime.setText(bean.getSource());
                if (!TextUtils.isEmpty(bean.getAddress())) {
                    peopleViewHolder.tvFriendNum.setText("祖籍 " + bean.getAddress());
                }else {
                    peopleViewHolder.tvFriendNum.setText("");
                }
                peopleViewHolder.tvFriendNum.setTextColor(context.getResources().getColor(R.color.text_9));
                peopleViewHolder.tvFamilyNum.setVisibility(View.GONE);
            }else {
                // Other indexes show the source in the time slot and the address in the friend
                // slot, and blank the place; a click opens the owner's profile.
                peopleViewHolder.tvTime.setText(bean.getSource());
                peopleViewHolder.tvPlace.setText("");
                peopleViewHolder.tvFriendNum.setText(bean.getAddress());
                peopleViewHolder.tvFriendNum.setTextColor(context.getResources().getColor(R.color.text_9));
                peopleViewHolder.tvFamilyNum.setVisibility(View.GONE);
                peopleViewHolder.btAddfriend.setText("求引荐");
                peopleViewHolder.btAddfriend.setTextColor(Color.parseColor("#3A7AC9"));
                peopleViewHolder.btAddfriend.setBackgroundResource(R.drawable.person_delete_bg_blue);
            }
        }
        // The bean is stored on both clickable views for the shared listener, and it is re-tagged
        // on every bind, replacing the bean of the row's former position.
        peopleViewHolder.btAddfriend.setTag(bean);
        peopleViewHolder.constraintLayout.setTag(bean);
        peopleViewHolder.btAddfriend.setOnClickListener(clickListener);
        peopleViewHolder.constraintLayout.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // Throws if setBeans has not supplied a list yet.
        return beans.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills its fields in the constructor, and they stay
     * set while the holder is reused.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView       tvName;
        @BindView(R.id.tv_friend_num)
        TextView       tvFriendNum;
        @BindView(R.id.iv_sex)
        ImageView      ivSex;
        @BindView(R.id.tv_year)
        TextView       tvYear;
        @BindView(R.id.tv_place)
        TextView       tvPlace;
        @BindView(R.id.tv_family_num)
        TextView       tvFamilyNum;
        @BindView(R.id.bt_addfriend)
        Button         btAddfriend;
        @BindView(R.id.tv_time)
        TextView       tvTime;
        @BindView(R.id.root_cl)
        ConstraintLayout constraintLayout;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
