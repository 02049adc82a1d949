/*
 * Shows a list of occupations in a RecyclerView and hands each occupation the user picks to an
 * outside TypeSelectListener. initListeners builds an OccupationSelectAdapter that calls back into
 * this fragment, attaches it, and asks the OccupationSelectPresenter to load occupations. The
 * presenter answers through showOccupations, which fills the adapter. A pick arrives in
 * onOccupationSelected and is passed on only if a listener was registered with
 * setTypeSelectListener.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.other.OccupationSelectContract;
import cn.beldaria.familytree.mvp.model.common.OccupationEntity;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;
import cn.beldaria.familytree.mvp.presenter.common.OccupationSelectPresenter;
import cn.beldaria.familytree.mvp.view.adapter.common.OccupationChildAdapter;
import cn.beldaria.familytree.mvp.view.adapter.common.OccupationSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamilyClanSearchJobFragment extends BaseMvpFragment<OccupationSelectContract.PresenterImpl> implements OccupationSelectContract.ViewImpl, OccupationChildAdapter.OccupationSelectListener {
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;

    private List<String> recentTypes = new ArrayList<>();
    private List<String> selectedTypes = new ArrayList<>();
    private TypeSelectListener typeSelectListener;
    private OccupationSelectAdapter occupationAdapter;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The adapter is created here, not in initViews, so showOccupations relies on
        // initListeners having run first. The load request below goes out only after the adapter
        // is attached.
        occupationAdapter = new OccupationSelectAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvTypes.setLayoutManager(linearLayoutManager);
        rvTypes.setAdapter(occupationAdapter);
        occupationAdapter.setSelectable(true);
        getPresenter().loadOccupations();
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_type;
    }

    /**
     * Lets a host receive the occupation chosen in this list. Only one listener is held, and a
     * later setter call replaces it.
     */
    public interface TypeSelectListener {
        /**
         * 类型回调
         * @param occuption
         */
        void onTypeSelected(OccupationEntity occuption);
    }

    @Override
    public int getSelectedCount() {
        return selectedTypes.size();
    }

    @Override
    public void onOccupationSelected(OccupationEntity occuption) {
        // With no listener registered, the pick is dropped and not stored anywhere.
        if (typeSelectListener == null) {
            return;
        }
        typeSelectListener.onTypeSelected(occuption);

    }

    @Override
    public void onOccupationDeselected(OccupationEntity occuption) {

    }

    @Override
    public boolean isOccupationSelected(OccupationEntity occuption) {
        return false;
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    @Override
    public void showOccupations(OccupationListEntity occupations) {
        // A null response or a null data list leaves the adapter's current items unchanged and
        // only shows a toast.
        if (occupations != null && occupations.getData() != null) {
            occupationAdapter.setItems(occupations.getData());
        } else {
            showToast("服务异常");
        }
    }

    @Override
    public void onRequestFailed(String errorMsg) {

    }

    @Override
    public OccupationSelectContract.PresenterImpl createPresenter() {
        return new OccupationSelectPresenter(getContext(), this);
    }
}
