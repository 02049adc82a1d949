/*
 * Full-screen dialog for an entry under review that closes its host activity, not just itself. A
 * tap on the layout, the back key, and a three-second CountDownTimer all call
 * getActivity().finish(). The timer starts in onCreateView and is cancelled in onDestroyView along
 * with the view bindings. onStart stretches the window to the display's pixel size.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

/**
 * 提交成功提交的dialog提示跳转
 */
public class AuditDialog extends DialogFragment {


    Unbinder unbinder;

    @BindView(R.id.audit_layout)
    ConstraintLayout auditLayout;
    /**
     * Created in onCreateView, and cancelling it in onDestroyView keeps onFinish from running
     * after the view is gone.
     */
    CountDownTimer countDownTimer;

    //初始化生成
    public static AuditDialog newInstance() {
        Bundle args = new Bundle();
        AuditDialog fragment = new AuditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must be called before the dialog is created, which is why it sits in onCreate
        // and applies the audittdialog theme to the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.audittdialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_authentication, container, false);
        unbinder = ButterKnife.bind(this, view);
        //点击弹框关闭页面
        auditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The listener consumes only the back key-down, so the key release and every other key
        // fall through to the dialog's default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        //3秒后自动关闭页面
        countDownTimer = new CountDownTimer(3000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // With a 3000 ms span and 1000 ms ticks, onTick does nothing and onFinish fires
                // about three seconds after the view is created.
                getActivity().finish();
            }
        }.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        countDownTimer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // dm holds the default display's width and height in pixels, so the window covers the
        // whole screen.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }


}
