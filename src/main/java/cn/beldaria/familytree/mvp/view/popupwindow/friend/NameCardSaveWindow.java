package cn.beldaria.familytree.mvp.view.popupwindow.friend;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Full-screen preview of a name card image with a save button. Saving writes the image to the
 * gallery and reports onSaveStart, then onSaveResult with the text to show.
 */
public class NameCardSaveWindow extends SdkTopPop implements View.OnClickListener {
    private final SaveNameCardListener listener;
    private final ImageView ivCard;
    private Bitmap cardBitmap;
    private String cardUserId;
    private String cardName;

    public NameCardSaveWindow(Context context, SaveNameCardListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_name_card_save, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ivCard = view.findViewById(R.id.iv_name_card);
        view.setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * userId is the viewer, cardUserId and name belong to the card; the card's id and name make
     * the saved file's name.
     */
    public void showWindow(View parent, Bitmap bitmap, String userId, String cardUserId, String name) {
        this.cardBitmap = bitmap;
        this.cardUserId = cardUserId;
        this.cardName = name;
        ivCard.setImageBitmap(bitmap);
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tv_save) {
            listener.onSaveStart();
            String result;
            try {
                result = ViewUtil.saveBitmap(cardBitmap, "名片_" + cardName + "_" + cardUserId + ".png", context, "名片")
                        ? "已保存到相册" : "保存失败";
            } catch (Exception e) {
                e.printStackTrace();
                result = "保存失败";
            }
            listener.onSaveResult(result);
        }
    }

    public interface SaveNameCardListener {
        void onSaveStart();

        void onSaveResult(String result);
    }
}
