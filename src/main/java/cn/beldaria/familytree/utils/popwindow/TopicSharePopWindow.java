/*
 * Shows a full-screen popup, anchored at the top, that offers share targets and topic actions (pin
 * toggle, delete, publish, report) and passes each tap to a TopicSharePopCallBack. The constructor
 * inflates the layout and binds its views through ButterKnife, so the bound fields can be used as
 * soon as it returns. Callers then set the pin label with setTopText, choose which action buttons
 * appear with setButtonsVisibility, and open the popup with showAt. Every bound tap ends in
 * dismiss. Report is the one action handled here: it starts TouSuActivity with the stored titleId.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class TopicSharePopWindow extends SdkTopPop{
    /**
     * Pin-toggle button; setTopText switches its label and setButtonsVisibility may hide it.
     */
    @BindView(R.id.topic_zd_tv)
    TextView mZdTv;
    @BindView(R.id.topic_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.topic_pub_tv)
    TextView mPubTv;
    /**
     * Spacer in the action row. setButtonsVisibility gives it LinearLayout weight equal to the
     * slots left empty by hidden buttons.
     */
    @BindView(R.id.v_place_holder)
    View vPlaceHolder;

    private TopicSharePopCallBack callBack;
    private Context context;
    /**
     * Starts empty and is replaced by the constructor argument. It is sent as the "titleId" extra
     * when report is tapped.
     */
    private String titleId="";//话题

    /**
     * One method per share or action button. Report, cancel and the background have no callback.
     */
    public interface TopicSharePopCallBack{
        void onShareWx();
        void onShareWxCircle();
        void onShareQq();
        void onShareQzone();
        void onSharePoster();
        void onTopToggle();
        void onDelete();
        void onPublish();
    }

    /**
     * The layout is inflated with no parent, which the SuppressLint accepts, and bound before any
     * field is read. MATCH_PARENT in both directions makes the popup cover the window, so taps on
     * root_rl outside the panel reach onClick and close it. The context is kept for the report
     * intent.
     */
    public TopicSharePopWindow(Context context,TopicSharePopCallBack callBack,String titleId) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.pop_topic_share_operate, null);
        ButterKnife.bind(this, view);
        this.callBack=callBack;
        this.titleId=titleId;
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context=context;
    }

    /**
     * Picks one of two fixed labels for the pin button from the topic's current pinned state.
     */
    public void setTopText(boolean isTop){
        if(isTop){
            mZdTv.setText("取消置顶");
        }else{
            mZdTv.setText("置顶");
        }
    }

    /**
     * Decides which of the three action buttons show and weights the spacer to fill their place.
     * The spacer weight is at least 1 and at most 4, and 4 is the all-hidden case. Example: role
     * "state_edit,state_top", not public, not isFuCai: publish shows (weight 1), pin shows, delete
     * hides (weight 2). The spacer gets weight 2.
     */
    public void setButtonsVisibility( boolean isStudy,String role,boolean isPublic,boolean isFuCai ){
        // isStudy hides every action regardless of role or isPublic.
        if( isStudy ){
            mZdTv.setVisibility( View.GONE );
            mDeleteTv.setVisibility( View.GONE );
            mPubTv.setVisibility( View.GONE );
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 0, 1 );
            layoutParams.weight = 4;
            vPlaceHolder.setLayoutParams( layoutParams );
        }else if( TextUtils.isEmpty(role)&&!isPublic ){
            mZdTv.setVisibility( View.GONE );
            mDeleteTv.setVisibility( View.GONE );
            mPubTv.setVisibility( View.GONE );
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 0, 1 );
            layoutParams.weight = 4;
            vPlaceHolder.setLayoutParams( layoutParams );
        }else {
            // Starts at 1 when publish is visible and at 2 when it is hidden, then rises by 1 for
            // each other hidden button.
            int wight = 0;
            // Roles are matched by substring, so role can carry several flags. Edit permission or
            // a public topic makes publish eligible.
            boolean iscansee = role.contains( "state_edit" ) || isPublic;
            // isFuCai suppresses publish even when it is otherwise eligible.
            if( iscansee&&!isFuCai ){
                mPubTv.setVisibility( View.VISIBLE );
                wight = 1;
            }else {
                mPubTv.setVisibility( View.GONE );
                wight = 2;
            }
            if( role.contains( "state_top" ) ){
                mZdTv.setVisibility( View.VISIBLE );
            }else {
                mZdTv.setVisibility( View.GONE );
                wight++;
            }
            // A public topic shows delete even without the delete flag.
            if( role.contains( "state_delete" )||isPublic ){
                mDeleteTv.setVisibility( View.VISIBLE );
            }else {
                mDeleteTv.setVisibility( View.GONE );
                wight++;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 0, 1 );
            layoutParams.weight = wight;
            vPlaceHolder.setLayoutParams( layoutParams );
        }
    }

    /**
     * The isShowing check keeps a second call from showing the popup again while it is open.
     */
    public void showAt(View view){
        if(!isShowing()) {
            showAtLocation( view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Each tap forwards to its callback and then dismisses. cancle_tv and root_rl match no case,
     * so they only dismiss.
     */
    @OnClick({R.id.share_zp_tv,R.id.topic_report_tv,R.id.share_wx_tv, R.id.share_wxxcicler_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.cancle_tv, R.id.root_rl, R.id.topic_zd_tv, R.id.topic_delete_tv, R.id.topic_pub_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                callBack.onShareWx();
                break;
            case R.id.share_wxxcicler_tv:
                callBack.onShareWxCircle();
                break;
            case R.id.share_qq_tv:
                callBack.onShareQq();
                break;
            case R.id.share_qzone_tv:
                callBack.onShareQzone();
                break;
            case R.id.share_zp_tv:
                callBack.onSharePoster();
                break;
            case R.id.topic_zd_tv:
                callBack.onTopToggle();
                break;
            case R.id.topic_delete_tv:
                callBack.onDelete();
                break;
            case R.id.topic_pub_tv:
                callBack.onPublish();
                break;
            case R.id.topic_report_tv:
                // Starts the report screen from the context given to the constructor. The popup
                // still dismisses afterwards.
                Intent intent=new Intent(context, TouSuActivity.class);
                intent.putExtra("titleId",titleId);
                context.startActivity(intent);
                break;
        }
        dismiss();
    }
}
