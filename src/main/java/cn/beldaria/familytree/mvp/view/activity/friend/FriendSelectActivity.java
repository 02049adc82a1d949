/*
 * Shows the user's friends in a list and returns the chosen one to the calling activity. initData
 * sets the optional page title, attaches a FriendSelectAdapter and asks the presenter to load
 * friends from the local database. showFriends fills the adapter with whatever list it is given.
 * On finish, the first selected friend's id, name and avatar are put into the result intent with
 * RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.FriendSelectContract;
import cn.beldaria.familytree.mvp.presenter.friend.FriendSelectPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.FriendSelectAdapter;

import java.util.List;

public class FriendSelectActivity extends BaseMvpActivity<FriendSelectContract.PresenterImpl>
        implements FriendSelectContract.ViewImpl {
    @BindView(R.id.rv_friend_select)
    RecyclerView rvFriendSelect;
    @BindView(R.id.tv_page_name)
    TextView tvPageName;

    /**
     * Created in initData; showFriends and the finish button both use it, so they depend on
     * initData having run first.
     */
    private FriendSelectAdapter adapter;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The caller may pass a title; when it is missing or empty, the title text from the
            // layout stays as it is.
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                tvPageName.setText(title);
            }
        }

        adapter = new FriendSelectAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFriendSelect.setLayoutManager(layoutManager);
        rvFriendSelect.setAdapter(adapter);

        // The list stays empty until showFriends hands the adapter a list.
        getPresenter().loadFriendsFromDb();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_select;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showFriends(List<NewFriendEntity> friendList) {
        adapter.setItems(friendList);
    }

    @Override
    protected FriendSelectContract.PresenterImpl createPresenter() {
        return new FriendSelectPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the base onCreate; ButterKnife.bind looks the annotated views up
        // in the activity's current content view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // Only the first selected friend is returned, even if the adapter reports several.
                List<NewFriendEntity> selectedItems = adapter.getSelectedItems();
                if (selectedItems.size() > 0) {
                    NewFriendEntity entity = selectedItems.get(0);
                    // The launching intent is reused, so its other extras, such as title, go back
                    // to the caller along with the three friend fields.
                    Intent intent = getIntent();
                    intent.putExtra("user_id", entity.getUserId());
                    intent.putExtra("user_name", entity.getName());
                    intent.putExtra("user_avatar", entity.getAvatar());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // With nothing selected the screen stays open and a toast asks the user to
                    // pick a friend first.
                    showToast("请先选择好友");
                }

                break;
        }
    }
}
