/*
 * Dialog fragment that shows the recharge_dialog layout. Its OnClick handler is hooked to the OK
 * and cancel views by the binding class, and it switches on the id of the view that was tapped.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.beldaria.familytree.R;

public class RechargeDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.recharge_dialog, container, false);

        return view;
    }

    @OnClick({R.id.rz_pop_cancel_tv, R.id.rz_pop_ok_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rz_pop_ok_tv:
                break;
            case R.id.rz_pop_cancel_tv:
                break;
        }

    }
}
