/*
 * Binds ZupuEntity records to genealogy cards on the home page. Each card shows a cover, title,
 * description, page count, two or three labelled tags and several badge icons. onBindViewHolder
 * derives every visible field from the entity. The memberMode flag chooses between member details
 * (contact, creation time, member count) and descriptive tags built from ancestor, address,
 * dynasty and hall name. Row taps go through notifyItemClicked to the listener given to the
 * constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class HomePageZupuAdapter extends BaseRecycleViewAdapter<ZupuEntity> {
    private AdapterItemClickListener listener;
    /**
     * False by default and read on each bind, so a change applies only to rows bound afterwards.
     * setMemberMode does not trigger a refresh.
     */
    private boolean memberMode = false;

    public HomePageZupuAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Passes this adapter's simple class name with the position. The view argument is not
     * forwarded.
     */
    private void notifyItemClicked(int position, View view) {
        listener.onItemClick(getClass().getSimpleName(), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ZupuEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cover URL first goes through applyStyle with the vertical style. icon_defaut_entry
        // serves as both the placeholder and the error image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverImage,
                R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,
                UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleVertical));
        viewHolder.titleText.setText(entity.getName());
        // The family-name strip is shown only when coverType is non-empty and not "-1" and type is
        // "zp". Otherwise it is INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(entity.getCoverType())&&!TextUtils.isEmpty(entity.getType())
                &&!entity.getCoverType().equals("-1")&&"zp".equals(entity.getType())){
            viewHolder.zupuNameLayout.setVisibility(View.VISIBLE);
            viewHolder.zupuNameText.setText(entity.getFamilyName()+"氏族谱");
        }else{
            viewHolder.zupuNameLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getDescription())){
            viewHolder.descriptionText.setText(entity.getDescription());
        }else{
            viewHolder.descriptionText.setText("该族谱暂无简介");
        }
        viewHolder.pagesCountText.setText(String.format("共%s页",entity.getPagesCount()));
        String tag1 = "";
        String tag2 = "";
        // Member mode shows the third tag and fills all three tags from contact, creation time and
        // member count.
        if (memberMode){
            viewHolder.tag3Text.setVisibility(View.VISIBLE);
            tag1 = "联系人:"+entity.getAuthors();
            tag2 = "创建于:"+entity.getCreatedAt();
            String tag3 = "成员数:"+entity.getIndividualCount();
            viewHolder.tag3Text.setText(ColorUtil.colorSpanWithSize(tag3,"#E7CC7E",0,tag3.indexOf(":") + 1,-1,true));
        }else{
            viewHolder.tag3Text.setVisibility(View.GONE);
            // Outside member mode, two slots are filled in priority order: first ancestor,
            // address, dynasty, then hall name. Each field takes tag1 if it is empty, otherwise
            // tag2, and is skipped once both are set. Example: no first ancestor, address "A" and
            // dynasty "D" give tag1 the address A and tag2 the dynasty D, and the hall name is
            // ignored.
            if (!TextUtils.isEmpty(entity.getFirstAncestor())){
                tag1 = "始祖:"+entity.getFirstAncestor();
            }
            if (!TextUtils.isEmpty(entity.getAddress())){
                if (TextUtils.isEmpty(tag1)){
                    tag1 = "散居地:"+entity.getAddress();
                }else{
                    tag2 = "散居地:"+entity.getAddress();
                }
            }
            if (!TextUtils.isEmpty(entity.getDynastyStr())&&(TextUtils.isEmpty(tag1)||TextUtils.isEmpty(tag2))){
                if (TextUtils.isEmpty(tag1)){
                    tag1 = "年代:"+entity.getDynastyStr();
                }else{
                    tag2 = "年代:"+entity.getDynastyStr();
                }
            }
            if (!TextUtils.isEmpty(entity.getTang())&&(TextUtils.isEmpty(tag1)||TextUtils.isEmpty(tag2))){
                if (TextUtils.isEmpty(tag1)){
                    tag1 = "堂号:"+entity.getTang();
                }else{
                    tag2 = "堂号:"+entity.getTang();
                }
            }
            // When none of the four fields had a value, tag1 falls back to the first-ancestor
            // label with the unknown marker.
            if (TextUtils.isEmpty(tag1)){
                tag1 = "始祖:不详";
            }
            // A still-empty tag2 gets an unknown placeholder for a label not already in tag1,
            // checked in the order hall name, dynasty, address. When tag1 is the unknown
            // first-ancestor text, tag2 becomes the unknown hall name.
            if (TextUtils.isEmpty(tag2)){
                if (!tag1.contains("堂号")){
                    tag2 = "堂号:不详";
                }else if (!tag1.contains("年代")){
                    tag2 = "年代:不详";
                }else if (!tag1.contains("散居地")){
                    tag2 = "散居地:不详";
                }
            }
        }

        // The coloured span runs from index 0 to just past the first colon. For the two-character
        // first-ancestor label, indexOf gives 2, so the first 3 characters are coloured.
        viewHolder.tag1Text.setText(ColorUtil.colorSpanWithSize(tag1,"#E7CC7E",0,tag1.indexOf(":") + 1,-1,true));
        viewHolder.tag2Text.setText(ColorUtil.colorSpanWithSize(tag2,"#E7CC7E",0,tag2.indexOf(":") + 1,-1,true));
        // The family-genealogy text is hidden only when zpType is -1.
        viewHolder.familyZupuText.setVisibility(entity.getZpType()==-1?View.GONE:View.VISIBLE);
        // The bottom icon appears only on the last row, where position equals getItemCount() - 1.
        viewHolder.bottomIcon.setVisibility(position == getItemCount() - 1 ? View.VISIBLE:View.GONE);
        // The badge is visible only for zpTag "1" or "2": "1" selects the empower drawable and "2"
        // the card drawable. Any other value, null or empty hides it.
        viewHolder.empowerIcon.setVisibility(TextUtils.isEmpty(entity.getZpTag())|| (!entity.getZpTag().equals("1")&&!entity.getZpTag().equals("2"))?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(entity.getZpTag())&&entity.getZpTag().equals("1")){
            viewHolder.empowerIcon.setImageResource(R.drawable.icon_main_zupu_empower);

        }else if (!TextUtils.isEmpty(entity.getZpTag())&&entity.getZpTag().equals("2")){
            viewHolder.empowerIcon.setImageResource(R.drawable.icon_main_zupu_zupu_card);
        }
        // These calls set the tags' text again through colorKeyword, passing the first-ancestor
        // keyword for tag1 and the address keyword for tag2.
        viewHolder.tag1Text.setText(ColorUtil.colorKeyword(tag1,"#E7CC7E","始祖"));
        viewHolder.tag2Text.setText(ColorUtil.colorKeyword(tag2,"#E7CC7E","散居地"));
        viewHolder.itemView.setOnClickListener(v -> notifyItemClicked(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu_home_page,null);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ChangeSizeTextView titleText;
        ImageView coverImage;
        ChangeSizeTextView descriptionText;
        ChangeSizeTextView tag1Text;
        ChangeSizeTextView tag2Text;
        TextView tag3Text;
        ChangeSizeTextView pagesCountText;
        ChangeSizeTextView zupuNameText;
        RelativeLayout zupuNameLayout;
        TextView familyZupuText;
        ImageView empowerIcon;
        ImageView bottomIcon;

        ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            coverImage = view.findViewById(R.id.iv_img);
            descriptionText = view.findViewById(R.id.tv_desc);
            tag1Text = view.findViewById(R.id.tv_tag_1);
            tag2Text = view.findViewById(R.id.tv_tag_2);
            tag3Text = view.findViewById(R.id.tv_tag_3);
            pagesCountText = view.findViewById(R.id.tv_pages_count);
            zupuNameText = view.findViewById(R.id.tv_zupu_name);
            zupuNameLayout = view.findViewById(R.id.rl_zupu_name);
            familyZupuText = view.findViewById(R.id.tv_family_zupu);
            empowerIcon = view.findViewById(R.id.iv_empower);
            bottomIcon = view.findViewById(R.id.iv_bottom);
        }
    }

    public void setMemberMode(boolean memberMode) {
        this.memberMode = memberMode;
    }
}
