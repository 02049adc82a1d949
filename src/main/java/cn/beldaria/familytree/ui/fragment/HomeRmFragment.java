/*
 * Shows the user's relations on a rotating circular menu and reloads them whenever the relation
 * category, the keyword and range filter, or the page changes. Every load calls
 * presenter.loadMyRelation with the shared paging and filter fields. showRelation receives a
 * result, stores it in relations and asks the menu to hide. When the menu's animation ends,
 * onAnimationFinished either refills the menu from relations or, if a category is selected and
 * nothing came back, shows a bottom popup asking the user to complete their profile or share an
 * invitation. Rotation pauses on pause or hide and resumes on resume or show.
 */
package cn.beldaria.familytree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.ui.presenter.RmPresenter;
import cn.beldaria.familytree.ui.view.RmView;
import cn.beldaria.familytree.utils.WarmPopUtils;
import cn.beldaria.familytree.view.other.DrawableCenterTextView;
import cn.beldaria.familytree.view.other.rotate.CircleMenuLayout;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;

import java.util.ArrayList;
import java.util.List;

public class HomeRmFragment extends BaseFragment<BaseView, RmPresenter> implements RmView {
    /**
     * Category key sent with each load. An empty string means no category. onItemSelected sets it
     * from the tapped tag, and deselecting, the popup's confirm or a reset in onResume clears it.
     */
    private String relationType = "";
    private String keyword = "";
    /**
     * Sent to the presenter as a string, so the page size is fixed at 10 here.
     */
    private String pageSize = "10";
    /**
     * One-based page number, sent as a string through "" + pageNo. Each change of category, filter
     * or popup action resets it to 1, and the switch button increments it.
     */
    private int pageNo = 1;
    /**
     * The range defaults to 0..10000 until applyFilter replaces it.
     */
    private int rangeMin = 0;
    private int rangeMax = 10000;
    private boolean loading;
    /**
     * Holds the current page of results. Menu positions index into this list, so it must keep the
     * order in which it was passed to setMenuItem.
     */
    List<MyRelationEntity.DataBean> relations = new ArrayList<>();
    @BindView(R.id.id_menulayout1)
    CircleMenuLayout idMenulayout1;
    @BindView(R.id.qh_bt)
    DrawableCenterTextView qhBt;

    /**
     * Label of the currently selected tag, compared in onItemSelected to toggle a selection; an
     * empty string means none.
     */
    private String selectedTag = "";
    /**
     * Lets hideMenuOnce pause rotation only once, the first time it finds the menu bound.
     */
    private boolean firstLayout = true;
    Unbinder unbinder4;
    private boolean needReset;
    /**
     * Set when the popup's action button runs, so that returning to this fragment makes onResume
     * clear the category and reload page 1.
     */
    private boolean refreshAfterPopup;
    /**
     * Created lazily the first time it is needed and then reused; later displays only swap its
     * texts.
     */
    private PopupWindow warmPopWindow;
    /**
     * Incremented on each share, so every share scene gets a new sequence number.
     */
    private int sceneSeq = 0;
    /**
     * Built once in initData: a prompt sentence with two clickable segments drawn by TextClick.
     */
    SpannableStringBuilder promptBuilder;
    SpannableString optionSpan;
    SpannableString rangeSpan;

    /**
     * Builds a share scene whose title and description start with the stored user name, using the
     * user's avatar and an invitation link carrying the user id, then passes it to the social SDK
     * for WeChat.
     */
    private void shareWeChat() {
        SocialShareScene scene = new SocialShareScene(sceneSeq++
                , this.getString(R.string.app_name_web)
                , spConstant.getName() + this.getString(R.string.zupu_share_title)
                , spConstant.getName() + this.getString(R.string.zupu_share_description)
                , spConstant.getUserHead(), "https://m.sample.example/invitation.html?userId=" + spConstant.getUserId());
        SocialSDK.shareToWeChat(this.getContext(), "YOUR_WECHAT_APP_ID", scene);
    }
    private void initCircleMenu() {
        // ViewGroups skip onDraw by default; clearing this flag lets the circle layout draw
        // itself.
        idMenulayout1.setWillNotDraw(false);
        idMenulayout1.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes relations, which relies on the menu items having been created from
                // the same list in onAnimationFinished.
                IntentConstant.startUserMainPage(activity, relations.get(pos).getId());
            }

