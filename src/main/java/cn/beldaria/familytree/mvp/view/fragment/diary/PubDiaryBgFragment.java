/*
 * Shows selectable diary backgrounds in a four-column grid and reports the chosen image to a
 * listener. initListeners creates the adapter and asks the presenter for the list, and
 * showBackgroundList fills the adapter with the reply. A tap looks up the entry at the tapped
 * position and passes its image string to ChangeBgImgListener, which is read at tap time, so it
 * can be set at any point before a tap.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.diary.PubDiaryBgContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.PubDiaryBgPresenter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryBgAdapter;

public class PubDiaryBgFragment extends BaseMvpFragment<PubDiaryBgContract.PresenterImpl> implements PubDiaryBgContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {


    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    private DiaryBgAdapter bgAdapter;
    private ChangeBgImgListener bgImgListener;


    @Override
    protected void initListeners() {
        bgAdapter = new DiaryBgAdapter(getContext(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvBg.setAdapter(bgAdapter);
        rvBg.setLayoutManager(gridLayoutManager);
        getPresenter().loadBackgroundList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pub_diary_bg_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected PubDiaryBgContract.PresenterImpl createPresenter() {
        return new PubDiaryBgPresenter(getContext(), this);
    }

    @Override
    public void showBackgroundList(DictListEntity result) {
        // A null result or null data leaves the grid as it was.
        if (result != null && result.getData() != null) {
            bgAdapter.setItems(result.getData());
        }
    }

    public void setChangeBgImgListener(ChangeBgImgListener bgImgListener) {
        this.bgImgListener = bgImgListener;
    }

    @Override
    public void onItemClick(String s, int i) {
        // With no listener set, taps are ignored.
        if (bgImgListener != null) {
            bgImgListener.onBgSelected(bgAdapter.getItem2(i).getImage());
        }
    }

    /**
     * Implemented by the owner to receive the image string of the tapped background.
     */
    public interface ChangeBgImgListener {
        void onBgSelected(String imgUrl);
    }
}
