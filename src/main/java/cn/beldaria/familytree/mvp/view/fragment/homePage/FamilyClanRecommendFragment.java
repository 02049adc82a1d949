/*
 * Shows recommended family clans as selectable rows, an intro sentence naming them, and a join
 * button whose background reflects whether any row is selected. The caller supplies results
 * through showRecommendResults and receives the chosen ids through ApplyFamilyListener. The
 * adapter is built in initListeners, so results must not arrive before that step. setApplyListener
 * must be called before either button is tapped.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanRecommendAdapter;
import cn.beldaria.familytree.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyClanRecommendFragment extends BaseFragment implements FamilyClanRecommendAdapter.FamilyClanSelectedListener {
    @BindView(R.id.tv_family_clan_intro)
    TextView tvFamilyClanIntro;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    private FamilyClanRecommendAdapter adapter;
    private ApplyFamilyListener applyListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_recommend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initListeners() {
        adapter = new FamilyClanRecommendAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(adapter);
        // Selection is switched on and reported back through onSelectionChanged, which keeps the
        // join button's look in sync.
        adapter.setSelectable(true);
        adapter.setSelectedListener(this);
    }

    public void setApplyListener(ApplyFamilyListener listener) {
        this.applyListener = listener;
    }

    @OnClick({R.id.tv_jump, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                // Skipping sends an empty string, the same value a caller would see if nothing
                // were selected. Join never sends that, because it returns early instead.
                applyListener.onApply("");
                break;
            case R.id.tv_join:
                // Ids are joined with a trailing comma, so two selected clans with ids 12 and 15
                // give "12,15,".
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem2(i).isSelected()) {
                        ids.append(adapter.getItem2(i).getId());
                        ids.append(",");
                    }
                }
                // With nothing selected the tap is ignored, and the listener is not called.
                if (TextUtils.isEmpty(ids.toString())) {
                    break;
                }
                applyListener.onApply(ids.toString());
                break;
        }
    }

    /**
     * Builds "为您成功找到" followed by the names joined with "和"; for example, A and B give
     * "为您成功找到A和B". An empty list leaves only the prefix, with no names to colour.
     */
    public void showRecommendResults(List<FamilyClanEntity> list) {
        List<String> names = new ArrayList<>();
        String showString = "为您成功找到";
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            if (i > 0) {
                showString += "和";
            }
            showString += name;
            names.add(name);
        }
        // Each name is logged with a leading indent; this has no effect on the display.
        for (int i = 0; i < names.size(); i++) {
            LogHelper.getInstance().log("   "+names.get(i));
        }
        tvFamilyClanIntro.setText(ColorUtil.colorKeywords(showString, "#FD605F", names, -1, false));
        adapter.setItems(list);
    }

    @Override
    public void onSelectionChanged() {
        // Returns at the first selected row, so one selection is enough for the active background.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem2(i).isSelected()) {
                tvJoin.setBackgroundResource(R.drawable.selector_rect_color_b20b30_radius_26);
                return;
            }
        }
        // Reached only when no row is selected, which resets the button to its inactive
        // background.
        tvJoin.setBackgroundResource(R.drawable.shape_rect_color_3d3d3d_radius_26);
    }

    public interface ApplyFamilyListener {
        void onApply(String ids);
    }
}
