/*
 * Shows recommended family clans in a RecyclerView that does not scroll itself, and passes the
 * adapter's detail and join taps on to a listener given from outside, as the entity at the tapped
 * position. Data may come through setEntities before or after onCreateView. It is copied into the
 * fragment's own list, which onCreateView hands to the adapter, and it is pushed to the adapter at
 * once when the adapter already exists.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.RecommendFamilyClanAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageRecommendFragment extends Fragment implements RecommendFamilyClanAdapter.RecommendFamilyClanClickListener {
    private RecommendFamilyClanAdapter adapter;
    private RecyclerView recyclerView;
    private RecommendFamilyClanClickListener clickListener;
    /**
     * Owned by the fragment and never replaced, only cleared and refilled, so the same list object
     * reaches the adapter on every path.
     */
    private List<FamilyClanEntity> entities = new ArrayList<>();

    @Override
    public void onDetailClick(int position) {
        // Resolves the position to an entity through the adapter, then hands it to the listener
        // given in setClickListener.
        clickListener.onFamilyClanClick(adapter.getItem2(position));
    }

    @Override
    public void onJoinClick(int position) {
        // A join tap is reported through the interface's long-click method.
        clickListener.onFamilyClanLongClick(adapter.getItem2(position));
    }

    public interface RecommendFamilyClanClickListener {
        void onFamilyClanClick(FamilyClanEntity entity);

        void onFamilyClanLongClick(FamilyClanEntity entity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recommend);
        adapter = new RecommendFamilyClanAdapter(getContext(), this);
        adapter.setData(entities);
        // The list sits inside a scrolling parent, so it never scrolls on its own
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setClickListener(RecommendFamilyClanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the caller's items instead of keeping the caller's list; passing null makes addAll
     * throw.
     */
    public void setEntities(List<FamilyClanEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        // Before onCreateView the adapter is still null; the copied items are then picked up by
        // setData in onCreateView.
        if (adapter != null) adapter.setData(this.entities);
    }
}
