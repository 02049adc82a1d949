package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;

/**
 * 身份证认证View
 */
public interface IdCardVerifyView extends BaseView {
    /**
     * 返回身份证信息
     *
     * @param data 身份证数据
     */
    void showIdCard(IdCardEntity data);

    /**
     * 返回认证用户的信息
     */
    void showVerifiedUser(NormalEntity<UserInfoEntity> result);

    /**
     * 展示认证结果
     */
    void showMultiResult(MultiEntity result);

    /**
     * 认证失败
     *
     * @param respString 失败返回信息
     */
    void showVerifyError(String respString);
}