            @Override
            public void onAnimationFinished() {

                // An empty result with a category selected leads to the popup; any result, or no
                // category, refills the menu. Example: relationType "colleague", job code 0 and no
                // relations gives the complete-profile prompt, and the button opens the job
                // editor.
                if (relations.size() < 1 && !relationType.equals("")) {
                    String warn = "该选项需要完善个人资料";
                    String btn = "去完善";
                    // Each case checks the profile field its category needs: if it is missing, the
                    // complete-profile text is used, otherwise the invite text. workCityMen always
                    // asks for a change, and default keeps the initial button text.
                    switch (relationType) {
                        case "name":
                            if (TextUtils.isEmpty(spConstant.getName())) {
                                warn = "该选项需要完善个人资料";
                                btn = "去完善";
                            } else {
                                warn = "邀请更多亲戚来示例网寻根问祖吧";
                                btn = "去邀请";
                            }
                            break;
                        case "friends":
                            warn = "你的好友太少了,快去邀请吧";
                            btn = "去邀请";
                            break;
                        case "homeCityMen":
                            if (spConstant.getOriginAddress() == null || TextUtils.isEmpty(spConstant.getOriginAddress())) {
                                warn = "该选项需要完善个人资料";
                                btn = "去完善";
                            } else {
                                warn = "邀请更多老乡来示例网寻根问祖吧";
                                btn = "去邀请";
                            }
                            break;
                        case "workCityMen":
                            warn = "您的城市信息异常,请修改";
                            btn = "去修改";
                            break;
                        case "colleague":
                            if (spConstant.getJobCode() == 0) {
                                warn = "该选项需要完善个人资料";
                                btn = "去完善";
                            } else {
                                warn = "邀请同事们来示例网寻根问祖吧";
                                btn = "去邀请";
                            }
                            break;
                        case "schoolmate":
                            if (spConstant.getEdu() == 0) {
                                warn = "该选项需要完善个人资料";
                                btn = "去完善";
                            } else {
                                warn = "邀请老同学们来示例网团聚吧";
                                btn = "去邀请";
                            }
                            break;
                        default:
                            warn = "该选项需要您先完善信息";
                            break;
                    }
                    // The listener reads relationType and the profile fields when the button is
                    // pressed, so it acts on the current category, not the one in effect when the
                    // popup was built.
                    if (warmPopWindow == null) {
                        warmPopWindow = WarmPopUtils.getInstance().createPopup(HomeRmFragment.this.getContext(), warn, btn, new WarmPopUtils.StausLisenter() {
                            @Override
                            public void onCancel() {
                                // Ensures onResume resets the category and reloads once the user
                                // returns from the editor or the share.
                                refreshAfterPopup=true;
                                // Repeats the checks above so the action matches the text shown. A
                                // missing field opens an editor: EditWorkActivity with type job or
                                // edu in "add" mode for colleague and schoolmate,
                                // ModifyUserInfoActivity otherwise. Otherwise the action shares an
                                // invitation.
                                switch (relationType) {
                                    case "name":
                                        if (TextUtils.isEmpty(spConstant.getName())) {
                                            startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                                        } else {
                                            //分享邀请
                                            shareWeChat();
                                        }
                                        break;
                                    case "friends":
                                        //分享邀请
                                        shareWeChat();
                                        break;
                                    case "homeCityMen":
                                        if (spConstant.getOriginAddress() != null && !TextUtils.isEmpty(spConstant.getOriginAddress())) {
                                            //分享邀请
                                            shareWeChat();
                                        } else {
                                            startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                                        }
                                        break;
                                    case "workCityMen":
                                        startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                                        break;
                                    case "colleague":
                                        if (spConstant.getJobCode() == 0) {
                                            startActivity(new Intent(getContext(), EditWorkActivity.class).putExtra("type", "job").putExtra("category", "add"));
                                        } else {
                                            //分享邀请
                                            shareWeChat();
                                        }
                                        break;
                                    case "schoolmate":
                                        if (spConstant.getEdu() == 0) {
                                            startActivity(new Intent(getContext(), EditWorkActivity.class).putExtra("type", "edu").putExtra("category", "add"));
                                        } else {
                                            //分享邀请
                                            shareWeChat();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onConfirm() {
                                // Drops the category and reloads page 1 with the same keyword and
                                // range, then resets the menu's click position to -1, the same
                                // reset used in onResume.
                                relationType = "";
                                pageNo = 1;
                                selectedTag = "";
                                presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);
                                idMenulayout1.setClickPosition(-1);

                            }
                        });

                    }

                    // Guards against showing the popup twice. updateTexts is needed because the
                    // popup was built with the texts of its first use.
                    if (!warmPopWindow.isShowing()) {
                        WarmPopUtils.getInstance().updateTexts(warn, btn);
                        warmPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    }
                } else {
                    // unbind nulls this field, so the check covers an animation that finishes
                    // after the view is destroyed.
                    if (idMenulayout1 != null) {
                        // Shows the menu, drops the old items and adds one item for each current
                        // relation.
                        idMenulayout1.showMenu();
                        idMenulayout1.removeAllItems();
                        idMenulayout1.setMenuItem(relations);
                    }
                }


            }

            @Override
            public void onItemSelected(String res) {

                // Maps the tag label to its category key. An unknown label leaves relationType
                // unchanged.
                switch (res) {
                    case "同宗":
                        relationType = "name";
                        break;
                    case "同乡":
                        relationType = "homeCityMen";
                        break;
                    case "同城":
                        relationType = "workCityMen";
                        break;
                    case "同事":
                        relationType = "colleague";
                        break;
                    case "同学":
                        relationType = "schoolmate";
                        break;
                    case "同友":
                        relationType = "friends";
                        break;
                    default:
                        break;


                }
                // Tapping the same tag twice deselects it. Example: tapping "同事" gives colleague
                // and selectedTag "同事"; tapping it again sets both to "". Tapping a different tag
                // switches to it.
                if (TextUtils.isEmpty(selectedTag)) {
                    selectedTag = res;
                } else {
                    if (selectedTag.equals(res)) {
                        selectedTag = "";
                        relationType = selectedTag;
                    } else {
                        selectedTag = res;
                    }
                }
                // Every selection restarts from the first page and stops the first-time rotation.
                pageNo = 1;
                hideMenuOnce();

                presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);


            }
        });
    }

    /**
     * Span that colours its text #F27229 and removes the underline ClickableSpan draws by default.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#F27229"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_rm;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public RmPresenter createPresenter() {
        // Passes this fragment as the view, so presenter results arrive in showRelation and
        // showMessage.
        return new RmPresenter(this, getContext(), this);
    }

    /**
     * 应用筛选条件
     *
     * @param keyword 关键字
     * @param s       最小值
     * @param e       最大值
     */
    public void applyFilter(String keyword, String s, String e) {
        // A new filter starts again from the first page.
        pageNo = 1;
        hideMenuOnce();
        this.keyword = keyword;
        // If either value fails to parse, both fall back to 10 and 1000, overwriting a minimum
        // that had parsed. Example: s "5" and e "abc" first set rangeMin to 5, then the catch sets
        // the range to 10..1000.
        try {
            this.rangeMin = Integer.parseInt(s);
            this.rangeMax = Integer.parseInt(e);
        } catch (Exception ee) {
            this.rangeMin = 10;
            this.rangeMax = 1000;
        }


        // Keeps the current relationType, so a selected category survives a filter change.
        presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, this.keyword, relationType, rangeMin, rangeMax);
    }

    @Override
    public void showRelation(MyRelationEntity relationEntity) {
        relations.clear();
        // hideMenu gets the new count before relations is replaced. The menu is refilled from
        // relations later, in onAnimationFinished. getData() must be non-null here.
        idMenulayout1.hideMenu(relationEntity.getData().size());
        relations.clear();
        relations.addAll(relationEntity.getData());

        if (loading) {
            loading = false;
        }


    }

    @Override
    public void showMessage(String msg) {
        if (loading) {
            loading = false;
        }
    }

    /**
     * If the menu is not bound yet, firstLayout stays true and a later call tries again.
     */
    public void hideMenuOnce() {
        if (firstLayout) {
            if (idMenulayout1 != null) {
                idMenulayout1.pauseRotation();
                firstLayout = false;
            }
        }
    }

    @Override
    protected void initData() {
        // Initial load with the defaults: page 1, no category, empty keyword, range 0..10000.
        presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);
        promptBuilder = new SpannableStringBuilder();
        promptBuilder.append("请");
        optionSpan = new SpannableString("更换选项");
        rangeSpan = new SpannableString("修改筛选范围");
        optionSpan.setSpan(new TextClick(), 0, optionSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptBuilder.append(optionSpan);
        promptBuilder.append("或");
        rangeSpan.setSpan(new TextClick(), 0, rangeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptBuilder.append(rangeSpan);
        promptBuilder.append("再试试吧");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @OnClick(R.id.qh_bt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qh_bt:
                // Moves to the next page with the same filters. pageNo has no upper bound here.
                pageNo++;
                idMenulayout1.pauseRotation();
                presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base class's inflation. The unbinder is released in
        // onDestroyView.
        unbinder4 = ButterKnife.bind(this, view);
        // Runs after binding because the listener is set on idMenulayout1, which must already be
        // bound.
        this.initCircleMenu();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why onAnimationFinished checks for null.
        unbinder4.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // By the time this callback runs, isHidden() already reflects the new state.
        if (isHidden()) {
            idMenulayout1.pauseRotation();
        } else {
            idMenulayout1.resumeRotation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        idMenulayout1.pauseRotation();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReset) {
            needReset = false;
            relationType = "";
            selectedTag = "";
            pageNo = 0;
            relations.clear();
            idMenulayout1.setClickPosition(-1);
            presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);

        } else {
            // After returning from a popup action, this branch clears the category and reloads
            // page 1 without resuming rotation.
            if(refreshAfterPopup){
                refreshAfterPopup=false;
                selectedTag = "";
                relationType = "";
                pageNo = 1;
                presenter.loadMyRelation(spConstant.getUserId(), pageSize, "" + pageNo, keyword, relationType, rangeMin, rangeMax);
                idMenulayout1.setClickPosition(-1);
            }else{
                // A hidden fragment still receives onResume, so rotation resumes only when it is
                // visible.
                if (!isHidden()) {
                    idMenulayout1.resumeRotation();
                }
            }
        }
    }
}
