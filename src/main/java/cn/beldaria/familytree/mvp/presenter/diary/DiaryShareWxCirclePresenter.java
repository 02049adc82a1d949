/*
 * Prepares a diary for sharing and loads the diary itself, passing each result to its view. It
 * asks the server for a mini-program code pointing at a diary detail page. It also fetches the
 * diary by slug. Both requests use the scheduler transformer, then a BaseObserver, then an
 * isInvalid() guard, then one view call.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryShareWxCirclelContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DiaryShareWxCirclePresenter extends BaseMvpPresenter<DiaryShareWxCirclelContract.ViewImpl> implements DiaryShareWxCirclelContract.PresenterImpl {

    public DiaryShareWxCirclePresenter(Context context, DiaryShareWxCirclelContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void shareToWxCircle(String slug, String title, String source) {
        // Stays null if encoding throws, and that null is still sent with the request below.
        String decode = null;
        try {
            // String concatenation turns a null slug or source into the text "null"; slug "ab"
            // with source "app" gives "slug=ab&in=app".
            String encode = "slug=" + slug + "&in=" + source;
            // The whole query is encoded as one value, so "=" and "&" are escaped too:
            // "slug%3Dab%26in%3Dapp". UTF-8 is a charset every Java platform must support, so the
            // catch is not reached in practice.
            decode = URLEncoder.encode(encode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The page path and the last string are sent as given; only the data string of the
        // response reaches showShareUrl.
        NetworkApiHelper.getInstance().getMiniProgramCode("diarys/detail/detail", decode, "XCX-RJ").compose(RxSchedulers.<NormalEntity<String>>applySchedulers()).subscribe(new BaseObserver<NormalEntity<String>>(null) {
            @Override
            protected void onFailure(String errMsg, int errCode) {
                if (isInvalid()) return;
                getView().onRequestFailed(errMsg);
            }

            @Override
            protected void onSuccess(NormalEntity<String> response) {
                if (isInvalid()) return;
                getView().showShareUrl(response.getData());
            }
        });
    }

    @Override
    public void loadShareDetail(String slug) {
        // Fetches the diary by slug with the inherited token and shows the entity whole.
        DiaryApi.findBySlug(token, slug).compose(RxSchedulers.<DiaryDetailEntity>applySchedulers()).subscribe(new BaseObserver<DiaryDetailEntity>(null) {
            @Override
            protected void onFailure(String errMsg, int errCode) {
                if (isInvalid()) return;
                getView().onRequestFailed(errMsg);
            }

            @Override
            protected void onSuccess(DiaryDetailEntity response) {
                if (isInvalid()) return;
                getView().showDiaryDetail(response);
            }
        });
    }

}
