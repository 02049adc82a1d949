/*
 * Shows a relation graph centred on one entry. The id, name and avatar from the launching intent
 * seed one shared root EntryNode, the presenter is asked for its relations, and
 * onRelationListLoaded turns the reply into two levels of child nodes under that root before the
 * view redraws. Popup and view callbacks re-centre that same root node on another entry, reset the
 * view and load again, passing the previous id along. Each visited entry is pushed onto
 * historyList and onto the history popup's adapter, and the newest entries fill the history chips
 * above the graph. Drawing pauses and resumes with the activity lifecycle, and the view's cache is
 * released on destroy.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.EntryRelationAtlasContract;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryRelationHistoryEntity;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntryRelationAtlasPresenter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryRelationHistoryAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.entry.EntryRelationHistoryPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.entry.EntryRelationPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.entry.EntryRootNodePopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.entry.relationView.BaseNode;
import cn.beldaria.familytree.view.entry.relationView.EntryNode;
import cn.beldaria.familytree.view.entry.relationView.RelationNode;
import cn.beldaria.familytree.view.entry.relationView.ZuPuRelationView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:条目关系图集
 */
public class EntryRelationAtlasActivity extends BaseMvpActivity<EntryRelationAtlasContract.PresenterImpl> implements EntryRelationAtlasContract.ViewImpl,
        ZuPuRelationView.EntryNodeListener, EntryRelationPopWindow.EntryRelationListener, EntryRelationHistoryAdapter.EntryHistoryClickListener, EntryRootNodePopWindow.EntryRelationListener, WebSharePopWindow.WebSharePopCallBack {

    @BindView(R.id.zprv_atlas)
    ZuPuRelationView zprvAtlas;
    /**
     * First history chip, filled by addHistoryEntry from historyList index 0, the newest entry.
     */
    @BindView(R.id.iv_history_1)
    CircleImageView ivHistory1;
    @BindView(R.id.tv_history_1)
    TextView tvHistory1;
    @BindView(R.id.rl_history_1)
    RelativeLayout rlHistory1;
    /**
     * Second chip, filled from index 1 once at least two entries exist.
     */
    @BindView(R.id.iv_history_2)
    CircleImageView ivHistory2;
    @BindView(R.id.tv_history_2)
    TextView tvHistory2;
    @BindView(R.id.rl_history_2)
    RelativeLayout rlHistory2;
    /**
     * Third slot shows only the avatar at index 2, and a tap on it opens the full history popup
     * instead of re-centring.
     */
    @BindView(R.id.iv_history_all)
    CircleImageView ivHistoryAll;
    @BindView(R.id.rl_history_all)
    RelativeLayout rlHistoryAll;

    private EntryRelationPopWindow relationPopWindow;
    private EntryRootNodePopWindow rootNodePopWindow;
    /**
     * The single root node the graph draws. Every re-centre rewrites this instance instead of
     * creating a new one, so the view keeps the root reference set in initData. Its level holds
     * the user id.
     */
    private EntryNode currentNode;
    private EntryRelationHistoryPopWindow historyPopWindow;

    /**
     * Newest-first list of visited entries (id, name, avatar) behind the history chips. Unlike the
     * popup adapter, it holds no relation-label rows.
     */
    private List<EntryRelationHistoryEntity> historyList;
    private WebSharePopWindow sharePopWindow;

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 打开相关条目关系图谱
     */
    @Override
    public void onOpenRelationAtlas(int userId, String userName, String userAvatar, String relation) {


        // Captures the outgoing centre's id before the node is overwritten, so it can be sent to
        // the presenter as the previous id.
        final int previousId=currentNode.getLevel();

        // Re-centres by rewriting the existing root node. Children are cleared so the old
        // relations are not drawn while the new list loads.
        currentNode.setLabel(userAvatar);
        currentNode.setName(userName);
        currentNode.setSelected(true);
        currentNode.setParent(null);
        currentNode.setLevel(userId);
        currentNode.setChildren(null);
        zprvAtlas.resetView();

        // The relation label row is inserted before the entry row, and both go in at index 0.
        // After both insertions the new entry sits at index 0 and the label that led to it at
        // index 1.
        addRelationHistoryItem(relation);

        addHistoryEntry(currentNode.getLevel(),currentNode.getName(),currentNode.getLabel());
        this.getPresenter().loadRelationList((long) currentNode.getLevel(),previousId,0);

    }

    /**
     * Creates the root popup once and registers it in popupWindows. runOnUiThread runs the show at
     * once when already on the UI thread and posts it otherwise.
     */
    @Override
    public void onRootClicked() {

        if (rootNodePopWindow==null) {
            rootNodePopWindow = new EntryRootNodePopWindow(this, this);
            popupWindows.add(rootNodePopWindow);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootNodePopWindow.showRootNode(tvHistory1,currentNode);
            }
        });
    }

    @Override
    public void onShareWxCircle() {
        // Hands the current centre's id to a separate share activity as the user_id extra.
        startActivity(new Intent(this,EntryRelationShareWxCircleActivity.class).putExtra("user_id",currentNode.getLevel()));
    }

    @Override
    public void onShareWx() {

        // The loading indicator stays up until the background task reports back on the UI thread.
        showLoading("正在打开微信....");
        Runnable shareTask = new Runnable() {
            @Override
            public void run() {
                // The share path carries the current centre's id, e.g. id 42 gives
                // word/relation/relation?id=42. The title combines the sharing user's name from
                // spConstant with the centre's name.
                String path = "word/relation/relation?id=" + currentNode.getLevel();
                String title = spConstant.getName() + "向你分享了" + currentNode.getName() + "的关系图谱";
                String thumbImage = currentNode.getLabel();
                // Runs on a pool thread. The result is held in a final local so the UI runnable
                // can read it and show an error toast when it is false.
                final boolean result = WxShareUtils.shareMiniProgramInvite(getBaseContext(), path, title, title, thumbImage);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!result) {
                            showToast("抱歉，发生未知错误");
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareTask);
    }

    @Override
    public void onHistoryClick(EntryRelationHistoryEntity listBean) {

        // The popup is dismissed even when the pick is already the centre; in that case nothing
        // reloads or changes.
        historyPopWindow.dismiss();
        if (listBean.getId() == currentNode.getLevel()){
            return;
        }

        final int previousId=currentNode.getLevel();

        currentNode.setLabel(listBean.getAvatar());
        currentNode.setName(listBean.getName());
        currentNode.setSelected(true);
        currentNode.setParent(null);
        currentNode.setLevel(listBean.getId());
        currentNode.setChildren(null);
        zprvAtlas.resetView();

        // A history jump inserts an empty relation label row, because no relation led to this
        // entry.
        addRelationHistoryItem("");
        addHistoryEntry(currentNode.getLevel(),currentNode.getName(),currentNode.getLabel());
        this.getPresenter().loadRelationList((long) currentNode.getLevel(),previousId,0);


    }


    /**
     * @param description 用户自定义简介
     */
    @Override
    public void onRelationDetail(int userId, String userName, String userAvatar, String description) {
        //跳到条目详情
        startActivity(new Intent(this,EntryDetailActivity.class)
                        .putExtra("family_name","")
                .putExtra("user_id",userId)
        );
    }

    @Override
    public void onEntryClicked(EntryNode levelNode, String relation) {

        // Uses the same pattern as onRootClicked: the popup is created once, anchored to iv_back,
        // and gets the tapped node, the current centre and the relation text.
        if (relationPopWindow==null) {
            relationPopWindow = new EntryRelationPopWindow(this, this);
            popupWindows.add(relationPopWindow);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                relationPopWindow.showRelation(findViewById(R.id.iv_back),levelNode,currentNode,relation);
            }
        });

    }

    @Override
    protected void initData() {

        // -1 is the fallback when the intent has no user_id extra.
        int mUserId=getIntent().getIntExtra("user_id",-1);

        String mUserName=getIntent().getStringExtra("user_name");
        String mUserAvatar=getIntent().getStringExtra("user_avatar");
        currentNode = new EntryNode();
        currentNode.setLabel(mUserAvatar);
        currentNode.setName(mUserName);
        currentNode.setSelected(true);
        currentNode.setParent(null);
        currentNode.setLevel(mUserId);
        // The history popup must exist before addHistoryEntry, because that method writes into the
        // popup's adapter.
        if (historyPopWindow==null) {
            historyPopWindow = new EntryRelationHistoryPopWindow(this, this);
            popupWindows.add(historyPopWindow);
        }

        // historyList must also exist before the first addHistoryEntry call.
        historyList=new ArrayList<>();
        addHistoryEntry(mUserId,mUserName,mUserAvatar);
        zprvAtlas.setRootNode(currentNode);
        // The first load passes 0 as the previous id, since no centre came before it.
        this.getPresenter().loadRelationList((long) mUserId,0,0);

        MobclickAgent.onEvent(this, "page_entry_relation_altas");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_relation_atlas;
    }

    @Override
    protected void initListeners() {
        zprvAtlas.setListener(this);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Builds two levels under the centre. Each group in data becomes one RelationNode whose level
     * is its index, e.g. the third group gets level 2. Under each group, every related entry
     * becomes an EntryNode whose level is that entry's id and whose parent is the group node. A
     * null data list leaves the current tree untouched.
     */
    @Override
    public void onRelationListLoaded(RelationListEntity data) {

        if (data.getData()!=null) {
            List<BaseNode> children=new ArrayList<>();
            for (int i=0;i<data.getData().size();i++) {

                RelationListEntity.DataBean entity=data.getData().get(i);
                BaseNode mNode=new RelationNode();
                mNode.setName(entity.getName());
                mNode.setLevel(i);

                List<BaseNode> childrenEntry=new ArrayList<>();
                for (int j=0;j<entity.getRelations().size();j++) {

                    EntryEntity entryEntity=entity.getRelations().get(j);
                    EntryNode entryNode=new EntryNode();
                    entryNode.setName(entryEntity.getName());
                    entryNode.setLabel(entryEntity.getAvatar());
                    entryNode.setLevel(entryEntity.getId());
                    entryNode.setParent(mNode);
                    // The entry's description is stored in the node's image URL field.
                    entryNode.setImageUrl(entryEntity.getDescription());
                    childrenEntry.add(entryNode);
                }
                mNode.setChildren(childrenEntry);

                //拼接到children中
                children.add(mNode);
            }

            // The centre's own description goes into its image URL field the same way.
            if (data.getItem()!=null) {
                //从中心人物数据里获得简介
                currentNode.setImageUrl(data.getItem().getDescription());
            }

            // Children are attached only after the whole list is built, and only then is the view
            // reset to draw them.
            currentNode.setChildren(children);
            zprvAtlas.resetView();
        }

    }

    /**
     * Inserts at index 0 of both historyList and the popup adapter, so index 0 is always the
     * newest entry.
     */
    private void addHistoryEntry(int userId,String userName,String userAvatar){

        EntryRelationHistoryEntity historyEntity=new EntryRelationHistoryEntity();
        historyEntity.setId(userId);
        historyEntity.setAvatar(userAvatar);
        historyEntity.setName(userName);
        historyEntity.setRelation("");
        //每添加一条新历史，向整个数据栈头部插入

        historyList.add(0,historyEntity);
        historyPopWindow.getAdapter().getItems().add(0,historyEntity);
        historyPopWindow.getAdapter().notifyDataSetChanged();

        // Chip visibility follows the list size. A size of 1 shows chip 1, 2 shows both chips, and
        // 3 or more also shows the all-history avatar from index 2. For example, after visiting A
        // then B, chip 1 shows B and chip 2 shows A.
        int listSize=historyList.size();
        if (listSize==0){
            rlHistory1.setVisibility(View.GONE);
            rlHistory2.setVisibility(View.GONE);
            rlHistoryAll.setVisibility(View.GONE);
        }else if (listSize==1){
            rlHistory1.setVisibility(View.VISIBLE);
            rlHistory2.setVisibility(View.GONE);
            rlHistoryAll.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadImage(ivHistory1,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(0).getAvatar());
            tvHistory1.setText(historyList.get(0).getName());
        }else if (listSize==2){
            rlHistory1.setVisibility(View.VISIBLE);
            rlHistory2.setVisibility(View.VISIBLE);
            rlHistoryAll.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadImage(ivHistory1,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(0).getAvatar());
            tvHistory1.setText(historyList.get(0).getName());
            ImageLoadMnanger.INSTANCE.loadImage(ivHistory2,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(1).getAvatar());
            tvHistory2.setText(historyList.get(1).getName());
        }else {
            rlHistory1.setVisibility(View.VISIBLE);
            rlHistory2.setVisibility(View.VISIBLE);
            rlHistoryAll.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(ivHistory1,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(0).getAvatar());
            tvHistory1.setText(historyList.get(0).getName());
            ImageLoadMnanger.INSTANCE.loadImage(ivHistory2,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(1).getAvatar());
            tvHistory2.setText(historyList.get(1).getName());
            ImageLoadMnanger.INSTANCE.loadImage(ivHistoryAll,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,historyList.get(2).getAvatar());

        }
    }

    /**
     * Adds a label-only row (id -1, empty name and avatar) to the popup adapter only, not to
     * historyList, so the chips never show relation labels.
     */
    private void addRelationHistoryItem(String relationName){

        EntryRelationHistoryEntity historyEntity=new EntryRelationHistoryEntity();
        historyEntity.setId(-1);
        historyEntity.setAvatar("");
        historyEntity.setName("");
        historyEntity.setRelation(relationName);
        //每添加一条新历史，向整个数据栈头部插入

        historyPopWindow.getAdapter().getItems().add(0,historyEntity);
        historyPopWindow.getAdapter().notifyDataSetChanged();
    }

    /**
     * Reuses this screen for the entry named in a new intent. It reads the same extras with the
     * same -1 fallback as initData, rewrites the root node and reloads with previous id 0.
     * historyList and the popup are not changed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        LogHelper.getInstance().log("onNewIntent:"+intent.toString());
        int mUserId=intent.getIntExtra("user_id",-1);

        String mUserName=intent.getStringExtra("user_name");
        String mUserAvatar=intent.getStringExtra("user_avatar");
        // currentNode is normally set in initData; a new node is created here only if it is still
        // null.
        if (currentNode==null) {
            currentNode = new EntryNode();
        }
        currentNode.setLabel(mUserAvatar);
        currentNode.setName(mUserName);
        currentNode.setSelected(true);
        currentNode.setParent(null);
        currentNode.setLevel(mUserId);
        currentNode.setChildren(null);
        zprvAtlas.resetView();

        this.getPresenter().loadRelationList((long) mUserId,0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the graph view's cache after the base teardown, skipping it when the field is
        // null.
        if (zprvAtlas!=null) {
            zprvAtlas.releaseCache();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drawing is paused in both onPause and onStop, and resumed only in onResume.
        zprvAtlas.pauseDrawing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        zprvAtlas.resumeDrawing();
    }

    @Override
    protected EntryRelationAtlasContract.PresenterImpl createPresenter() {
        // The presenter receives this activity for both constructor arguments.
        return new EntryRelationAtlasPresenter(this,this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        zprvAtlas.pauseDrawing();
    }

    /**
     * Handles the back, share and history taps. Chips 1 and 2 re-centre on historyList indexes 0
     * and 1, the same items they display, while the all slot opens the full history popup.
     */
    @OnClick({R.id.iv_back, R.id.iv_share,R.id.rl_history_1,R.id.rl_history_2,R.id.rl_history_all})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                // The share popup is created on first use and registered in popupWindows, like the
                // other popups.
                if (sharePopWindow==null){
                    sharePopWindow=new WebSharePopWindow(this,this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvHistory1);
                break;


            case R.id.rl_history_1:
                onHistoryClick(historyList.get(0));

                break;
            case R.id.rl_history_2:
                onHistoryClick(historyList.get(1));

                break;
            case R.id.rl_history_all:
                historyPopWindow.showAndRefresh(findViewById(R.id.iv_back));

                break;
        }
    }
}
