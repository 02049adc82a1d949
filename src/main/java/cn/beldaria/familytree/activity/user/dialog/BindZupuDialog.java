/*
 * Shows a two-button dialog from the dialog_bindcard layout. ButterKnife binds its views in
 * onCreateView and unbinds them in onDestroyView. Clicks on the cancel text, the OK text and the
 * close icon all arrive at Onclick. A caller registers a callback through setListener, and that
 * callback fires only for the cancel text.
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

public class BindZupuDialog extends DialogFragment {
    @BindView(R.id.rz_pop_ok_tv)
    TextView rzPopOkTv;
    @BindView(R.id.rz_pop_cancel_tv)
    TextView rzPopCancelTv;
    /**
     * Set in onCreateView and used in onDestroyView, so it is only valid while the view exists.
     */
    Unbinder unbinder;
    private onBindZupuSuccessLisenter listener;


    public static BindZupuDialog newInstance(){
        Bundle args = new Bundle();
        BindZupuDialog dialog = new BindZupuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick({R.id.rz_pop_ok_tv, R.id.rz_pop_cancel_tv, R.id.rz_pop_cacle_iv})
    public void Onclick(View view) {
        switch (view.getId()) {
            // Dismisses first, then notifies the listener; setListener must have been called by
            // now, as listener is used without a null check.
            case R.id.rz_pop_cancel_tv:
                dismiss();
                listener.onBindZupuSuccess();
                break;
            // OK and the close icon share this branch and only dismiss, with no callback.
            case R.id.rz_pop_ok_tv:
            case R.id.rz_pop_cacle_iv:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bindcard, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so they do not outlive the destroyed view.
        unbinder.unbind();
    }

    public void setListener(onBindZupuSuccessLisenter listener){
        this.listener = listener;
    }

    public interface onBindZupuSuccessLisenter{
      void onBindZupuSuccess();
    }
}
