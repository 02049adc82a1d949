/*
 * Shows a ranked list of family circle entries, each with an avatar, a name, an optional
 * description, three counts and a 1-based rank. Each count is rendered with its number in red and
 * its suffix in grey. There are two click paths: tapping the avatar reports the entry id through
 * onFcRecommendRvItemClickLisenter, and tapping the row goes to a shared View.OnClickListener that
 * can read the entry from the view's tag. FcHolder's views are bound by ButterKnife.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FcRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the rank shown for each row comes from its position in this list.
     */
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items;

    public FcRecommendAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items,
                              onFcRecommendRvItemClickLisenter onFcRecommendRvItemClickLisenter,
                              View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemListener = onFcRecommendRvItemClickLisenter;
        this.itemClickListener = itemClickListener;
    }
   /**
    * Shared by every row; the tapped view carries its FamilyCiclerBean as the tag, so one listener
    * can tell the rows apart.
    */
   private View.OnClickListener itemClickListener ;
    private onFcRecommendRvItemClickLisenter itemListener;


    public interface onFcRecommendRvItemClickLisenter {
      void onItemClick(long id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fc_recommend_fc, parent, false);
        FcHolder holder = new FcHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean item = items.get(position);
        FcHolder fcHolder = (FcHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(fcHolder.mCoverIv, item.getAvatar());
        fcHolder.mCoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed and simply makes avatar taps do nothing.
                if(itemListener !=null){
                    itemListener.onItemClick(item.getId());
                }
            }
        });
        fcHolder.mNameTv.setText(item.getName());
        if(TextUtils.isEmpty(item.getDescription())){
            fcHolder.mContentTv.setVisibility(View.GONE);
        }else{
            fcHolder.mContentTv.setVisibility(View.VISIBLE);
            fcHolder.mContentTv.setText(item.getDescription());
        }

        // Each text starts with the number so setColoredText can colour that prefix; for example,
        // 12 members gives "12人", with "12" in red.
        String memberText = item.getMemberNumber()+"人";
        setColoredText(fcHolder.mMemberTv, memberText, String.valueOf(item.getMemberNumber()));
        String fateText = item.getFateValue()+"家族荣耀";
        setColoredText(fcHolder.mRyCountTv, fateText, String.valueOf(item.getFateValue()));
        String themeText = item.getThemeNumber()+"条动态";
        setColoredText(fcHolder.mTheme, themeText, String.valueOf(item.getThemeNumber()));

        // Positions start at 0, so the first row shows rank "1".
        fcHolder.mRankTv.setText(""+(1+position));

        fcHolder.mRl.setTag(item);
        fcHolder.mRl.setOnClickListener(itemClickListener);
    }

    /**
     * Colours the first num.length() characters red and the rest grey, so all must begin with num.
     * For "12人" and "12", characters 0 to 2 are red and the remaining one is grey.
     */
    private void setColoredText(TextView tv, String all, String num){
        SpannableString ss = new SpannableString(all);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#F64150"));
        ss.setSpan(blueSpan, 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#686868"));
        ss.setSpan(greySpan, num.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class FcHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView mCoverIv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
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
        @BindView(R.id.rank_tv)
        TextView mRankTv;

        public FcHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching
            // FcRecommendAdapter$FcHolder_ViewBinding; its Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
