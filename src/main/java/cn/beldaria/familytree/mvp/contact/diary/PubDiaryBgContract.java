package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class PubDiaryBgContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * Uses DictListEntity, the same type DiaryContract.ViewImpl.showDictList receives.
         */
        void showBackgroundList(DictListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Takes no arguments, so the list cannot vary by family or page.
         */
        void loadBackgroundList();
    }
}
