/*
 * Full-screen popup for picking family members from a scrolling list, with a checkbox on each row
 * and a three-state select-all icon, that reports the picked names and ids to a
 * PeopleSelectListener on finish. The inner Adapter owns the selection as a map from row position
 * to a checked flag. Row taps and the select-all button both write that map, and refreshSelectAll
 * reads it to choose the icon. setMembers gives the list its rows, and finish joins the checked
 * rows' ids and names into two comma-separated strings.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberEntity;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FamilyMemorialPeoplePopWindow extends SdkTopPop {
    @BindView(R.id.lv_items)
    RecyclerView lvItems;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;

    private Context context;

    private Adapter adapter;
    private PeopleSelectListener listener;
    private String filterText = "";


    public FamilyMemorialPeoplePopWindow(Context context,PeopleSelectListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.pop_memorial_people_select,null);
        ButterKnife.bind(this, content);
        setContentView(content);


        this.listener = listener;

        this.context = context;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        adapter = new Adapter(context);
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        lvItems.setLayoutManager(mgr);
        lvItems.setAdapter(adapter);

    }

    public void showPopup(View view){

        if(!isShowing()){
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }


    /**
     * Selection state is keyed by list position and is kept across calls, so earlier check marks
     * stay on whatever items now sit at those positions. Positions past the end of the new list
     * are dropped.
     */
    public void setMembers(List<FamilyMemberEntity> items){
        adapter.setItems(items);
        // Example: with checks at positions 0 and 5 and a new list of 3 rows, getItemCount is 3,
        // so key 5 is removed and key 0 stays. Removal goes through the iterator because removing
        // from the map inside the loop would throw ConcurrentModificationException.
        Iterator<Integer> it = adapter.checkedStates.keySet().iterator();
        while(it.hasNext()){
            if(it.next() >= adapter.getItemCount()){
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
        refreshSelectAll();
    }

    /**
     * These are the codes that Adapter.getSelectState returns and refreshSelectAll compares; any
     * value other than 0 or 1 shows the partial icon.
     */
    private final int unselectedState = 0;
    private final int selectedState = 1;
    private final int partialState = -1;
    public void refreshSelectAll(){
        int state = adapter.getSelectState();

        if(state == unselectedState){
            ivSelectAll.setImageResource(R.drawable.icon_family_unselect);
        }else if(state == selectedState){
            ivSelectAll.setImageResource(R.drawable.icon_family_checked);
        }else{
            //partial
            ivSelectAll.setImageResource(R.drawable.icon_family_check_some);
        }
    }

    @OnClick({R.id.iv_select_all, R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:

                int state = adapter.getSelectState();
                // Only a fully selected list is cleared. Both an empty and a partial selection
                // become fully selected, for example 2 of 3 checked becomes 3 of 3.
                adapter.selectAll(state == selectedState ? false : true);
                refreshSelectAll();

                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:

                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();

                if(listener != null && adapter != null){

                    StringBuilder nameBuilder = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    // Keys are visited in the HashMap's iteration order. Entries holding false,
                    // which selectAll(false) or a second tap writes, are skipped.
                    for(Integer key : adapter.checkedStates.keySet()){
                        if(adapter.checkedStates.containsKey(key)){
                            if(adapter.checkedStates.get(key)){
                                ids.append(adapter.getItem2(key).getId());
                                ids.append(",");
                                nameBuilder.append(adapter.getItem2(key).getMemberName());
                                nameBuilder.append(",");
                            }
                        }
                    }

                    // Each id and name is followed by a comma, so the last comma is removed: ids 7
                    // and 9 give 7,9. With nothing checked, both strings stay empty and the
                    // listener is still called.
                    if(nameBuilder.length() > 0){
                        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                    }

                    if(ids.length() > 0){
                        ids.deleteCharAt(ids.length() - 1);
                    }

                    listener.onPeopleSelected(nameBuilder.toString(),ids.toString());
                }

                break;
        }
    }

    /**
     * Keeps the check flags alongside the row data held by BaseRecycleViewAdapter, and relies on
     * its getItemCount and getItem2 for positions.
     */
    private class Adapter extends BaseRecycleViewAdapter<FamilyMemberEntity> {




        /**
         * Counts true entries only, so a map holding nothing but false reads as unselected. The
         * zero check comes first, so an empty list also reports unselected rather than selected.
         * Example: 3 rows with 3 true flags returns 1.
         */
        public int getSelectState() {
            int checkedCount = 0;
            for(Integer key : checkedStates.keySet()){
                if(checkedStates.get(key)){
                    checkedCount++;
                }
            }

            if(checkedCount == 0){
                return unselectedState;
            }else if(checkedCount == getItemCount()){
                return selectedState;
            }else{
                //some
                return partialState;
            }
        }

        /**
         * Writes a flag for every current position from 0 to getItemCount minus one, then redraws
         * all rows so the checkboxes match.
         */
        public void selectAll(boolean isCheck){

            for(int i = 0 ; i < getItemCount() ; i++){
                checkedStates.put(i,isCheck);
            }

            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView nameText;
            ImageView avatarView;
            CheckBox checkBox;

            ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_item);
                avatarView = itemView.findViewById(R.id.iv_avatar);
                checkBox = itemView.findViewById(R.id.cb_checked);
            }
        }



        /**
         * A missing key means unchecked. Keys are row positions, not member ids, so a flag stays
         * with its position and does not follow the member when the list changes.
         */
        private HashMap<Integer,Boolean> checkedStates = new HashMap<>();

        Adapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = null;
            inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.item_memorial_people,null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
            final FamilyMemberEntity entity = getItem2(position);

            ViewHolder holder = (ViewHolder) holder1;
            holder.nameText.setText(entity.getMemberName());

            ImageLoadMnanger.INSTANCE.loadImage(holder.avatarView,R.drawable.default_man_head,R.drawable.default_man_head,entity.getUserIcon());

            // Any checked-change listener is cleared before setChecked, so setting the state from
            // the map triggers no callback; the checkbox only mirrors the map.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkedStates.containsKey(position) ? checkedStates.get(position) : false);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row toggles that position's flag, treating a missing entry as
                    // false, then updates the select-all icon and redraws every row.
                    boolean oldState = checkedStates.containsKey(position) ? checkedStates.get(position) : false;
                    checkedStates.put(position,!oldState);

                    refreshSelectAll();
                    notifyDataSetChanged();
                }
            });

        }





    }

    /**
     * Receives the comma-separated names and ids in matching order; both strings are empty when
     * nothing is checked.
     */
    public interface PeopleSelectListener{
        void onPeopleSelected(String names,String ids);
    }

}
