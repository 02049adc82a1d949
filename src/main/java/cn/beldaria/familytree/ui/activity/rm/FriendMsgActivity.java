/*
 * Shows the current user's list of new friend entries, lets them accept or delete each one, and
 * offers a popup that leads to QR scanning or to NewAddFriendActivity. initData fills the list
 * from the list cached in the ZPInstance singleton, or asks NewFriendPresenter to load it when the
 * cache is null or empty, and showNewFriends appends whatever the presenter delivers. The
 * adapter's buttons call onDeleteClick or onInviteClick, which show a loading dialog and start a
 * presenter request carrying the row position. The replies hide the dialog, remove that row, lower
 * ZPInstance's member count and store the list back in the cache. Scanned codes go to
 * presenter.checkQrCode, and showMessage2 opens the scanned user's page.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.adapter.FriendMsgAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.ui.activity.rm.presenter.NewFriendPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.NewFriendView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item listener, the presenter's view and the popup's click listener at
 * once, so all of these callbacks arrive on this activity instance.
 */
public class FriendMsgActivity extends BaseActivity<BaseView, NewFriendPresenter>
        implements FriendMsgAdapter.FriendMsgInterface, NewFriendView,View.OnClickListener {
    @BindView(R.id.listview_friend_msg)
    ListView listview_contact;
    @BindView(R.id.toolbar_name)
    TextView tv_title;
    @BindView(R.id.newfriend_empty_tv)
    TextView mEmptyTv;

    FriendMsgAdapter adapter;
    /**
     * This list is handed to FriendMsgAdapter in initData and written back to ZPInstance after
     * rows are removed. The result-code-304 branch of onActivityResult also indexes it directly.
     */
    private List<NewAddFriendEntity> friendList;
    /**
     * Row index recorded by onItemClick before a user's page is opened. onActivityResult removes
     * this row when that page returns result code 304.
     */
    private int selectedPosition;
    /**
     * Built on the first tap of the right toolbar icon and reused for later taps.
     */
    private SdkTopPop popWindow;

    /**
     * Builds a chat message from the current user to friendId with the accept text, the current
     * time as send time and id -1, then passes it to the presenter to send.
     */
    private void sendAcceptMessage(String friendId){
        long curTime = System.currentTimeMillis();
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setMsgType(spConstant.getUserId(),0);
        entity.setContent("已通过好友申请，开始聊天吧");
        entity.setSendTime(curTime);
        entity.setId(-1);
        entity.setUserId(spConstant.getUserId());
        entity.setFriendId(friendId);
        entity.setSendAvatar(spConstant.getUserHead());
        entity.setMsgType(spConstant.getUserId());

      presenter.sendChatMessage(entity);
    }

    @OnClick({R.id.toolbar_back_view,R.id.iv_right})
    public void Click(View v){
        switch (v.getId()){
            case R.id.toolbar_back_view:
                setResult(100);
                finish();
                break;
            case R.id.iv_right:
                // The popup view is inflated only once. Its three click targets (the background,
                // QR scan and add friend) all go to onClick, which dismisses the popup.
                if (popWindow == null){
                    View pop_view = View.inflate(FriendMsgActivity.this, R.layout.pop_newrm_add, null);
                    RelativeLayout rl_root = pop_view.findViewById(R.id.newadd_root_rl);
                    rl_root.setOnClickListener(this);
                    TextView tv_qrcode = pop_view.findViewById(R.id.addpop_qrcode_tv);
                    TextView tv_addfriend = pop_view.findViewById(R.id.addpop_add_tv);
                    tv_addfriend.setOnClickListener(this);
                    tv_qrcode.setOnClickListener(this);
                    popWindow = new SdkTopPop(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                popWindow.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
                break;
            default:
               break;
        }
    }

    /**
     * Decrements the member count kept in ZPInstance, sends the opening chat message to the
     * entry's user and removes the row at position, showing the empty hint when no rows remain.
     */
    @Override
    public void showUnreadCount(int position) {
        ZPInstance.getInstance().setMemberCount(ZPInstance.getInstance().getMemberCount()-1);
        ToastUtil.showShortToast(getApplicationContext(),"添加好友成功");
        hideLoading();
        // The user id is read before removeItem, while the entry is still at position. Reversing
        // the order would address the next entry, or index past the end when the last row was
        // accepted.
        sendAcceptMessage(adapter.getItems().get(position).getUserId());
        // The bounds check skips removal when position is outside friendList, for example position
        // 3 when only 3 rows are left.
        if (adapter!=null&&position<friendList.size()){
            adapter.removeItem(position);
            ZPInstance.getInstance().setAddFriendList(friendList);
        }
        if (adapter.getCount()<=0){
            mEmptyTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showNewFriends(List<NewAddFriendEntity> entities) {
        // Appends rather than replaces, so new entities follow any rows already in the list.
        friendList.addAll(entities);
        adapter.notifyDataSetChanged();
        if (friendList.size()>0){
            mEmptyTv.setVisibility(View.GONE);
        }else {
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_msg;
    }


    @Override
    public void initData() {
        friendList = new ArrayList<>();
        // A non-empty cached list is used as is, without calling the presenter. A null or empty
        // cache leaves friendList empty here and starts presenter.loadNewFriends.
        if (ZPInstance.getInstance().getAddFriendList()!=null&&ZPInstance.getInstance().getAddFriendList().size()>0){
            friendList.addAll(ZPInstance.getInstance().getAddFriendList());
        }else {
            presenter.loadNewFriends(spConstant.getUserId());
        }
        adapter = new FriendMsgAdapter(this, friendList);
        adapter.setListener(this);
        listview_contact.setAdapter(adapter);
        // When a presenter load was started, the list is still empty at this point, so the empty
        // hint stays visible until showNewFriends hides it.
        if (friendList.size()>0){
            mEmptyTv.setVisibility(View.GONE);
        }else {
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        tv_title.setText("新的亲友");

    }


    /**
     * 检查权限
     */
    public boolean checkPermission(@NonNull String permission) {
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public NewFriendPresenter createPresenter() {
        return new NewFriendPresenter(this,this,this);
    }

    @Override
    public void onItemClick(String userid, int position, String action) {
        selectedPosition = position;
        IntentConstant.startUserMainPage(this,userid);
    }

    /**
     * Same row removal and empty-hint handling as showUnreadCount but without a chat message. The
     * member-count decrement and the cache write run even when the bounds check skipped the
     * removal.
     */
    @Override
    public void updateFriendStatus(int position) {
        ToastUtil.showShortToast(getApplicationContext(),"删除成功");
        hideLoading();
        if (adapter!=null&&position<friendList.size()){
            adapter.removeItem(position);
        }
        if (adapter.getCount()<=0){
            mEmptyTv.setVisibility(View.VISIBLE);
        }
        ZPInstance.getInstance().setMemberCount(ZPInstance.getInstance().getMemberCount()-1);
        ZPInstance.getInstance().setAddFriendList(friendList);
    }

    /**
     * Shows a loading dialog and starts presenter.acceptFriend for the entry's id. Position is
     * passed along so the reply can remove that row.
     */
    @Override
    public void onDeleteClick(NewAddFriendEntity e, int position) {
        showLoading("操作中",true);
        presenter.acceptFriend(e.getId(),position);
    }
    @Override
    public void showMessage2(String message) {
        // A scan of the user's own code is ignored. Any other id opens that user's page.
        if(!message.equals(spConstant.getUserId())){
            IntentConstant.startUserMainPage(this,message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code this class uses for every CaptureActivity launch.
        if (requestCode == 1002&&resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShortToast(this,"无效的二维码");
                }else {
                    // the user id follows the first '=' of the scanned content
                    String userid = content.substring(content.indexOf("=")+1,content.length());
                    // If the content has no '=', indexOf returns -1, so the whole string is used
                    // as the id. For content "a=b=c" the id is "b=c".
                    presenter.checkQrCode(userid);
                }

            }
        } else if (resultCode == 304){
            // This branch checks only resultCode, not requestCode. The try block catches an
            // out-of-range selectedPosition, for example when the list shrank after the row was
            // clicked.
            try {
                friendList.remove(selectedPosition);
                if (adapter!=null)
                adapter.notifyDataSetChanged();
            }catch (Exception e){
               e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addpop_qrcode_tv:
                // Each popup action dismisses the popup first. A tap on the full-screen background
                // (newadd_root_rl) only dismisses it.
                popWindow.dismiss();
                if (checkPermission(Manifest.permission.CAMERA)) {
                    Intent intent_qr = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent_qr, 1002);
                } else {
                    // REQUEST_PERMISSION_CAMERA is handled in onRequestPermissionsResult, which
                    // opens the scanner once the camera permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            case R.id.addpop_add_tv:
                popWindow.dismiss();
                startActivity(new Intent(FriendMsgActivity.this,NewAddFriendActivity.class));
                break;
            case R.id.newadd_root_rl:
                popWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // grantResults is empty when the permission request is interrupted, so the length
            // check sends that case to the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent_qr = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent_qr, 1002);
            } else {
                ToastUtil.showShortToast(this, "权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Shows a loading dialog and starts presenter.removeFriend for the entry's id, passing
     * position along for the row removal in the reply.
     */
    @Override
    public void onInviteClick(final NewAddFriendEntity userMessage, final int position) {
        showLoading("操作中",true);
        presenter.removeFriend(userMessage.getId(),position);
    }

    @Override
    public void showMessage(String message) {
        // Hiding the loading dialog here means a reported message also ends any dialog started by
        // onDeleteClick or onInviteClick.
        hideLoading();
        ToastUtil.showShortToast(this, message);
    }
}
