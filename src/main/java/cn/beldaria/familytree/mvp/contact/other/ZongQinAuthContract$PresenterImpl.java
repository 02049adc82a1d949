package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

/**
 * Authentication presenter. Images are passed as a list of Strings, separately from the card
 * fields.
 */
public interface ZongQinAuthContract$PresenterImpl extends BaseMvpPresenterImpl {
    void submitAuth(String cardName, String cardNumber, String joinId);

    void uploadImages(List<String> files);
}
