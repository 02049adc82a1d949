/*
 * Dialog reporting a verification result, built through newInstance, which stores the status, the
 * message text and the work-history entry in its arguments. onCreateView reads them back, shows
 * the message and picks the buttons by status: "0" shows only an acknowledge button, and any other
 * value adds an OK button with cancel. OK opens EditWorkActivity to modify the entry, passing type
 * "job", category "modify" and the entry. Cancel only dismisses.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.content.Intent;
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
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

//认证结果提示的弹框
public class AuthenticationDialog extends DialogFragment {


    Unbinder unbinder;

    @BindView(R.id.rz_pop_hiht_tv)
    TextView rzPopHihtTv;
    @BindView(R.id.rz_pop_cancel_tv)
    TextView rzPopCancelTv;
    @BindView(R.id.rz_pop_ok_tv)
    TextView rzPopOkTv;

    /**
     * These fields are filled from the arguments in onCreateView, so they are restored when the
     * fragment is recreated from its saved arguments.
     */
    private String status;
    private String content;
    private CurriculumVitaeEntity.DataBean data;

    //初始化生成
    public static AuthenticationDialog newInstance(String state_json, String failed_content, CurriculumVitaeEntity.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putParcelable("data", dataBean);
        args.putString("status", state_json);
        args.putString("content", failed_content);
        AuthenticationDialog fragment = new AuthenticationDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.rz_pop_cancel_tv, R.id.rz_pop_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rz_pop_cancel_tv:
                dismiss();
                break;
            // Launching the editor leaves this dialog open; only the cancel button dismisses it.
            case R.id.rz_pop_ok_tv:
                //跳转到编辑履历界面去修改。
                getContext().startActivity(new Intent(getContext(), EditWorkActivity.class)
                        .putExtra("type", "job")
                        .putExtra("category", "modify")
                        .putExtra("data", data)
                );

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authentication_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        //状态
        status = getArguments().getString("status");
        // 认证，认证失败的提示文案
        content = getArguments().getString("content");
        data = getArguments().getParcelable("data");

        // A null content leaves the text empty, but status must be non-null because equals is
        // called on it next.
        rzPopHihtTv.setText(content);
        //为0不显示确认按钮，直接显示知道按钮
        if (status.equals("0")) {
            rzPopOkTv.setVisibility(View.GONE);
            rzPopCancelTv.setText("知道啦");
        } else {
            //显示确认按钮，并且吧知道修改成取消
            rzPopOkTv.setVisibility(View.VISIBLE);
            rzPopCancelTv.setText("取消");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not held after the dialog's view is destroyed.
        unbinder.unbind();
    }
}
