/*
 * Popup showing one family-circle member's details, with update, operate, delete and close
 * actions. Every action ends by dismissing. Update, operate and delete first report to
 * onFcMembersClickLisenter, passing the stored member where the callback takes one. Which operate
 * callback fires depends on the operateState string.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcMembersInfoEntity;
import cn.beldaria.familytree.view.SdkTopPop;

public class FamilyCiclerMembersPopWindows extends SdkTopPop {
    @BindView(R.id.pop_fc_members_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.pop_fc_members_operate_tv)
    TextView mOperateTv;
    @BindView(R.id.pop_fc_members_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.pop_fc_members_update_tv)
    TextView mUpdateTv;
    @BindView(R.id.pop_fc_members_name_tv)
    TextView mNameTv;
    @BindView(R.id.pop_fc_members_ciclername_tv)
    TextView mFcNameTv;
    @BindView(R.id.pop_fc_members_originadress_tv)
    TextView mOriginNameTv;
    @BindView(R.id.pop_fc_members_adress_tv)
    TextView mAddressTv;
    @BindView(R.id.pop_fc_members_job_tv)
    TextView mJobTv;
    @BindView(R.id.pop_fc_members_gongxian_tv)
    TextView mGxTv;
    @BindView(R.id.pop_fc_members_qifu_tv)
    TextView mQiFuTv;
    @BindView(R.id.pop_fc_members_topic_tv)
    TextView mTopicTv;
    private FcMembersInfoEntity member;
    private onFcMembersClickLisenter listener;
    private String operateState;

    /**
     * The listener is called without a null check, so it has to be set before an update, operate
     * or delete tap; close and root taps need no listener.
     */
    @OnClick({R.id.pop_fc_members_update_tv,R.id.pop_fc_members_operate_tv,R.id.pop_fc_members_delete_tv,
            R.id.pop_fc_members_close_iv,R.id.root_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.pop_fc_members_update_tv:
                listener.onUpdate();
                dismiss();
                break;
            case R.id.pop_fc_members_operate_tv:
                // Comparing against the literal keeps a null state from throwing. Null, like any
                // value other than "false" or "pending", falls through to onOperate. For example,
                // "false" calls onApply, "pending" calls nothing and "true" calls onOperate, and
                // all three then dismiss.
                if("false".equals(operateState)){
                    listener.onApply(member);
                }else if("pending".equals(operateState)){
                    // still pending: nothing to do
                }else{
                    listener.onOperate(member);
                }
                dismiss();
                break;
            case R.id.pop_fc_members_delete_tv:
                listener.onDelete(member);
                dismiss();
                break;
            case R.id.pop_fc_members_close_iv:
            // Tapping root_rl closes the popup the same way as the close icon.
            case R.id.root_rl:
                dismiss();
                break;
        }

    }
   public interface onFcMembersClickLisenter{
       void onUpdate();
       void onDelete(FcMembersInfoEntity entity);
       void onApply(FcMembersInfoEntity entity);
       void onOperate(FcMembersInfoEntity entity);
   }

}
