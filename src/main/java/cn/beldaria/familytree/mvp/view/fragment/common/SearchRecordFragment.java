/*
 * Keeps a short list of recent search terms in preferences under a key chosen by setSearchType,
 * and for the bigSearch type also shows recommended terms fetched from the network. setSearchType
 * and setItemClickListener must be called before initListeners, because that is where the saved
 * comma-separated history is read and both adapters are built with the listener. addHistory moves
 * a term to the front, drops duplicates and keeps at most five; onStop writes the list back joined
 * by commas. Taps on history and recommendations go to the same external listener.
 */
package cn.beldaria.familytree.mvp.view.fragment.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.SearchHistoryAdapter;
import cn.beldaria.familytree.utils.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchRecordFragment extends BaseMvpFragment {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_recommend)
    RecyclerView rvCommend;
    @BindView(R.id.tv_recommend)
    TextView tvCommend;
    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryAdapter recommendAdapter;
    private SearchHistoryAdapter.ItemClickListener itemClickListener;
    /**
     * Serves both as the preferences key for this fragment's history and as the switch that turns
     * on the recommendation list.
     */
    private String searchType = historyKey;
    /**
     * Each search type keeps a separate history because the key is used directly as the
     * preferences key.
     */
    public static String historyKey = "search_history";//默认搜索
    public static String famousPeopleKey = "famousPeople";//名人搜索

    public static String bigSearchKey = "bigSearch";//多工具搜索

    /**
     * Fetches the user's dictionary entries and shows their values as recommendations; failures
     * are ignored, leaving the list empty. It runs only from initListeners after recommendAdapter
     * exists, which onSuccess relies on.
     */
    private void loadRecommendData() {
        //加载搜索推荐
        NetworkApiHelper.getInstance().getDictListByUser(spConstant.getUserId()).compose(RxSchedulers.<DictListEntity>applySchedulers()).subscribe(new BaseObserver<DictListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
            }
            @Override
            protected void onSuccess(DictListEntity dictEntityBaseEntity) {
                // Null data leaves the recommendation list as it was.
                if (dictEntityBaseEntity.getData() != null) {
                    List<String> datas=new ArrayList<>();
                    for (DictEntity entity : dictEntityBaseEntity.getData()) {
                        // Only each entry's value is shown; the label is not used.
                        datas.add(entity.getValue());
                    }
                    recommendAdapter.setItems(datas);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_search_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        //默认搜索，名人搜索
        List<String> keys = new ArrayList<>();
        // A stored "a,b,c" yields three entries; a missing or empty value leaves the list empty.
        String keyStr = spConstant.getValue(searchType);
        if (!TextUtils.isEmpty(keyStr)) {
            // Terms are split on every comma, so a term that itself contains a comma comes back as
            // several terms.
            Collections.addAll(keys, keyStr.split(","));
        }
        // The listener is captured here; a later setItemClickListener call does not reach this
        // adapter.
        historyAdapter = new SearchHistoryAdapter(getContext(), itemClickListener);
        historyAdapter.setItems(keys);
        FlowLayoutManager manager = new FlowLayoutManager();
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setLayoutManager(manager);
        // setLoading receives the large-text preference; onResume passes it again each time the
        // fragment resumes.
        historyAdapter.setLoading(spConstant.isTextSizeLarge());

        //多工具搜索，有搜索推荐
        if (searchType.equals(bigSearchKey)) {
            tvCommend.setVisibility(View.VISIBLE);
            rvCommend.setVisibility(View.VISIBLE);
            recommendAdapter = new SearchHistoryAdapter(getContext(), itemClickListener);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            rvCommend.setAdapter(recommendAdapter);
            rvCommend.setLayoutManager(flowLayoutManager);
            recommendAdapter.setLoading(spConstant.isTextSizeLarge());
            loadRecommendData();
        }
    }

    @Override
    protected void initViews(View view) {

    }

    public SearchRecordFragment() {
        // Required empty public constructor
    }


    /**
     * Empties only the in-memory list; preferences get the empty string at the next onStop.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        historyAdapter.clearItems();
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // Both the blank presenter and the returned presenter are null, so this fragment runs
        // without one.
        createBlankPresenter();
        return null;
    }

    /**
     * Ignored before initListeners. Example: [b,a,c,d,e] plus "a" becomes [b,c,d,e], then
     * [a,b,c,d,e]; adding "f" gives [f,a,b,c,d,e], trimmed to [f,a,b,c,d]. history must not be
     * null, since equals is called on it.
     */
    public void addHistory(String history) {
        if (historyAdapter == null) {
            return;
        }
        if (historyAdapter.getItems().size() > 0) {
            for (int i = 0; i < historyAdapter.getItems().size(); i++) {
                if (history.equals(historyAdapter.getItems().get(i))) {
                    historyAdapter.getItems().remove(i);
                    // Stepping back keeps the index on the element that shifted into slot i, so
                    // adjacent duplicates are all removed.
                    i--;
                }
            }
        }
        historyAdapter.getItems().add(0, history);
        if (historyAdapter.getItems().size() > 5) {
            // Clearing the subList view removes the tail from the adapter's list in place.
            historyAdapter.getItems().subList(5, historyAdapter.getItems().size()).clear();
        }
        historyAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(SearchHistoryAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSearchType(String key) {
        searchType = key;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters not yet built are skipped; recommendAdapter exists only for bigSearch.
        if (historyAdapter != null) {
            historyAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (recommendAdapter != null) {
            recommendAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the list under searchType as "a,b,c". An empty list writes an empty string, so
        // nothing is loaded back.
        if (historyAdapter.getItemCount() > 0) {
            // historyAdapter is used without a null check, so this assumes initListeners has run.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyAdapter.getItemCount(); i++) {
                // Only the last term gets no trailing comma, e.g. [x,y] is written as "x,y".
                if (i != historyAdapter.getItemCount() - 1) {
                    sb.append(historyAdapter.getItem2(i));
                    sb.append(",");
                } else {
                    sb.append(historyAdapter.getItem2(i));
                }
            }
            spConstant.putValue(searchType, sb.toString());
        } else {
            spConstant.putValue(searchType, "");
        }
    }

    /**
     * Always returns null.
     */
    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }
}
