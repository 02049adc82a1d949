/*
 * Follows the same observer contract as BaseObserver but takes a BaseMvpPresenter. Each result
 * goes to onSuccess, and each error goes to onFailure with a display message and a code. The
 * subscription joins the presenter's disposables when a presenter is given. onError and onComplete
 * each dispose it.
 */
package cn.beldaria.familytree.api;

import android.util.Log;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 基础Observer
 *
 * @param <T> 数据的 javabean
 */
public abstract class ZuPuObserver<T> implements Observer<T>
{

	private Disposable disposable;

	private BaseMvpPresenter presenter;

	/**
	 * @param presenter 订阅会加入它的 disposables，可为 null
	 */
	public ZuPuObserver(BaseMvpPresenter presenter)
	{

		if (presenter != null)
		{
			this.presenter = presenter;
		}
	}

	@Override
	public void onError(Throwable e)
	{

		// The mapping differs from BaseObserver: there is no certificate branch, so SSL failures
		// fall through to the last branch, and that branch reports code 0 instead of -2.
		if (e instanceof ApiException)
		{
			// Only business errors go to LogHelper; the other branches log only to Logcat through
			// android.util.Log.
			LogHelper.getInstance().logException((ApiException) e);
			onFailure(e.getMessage(), ((ApiException) e).getCode());
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException)
		{
			Log.e("ZuPuObserver", e.toString() + "  222");
			onFailure("解析数据出错", -1);
		} else if (e instanceof UnknownHostException)
		{

			Log.e("ZuPuObserver", " 请连接网络 ");
			onFailure("网络异常", 11111);
		} else
		{
			Log.e("ZuPuObserver", e.getMessage() + "  ");
			onFailure("服务异常", 0);
		}

		// Disposed after onFailure, so a failed subscription is released as well as a completed
		// one.
		if (disposable != null)
		{
			disposable.dispose();
		}
	}

	@Override
	public void onNext(T t)
	{
		onSuccess(t);
	}

	@Override
	public void onComplete()
	{

		if (disposable != null)
		{
			disposable.dispose();
		}
	}

	@Override
	public void onSubscribe(Disposable d)
	{

		this.disposable = d;

		if (presenter != null)
		{
			presenter.getDisposables().add(disposable);
		}


	}

	/**
	 * 正确的结果处理。
	 *
	 * @param t 返回的结果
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
