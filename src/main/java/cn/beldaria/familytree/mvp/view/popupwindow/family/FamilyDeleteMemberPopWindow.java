/*
 * Asks for confirmation before a family member is removed and reports a confirmation through
 * RemindClickListener. show builds the prompt from the member's name, highlights that name, and
 * displays the popup at the top when it is not already showing. Each of the three controls closes
 * the popup, but only the ensure control calls onConfirm.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyDeleteMemberPopWindow extends SdkTopPop {

    private RemindClickListener listener;
    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    public FamilyDeleteMemberPopWindow(Context context, RemindClickListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_family_delete_member, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setClippingEnabled(false);
        setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        this.context = context;
    }

    public void show(View v, String memberName) {
        if (!isShowing()) {
            // The member name fills the %s in the prompt and is also passed to colorKeyword with a
            // hex color, so the same text is marked within the full sentence.
            String content = String.format("您确定要删除您的家人%s吗？", memberName);
            tvContent.setText(ColorUtil.colorKeyword(content, "#b20b30", memberName));
            // While the popup is showing, a new name is ignored and the existing prompt stays.
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.iv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Every bound control closes the popup before the switch runs. tv_dismiss and iv_cancel
        // have no case, so they only close it.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_ensure:
                // A null listener is allowed: the popup still closes, and confirmation is dropped.
                if (listener == null) {
                    return;
                }
                listener.onConfirm();
                break;
        }
    }

    public interface RemindClickListener {
        void onConfirm();
    }
}
