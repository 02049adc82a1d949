/*
 * Shows family-clan search results with the search keyword highlighted in each name and a
 * join/open icon on each row. Joined state is kept in a map keyed by the row position as a string.
 * addItems seeds it from each entity's member state ("accept" or "pending"), and a tap on join
 * also sets it. The listener receives the position both for join requests and for opening a clan;
 * the adapter never sends requests itself. setKeyword takes effect on rows bound after it is
 * called.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyClanSearchAdapter extends BaseRecycleViewAdapter<FamilyClanEntity>{

  /**
   * Both callbacks get the adapter position; the caller maps it back to its own item.
   */
  public interface RecommendFamilyClanClickListener {
    void onJoinRequested(int i);
    void onClanOpened(int i);
  }

  /**
   * Empty means names are shown without highlighting.
   */
  private String keyword = "";
  private RecommendFamilyClanClickListener listener;
  /**
   * Keys are positions as decimal strings and only true is stored, so a present key means joined
   * or pending. Because keys are positional, the map must be reset whenever the list starts again
   * from position 0.
   */
  private Map<String,Boolean> joinedStates;

  @Override
  public void addItems(List<FamilyClanEntity> list) {
    if(list!=null){
      getItems().addAll(list);
    }
    // States are computed for the appended rows only; they are cleared when the list starts afresh.
    int start = getItems().size() - (list!=null?list.size():0);
    if(start==0){
      joinedStates.clear();
    }
    for(int i=start;i<getItems().size();i++){
      String memberState = getItem2(i).getMemberState();
      // The emptiness check runs first so a null member state never reaches equals.
      if(!TextUtils.isEmpty(memberState)&&(memberState.equals("accept")||memberState.equals("pending"))){
        joinedStates.put(i+"",true);
      }
    }

    notifyDataSetChanged();
  }
  /**
   * The listener is called without null checks on every click, so it must be non-null; the map is
   * created here, before any addItems call can use it.
   */
  public FamilyClanSearchAdapter(Context context, RecommendFamilyClanClickListener listener) {
    super(context);
    this.listener = listener;
    joinedStates = new HashMap<>();
  }
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    final ViewHolder viewHolder = (ViewHolder)holder;
    FamilyClanEntity entity  = getItem2(position);
    ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,entity.getAvatar());
    if(TextUtils.isEmpty(keyword)){
      viewHolder.name.setText(entity.getName());
    } else {
      String rawString = entity.getName();
      SpannableString spannable = new SpannableString(rawString);
      // indexOf is case-sensitive and finds only the first match: for name "Li Clan of Li" and
      // keyword "Li", only characters 0 to 2 are coloured.
      int startIndex = rawString.indexOf(keyword);
      if(startIndex>=0){
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#D0021B"));
        // The end index is exclusive, so the span covers exactly keyword.length() characters.
        spannable.setSpan(span1,startIndex,startIndex+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      viewHolder.name.setText(spannable);
    }

    String userAndTopicCount = String.format("成员%s · 话题%s",entity.getMemberNumber()+"",entity.getThemeNumber()+"");
    viewHolder.countInfo.setText(userAndTopicCount);
    // A present key means the row is already joined or pending, so the icon offers opening instead
    // of joining.
    if(joinedStates.containsKey(""+position)&&joinedStates.get(""+position)!=null){
      viewHolder.joinIcon.setImageResource(R.drawable.icon_home_page_open_family_clan);
    } else {
      viewHolder.joinIcon.setImageResource(R.drawable.icon_join_fc);
    }
    viewHolder.joinLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(joinedStates.containsKey(""+position)&&joinedStates.get(""+position)!=null){
          listener.onClanOpened(position);
        }else{
          listener.onJoinRequested(position);
          // The row is marked joined locally right after the callback, so a second tap opens the
          // clan rather than requesting to join again.
          viewHolder.joinIcon.setImageResource(R.drawable.icon_home_page_open_family_clan);
          joinedStates.put(""+position,true);
        }
      }
    });
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClanOpened(position);
      }
    });

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Inflated with the parent but not attached, so the XML root's layout params are resolved
    // against the RecyclerView.
    View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_search,viewGroup,false);
    return new ViewHolder(view);
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    ImageView avatar;
    TextView name;
    TextView countInfo;
    RelativeLayout joinLayout;
    ImageView joinIcon;

    ViewHolder(View view){
      super(view);
      this.avatar = view.findViewById(R.id.iv_fc_avatar);
      this.name = view.findViewById(R.id.tv_fc_name);
      this.countInfo = view.findViewById(R.id.tv_user_and_topic_count);
      this.joinLayout = view.findViewById(R.id.rl_join_fc);
      this.joinIcon = view.findViewById(R.id.iv_join_fc);
    }
  }
}
