/*
 * Asks the user to confirm, using the dialog_modify_check layout. OK finishes the whole hosting
 * activity, while the cancel text or the close icon only dismisses the dialog. Views are bound in
 * onCreateView and unbound in onDestroyView, with the Unbinder kept in between.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

public class ModifyCheckDialog extends DialogFragment {
    @BindView(R.id.rz_pop_hiht_tv)
    TextView rzPopHihtTv;
    @BindView(R.id.rz_pop_ok_tv)
    TextView rzPopOkTv;
    @BindView(R.id.rz_pop_cancel_tv)
    TextView rzPopCancelTv;
    Unbinder unbinder;

    public static ModifyCheckDialog newInstance(){
        Bundle args = new Bundle();
        ModifyCheckDialog dialog = new ModifyCheckDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick({R.id.rz_pop_ok_tv, R.id.rz_pop_cancel_tv, R.id.iv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rz_pop_ok_tv:
                // Finishing the host activity also takes this attached dialog down, so there is no
                // separate dismiss; getActivity must be non-null, meaning the fragment is still
                // attached.
                getActivity().finish();
                break;
            case R.id.rz_pop_cancel_tv:
            // The cancel text and the close icon fall into the same branch and only close the
            // dialog.
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_modify_check, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and clears the bound views and their click listeners.
        unbinder.unbind();
    }
}
