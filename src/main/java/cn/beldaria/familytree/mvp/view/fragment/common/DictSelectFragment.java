/*
 * Shows a list of dictionary entries in a four-column grid and reports the tapped entry's label
 * and value to a listener, together with the current title. Data can arrive through updateData
 * before or after the views exist. Title and list are kept in fields, and initListeners pushes the
 * stored list into the adapter once it is created, while later updates go straight to the adapter.
 * An optional background color is applied in initViews only if it was set beforehand.
 */
package cn.beldaria.familytree.mvp.view.fragment.common;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.view.adapter.common.DictSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 字典项选择
 */
public class DictSelectFragment extends BaseFragment implements BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.rv_types)
    RecyclerView rvTypes;

    /**
     * Null until initListeners runs, which is why updateData checks it before forwarding the list.
     */
    private DictSelectAdapter adapter;
    private List<DictEntity> entities = new ArrayList<>();
    private DictSelectListener listener;
    private String title;
    /**
     * -1 is the "no color chosen" marker; with it initViews leaves the layout's own background
     * untouched.
     */
    private int backgroundColor = -1;

    @Override
    protected void initListeners() {
        adapter = new DictSelectAdapter(getContext(), this);
        // Four entries per row.
        GridLayoutManager manager=new GridLayoutManager(getContext(),4);
        rvTypes.setLayoutManager(manager);
        rvTypes.setAdapter(adapter);
        // Loads whatever list updateData stored before the view existed, or the initial empty
        // list.
        adapter.setItems(entities);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        // The color is read only here, so setBackgroundColor calls made after the view is
        // initialized do not repaint it.
        if (backgroundColor!=-1){
            view.setBackgroundColor(backgroundColor);
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The title is kept and returned with every selection, so the callback reports which title was
     * active when the pick was made.
     */
    public void updateData(String title,List<DictEntity> entities) {
        this.title=title;
        // The field holds the caller's list itself, not a copy.
        this.entities=entities;
        if (adapter!=null){
            adapter.setItems(entities);
        }
    }

    public void setListener(DictSelectListener listener) {
        this.listener = listener;
    }
    @Override
    public void onItemClick(String action, int position) {
        // Clicks are ignored while no listener is set.
        if (listener==null){
            return;
        }
        // The entry's label is passed as name and its value as code.
        listener.onDictSelected(title,adapter.getItem2(position).getLabel(),adapter.getItem2(position).getValue());
    }

    /**
     * Receives the active title plus the chosen entry's label and value.
     */
    public interface DictSelectListener{
        void onDictSelected(String title,String name,String code);
    }
}
