/*
 * A single-choice list of roles. Tapping a row selects it, shown as red text and a checked icon,
 * and getSelectedRole returns that bean, or null when nothing is chosen. The selection is held as
 * a position and reset to -1 whenever setRoles replaces the list, so it never points into old
 * data. The first row draws a top divider and the last a long bottom divider.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAddManagerBean;

import java.util.ArrayList;
import java.util.List;

public class FcMemberRoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  private Context context;
  private List<FcAddManagerBean> roles;
  /**
   * -1 means nothing is selected; otherwise it is an index into roles.
   */
  private int selectedPosition = -1;

  public FcMemberRoleAdapter(Context context) {
    this.context = context;
    this.roles = new ArrayList<>();
  }

  /**
   * Returns null until a row is tapped, and again after each setRoles call.
   */
  public FcAddManagerBean getSelectedRole(){
    if(selectedPosition>=0){
      return roles.get(selectedPosition);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return roles.size();
  }

  public void setRoles(List<FcAddManagerBean> roles) {
    // Reset before the list is replaced, so the old index cannot select a different role in the
    // new list.
    this.selectedPosition = -1;
    this.roles.clear();
    if(roles!=null)
      this.roles.addAll(roles);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final FcAddManagerBean member = roles.get(position);

    final ViewHolder holder1 = (ViewHolder)holder;
    String roleTitle = member.getName();
    holder1.roleName.setText(roleTitle);
    // Both branches set colour and icon because holders are recycled; setting only the selected
    // case would leave stale highlights on other rows.
    if(position==selectedPosition){
      holder1.roleName.setTextColor(Color.parseColor("#F5414F"));
      holder1.checkIcon.setImageResource(R.drawable.icon_checkon);
    } else {
      holder1.roleName.setTextColor(Color.parseColor("#ff000000"));
      holder1.checkIcon.setImageResource(R.drawable.icon_checkoff);
    }

    if(position==0){
      holder1.topCut.setVisibility(View.VISIBLE);
    } else {
      holder1.topCut.setVisibility(View.GONE);
    }
    if(position==getItemCount()-1){
      holder1.bottomCutLong.setVisibility(View.VISIBLE);
      holder1.bottomCutShort.setVisibility(View.GONE);
    } else {
      holder1.bottomCutShort.setVisibility(View.VISIBLE);
      holder1.bottomCutLong.setVisibility(View.GONE);
    }
    //item点击 选中该角色
    holder1.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the selected row again does nothing, so there is no deselect. Example: after
        // selecting 2 then 0, selectedPosition becomes 0 and the full refresh redraws row 2
        // unchecked.
        if(selectedPosition!=position){
          selectedPosition = position;
          notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // No parent is passed, so the layout_* attributes on the XML root are not applied.
    View  view = LayoutInflater.from(context).inflate(R.layout.item_fc_member_role,null);
    return new ViewHolder(view);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    ImageView checkIcon;    //状态性图标
    TextView roleName;    //角色名
    View topCut, bottomCutLong, bottomCutShort; //顶部、底部线条  底部线条长的表示一个部门的末尾

    public ViewHolder(View view){
      super(view);
      checkIcon = view.findViewById(R.id.cb_checked);
      roleName = view.findViewById(R.id.tv_role_name);
      topCut = view.findViewById(R.id.view_top_cut);
      bottomCutLong = view.findViewById(R.id.view_bottom_cut_long);
      bottomCutShort = view.findViewById(R.id.view_bottom_cut_short);
    }
  }
}
