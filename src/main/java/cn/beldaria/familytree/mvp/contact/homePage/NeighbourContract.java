/*
 * Declares the paired interfaces for a neighbour dynamics screen. PresenterImpl requests list
 * pages, comment pages, a like and a new comment, and ViewImpl has one show callback for each kind
 * of result. The contract fixes no order of calls.
 */
package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;

public class NeighbourContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * This takes a single FamilyDynamicEntity, while showDynamicList takes the list type, so a
         * detail and a page of items come back on separate callbacks.
         */
        void showDynamicDetail(FamilyDynamicEntity entity);

        void showZanResult(FamilyDynamicZanResultEntity entity);
        void showDynamicList(FamilyDynamicListEntity entity);
        /**
         * The comment result is typed NormalEntity<FamilyDynamicCommentEntity>, while showZanResult
         * gets a bare FamilyDynamicZanResultEntity.
         */
        void showCommentResult(NormalEntity<FamilyDynamicCommentEntity> entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * The page is a bare int. The contract states no first page number and no range.
         */
        void loadNeighbourDynamics(int page);
        /**
         * The page comes first and the id second, and both are ints, so passing them in the wrong
         * order still compiles.
         */
        void loadDynamicComments(int page, int weibiId);
        /**
         * This takes one int named zan and no separate id, so whatever the int means is left to
         * implementations.
         */
        void likeDynamic(int zan);

        /**
         * This takes five positional parameters, three of them Strings, so swapped strings still
         * compile.
         */
        void publishComment(int status, int weiboId, String commentImg, String commentName, String commentContent);
    }
}
