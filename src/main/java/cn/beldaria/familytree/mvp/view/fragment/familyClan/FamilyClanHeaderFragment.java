/*
 * Renders the header of a family clan page: clan name, avatar, popularity, rank and population
 * figures, member avatars, a group chat preview, and the join or sign-in controls. setFamilyClanId
 * stores the id and asks the presenter to load the clan. showAllClans fills the header, and
 * showApplyCircler, showClanMessage and showQiFu change the membership, application and sign-in
 * state, which updateJoinState turns into visible controls. Invite and member clicks go to a
 * FamilyHeaderListener, and taps in the chat preview open the group chat screen with the family
 * name.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanCommonContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanCommonPresenter;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.GroupChatActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.GroupChatAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.other.SignInWindow;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerQfListActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.List;

public class FamilyClanHeaderFragment extends BaseMvpFragment<FamilyClanCommonContract.PresenterImpl> implements FamilyClanCommonContract.ViewImpl, GroupChatAdapter.GroupChatClickListener, SignInWindow.SignInListener {

    @BindView(R.id.tv_name_first)
    TextView tvNameFirst;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;//头像
    @BindView(R.id.tv_name_popularity)
    TextView tvNamePopularity;//人气
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;//人口或成员
    @BindView(R.id.tv_join)
    TextView tvJoin;//加入
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_title_family)
    TextView tvTitleFamily;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.ll_family_avatars)
    LinearLayout llFamilyAvatars;
    @BindView(R.id.rv_group_chat)
    RecyclerView rvGroupChat;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_invite_animation)
    ImageView ivInviteAnimation;
    @BindView(R.id.iv_sign_animation)
    ImageView ivSignAnimation;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;

    /**
     * Optional. While it is null, invite and member clicks are dropped and onApplyHandled is
     * skipped.
     */
    private FamilyHeaderListener headerListener;
    /**
     * Derived from the application or clan state: it is true only when that state is "accept".
     */
    private boolean isMember ;
    private boolean isSigned ;
    /**
     * Set by setFamilyClanId and then overwritten by showAllClans. Every presenter call and
     * activity extra in this class uses it.
     */
    private int familyClanId;
    private SignInWindow signInWindow;
    private String familyName;
    private GroupChatAdapter chatAdapter;
    //加入申请状态
    private String applyState = "";
    /**
     * Starts true and changes only when showAllClans receives a clan. It decides which labels, the
     * chat preview, and the tall or short background are shown.
     */
    private boolean hasSite =true;

    /**
     * Members see the sign control, labelled from isSigned. Others see the join button, labelled
     * as under review only when applyState is "pending" and as join otherwise. Nothing else
     * refreshes these views, so call this after changing any of the three fields.
     */
    private void updateJoinState() {
        if (isMember) {//需要设置是否签到
            llSign.setVisibility(View.VISIBLE);
            tvJoin.setVisibility(View.INVISIBLE);
            if(isSigned){
                tvSignIn.setText("已签到");
            }else {
                tvSignIn.setText("签到");
            }

        } else {
            llSign.setVisibility(View.INVISIBLE);
            tvJoin.setVisibility(View.VISIBLE);
            if ("pending".equals(applyState)) {
                tvJoin.setText("审核中");
            } else {
                tvJoin.setText("加入");
            }
        }
    }


    public void setHeaderListener(FamilyHeaderListener headerListener) {
        this.headerListener = headerListener;
    }


    public interface FamilyHeaderListener {
        void onInviteClicked();

        void onMembersClicked();

        void onApplyHandled();
    }

    /**
     * Shows at most the first four avatars at 20dp each, with the server's total beside them.
     * Example: totalElements 12 with six entries gives four avatars and "+12"; an empty list gives
     * no avatars and still "+12".
     */
    @SuppressLint("SetTextI18n")
    public void showMemberAvatars(List<FamilyCiclermembersEntity.ContentBean> content, int totalElements) {
        tvMemberCount.setText("+"+totalElements);
        llFamilyAvatars.removeAllViews();
        int imgSize= DisplayUtil.dp2px(getContext(),20.0F);
        int maxCount = 4;
        int length = Math.min(content.size(), maxCount);
        for (int i = 0; i < length; i++) {
            String avatar = content.get(i).getAvatar();
            CircleImageView civ = new CircleImageView(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imgSize, imgSize);
            civ.setLayoutParams(param);
            if (i > 0) {
                // -5 is in raw pixels, not converted like imgSize, and pulls each later avatar
                // over the one before it.
                param.leftMargin = -5;
            }
            ImageLoadMnanger.INSTANCE.loadImage(civ, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
            llFamilyAvatars.addView(civ);
        }


    }

    /**
     * The source, user and share callbacks all ignore their arguments and open the group chat
     * screen for this family.
     */
    @Override
    public void onSourceClick(String sourceType, String sourceData) {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));

    }

    @Override
    protected void initListeners() {
        chatAdapter = new GroupChatAdapter(getContext(), true);
        chatAdapter.setClickListener(this);
        // Vertical scrolling is switched off, so the preview only lays out the items it is given.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGroupChat.setLayoutManager(manager);
        rvGroupChat.setAdapter(chatAdapter);

        // Turns 360,000 degrees over 1,000,000 ms, which is one full turn per second around the
        // view's centre, and repeats without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 1000,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        ivInviteAnimation.startAnimation(rotateAnimation);

        // Swings from -10 to 10 degrees about the bottom centre over one second, then back,
        // repeating without end.
        RotateAnimation signRotateAnimation = new RotateAnimation(-10, 10,
                Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,1f
               );
        signRotateAnimation.setDuration(1000);
        signRotateAnimation.setFillAfter(false);
        signRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        signRotateAnimation.setRepeatMode(RotateAnimation.REVERSE);
        ivSignAnimation.startAnimation(signRotateAnimation);
    }

    /**
     * On the first tap it sends the sign-in request through the presenter's deleteClan with the
     * clan id; showQiFu is where isSigned becomes true. Once the user has signed, the tap opens
     * the list activity and passes the id, widened back to long, under "id".
     */
    public void signIn() {
        if (!isSigned) {

            getPresenter().deleteClan(familyClanId);//签到
        } else {
            startActivity(new Intent(getContext(), FamilyCiclerQfListActivity.class).putExtra("id", (long) familyClanId));
        }
    }

    @Override
    public void showQiFu(QiFuEntity qiFuEntity) {
        // Set before the label refresh, so the next tap on the sign control opens the list instead
        // of signing again.
        isSigned=true;
        // The window is created on the first call and reused after that.
        if(signInWindow==null){
            signInWindow = new SignInWindow(getContext(), this);
            popupWindows.add(signInWindow);
        }
        signInWindow.show(tvSignIn, true, spConstant.getName());
        updateJoinState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_header;
    }

    @Override
    protected void initData() {

        // Any finger-down on the chat preview opens the group chat screen. Returning false leaves
        // the event to the list and its items. familyName stays null until showAllClans sets it.
        rvGroupChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LogHelper.getInstance().log("ACTION_DOWN");
                    startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews(View v) {

    }

    @Override
    public void onUserClick(int userId,String userName) {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));

    }

    /**
     * The toast depends only on the state, but applyState and isMember change only when the
     * response belongs to the clan shown here. The header is refreshed and the listener notified
     * in both cases, and an unknown state shows no toast.
     */
    @Override
    public void showApplyCircler(ApplyFamilyCiclerEntity applyFamilyCiclerEntity) {

        String state = applyFamilyCiclerEntity.getContent().getState();
        if (familyClanId == applyFamilyCiclerEntity.getContent().getFamilyClanId()) {
            applyState = applyFamilyCiclerEntity.getContent().getState();
            isMember = "accept".equals(applyState);

        }
        switch (state) {
            case "accept":
                showToast("恭喜你成为家族的一员");

                break;
            case "pending":
                showToast("请耐心等待家族管理员审核");

                break;
            case "refuse":
                showToast("管理员拒绝了你的加入");

                break;
        }
        updateJoinState();
        FamilyHeaderListener listener = this.headerListener;
        if (listener != null) {
            listener.onApplyHandled();
        }

    }

    @Override
    public void showClanMessage(String message) {
        // The message is taken as the application state itself, so "accept" makes the user a
        // member and "pending" shows the under-review label.
        applyState = message;
        isMember = "accept".equals(applyState);
        updateJoinState();

    }

    public String getApplyState() {
        return applyState;
    }


    @Override
    public void onShareClick() {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));
    }

    @Override
    protected FamilyClanCommonContract.PresenterImpl createPresenter() {
        return new FamilyClanCommonPresenter(getContext(), this);
    }

    @OnClick({R.id.tv_join, R.id.ll_members, R.id.iv_name_icon,R.id.ll_invite,R.id.ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_join:
                // While an application is pending, the join button does nothing, so a second
                // request is not sent.
                if ("pending".equals(applyState)) {
                    return;
                }
                joinFamily();
                break;
            case R.id.iv_name_icon:
                startActivity(new Intent(getContext(), FamilyClanDetailActivity.class).putExtra("family_id", familyClanId));
                break;
            case R.id.ll_sign:
                signIn();
                break;
            case R.id.ll_invite:
                if (headerListener == null) {
                    return;
                }
                headerListener.onInviteClicked();
                break;
            case R.id.ll_members:
                if (headerListener == null) {
                    return;
                }
                headerListener.onMembersClicked();
                break;
        }
    }


    public boolean isMember() {
        return isMember;
    }

    public boolean hasSite() {
        return hasSite;
    }

    @Override
    public void onSignListClick() {
        signIn();
    }

    public void updateChatMessages(GroupChatMsgListEntity chatMsgListEntity) {
        chatAdapter.setItems(chatMsgListEntity.getData());

    }

    public void joinFamily() {
        getPresenter().joinClan(familyClanId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAllClans(FamilyClanAllEntity familyClanAllEntity) {
        // When the clan is null, everything that depends on it is skipped, and hasSite, familyName
        // and the id keep their earlier values.
        FamilyClanEntity familyClan = familyClanAllEntity.getData().getFamilyClan();
        if (familyClan != null) {
            // Any site id above zero means the clan has a site. Example: 0 gives false, which
            // shows the member count instead of population, hides the user and rank labels, and,
            // when name info is present, hides the chat preview and uses the short background.
            hasSite=familyClan.getSiteId()>0;
            if (familyClan.getSiteId()==1){
                //官方族谱
                tvNameSort.setText("族谱网官方");
                tvNamePopulation.setText("信息发布区");

            }
            tvNameFirst.setText(familyClan.getUsername());
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNameIcon, familyClan.getAvatar());
            familyName = familyClan.getFamilyName();
            // The entity's id is narrowed to int and replaces the value from setFamilyClanId for
            // all later requests.
            familyClanId = (int) familyClan.getId();


            tvTitleFamily.setText(familyClan.getName());
            // Any non-zero dailyBless counts as signed. The sign label changes only on the next
            // updateJoinState call.
            isSigned = familyClan.getDailyBless()!=0;
            final String popularity = String.format("人气%s", familyClan.getViews());
            // The bare number is passed as the keyword so that colorKeywordWithSize can style it
            // apart from the rest of the label.
            final String popularityKeyword = "" + familyClan.getViews();

            tvNamePopularity.setText(ColorUtil.colorKeywordWithSize(popularity, "#FFEE69", popularityKeyword, Color.WHITE, true));
            if(!hasSite){
                final String population = String.format("成员数%s", familyClan.getMemberNumber());
                final String populationKeyword = "" + familyClan.getMemberNumber();
                tvNamePopulation.setText(ColorUtil.colorKeywordWithSize(population, "#FFEE69", populationKeyword, Color.WHITE, true));
            }
            final String sort = String.format("排名%s", familyClan.getRank());
            final String sortKeyword = "" + familyClan.getRank();
            tvNameSort.setText(ColorUtil.colorKeywordWithSize(sort, "#FFEE69", sortKeyword, Color.WHITE, true));

            // This follow-up presenter request is issued only after the id above has been stored.
            getPresenter().quitClan(familyClanId);

        }
        // Uses hasSite as the clan block left it, or its earlier value when no clan came back.
        if(hasSite){
            tvNameFirst.setVisibility(View.VISIBLE);
            tvNameSort.setVisibility(View.VISIBLE);

        }else {
            tvNameFirst.setVisibility(View.INVISIBLE);
            tvNameSort.setVisibility(View.INVISIBLE);
        }

        FamilyNameInfoEntity familyNameInfo = familyClanAllEntity.getData().getFamilyNameInfo();
        // Without name info, the chat preview's visibility and the header background stay as they
        // were.
        if (familyNameInfo != null) {
            if(hasSite){
                final String population = String.format("人口%s", familyNameInfo.getNumberStr());
                final String populationKeyword = "" + familyNameInfo.getNumberStr();
                tvNamePopulation.setText(ColorUtil.colorKeywordWithSize(population, "#FFEE69", populationKeyword, Color.WHITE, true));
                rvGroupChat.setVisibility(View.VISIBLE);
                llHeader.setBackgroundResource(R.drawable.icon_family_clan_header);

            }else {
                rvGroupChat.setVisibility(View.GONE);
                llHeader.setBackgroundResource(R.drawable.icon_family_clan_header_short);

            }
        }

    }


    /**
     * The id is stored before loading, so the click handlers and the id check in showApplyCircler
     * already use it. showAllClans replaces it with the loaded clan's id when it runs.
     */
    public void setFamilyClanId(int familyClanId) {
        this.familyClanId = familyClanId;

        //族谱详情
        getPresenter().loadAllClans(familyClanId);
    }
}
