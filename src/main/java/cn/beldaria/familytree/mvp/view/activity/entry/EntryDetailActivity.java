/*
 * Shows the detail page for one entry: its avatar, introduction, tags, related people, basic
 * facts, data bank images and a pageable list of related reading. initData and onNewIntent read
 * the family_name and user_id extras and ask the presenter for the entry. The presenter answers
 * through showEntryDetail, which fills the page and then requests the data bank list and the first
 * page of related reading, answered by showDataBank and showNameHistory. The fields userId,
 * pageIndex and loadingMore carry state between these callbacks, the load-more footer and
 * onRequestFailed. Tapping a related person reloads this same activity with that person's entry
 * instead of opening a new screen.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.EntryDetailContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryRelationEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntryDetailPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryAboutReadAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryBaseInfoAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryDataBankAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryRelationAltasAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryTagAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.FlowLayoutManager;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is the presenter's view and also the listener for its adapters, the load-more
 * footer and the share popup, so every user action and server response comes back through a method
 * of this class.
 */
public class EntryDetailActivity extends BaseMvpActivity<EntryDetailContract.PresenterImpl> implements EntryDetailContract.ViewImpl, EntryTagAdapter.ItemClickListener, EntryAboutReadAdapter.NameStoryClickListener, EntryDataBankAdapter.DataBankListener, OnLoadMoreListener, EntryRelationAltasAdapter.EntryRelationAtlasListener, WebSharePopWindow.WebSharePopCallBack {

