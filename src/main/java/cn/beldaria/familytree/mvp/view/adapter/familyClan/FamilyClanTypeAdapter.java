/*
 * Lists family-clan category names as tappable text. A tap reports the row's position, with an
 * empty string as the first argument, to the listener, which maps the position back to its own
 * data.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointEntity;

public class FamilyClanTypeAdapter extends BaseRecycleViewAdapter<InterestPointEntity>{
  private AdapterItemClickListener listener;

  public FamilyClanTypeAdapter(Context context, AdapterItemClickListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Holder holder1 = (Holder)holder;
    holder1.name.setText(getItem2(position).getName());
    // Only the text view is clickable, not the whole row; the position is the one captured at bind
    // time.
    holder1.name.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onItemClick("",position);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_type,null,false);
    return new Holder(view);
  }

  class Holder extends RecyclerView.ViewHolder {
    TextView name;

    Holder(View view){
      super(view);
      name = view.findViewById(R.id.tv);
    }
  }
}
