/*
 * A four-column grid of search types that the presenter loads; tapping an item sends its name to
 * the TypeSelectListener. initListeners sets up the grid and then starts the load. The result
 * arrives in showInterestPoints, which fills the adapter with page one followed by page two. When
 * Constants.isDebug is set, it first removes any entry whose name contains "风水".
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanSearchTypeContract;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanSearchTypePresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanTypeAdapter;

public class FamilyClanSearchTypeFragment extends BaseMvpFragment<FamilyClanSearchTypeContract.PresenterImpl>
        implements FamilyClanSearchTypeContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    private FamilyClanTypeAdapter typeAdapter;
    private TypeSelectListener typeListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_type;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void showInterestPoints(InterestPointListEntity interestBean) {
        // A null result is ignored, and the grid keeps whatever it showed before.
        if (interestBean == null) {
            return;
        }
        if (Constants.isDebug) {
            int i = 0;
            String name;
            for (i = 0; i < interestBean.getOnePageContent().size(); i++) {
                name = interestBean.getOnePageContent().get(i).getName();
                if (!TextUtils.isEmpty(name) && name.contains("风水")) {
                    interestBean.getOnePageContent().remove(i);
                    // After a removal, the next element has moved down into index i. Stepping back
                    // keeps it from being skipped. For example, matches at 2 and 3 are both
                    // removed, because index 2 is checked again.
                    i--;
                }
            }
            for (i = 0; i < interestBean.getTwoPageContent().size(); i++) {
                name = interestBean.getTwoPageContent().get(i).getName();
                if (!TextUtils.isEmpty(name) && name.contains("风水")) {
                    interestBean.getTwoPageContent().remove(i);
                    i--;
                }
            }
        }
        // setItems replaces the grid's contents with page one, and addItems appends page two after
        // it.
        typeAdapter.setItems(interestBean.getOnePageContent());
        typeAdapter.addItems(interestBean.getTwoPageContent());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        typeAdapter = new FamilyClanTypeAdapter(getContext(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvTypes.setLayoutManager(layoutManager);
        rvTypes.setAdapter(typeAdapter);

        getPresenter().loadSearchTypes();
    }


    @Override
    public FamilyClanSearchTypeContract.PresenterImpl createPresenter() {
        return new FamilyClanSearchTypePresenter(getContext(), this);
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeListener = typeSelectListener;
    }

    /**
     * Failures are handled here by doing nothing, so the grid keeps its current items.
     */
    @Override
    public void onRequestFailed(String errorMsg) {
    }


    @Override
    public void onItemClick(String tag, int position) {
        // Taps that come before a listener is set are dropped.
        if (null == typeListener) {
            return;
        }
        typeListener.onTypeSelected(typeAdapter.getItem2(position).getName());
    }


    public interface TypeSelectListener {
        void onTypeSelected(String name);
    }

}
