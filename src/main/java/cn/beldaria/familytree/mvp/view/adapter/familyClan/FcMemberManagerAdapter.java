/*
 * Shows a clan's members as one flat list grouped under headers: entries whose id is -1 are
 * headers showing their description, and all others are member rows. Member rows show avatar, name
 * and role, the role hidden when empty or equal to "族人". A member row shows either an operate icon
 * or, when its user id equals currentUserId, a "me" label. Dividers depend on neighbours: a top
 * line directly under a header, a long bottom line at the end of a group or the list, and a short
 * one otherwise. Clicks hand the member bean to the listener, and setMembers replaces the whole
 * list.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FcMemberManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  public interface ItemClickListener {
    void onItemClicked(FamilyCiclermembersEntity.ContentBean bean);
    void onOperateClicked(FamilyCiclermembersEntity.ContentBean member);
  }
  /**
   * These values travel from getItemViewType into onCreateViewHolder's type argument.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private Context context;
  /**
   * Owned by the adapter; setMembers copies entries into it rather than keeping the caller's list.
   */
  private List<FamilyCiclermembersEntity.ContentBean> members;
  /**
   * Must be non-null: equals is called on it for every row whose user id is non-empty.
   */
  private String currentUserId;
  private ItemClickListener listener;

  public FcMemberManagerAdapter(Context context, ItemClickListener listener,
      String currentUserId) {
    this.listener = listener;
    this.context = context;
    this.members = new ArrayList<>();
    this.currentUserId = currentUserId;
  }

  /**
   * A null argument simply empties the list.
   */
  public void setMembers(List<FamilyCiclermembersEntity.ContentBean> members) {
    this.members.clear();
    if(members!=null)
      this.members.addAll(members);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return members.size();
  }

  //判断位置是不是头部标题
  @Override
  public int getItemViewType(int position) {
    // The sentinel id -1 marks header entries mixed in among the members.
    return members.get(position).getId()==-1?
        TYPE_HEADER:TYPE_ITEM;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final FamilyCiclermembersEntity.ContentBean member = members.get(position);


    if(getItemViewType(position) == TYPE_HEADER){
      final HeaderHolder holder1 = (HeaderHolder)holder;
      holder1.title.setText(member.getDescription());
    }else {
      final ViewHolder holder1 = (ViewHolder) holder;
      ImageLoadMnanger.INSTANCE.loadImage(holder1.avatar,member.getAvatar());
      holder1.name.setText(member.getUsername());
      String role = member.getRole();
      // INVISIBLE rather than GONE keeps the role's space, so names line up across rows.
      if(TextUtils.isEmpty(role)||role.equals("族人")){
        holder1.role.setVisibility(View.INVISIBLE);
      } else {
        holder1.role.setText(role);
        holder1.role.setVisibility(View.VISIBLE);
      }

      String cid = member.getUserId();
      // The emptiness check guards against a missing user id; a match means the row is the current
      // user, who gets no operate icon.
      if(!TextUtils.isEmpty(cid)&&currentUserId.equals(cid)){
        holder1.operateIcon.setVisibility(View.GONE);
        holder1.meLabel.setVisibility(View.VISIBLE);
      } else {
        holder1.operateIcon.setVisibility(View.VISIBLE);
        holder1.meLabel.setVisibility(View.GONE);
      }

      // The position > 0 check keeps position-1 in range; the first member under each header gets
      // a top line.
      if(position>0&&getItemViewType(position-1) == TYPE_HEADER){
        holder1.topCut.setVisibility(View.VISIBLE);
      } else {
        holder1.topCut.setVisibility(View.GONE);
      }
      // The last-position test comes first, so position+1 is read only when a next item exists.
      // Example, for the list [H, A, B, H, C]: A gets a short line, B a long one because a header
      // follows, and C a long one because it is last.
      if(position==getItemCount()-1||(position>0&&getItemViewType(position+1) == TYPE_HEADER)){
        holder1.bottomCutLong.setVisibility(View.VISIBLE);
        holder1.bottomCutShort.setVisibility(View.GONE);
      } else {
        holder1.bottomCutShort.setVisibility(View.VISIBLE);
        holder1.bottomCutLong.setVisibility(View.GONE);
      }
      //item点击
      holder1.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Hands over the bean captured at bind time, not a lookup by position at click time.
          listener.onItemClicked(member);
        }
      });

      //状态点击
      holder1.operateIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onOperateClicked(member);
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    RecyclerView.ViewHolder holder = null;
    if(i == TYPE_HEADER){
      // Both layouts are inflated without a parent, so their XML root layout params are not
      // applied.
      View view = LayoutInflater.from(context).inflate(R.layout.item_fc_member_manager_header,null);
      holder = new HeaderHolder(view);
    }else {
      View  view = LayoutInflater.from(context).inflate(R.layout.item_fc_member_manager,null);
      holder = new ViewHolder(view);
    }
    return holder;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatar;    //头像
    TextView name;    //姓名
    TextView role;    //角色
    ImageView operateIcon;    //状态性图标
    TextView meLabel;    //我的标志
    View topCut, bottomCutLong, bottomCutShort; //顶部、底部线条  底部线条长的表示一个部门的末尾

    public ViewHolder(View view){
      super(view);
      avatar = view.findViewById(R.id.iv_avatar);
      name = view.findViewById(R.id.tv_name);
      role = view.findViewById(R.id.tv_role);
      operateIcon = view.findViewById(R.id.iv_operate);
      meLabel = view.findViewById(R.id.tv_me);
      topCut = view.findViewById(R.id.view_top_cut);
      bottomCutLong = view.findViewById(R.id.view_bottom_cut_long);
      bottomCutShort = view.findViewById(R.id.view_bottom_cut_short);
    }
  }

  class HeaderHolder extends RecyclerView.ViewHolder {
    TextView title;
    public HeaderHolder(View view){
      super(view);
      title = view.findViewById(R.id.tv_header);
    }
  }
}
