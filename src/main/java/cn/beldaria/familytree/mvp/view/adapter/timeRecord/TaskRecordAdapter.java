/*
 * Binds task records into rows that show the subtitle, the creation time, a reward summary and a
 * preview image. The reward text joins a coin part and an experience part, and each part appears
 * only when its value is positive. On every bind, each row's three text views are enlarged or not
 * from the adapter's inherited loading field.
 */
package cn.beldaria.familytree.mvp.view.adapter.timeRecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class TaskRecordAdapter extends BaseRecycleViewAdapter<TaskNewEntity> {
    public TaskRecordAdapter(Context context) {


        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder collectionFamilyHolder, final int position) {
        TaskNewEntity file = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) collectionFamilyHolder;
        viewHolder.name.setText(file.getSubTitle());
        viewHolder.desc.setText(file.getCreateAt());
        // For example, rewardFb 5 and kinshipValue 10 give "福币+5、经验+10", and rewardFb 0 with
        // kinshipValue 10 gives "经验+10". When both are zero, the text stays empty.
        String reward = "";
        if (file.getRewardFb() > 0) {
            reward = "福币+" + file.getRewardFb();
        }
        if (file.getKinshipValue() > 0) {
            // The separator is added only when the coin part is already present, so the text never
            // begins with it.
            if (!TextUtils.isEmpty(reward)) {
                reward += "、经验+" + file.getKinshipValue();
            } else {
                reward += "经验+" + file.getKinshipValue();
            }
        }
        viewHolder.reward.setText(reward);
        // The same default drawable serves as both placeholder and error image. The URL goes
        // through UpYunConstants.applyStyle with stylePreview before loading.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(file.getImgUrl(), UpYunConstants.stylePreview));


        // Every row reads the same adapter-wide loading value, and setEnlarged is called only
        // here. A changed value therefore reaches a row only when that row is bound again.
        viewHolder.name.setEnlarged(loading);
        viewHolder.desc.setEnlarged(loading);
        viewHolder.reward.setEnlarged(loading);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_task_record, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ChangeSizeTextView name;
        ChangeSizeTextView desc;
        ChangeSizeTextView reward;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_task_img);
            name = itemView.findViewById(R.id.tv_task_name);
            desc = itemView.findViewById(R.id.tv_task_desc);
            reward = itemView.findViewById(R.id.tv_reward);
        }
    }
}
