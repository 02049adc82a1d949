/*
 * Dialog shown after a proof upload, where the close icon, the OK text and the back key all finish
 * the host activity. Onclick is reached through the bindings made in onCreateView, and back is
 * caught by a key listener set on the dialog. onStart makes the dialog non-cancelable and ignores
 * outside touches, so neither of those dismisses it.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

public class AuditingDialog extends DialogFragment {

    Unbinder unbinder;

    @BindView(R.id.rz_pop_cacle_iv)
    ImageView rzPopCacleIv;
    @BindView(R.id.rz_pop_hiht_tv)
    TextView rzPopHihtTv;
    @BindView(R.id.rz_pop_ok_tv)
    TextView rzPopOkTv;


    //初始化生成
    public static AuditingDialog newInstance() {
        Bundle args = new Bundle();

        AuditingDialog fragment = new AuditingDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @OnClick({R.id.rz_pop_cacle_iv, R.id.rz_pop_ok_tv})
    public void Onclick(View view) {
        // Both ids do the same thing: finishing the activity also destroys this dialog along with
        // it.
        switch (view.getId()) {
            case R.id.rz_pop_cacle_iv:
                getActivity().finish();
                break;
            case R.id.rz_pop_ok_tv:
                getActivity().finish();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of auditing_dialog are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.auditing_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key-down stops the dialog's default back handling,
                // which would otherwise only cancel the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
