/*
 * Hosts the interactive family tree, which is drawn around one member at a time, and routes taps
 * on members to detail, edit and add-relative screens. loadTree reads the root member id from
 * shared preferences, fetches that member and asks the tree view to draw around it, and
 * currentBean then tracks whichever member is at the centre. Taps on the tree reach clickListener,
 * which either opens the action panel or starts an add screen directly. The panel's choices come
 * back through click as a numeric flag. Every child screen is started with the same request code,
 * and a result code of 200 or 300 makes this screen reload the centre member from the database and
 * redraw.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.UpdateMembersView;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytreeview.interfaces.OnFamilyClickListener;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytreeview.ui.view.MyAddView;
import cn.beldaria.familytreeview.ui.view.NewFamilyTreeView;

public class FamilyTreeActivity extends BaseActivity implements View.OnClickListener, UpdateMembersView, MyAddView.MyAddViewClickListener {

    /**
     * Shared by every screen this activity starts; onActivityResult does not check it, so results
     * are told apart only by result code.
     */
    private static int REQUEST_CODE = 100;

    private NewFamilyTreeView treeView;
    private MyAddView addView;
    /**
     * The member the tree is currently drawn around. It changes when the tree is re-centred and
     * with the return-to-self button, and it is reloaded from the database after a child screen
     * reports a change.
     */
    private FamilyBean currentBean;
    private FamilyDBHelper dbHelper;

    private SharedPreferenceUtil prefs;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_family_tree;
    }

    public AddFamilyMembersPresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public void initData() {
        // loadTree reads prefs and treeView, which are both set in initViews, so this needs
        // initViews to have run first.
        loadTree();
    }


    @Override
    public void initViews() {
        prefs = SharedPreferenceUtil.getInstance(getApplicationContext());

        StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#3c3c3c"));

        treeView = (NewFamilyTreeView) findViewById(R.id.ftv_tree);
        TextView backMy = (TextView) findViewById(R.id.familytree_my_tv);
        backMy.setOnClickListener(this);

        addView = (MyAddView) findViewById(R.id.addview);
        // The panel's choices arrive in click.
        addView.setListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        treeView.destroyView();


    }

    private void loadTree() {

        // The helper is fetched here and not in initViews; onActivityResult and onClick use it, so
        // they rely on loadTree having run.
        dbHelper = FamilyDBHelper.getInstance(getApplicationContext());
        currentBean = dbHelper.findFamilyById(prefs.getRootId());

        // The root id is given to the view as the creator and also picks the first centre member,
        // so the tree opens on the root member.
        treeView.setCreator_id(prefs.getRootId());


        // 设置显示配偶
        treeView.setShowBottomSpouse(true);

        // 以当前成员为中心绘制家谱树
        treeView.drawFamilyTree(currentBean);

        treeView.setOnFamilyClickListener(clickListener);

    }

    /**
     * Created as a field initializer, so it already exists when loadTree registers it on the tree
     * view.
     */
    private OnFamilyClickListener clickListener = new OnFamilyClickListener() {

        //点击单个成员返回的事件
        @Override
        public void onFamilySelect(FamilyBean bean, boolean isAdult, boolean isDoctor,
                                   boolean canSelect) {
            // The panel is filled with the tapped member and shown; this path always passes 1 as
            // the last argument.
            addView.setRectAndBean(bean, isAdult, isDoctor, 1);
            addView.setVisibility(View.VISIBLE);


        }

        @Override
        public void addfather(FamilyBean bean) {
            Intent intent = new Intent(FamilyTreeActivity.this, FamilyTreeAddMembersActivity.class);
            intent.putExtra("title", "添加父亲");
            intent.putExtra("myId", bean.getId());
            intent.putExtra("fatherId", bean.getFatherId());
            intent.putExtra("motherId", bean.getMotherId());
            // relationName 5 here and 4 in addmother match the codes that click sends for the same
            // actions chosen from the panel.
            intent.putExtra("relationName", 5);
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void addmother(FamilyBean bean) {
            Intent intent = new Intent(FamilyTreeActivity.this, FamilyTreeAddMembersActivity.class);
            intent.putExtra("title", "添加母亲");
            intent.putExtra("myId", bean.getId());
            intent.putExtra("fatherId", bean.getFatherId());
            intent.putExtra("motherId", bean.getMotherId());
            intent.putExtra("relationName", 4);
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void drawcenter(FamilyBean bean) {

            // Only the centre changes here; the panel's visibility is left as it is, unlike flag
            // -1 in click.
            currentBean = bean;
            treeView.drawFamilyTree(currentBean);
        }
    };

    @Override
    public void click(int flag, FamilyBean bean) {
        // The flag picks the action chosen in the panel. Adds for flags 4, 5 and 7 to 9 send the
        // flag on as relationName, while 6 and 11 both send 6, and those add screens slide in with
        // the up animations. Flags 3 and 10, and any unknown flag, do nothing.
        switch (flag) {
            case -1: // 进入该成员视角
                currentBean = bean;
                treeView.drawFamilyTree(currentBean);
                addView.setVisibility(View.GONE);
                break;

            case 0: // 点击查看用户详情
                Intent intent0 = new Intent(this, FamilyTreeMembersInfoActivity.class);
                intent0.putExtra("name", bean.getName());
                intent0.putExtra("id", bean.getId());
                intent0.putExtra("bornat", bean.getBornAt());
                intent0.putExtra("adress", bean.getAddress());
                intent0.putExtra("mobile", bean.getMobile());
                intent0.putExtra("sex", bean.getGender());
                intent0.putExtra("alive", bean.getAlive());
                intent0.putExtra("icon", bean.getAvatar());
                intent0.putExtra("diedAt", bean.getDiedAt());

                startActivityForResult(intent0, REQUEST_CODE);
                break;
            case 1: // 编辑用户信息
                Intent intentPAC = new Intent(this, FamilyTreeUpdateMembersActivity.class);
                intentPAC.putExtra("name", bean.getName());
                intentPAC.putExtra("myId", bean.getId());
                intentPAC.putExtra("bornat", bean.getBornAt());
                intentPAC.putExtra("adress", bean.getAddress());
                intentPAC.putExtra("sex", bean.getGender());
                intentPAC.putExtra("mobile", bean.getMobile());
                intentPAC.putExtra("alive", bean.getAlive());
                intentPAC.putExtra("icon", bean.getAvatar());
                intentPAC.putExtra("diedAt",bean.getDiedAt());
                // Flag 1 opens the edit screen with relationName 1 and the death date. Flag 2
                // opens the same screen through openUpdateMembers with relationName 2.
                intentPAC.putExtra("relationName", 1);

                startActivityForResult(intentPAC, REQUEST_CODE);
                break;

            case 2:
                openUpdateMembers(bean);
                break;

            case 4:// 添加母亲
                Intent intent4 = new Intent(this, FamilyTreeAddMembersActivity.class);
                intent4.putExtra("title", "添加母亲");
                intent4.putExtra("myId", bean.getId());
                intent4.putExtra("sex", bean.getGender());
                intent4.putExtra("motherId", bean.getMotherId());
                intent4.putExtra("fatherId", bean.getFatherId());
                intent4.putExtra("targetId", bean.getId());
                intent4.putExtra("wifeId", bean.getPartnerId());
                intent4.putExtra("relationName", 4);
                startActivityForResult(intent4, REQUEST_CODE);
                overridePendingTransition(R.anim.up_in, R.anim.up_out);
                break;
            case 5: // 添加父亲
                Intent intent5 = new Intent(this, FamilyTreeAddMembersActivity.class);
                intent5.putExtra("title", "添加父亲");
                intent5.putExtra("myId", bean.getId());
                intent5.putExtra("sex", bean.getGender());
                intent5.putExtra("fatherId", bean.getFatherId());
                intent5.putExtra("motherId", bean.getMotherId());
                intent5.putExtra("wifeId", bean.getPartnerId());
                intent5.putExtra("relationName", 5);
                startActivityForResult(intent5, REQUEST_CODE);
                overridePendingTransition(R.anim.up_in, R.anim.up_out);
                break;
            case 6: // 添加丈夫或妻子
            case 11:
                // A gender string of 1 opens the form titled add husband, and any other value
                // opens the add wife form. Both send relationName 6 and the member's partner id as
                // wifeId. equals is called on the gender value, so it must not be null.
                if (bean.getGender().equals("1")) {
                    Intent intent6man = new Intent(this, FamilyTreeAddMembersActivity.class);
                    intent6man.putExtra("title", "添加丈夫");
                    intent6man.putExtra("myId", bean.getId());
                    intent6man.putExtra("sex", bean.getGender());
                    intent6man.putExtra("fatherId", bean.getFatherId());
                    intent6man.putExtra("motherId", bean.getMotherId());
                    intent6man.putExtra("wifeId", bean.getPartnerId());
                    intent6man.putExtra("relationName", 6);
                    startActivityForResult(intent6man, REQUEST_CODE);
                    overridePendingTransition(R.anim.up_in, R.anim.up_out);
                } else {
                    Intent intent6woman = new Intent(this, FamilyTreeAddMembersActivity.class);
                    intent6woman.putExtra("title", "添加妻子");
                    intent6woman.putExtra("myId", bean.getId());
                    intent6woman.putExtra("sex", bean.getGender());
                    intent6woman.putExtra("fatherId", bean.getFatherId());
                    intent6woman.putExtra("wifeId", bean.getPartnerId());
                    intent6woman.putExtra("motherId", bean.getMotherId());
                    intent6woman.putExtra("relationName", 6);
                    startActivityForResult(intent6woman, REQUEST_CODE);
                    overridePendingTransition(R.anim.up_in, R.anim.up_out);
                }
                break;
            case 7: // 添加兄弟姐妹
                // 需要先有父亲或母亲
                if (TextUtils.isEmpty(bean.getFatherId()) && TextUtils.isEmpty(bean.getMotherId())) {
                    ToastUtil.showShort(this, "请先添加父亲或者母亲");
                    break;
                }

                Intent intent7 = new Intent(this, FamilyTreeAddMembersActivity.class);
                intent7.putExtra("title", "添加兄弟姐妹");
                intent7.putExtra("myId", bean.getId());
                intent7.putExtra("sex", bean.getGender());
                intent7.putExtra("motherId", bean.getMotherId());
                intent7.putExtra("fatherId", bean.getFatherId());
                intent7.putExtra("targetId", bean.getId());
                intent7.putExtra("relationName", 7);
                startActivityForResult(intent7, REQUEST_CODE);
                overridePendingTransition(R.anim.up_in, R.anim.up_out);
                break;

            // 添加子女
            case 8: // 添加女儿
                Intent intent8 = new Intent(this, FamilyTreeAddMembersActivity.class);
                intent8.putExtra("title", "添加女儿");
                intent8.putExtra("myId", bean.getId());
                // Both child cases pass the member's partner id as wifeId, together with the
                // member's own parents' ids and gender.
                intent8.putExtra("wifeId", bean.getPartnerId());
                intent8.putExtra("sex", bean.getGender());
                intent8.putExtra("fatherId", bean.getFatherId());
                intent8.putExtra("motherId", bean.getMotherId());
                intent8.putExtra("relationName", 8);
                startActivityForResult(intent8, REQUEST_CODE);
                overridePendingTransition(R.anim.up_in, R.anim.up_out);
                break;

            case 9: // 添加儿子
                Intent intent9 = new Intent(this, FamilyTreeAddMembersActivity.class);
                intent9.putExtra("title", "添加儿子");
                intent9.putExtra("myId", bean.getId());
                intent9.putExtra("wifeId", bean.getPartnerId());
                intent9.putExtra("fatherId", bean.getFatherId());
                intent9.putExtra("motherId", bean.getMotherId());
                intent9.putExtra("sex", bean.getGender());
                intent9.putExtra("relationName", 9);
                startActivityForResult(intent9, REQUEST_CODE);
                overridePendingTransition(R.anim.up_in, R.anim.up_out);
                break;

            default:
                break;
        }
    }

    // 家庭成员信息更新
    private void openUpdateMembers(final FamilyBean familyTree) {
        // Sends the same extras as flag 1's edit screen except diedAt, with relationName 2.
        Intent intent = new Intent(this,FamilyTreeUpdateMembersActivity.class);
        intent.putExtra("name", familyTree.getName());
        intent.putExtra("myId",familyTree.getId());
        intent.putExtra("bornat",familyTree.getBornAt());
        intent.putExtra("adress",familyTree.getAddress());
        intent.putExtra("sex",familyTree.getGender());
        intent.putExtra("mobile",familyTree.getMobile());
        intent.putExtra("alive",familyTree.getAlive());
        intent.putExtra("icon",familyTree.getAvatar());
        intent.putExtra("relationName",2);
        startActivityForResult(intent, REQUEST_CODE);
    }

    // 成员信息修改完毕回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled one, leaves the tree as it is. The centre
        // member is fetched again by id because the child screen may have changed stored data, and
        // the tree is then redrawn around the fresh copy.
        if (resultCode == 200 || resultCode == 300) {
                currentBean = dbHelper.findFamilyById(currentBean.getId());
                treeView.drawFamilyTree(currentBean);
        }
    }
    @Override
    public void showMessage(String message) {
        // Hides any loading indicator before showing the message as a short toast.
        dismissLoading();
        ToastUtil.showShort(this,message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回自己
            case R.id.familytree_my_tv:
                // Ids are compared as strings with equals. When someone else is at the centre, the
                // root member is reloaded and drawn; otherwise only movetocenter is called on the
                // tree view.
                if (!currentBean.getId().equals(prefs.getRootId())) {

                    currentBean = dbHelper.findFamilyById(prefs.getRootId());
                    treeView.drawFamilyTree(currentBean);
                } else {
                    treeView.movetocenter();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports result code 303 to the caller, whether or not anything changed.
        setResult(303);
        this.finish();
    }

    public void scrollto(int top, int bound, int arrow) {
    }
}
