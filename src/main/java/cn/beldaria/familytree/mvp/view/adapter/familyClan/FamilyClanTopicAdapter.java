/*
 * Binds a family clan's topic rows: the author's name with remark, title, time, view count, and
 * author avatar. It also builds a strip of viewer avatars parsed from a comma-separated string,
 * rebuilt on every bind. Tapping a row opens the topic detail screen for the entity bound to that
 * row.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

public class FamilyClanTopicAdapter  extends BaseRecycleViewAdapter<TopicItemEntity>{
  private AdapterItemClickListener listener;

  public FamilyClanTopicAdapter(Context context, AdapterItemClickListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    final TopicItemEntity entity  = getItem2(position);
    ViewHolderTopic viewHolder = (ViewHolderTopic)holder;

    viewHolder.userName.setText(entity.getUserName()+"·"+entity.getRemark());
    viewHolder.title.setText(entity.getTitle());
    viewHolder.time.setText(entity.getTime());
    viewHolder.viewCount.setText(entity.getViews() +"人感兴趣");
    ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,
        R.drawable.default_man_head,R.drawable.default_man_head,
        entity.getUserAvatar());

    // Cleared on every bind because the holder is recycled; without this, avatars from earlier
    // rows would pile up.
    viewHolder.avatarsLayout.removeAllViews();
    if(!TextUtils.isEmpty(entity.getViewAvatars())){
      // String.split drops trailing empty pieces but keeps inner ones: "a.png,b.png," gives two
      // views, while "a.png,,b.png" gives three, the middle one with an empty URL.
      String[] avatars = entity.getViewAvatars().split(",");

      // Each viewer avatar is a 20 dp square converted to pixels.
      int wh = DisplayUtil.dp2px(context,20);

      for(int i=0;i<avatars.length;i++){
        String avatar = avatars[i];
        CircleImageView imageView = new CircleImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh,wh);
        imageView.setLayoutParams(layoutParams);
        if(i>0)
          layoutParams.leftMargin = -5;
        ImageLoadMnanger.INSTANCE.loadImage(imageView,
            R.drawable.default_man_head,R.drawable.default_man_head,
            avatar);
        viewHolder.avatarsLayout.addView(imageView);
      }
    }

    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the entity captured in this bind, not a lookup at click time.
        IntentConstant.startTopicDetail(context, entity);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // No parent is passed, so the layout_* attributes on the XML root are ignored.
    View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_topic,null,false);
    return new ViewHolderTopic(view);
  }

  class ViewHolderTopic extends RecyclerView.ViewHolder {
    ImageView avatar;
    TextView userName;
    TextView time;
    TextView title;
    TextView viewCount;
    LinearLayout avatarsLayout;

    ViewHolderTopic(View view){
      super(view);
      this.time = view.findViewById(R.id.tv_time);
      this.title = view.findViewById(R.id.tv_title);
      this.userName = view.findViewById(R.id.tv_name);
      this.avatarsLayout = view.findViewById(R.id.ll_avatars);
      this.viewCount = view.findViewById(R.id.tv_number);
      this.avatar = view.findViewById(R.id.iv_avatar);
    }
  }
}
