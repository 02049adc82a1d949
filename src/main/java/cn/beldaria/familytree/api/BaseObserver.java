/*
 * Adapts an RxJava Observer into two subclass callbacks, onSuccess and onFailure. onSubscribe
 * stores the Disposable and, when a presenter was given, adds it to that presenter's disposables.
 * onNext forwards each item to onSuccess. onError turns the exception into a display message and a
 * code, then disposes, and onComplete disposes too.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.base.BasePresenter;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * Description : 基础的回调
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    /**
     * Stays null when the constructor gets null, which makes onSubscribe skip registration.
     */
    private BasePresenter presenter;

    public BaseObserver(BasePresenter presenter) {

        if(presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void onError(Throwable e) {

        // Branches are checked in order: business errors keep the server's code, parse failures
        // give -1, an unknown host gives 11111, certificate failures give -99, and anything else
        // gives -2.
        if (e instanceof ApiException) {
            LogHelper.getInstance().logError(e.toString()+"  213");
            onFailure(e.getMessage(),((ApiException) e).getCode());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // The cast holds because each of the three parse exception types is an Exception.
            LogHelper.getInstance().logException((Exception) e);
            onFailure("解析数据出错", -1);
        } else if (e instanceof UnknownHostException) {

            LogHelper.getInstance().logError(" 请连接网络 ");
            onFailure("网络异常", 11111);
        } else if (e instanceof CertPathValidatorException || e instanceof SSLHandshakeException) {

            LogHelper.getInstance().logError(e.getClass().getSimpleName() +"  ");
            onFailure("证书异常", -99);
        } else {
            LogHelper.getInstance().logError(e.getMessage()+"  ");
            onFailure("服务异常", -2);
        }

        // Disposed after onFailure runs, so the subscription is released on error as well as on
        // completion.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        this.disposable = disposable;

        if (presenter != null) {
            // Lets the presenter hold this subscription together with its others.
            presenter.getDisposables().add(this.disposable);
        }


    }

    /**
     * 正确的结果处理。
     *
     * @param t  返回的结果
     */
    protected abstract void onSuccess(T t);

    /**
     * 错误的结果处理
     *
     * @param resultMsg  code对应的信息。
     * @param resultCode 错误码，业务错误时为 {@link ApiException} 的 code
     */
    protected abstract void onFailure(String resultMsg, int resultCode);

}
