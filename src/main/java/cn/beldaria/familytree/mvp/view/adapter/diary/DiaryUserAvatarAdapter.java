/*
 * Shows diary authors as a ranked row of avatars. Each item loads the avatar with the preview
 * style, shows the diary count with a "篇" suffix and the name, and gives the first three positions
 * distinct backgrounds. Tapping an item opens that user's main page through IntentConstant, unless
 * the user id is empty. Both text views also receive the inherited loading flag.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class DiaryUserAvatarAdapter extends BaseRecycleViewAdapter<DiaryDaRenEntity> {

    public DiaryUserAvatarAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list,R.drawable.bg_default_list, UpYunConstants.applyStyle(getItem2(position).getAvatar(),UpYunConstants.stylePreview));

        // Positions 0, 1 and 2 get rank backgrounds. From 3 on, a flat #f8f8f8 colour replaces
        // whatever drawable the recycled holder carried.
        if (position==0){
            viewHolder.container.setBackgroundResource(R.drawable.bg_diary_user_1);
        }else if (position==1){
            viewHolder.container.setBackgroundResource(R.drawable.bg_diary_user_2);
        }else if (position==2){
            viewHolder.container.setBackgroundResource(R.drawable.bg_diary_user_3);
        }else {
            viewHolder.container.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        // For example, a diary count of 7 shows "7篇".
        viewHolder.countView.setText(getItem2(position).getDiaryNum()+"篇");
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        viewHolder.nameView.setText(""+getItem2(position).getName());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is checked at tap time, and a null or empty id makes the tap do nothing.
                String userId=getItem2(position).getUserId();
                if (TextUtils.isEmpty(userId)){
                    return;
                }
                IntentConstant.startUserMainPage(context,userId);
            }
        });
        // Set on every bind so recycled holders follow the current inherited loading value.
        viewHolder.nameView.setEnlarged(loading);
        viewHolder.countView.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_diary_user_avatar,null);
        return new ViewHolder(view);
    }




    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ChangeSizeTextView nameView;
        ChangeSizeTextView countView;
        RelativeLayout container;
        ViewHolder(View v){
            super(v);
            image=v.findViewById(R.id.iv_avatar);
            nameView=v.findViewById(R.id.tv_name);
            countView=v.findViewById(R.id.tv_diary_count);
            container=v.findViewById(R.id.rl_avatar);
        }
    }
}
