package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;

public class DiaryFastPreviewContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * Shares DiaryListEntity with the list, calendar and tag screens.
         */
        void showPreviewList(DiaryListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Only the page is passed; the page size is left to the implementation.
         */
        void loadPreviewPage(int currentPage);
    }
}