    @BindView(R.id.iv_main_person)
    CircleImageView ivMainPerson;
    @BindView(R.id.tv_main_person_name)
    TextView tvMainPersonName;
    @BindView(R.id.tv_main_person_role)
    TextView tvMainPersonRole;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_more_introduce)
    ImageView ivMoreIntroduce;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.iv_more_tags)
    ImageView ivMoreTags;
    @BindView(R.id.tl_base_info_title)
    RelativeLayout tlBaseInfoTitle;
    @BindView(R.id.rv_base_info)
    RecyclerView rvBaseInfo;
    @BindView(R.id.tv_base_info_count)
    TextView tvBaseInfoCount;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.rv_relation_atlas)
    RecyclerView rvRelationAtlas;
    @BindView(R.id.tv_relation_atlas_more)
    TextView tvRelationAtlasMore;
    @BindView(R.id.ll_relation_img)
    LinearLayout llRelationImg;
    @BindView(R.id.ll_data_bank)
    LinearLayout llDataBank;
    @BindView(R.id.rv_about_read)
    RecyclerView rvAboutRead;
    @BindView(R.id.rv_data_bank)
    RecyclerView rvDataBank;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.top_iv)
    ImageView topIv;
    /**
     * Four fixed floating slots, each with a container, avatar and name, are filled from the first
     * four relations in showEntryDetail.
     */
    @BindView(R.id.rl_relation_person_1)
    RelativeLayout rlRelationPerson1;
    @BindView(R.id.rl_relation_person_2)
    RelativeLayout rlRelationPerson2;
    @BindView(R.id.rl_relation_person_3)
    RelativeLayout rlRelationPerson3;
    @BindView(R.id.rl_relation_person_4)
    RelativeLayout rlRelationPerson4;
    @BindView(R.id.tv_relation_person_1)
    TextView tvRelationPerson1;
    @BindView(R.id.tv_relation_person_2)
    TextView tvRelationPerson2;
    @BindView(R.id.tv_relation_person_3)
    TextView tvRelationPerson3;
    @BindView(R.id.tv_relation_person_4)
    TextView tvRelationPerson4;
    @BindView(R.id.ll_family_bt)
    RelativeLayout llFamilyBt;
    @BindView(R.id.iv_relation_person_1)
    CircleImageView ivRelationPerson1;
    @BindView(R.id.iv_relation_person_2)
    CircleImageView ivRelationPerson2;
    @BindView(R.id.iv_relation_person_3)
    CircleImageView ivRelationPerson3;
    @BindView(R.id.iv_relation_person_4)
    CircleImageView ivRelationPerson4;
    @BindView(R.id.tv_relation_image)
    TextView tvRelationImage;
    @BindView(R.id.tv_data_bank_more)
    TextView tvDataBankMore;
    @BindView(R.id.iv_more_fun)
    ImageView ivMoreFun;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl_person_avatars)
    RelativeLayout rlPersonAvatars;


    /**
     * The adapters are created in initData before the first request, so every presenter callback
     * has a list to fill.
     */
    private EntryBaseInfoAdapter baseInfoAdapter;
    private EntryTagAdapter tagAdapter;
    private EntryDataBankAdapter dataBankAdapter;
    private EntryAboutReadAdapter aboutReadAdapter;
    private EntryRelationAltasAdapter relationAtlasAdapter;


    /**
     * Overwritten by the family_name extra, which is null if the extra is absent; it is then sent
     * unchanged in every later request.
     */
    private String familyName = "";
    /**
     * Starts as the user_id extra, or -1 when that extra is missing, and is replaced by the
     * server's item id once the detail loads; all later requests, intents and shares use it.
     */
    private int userId;
    /**
     * Kept only to pass on to the relation atlas screen.
     */
    private String mainPersonAvatar;
    /**
     * Page of the related-reading list; page 0 clears the adapter before adding, later pages
     * append.
     */
    private int pageIndex = 0;
    /**
     * True only between onLoadMore and its response, so onRequestFailed can tell a failed page
     * load from other failed requests.
     */
    private boolean loadingMore;
    /**
     * Created on the first tap of the more button and reused after that.
     */
    private WebSharePopWindow sharePopWindow;

    @Override
    protected EntryDetailContract.PresenterImpl createPresenter() {
        return new EntryDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_peopl_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Both extras are read before any adapter is set up, but the request is sent only at the
        // end of initData, once every list can take results.
        familyName = getIntent().getStringExtra("family_name");
        userId = getIntent().getIntExtra("user_id", -1);

        baseInfoAdapter = new EntryBaseInfoAdapter(this);
        rvBaseInfo.setAdapter(baseInfoAdapter);
        // Vertical scrolling is turned off so the list does not scroll by itself inside the
        // NestedScrollView; the outer view does all vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            /**
             * 禁止RecyclerView的垂直滚动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBaseInfo.setLayoutManager(linearLayoutManager);
        // Passes the large-text setting from spConstant into the adapter through setLoading.
        baseInfoAdapter.setLoading(spConstant.isTextSizeLarge());


        tagAdapter = new EntryTagAdapter(this, this);
        // The tags use a flow layout; showEntryDetail and the expand click cast the layout manager
        // back to FlowLayoutManager to change its line limit, so it must stay this type.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTags.setAdapter(tagAdapter);
        rvTags.setLayoutManager(flowLayoutManager);

        relationAtlasAdapter = new EntryRelationAltasAdapter(this, this);
        rvRelationAtlas.setAdapter(relationAtlasAdapter);
        // The relation atlas and the data bank are horizontal strips that scroll sideways within
        // the page.
        LinearLayoutManager relationAtlasManager = new LinearLayoutManager(this);
        relationAtlasManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRelationAtlas.setLayoutManager(relationAtlasManager);

        dataBankAdapter = new EntryDataBankAdapter(this, this);
        rvDataBank.setAdapter(dataBankAdapter);
        LinearLayoutManager dataBankManager = new LinearLayoutManager(this);
        dataBankManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDataBank.setLayoutManager(dataBankManager);
        dataBankAdapter.setLoading(spConstant.isTextSizeLarge());

        aboutReadAdapter = new EntryAboutReadAdapter(this, this);
        rvAboutRead.setAdapter(aboutReadAdapter);
        LinearLayoutManager aboutReadLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAboutRead.setLayoutManager(aboutReadLayoutManager);

        // userId is widened to long for the request; the result arrives in showEntryDetail.
        getPresenter().loadEntryDetail(familyName, (long) userId);
    }

    @Override
    protected void initListener() {
        // The fade distance is 200dp converted to pixels.
        int loseWidth = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int precroll, int scrollUp) {
                // The bar is faded while the scroll stays within loseWidth. Past that point it is
                // set to opaque white.
                if (Math.abs(scrollY) <= loseWidth) {
                    //透明的白色
                    int alpha = Math.abs(scrollY) * 255 / loseWidth;
                    // Worked example with loseWidth 600: scrollY 300 gives 300*255/600 = 127 in
                    // integer math, about half opacity; scrollY 471 gives 200, which is raised to
                    // 255. So the bar jumps to full white just before the fade distance ends.
                    if (alpha >= 200) {
                        alpha = 255;
                    }
                    llFamilyBt.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    llFamilyBt.setBackgroundColor(Color.WHITE);
                }
            }
        });
        // Only pulling up to load more is allowed; pull-to-refresh is off, and each load-more
        // lands in onLoadMore on this class.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        // Records an analytics page event each time the listeners are set up.
        MobclickAgent.onEvent(this, "page_entry_detail");
    }

    @Override
    public void showEntryDetail(EntryDetailEntity entity) {
        // This method also runs when a related person is tapped, so the page scrolls back to the
        // top and all four relation slots are hidden and stopped first; without this, an entry
        // with fewer relations would still show slots left from the previous one.
        nsv.scrollTo(0, 0);
        rlRelationPerson1.setVisibility(View.GONE);
        rlRelationPerson1.clearAnimation();
        rlRelationPerson2.setVisibility(View.GONE);
        rlRelationPerson2.clearAnimation();
        rlRelationPerson3.setVisibility(View.GONE);
        rlRelationPerson3.clearAnimation();
        rlRelationPerson4.setVisibility(View.GONE);
        rlRelationPerson4.clearAnimation();

        // One animation object is shared by all visible slots: it moves them 10px up and down,
        // with an overshoot, over 2 seconds, repeating forever in reverse.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -10, 10);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        // A code of 0 with non-null data means success. On any other response the sections keep
        // their earlier content, but the follow-up requests after this block still run.
        if (entity.getCode() == 0 && entity.getData() != null) {
            if (entity.getData().getItem() != null) {
                // From here on userId is the server's item id rather than the one from the intent.
                userId = entity.getData().getItem().getId();
                // The avatar URL is stored as the view's tag so onShareWx can read it from its
                // background thread.
                ivMainPerson.setTag(entity.getData().getItem().getAvatar());
                ImageLoadMnanger.INSTANCE.loadImage(ivMainPerson, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getData().getItem().getAvatar());
                mainPersonAvatar = entity.getData().getItem().getAvatar();
                String content = entity.getData().getItem().getTxtText();
                // The text field is preferred; the description is used only when it is empty. Both
                // are parsed as HTML.
                if (TextUtils.isEmpty(content)) {
                    tvIntroduce.setText(Html.fromHtml(entity.getData().getItem().getDescription()));
                } else {
                    tvIntroduce.setText(Html.fromHtml(content));
                }

                // More than four lines collapses the text to four and shows the expand arrow,
                // which the iv_more_introduce click handles.
                if (tvIntroduce.getLineCount() <= 4) {
                    ivMoreIntroduce.setVisibility(View.GONE);
                } else {
                    ivMoreIntroduce.setVisibility(View.VISIBLE);
                    tvIntroduce.setMaxLines(4);
                }
                tvMainPersonName.setText(entity.getData().getItem().getName());
                // The role line shows the disambiguation text, or else the category name, or else
                // it stays hidden but keeps its space.
                String temp = entity.getData().getItem().getDisambiguation();
                if (!TextUtils.isEmpty(temp)) {
                    tvMainPersonRole.setText(temp);
                    tvMainPersonRole.setVisibility(View.VISIBLE);
                } else {
                    if (entity.getData().getCategory() != null) {
                        tvMainPersonRole.setText(entity.getData().getCategory().getName());
                        tvMainPersonRole.setVisibility(View.VISIBLE);
                    } else {
                        tvMainPersonRole.setVisibility(View.INVISIBLE);
                    }
                }

                // The tags arrive as a list-like string. For example ["a","b","c"] loses its
                // quotes and brackets to become a,b,c and splits into three tags. An empty string
                // splits into one empty element, so the tag section is hidden.
                String tagList = entity.getData().getItem().getTags().replace("\"", "").replace("[", "").replace("]", "");
                String[] tags = tagList.split(",");
                if (tags.length > 0 && !TextUtils.isEmpty(tags[0])) {
                    List<String> tagArray = new ArrayList<>();
                    Collections.addAll(tagArray, tags);
                    // More than two tags caps the flow layout at two lines and shows the expand
                    // arrow; two or fewer remove the cap.
                    if (tagArray.size() > 2) {
                        ivMoreTags.setVisibility(View.VISIBLE);
                        ((FlowLayoutManager) rvTags.getLayoutManager()).setMaxLines(2);
                    } else {
                        ivMoreTags.setVisibility(View.GONE);
                        ((FlowLayoutManager) rvTags.getLayoutManager()).setMaxLines(Integer.MAX_VALUE);
                    }
                    tagAdapter.setItems(tagArray);
                    llTag.setVisibility(View.VISIBLE);
                } else {
                    llTag.setVisibility(View.GONE);
                }

                // The top image loads the same avatar URL with the suffix "!gaussblur" appended.
                ImageLoadMnanger.INSTANCE.loadImage(topIv, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getData().getItem().getAvatar() + "!gaussblur");

            }
            //关联图谱
            if (entity.getData().getRelations() != null && entity.getData().getRelations().size() > 0) {
                // The label shows "全部" followed by the total relation count, and the atlas list
                // gets every relation; the loop below fills only the slots for indices 0 to 3 and
                // ignores the rest.
                tvRelationAtlasMore.setText("全部" + entity.getData().getTotalRelations());
                relationAtlasAdapter.setItems(entity.getData().getRelations());

                for (int i = 0; i < entity.getData().getRelations().size(); i++) {
                    EntryRelationEntity relationEntity = entity.getData().getRelations().get(i);
                    if (i == 0) {
                        rlRelationPerson1.setVisibility(View.VISIBLE);
                        // The target id is stored as a Long tag because onViewClicked casts the
                        // tag straight to Long for the reload.
                        rlRelationPerson1.setTag(Long.valueOf(relationEntity.getTargetItem().getId()));
                        rlRelationPerson1.startAnimation(animation);
                        ImageLoadMnanger.INSTANCE.loadImage(ivRelationPerson1, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, relationEntity.getTargetItem().getAvatar());
                        tvRelationPerson1.setText(relationEntity.getTargetItem().getName());
                    } else if (i == 1) {
                        rlRelationPerson2.setVisibility(View.VISIBLE);
                        rlRelationPerson2.setTag(Long.valueOf(relationEntity.getTargetItem().getId()));
                        rlRelationPerson2.startAnimation(animation);
                        ImageLoadMnanger.INSTANCE.loadImage(ivRelationPerson2, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, relationEntity.getTargetItem().getAvatar());
                        tvRelationPerson2.setText(relationEntity.getTargetItem().getName());
                    } else if (i == 2) {
                        rlRelationPerson3.setVisibility(View.VISIBLE);
                        rlRelationPerson3.setTag(Long.valueOf(relationEntity.getTargetItem().getId()));
                        rlRelationPerson3.startAnimation(animation);
                        ImageLoadMnanger.INSTANCE.loadImage(ivRelationPerson3, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, relationEntity.getTargetItem().getAvatar());
                        tvRelationPerson3.setText(relationEntity.getTargetItem().getName());
                    } else if (i == 3) {
                        rlRelationPerson4.setVisibility(View.VISIBLE);
                        rlRelationPerson4.setTag(Long.valueOf(relationEntity.getTargetItem().getId()));
                        rlRelationPerson4.startAnimation(animation);
                        ImageLoadMnanger.INSTANCE.loadImage(ivRelationPerson4, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, relationEntity.getTargetItem().getAvatar());
                        tvRelationPerson4.setText(relationEntity.getTargetItem().getName());
                    }
                }
                llRelationImg.setVisibility(View.VISIBLE);
            } else {
                llRelationImg.setVisibility(View.GONE);
            }

            //基本信息
            if (entity.getData().getSpecialInfos() != null && entity.getData().getSpecialInfos().size() > 0) {
                llBaseInfo.setVisibility(View.VISIBLE);
                // At most five facts are shown here: 8 items give subList(0, 5), and 3 items give
                // subList(0, 3). The full list is on the screen opened from tv_base_info_count.
                int count = 5;
                if (entity.getData().getSpecialInfos().size() <= 5) {
                    count = entity.getData().getSpecialInfos().size();
                }
                baseInfoAdapter.setItems(entity.getData().getSpecialInfos().subList(0, count));
            } else {
                llBaseInfo.setVisibility(View.GONE);
            }
        }
        // The data bank request uses the userId set above. The related-reading state is reset
        // before page 0 is requested, so showNameHistory replaces the list instead of adding to
        // it.
        getPresenter().loadDataBankList("", (long) userId, 1L, 0);
        pageIndex = 0;
        loadingMore = false;
        getPresenter().loadNameHistory((long) userId, pageIndex);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onTagClick(String tagName) {

    }

    @Override
    public void onStoryClick(final int position) {
        // Items of type "news" open the news detail; every other type opens the topic detail with
        // its id, type and URL. In both cases the id string is parsed as a long, which throws if
        // it is not numeric.
        if (aboutReadAdapter.getItem2(position).getType().equals("news")) {
            IntentConstant.startNewsDetail(this, Long.parseLong(aboutReadAdapter.getItem2(position).getId()));
        } else {
            startActivity(new Intent(this, TopicDetailActivity.class)
                    .putExtra("topic_id", Long.parseLong(aboutReadAdapter.getItem2(position).getId()))
                    .putExtra("topic_type", aboutReadAdapter.getItem2(position).getType())
                    .putExtra("topic_url", aboutReadAdapter.getItem2(position).getUrl())
            );
        }
    }

    @Override
    public void showNameHistory(NameHistoryListEntity entity) {
        // Each response ends the footer animation and clears loadingMore, whether or not it has
        // data.
        refreshlayout.finishLoadMore();
        loadingMore = false;
        if (entity.getData() != null) {
            // Page 0 replaces the list and later pages append; a null data field leaves the list
            // as it was.
            if (pageIndex == 0)
                aboutReadAdapter.clearItems();
            aboutReadAdapter.addItems(entity.getData());
        }
        // The empty-state text is shown only when no items are loaded.
        if (aboutReadAdapter.getItemCount() > 0) {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataBank(DataBankListEntity entity) {
        // A null data field clears the earlier items.
        if (entity.getData() != null) {
            dataBankAdapter.setItems(entity.getData());
            // The more label shows "全部" followed by the server's total, not the number of items in
            // this response.
            tvDataBankMore.setText("全部" + entity.getTotal());
        } else {
            dataBankAdapter.setItems(new ArrayList<>());
        }
        // tv_relation_image is enabled only when there are images, so it cannot open an empty data
        // bank list.
        if (dataBankAdapter.getItemCount() > 0) {
            llDataBank.setVisibility(View.VISIBLE);
            tvRelationImage.setEnabled(true);
        } else {
            llDataBank.setVisibility(View.GONE);
            tvRelationImage.setEnabled(false);
        }
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    public void onShareWxCircle() {
        // Sharing to the circle opens a separate screen with the current family name and entry id.
        startActivity(new Intent(this, EntryShareWxCircleActivity.class)
                .putExtra("family_name", familyName)
                .putExtra("user_id", userId)
        );
    }

    @Override
    public void onShareWx() {
        // The share call runs on a pool thread while a loading dialog is shown; the result is
        // posted back to the UI thread to hide the dialog and show a toast if it fails.
        showLoading("正在打开微信....");

        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                // The mini-program path carries the current familyName and userId, so a share made
                // after an in-place reload points to the entry now on screen.
                String url = "/word/detail/detail?familyName=" + familyName + "&id=" + userId;
                String title = spConstant.getName() + "向你分享了" + tvMainPersonName.getText().toString();
                String imageUrl = (String) ivMainPerson.getTag();
                final boolean shareSuccess = WxShareUtils.shareMiniProgramInvite(getBaseContext(), url, title, title, imageUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!shareSuccess) {
                            showToast("抱歉，发生未知错误");
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);

    }

    @Override
    public void onRequestFailed(String msg) {
        // The base class handles the message first; the footer is always stopped here.
        super.onRequestFailed(msg);
        refreshlayout.finishLoadMore();
        // Undoes the increment from onLoadMore. For example, page 2 is loaded, pull-up asks for
        // page 3, the request fails, and pageIndex goes back to 2 so the next pull asks for page 3
        // again.
        if (loadingMore) {
            pageIndex--;
            loadingMore = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity can be reused with new extras; these replace the current ones, and the
        // reload goes through showEntryDetail, which resets the page.
        super.onNewIntent(intent);
        familyName = intent.getStringExtra("family_name");
        userId = intent.getIntExtra("user_id", -1);
        getPresenter().loadEntryDetail(familyName, (long) userId);
    }

    @OnClick({R.id.tv_relation_atlas_more, R.id.iv_more_introduce, R.id.iv_more_tags, R.id.iv_main_person, R.id.tv_relation_atlas, R.id.rl_relation_person_1, R.id.rl_relation_person_2, R.id.iv_back, R.id.rl_relation_person_3, R.id.rl_relation_person_4, R.id.tv_base_info_count, R.id.tv_data_bank_more, R.id.iv_more_fun, R.id.tv_relation_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_main_person:
            // The main avatar and both atlas links open the atlas screen with the current entry's
            // id, avatar and displayed name.
            case R.id.tv_relation_atlas:
            case R.id.tv_relation_atlas_more:
                startActivity(new Intent(this, EntryRelationAtlasActivity.class)
                        .putExtra("user_id", userId)
                        .putExtra("user_avatar", mainPersonAvatar)
                        .putExtra("user_name", tvMainPersonName.getText().toString())
                );
                break;
            case R.id.iv_more_fun:
                // The popup is made once and added to the inherited popupWindows list, then shown
                // anchored to tvBaseInfoCount.
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvBaseInfoCount);
                break;
            case R.id.iv_more_introduce:
                // Expanding hides the arrow and removes the four-line limit set in
                // showEntryDetail.
                ivMoreIntroduce.setVisibility(View.GONE);
                tvIntroduce.setMaxLines(Integer.MAX_VALUE);
                break;
            case R.id.iv_more_tags:
                // The two-line cap is lifted and the adapter is notified so the tags lay out again
                // under the new limit.
                ivMoreTags.setVisibility(View.GONE);
                ((FlowLayoutManager) rvTags.getLayoutManager()).setMaxLines(Integer.MAX_VALUE);
                tagAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_relation_person_1:
            case R.id.rl_relation_person_2:
            case R.id.rl_relation_person_3:
            case R.id.rl_relation_person_4:
                // Reloads this page with the related person's id from the slot's tag;
                // showEntryDetail then resets scroll and slots.
                getPresenter().loadEntryDetail(familyName, (Long) view.getTag());
                break;
            case R.id.tv_base_info_count:
                startActivity(new Intent(this, EntryBaseInfoListActivity.class)
                        .putExtra("user_id", userId)
                        .putExtra("family_name", familyName)
                );
                break;
            case R.id.tv_data_bank_more:
            case R.id.tv_relation_image:
                startActivity(new Intent(this, DataBankListActivity.class)
                        .putExtra("user_id", userId)
                );
                break;
        }
    }

    @Override
    public void onAtlasItemClick(int position) {
        // Same in-place reload as the floating slots, using the id of the tapped atlas item's
        // target.
        getPresenter().loadEntryDetail(familyName, relationAtlasAdapter.getItem2(position).getTargetItem().getId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number moves forward before the request. It is moved back in onRequestFailed
        // if the request fails.
        pageIndex++;
        loadingMore = true;
        getPresenter().loadNameHistory((long) userId, pageIndex);
    }

    @Override
    public void onDataBankClick(String imageUrl) {
        // Opens the image browser with a one-image list starting at index 0; an empty URL does
        // nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(imageUrl);
            ImageBrowseActivity.launchWithImages(this, list, 0);
        }
    }
}
