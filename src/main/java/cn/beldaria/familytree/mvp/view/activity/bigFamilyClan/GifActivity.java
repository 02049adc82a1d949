/*
 * Plays a GIF for a family name while loading that name's info, then closes itself once the
 * animation ends. initData sets GifView's pause listener, starts the movie and asks
 * GroupChatPresenter for the group info. When the answer arrives, showFamilyInfo fills the icon,
 * rank and population labels. When GifView reports onPlayTimeout, the info panel is shown and the
 * activity finishes after a 1.5 second pause.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.GroupChatContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.GroupChatPresenter;
import cn.beldaria.familytree.view.gifView.GifView;

public class GifActivity extends BaseMvpActivity implements GroupChatContract.ViewImpl, GifView.GifPauseListener {
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.gif_view)
    GifView gifView;
    /**
     * Taken from the "family_name" extra and set to an empty string when it is missing, so
     * loadGroupInfo never receives null.
     */
    private String familyName;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_gif;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns the GroupChatContract presenter type, which initData relies on when it casts
     * getPresenter() to call loadGroupInfo.
     */
    protected GroupChatContract.PresenterImpl newPresenter() {
        return new GroupChatPresenter(this, this);
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        gifView.setListener(this);
        gifView.setMovieResource(R.drawable.big_family_clan);
        familyName = getIntent().getStringExtra("family_name");
        // TextUtils.isEmpty covers both null and an empty string; in either case an empty name is
        // sent.
        if (TextUtils.isEmpty(familyName)) {
            familyName = "";
        }
        ((GroupChatContract.PresenterImpl) getPresenter()).loadGroupInfo(familyName);
    }

    @Override
    public void showFamilyInfo(BigFamilyBaseEntity entity) {
        FamilyNameInfoEntity familyNameInfo = entity.getFamilyNameInfo();
        // Returns before any view is touched when the info is missing or its id is 0, so the
        // labels keep whatever they already showed.
        if (familyNameInfo == null || familyNameInfo.getId() == 0) return;
        ImageLoadMnanger.INSTANCE.loadImage(ivNameIcon, familyNameInfo.getXingWhiteUrl());
        // Rank and population are placed into their format strings through %s, so whatever
        // getRank() and getNumberStr() return is shown as it is.
        String rank = String.format("排名%s", familyNameInfo.getRank());
        tvNameSort.setText(rank);
        String numberStr = String.format("全国人口：约%s", familyNameInfo.getNumberStr());
        tvNamePopulation.setText(numberStr);
    }

    @Override
    public void showLatestMessages(GroupChatMsgListEntity entity) {

    }

    @Override
    public void onSendFail(String to, GroupChatMsgEntity msg) {

    }

    @Override
    public void showHistoryMessages(GroupChatMsgListEntity entity) {

    }

    @Override
    public void onSendSuccess(SendMsgResultEntity entity) {

    }

    @Override
    public void onPlayTimeout() {
        // The panel is shown first, and the wait runs on a pool thread so the calling thread is
        // not blocked for the 1.5 seconds.
        llInfo.setVisibility(View.VISIBLE);

        // show the name info briefly, then close
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1500 ms is how long the panel stays up; an interrupt only cuts the wait
                    // short, and finish() is still called afterwards.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GifActivity.this.finish();
            }
        });
    }
}
