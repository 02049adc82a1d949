package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;

public class DiaryTagListContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * The only callback, matching the presenter's single loadTagList request.
         */
        void showTagList(DiaryTagListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Only the page is passed, with no page size or family id.
         */
        void loadTagList(int currentPage);
    }
}
