/*
 * Pairs a presenter that loads reprint information for a web link with a view that shows the
 * resulting ReprintResultEntity.
 */
package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;

/**
 * 功能描述：转载网页话题的MVP
 **/
public class ReprintWebTopicContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showReprintResult(ReprintResultEntity reprintResultEntity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadReprintInfo(String link);
    }

}
