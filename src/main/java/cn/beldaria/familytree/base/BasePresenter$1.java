package cn.beldaria.familytree.base;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.entity.NormalEntity;

/**
 * Both callbacks throw AbstractMethodError, so every use must override them.
 */
class BasePresenter$1 extends BaseObserver<NormalEntity> {
    protected void onFailure(String msg, int errorCode) {
        throw new AbstractMethodError();
    }

    protected void onSuccess(Object data) {
        throw new AbstractMethodError();
    }

    protected BasePresenter$1() {
        super(null);
    }
}
