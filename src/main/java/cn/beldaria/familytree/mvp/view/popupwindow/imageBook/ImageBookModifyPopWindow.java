/*
 * Full-screen menu popup that offers four edit actions and a close entry, and reports the chosen
 * action through AlbumBookModifyListener. ButterKnife.bind connects each entry to onViewClicked.
 * That method closes the popup and then calls the matching listener method. A tap on the root
 * outside the entries closes the popup without a callback.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ImageBookModifyPopWindow extends SdkTopPop {
    private AlbumBookModifyListener listener;

    public ImageBookModifyPopWindow(Context context, AlbumBookModifyListener listener) {
        // This is stored before binding, and onViewClicked calls it with no null check, so it must
        // be non-null before any action tap.
        this.listener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_book_smodify, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //点击边缘处弹窗消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showAtTop(View parent) {
        // While the popup is up, a second call does nothing instead of showing it again.
        if (!isShowing())
            showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    @OnClick( {R.id.tv_exchange_image, R.id.tv_exchange_text, R.id.tv_exchange_model, R.id.tv_image_cache, R.id.tv_dismiss} )
    public void onViewClicked(View view) {
        // This runs for every tapped id, including tv_dismiss and ids without a case, so the popup
        // is closed before any listener method runs.
        dismiss();
        switch( view.getId() ) {
            case R.id.tv_exchange_image:
                dismiss();
                listener.onExchangeImage();
                break;
            case R.id.tv_exchange_text:
                dismiss();
                listener.onExchangeText();
                break;
            case R.id.tv_exchange_model:
                dismiss();
                listener.onExchangeModel();
                break;
            case R.id.tv_image_cache:
                dismiss();
                listener.onImageCache();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    public interface AlbumBookModifyListener {
        void onExchangeImage();

        void onExchangeText();

        void onExchangeModel();

        void onImageCache();
    }
}
