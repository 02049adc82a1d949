package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;

public interface DiaryShareWxCirclelContract$ViewImpl extends BaseMvpViewImpl {
    void showDiaryDetail(DiaryDetailEntity entity);

    /**
     * The link arrives as a plain String; the type does not rule out null or empty.
     */
    void showShareUrl(String url);
}
