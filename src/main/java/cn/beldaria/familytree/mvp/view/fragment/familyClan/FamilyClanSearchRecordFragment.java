/*
 * Shows the family clan search history as a flow of keyword chips and keeps it in preferences
 * under one key as a comma-joined string. initData reads that string and splits it into the
 * adapter. addHistory moves a keyword to the front and keeps the five newest, the clear button
 * empties the list, and onStop writes the list back. The click listener must be set before
 * initData, because it is handed to the adapter when the adapter is built.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.SearchHistoryAdapter;
import cn.beldaria.familytree.utils.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyClanSearchRecordFragment extends BaseMvpFragment implements
        BlankContract.ViewImpl {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryAdapter.ItemClickListener itemClickListener;

    /**
     * Only takes effect if called before initData; later calls do not reach the adapter.
     */
    public void setItemClickListener(SearchHistoryAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected BaseMvpPresenterImpl initPresenter() {
        return createPresenter();
    }

    /**
     * No presenter is created; the fragment works without one.
     */
    protected BlankContract.PresenterImpl createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_search_record;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData() {
        List<String> data = new ArrayList<>();
        String history = spConstant.getValue("familyClanSearchHistory");
        if (!TextUtils.isEmpty(history)) {
            Collections.addAll(data, history.split(","));
        }
        historyAdapter = new SearchHistoryAdapter(getContext(), itemClickListener);
        historyAdapter.setItems(data);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setLayoutManager(flowLayoutManager);
    }

    /**
     * The stored history changes only at the next onStop.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        historyAdapter.clearItems();
    }

    public void showError(String s) {

    }

    /**
     * Requires initData to have run. Every copy of keyword is removed first, with i stepped back
     * after each removal so the next item is not skipped. Then keyword goes to index 0 and the
     * list is cut to five. Example: [a,b,c,d,e] plus c gives [c,a,b,d,e]; then plus f gives
     * [f,c,a,b,d].
     */
    public void addHistory(String keyword) {
        if (historyAdapter.getItems().size()>0){
            for (int i=0;i<historyAdapter.getItems().size();i++){
                if (keyword.equals(historyAdapter.getItems().get(i))){
                    historyAdapter.getItems().remove(i);
                    i--;
                }
            }
        }
        historyAdapter.getItems().add(0,keyword);
        // keep only the five newest entries
        if (historyAdapter.getItems().size()>5){
            historyAdapter.getItems().subList(5,historyAdapter.getItems().size()).clear();
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // An empty list stores an empty string, which initData reads back as no entries.
        if (historyAdapter.getItemCount() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyAdapter.getItemCount(); i++) {
                if (i != historyAdapter.getItemCount() - 1) {
                    sb.append(historyAdapter.getItem2(i)).append(",");
                } else {
                    sb.append(historyAdapter.getItem2(i));
                }
            }
            spConstant.putValue("familyClanSearchHistory", sb.toString());
        } else {
            spConstant.putValue("familyClanSearchHistory", "");
        }
    }
}
