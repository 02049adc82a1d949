package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface NeighbourContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadNeighbourDynamics(int page);
    void loadDynamicComments(int page, int weibiId);
    void likeDynamic(int zan);

    /**
     * This takes five positional parameters, three of them Strings, so swapped strings still
     * compile.
     */
    void publishComment(int status, int weiboId, String commentImg, String commentName, String commentContent);
}
