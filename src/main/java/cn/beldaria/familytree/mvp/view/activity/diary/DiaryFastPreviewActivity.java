/*
 * Shows diaries one per page in a vertical pager, loading them from the presenter in groups of 20,
 * starting at the group that holds the tapped position. previousGroup and nextGroup mark the first
 * and last groups requested. Reaching the first page loads the group before it, and reaching the
 * last page loads the group after it. showPreviewList wraps each diary in a fragment, hands the
 * fragments to the adapter according to the request direction, and jumps to the starting item only
 * after the first load.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.DiaryFastPreviewContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryFastPreviewPresenter;
import cn.beldaria.familytree.mvp.view.adapter.common.CommonFragmentPagerAdapter;
import cn.beldaria.familytree.mvp.view.fragment.diary.DiaryFastPreviewFragment;
import cn.beldaria.familytree.view.other.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class DiaryFastPreviewActivity extends BaseMvpActivity<DiaryFastPreviewContract.PresenterImpl>
        implements DiaryFastPreviewContract.ViewImpl {
    @BindView(R.id.vvp)
    VerticalViewPager vvp;

    private CommonFragmentPagerAdapter pagerAdapter;
    private int pageGroup = 0;
    private int itemIndex = 0;
    /**
     * Set just before each request so that showPreviewList knows which adapter method should take
     * the answer.
     */
    private boolean isLoadingPrevious = false;
    private int previousGroup = 0;
    private int nextGroup = 0;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        vvp.setAdapter(pagerAdapter);

        // pages hold 20 diaries each
        itemIndex = getIntent().getIntExtra("position", 0);
        // Example: position 45 gives group 2 and index 5 within that group.
        pageGroup = itemIndex / 20;
        itemIndex %= 20;
        previousGroup = nextGroup = pageGroup;
        getPresenter().loadPreviewPage(pageGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_fast_preview;
    }

    @Override
    protected void initListener() {
        vvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // At index 0 with group 0 already loaded, this branch is skipped and only the
                // last-page check applies.
                if (i == 0 && previousGroup > 0) {
                    --previousGroup;
                    getPresenter().loadPreviewPage(previousGroup);
                    isLoadingPrevious = true;
                } else if (i == pagerAdapter.getCount() - 1) {
                    // Each arrival at the last page asks for one more group, even if the previous
                    // group came back short.
                    ++nextGroup;
                    getPresenter().loadPreviewPage(nextGroup);
                    isLoadingPrevious = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected DiaryFastPreviewContract.PresenterImpl createPresenter() {
        return new DiaryFastPreviewPresenter(this, this);
    }

    @Override
    public void showPreviewList(DiaryListEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < entity.getData().size(); i++) {
            DiaryFastPreviewFragment diaryFastPreviewFragment = new DiaryFastPreviewFragment();
            diaryFastPreviewFragment.setDiaryEntity(entity.getData().get(i));
            fragments.add(diaryFastPreviewFragment);
        }
        // Answers to an earlier-group request go through addFragments; all others go through
        // appendFragments.
        if (isLoadingPrevious) {
            pagerAdapter.addFragments(fragments);
        } else {
            pagerAdapter.appendFragments(fragments);
        }

        // -1 marks that the start item has been shown, so later group loads leave the current page
        // alone.
        if (itemIndex != -1) {
            vvp.setCurrentItem(itemIndex);
            itemIndex = -1;
        }
    }


    @Override
    public boolean isLightStatusBar() {
        return true;
    }

}
