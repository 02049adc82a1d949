/*
 * Declares a fragment that inflates fragment_diary_tag and binds its rv_diary list, but this class
 * sets up no adapter, data or listener for it, and item clicks do nothing.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.base.BlankContract;

public class DiaryTagFragment extends BaseMvpFragment implements BaseRecycleViewAdapter.AdapterItemClickListener {


    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_tag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // createBlankPresenter returns null and its result is unused, so the base class receives a
        // null presenter.
        createBlankPresenter();
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    public void onItemClick(String s, int i) {

    }
}
