/*
 * Shows a confirm/cancel prompt built from an inflated custom layout holding two text lines and
 * two buttons. The constructor creates the dialog, inflates the layout and wires both buttons to
 * this object. show() then puts that layout on screen. onClick hands each tap to a caller-supplied
 * DialogOnClick. setClickListener must be called before either button is tapped, because onClick
 * calls the listener directly.
 */
package cn.beldaria.familytree.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class ClearDymaicUtils implements View.OnClickListener {
    public void setClickListener(DialogOnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogOnClick {
        void onCancel();

        void onSure();
    }

    DialogOnClick clickListener;
    AlertDialog dialog;          //提示窗Dialog
    Window window;               //提示窗口
    Context context;
    View dialogView;             //提示窗视图
    TextView sureButton, cancelButton, firstText, secondText;     //确认,取消按钮及两行文字
    View centerView;              //按钮中间的分割线

    public ClearDymaicUtils(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        window = dialog.getWindow();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_dymaic, null);

        // 获取自定义Dialog布局中的控件
        sureButton = dialogView.findViewById(R.id.tv_sure);
        cancelButton = dialogView.findViewById(R.id.tv_cancel);
        firstText = (TextView) dialogView.findViewById(R.id.tv1);
        secondText = dialogView.findViewById(R.id.tv2);
        centerView = dialogView.findViewById(R.id.center_view);

        // 为按钮绑定点击事件监听器
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }


    /**
     * The custom view is set on the window only after dialog.show(), because the dialog installs
     * its default content when first shown and would otherwise replace this view.
     */
    public void show() {
        // 显示dialog
        dialog.show();
        // A transparent window background lets the layout's own edges show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置窗口内容
        window.setContentView(dialogView);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The switch picks a listener callback by the clicked view's id, and clicks from other
        // views do nothing. The dialog stays open here, so closing it after a choice is left to
        // the listener calling dismiss().
        switch (view.getId()) {
            case R.id.tv_cancel:
                clickListener.onCancel();
                break;
            case R.id.tv_sure:
                clickListener.onSure();
                break;

        }
        ;

    }
}
