/*
 * Confirmation dialog fragment that shows a message and a caption, both read from its arguments,
 * and reports taps on its two buttons to a ClickBt callback. onCreateView binds the views, makes
 * the window untitled and transparent, fills the texts and resolves the callback. onStart leaves
 * the buttons as the only way to close it, and onDestroyView releases the bindings.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

public class RelationshipDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.rz_pop_cacle_iv)
    ImageView rzPopCacleIv;
    @BindView(R.id.rz_pop_hiht_tv)
    TextView rzPopHihtTv;
    @BindView(R.id.rz_pop_ok_tv)
    TextView rzPopOkTv;
    @BindView(R.id.rz_pop_cancel_tv)
    TextView rzPopCancelTv;
    private String content;
    private String bottomText;

    @Override
    public void onStart() {
        super.onStart();
        // With both flags off, neither the back key nor a touch outside the window closes the
        // dialog, so the OK and cancel buttons are the way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_relationship, null);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alpha 0 gives a fully transparent window background, so only the layout's own drawing
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0X00000000));
        // Arguments must be set before the dialog is shown, under the keys content and btmess;
        // btmess becomes the cancel button's text, not a second message.
        content = getArguments().getString("content");
        bottomText = getArguments().getString("btmess");
        rzPopHihtTv.setText(content);
        rzPopCancelTv.setText(bottomText);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                }
                return false;
            }
        });
        // The parent fragment is checked before the activity, so a dialog shown from a fragment
        // reports to it even when the activity also implements ClickBt; if neither implements it,
        // clickBt stays null.
        if (getParentFragment() instanceof ClickBt) {
            clickBt = (ClickBt) getParentFragment();
        } else if (getActivity() instanceof ClickBt) {
            clickBt = (ClickBt) getActivity();
        }
        return view;
    }

    public interface ClickBt {
        void onCancel();

        void onConfirm();
    }

    private ClickBt clickBt;

    @OnClick({R.id.rz_pop_ok_tv, R.id.rz_pop_cancel_tv})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.rz_pop_cancel_tv:
                clickBt.onCancel();
                break;
            case R.id.rz_pop_ok_tv:
                clickBt.onConfirm();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
