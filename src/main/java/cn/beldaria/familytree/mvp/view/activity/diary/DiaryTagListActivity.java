/*
 * Lists the diary tags with participant avatars and a participant count above the list. initView
 * sets up the recycler and makes one request to the presenter; showTagList fills the adapter and
 * the header. Tapping a row opens DiaryTagDetailActivity with that tag's id under the "id" extra.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryTagListContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryTagListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryTagListAdapter;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.umeng.analytics.MobclickAgent;

public class DiaryTagListActivity extends BaseMvpActivity<DiaryTagListContract.PresenterImpl> implements DiaryTagListContract.ViewImpl,
        BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.ll_join_avatar)
    LinearLayout llJoinAvatar;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    /**
     * Holds the tag rows; onItemClick reads the tapped tag through getItem2(position).
     */
    private DiaryTagListAdapter adapter;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected DiaryTagListContract.PresenterImpl createPresenter() {
        return new DiaryTagListPresenter(this, this);
    }

    @Override
    protected void initView() {
        adapter = new DiaryTagListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(adapter);
        // The only list request this screen makes; no load-more is wired here.
        getPresenter().loadTagList(0);
    }

    @Override
    public void showTagList(DiaryTagListEntity entity) {
        // A null response or null data leaves the screen unchanged.
        if (entity == null || entity.getData() == null) {
            return;
        }
        // setItems replaces the adapter contents with this response.
        adapter.setItems(entity.getData());
        tvJoinCount.setText(entity.getJoinNumber() + "人参与");
        // Each non-empty comma-separated entry of joins becomes one 16 dp circular avatar.
        String[] joins = entity.getJoins().split(",");
        // Same as the detail header: blank entries, including the single "" from an empty string,
        // are skipped.
        if (joins.length > 0) {
            int width = DisplayUtil.dp2px(this, 16.0F);
            for (String join: joins) {
                if (join.isEmpty()) continue;
                CircleImageView imageView = new CircleImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head, R.drawable.default_man_head, join);
                llJoinAvatar.addView(imageView);
            }
        }
    }

    @Override
    protected void initData() {
        MobclickAgent.onEvent(this, "page_diary_special_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_tag_list;
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        // The "id" key matches what DiaryTagDetailActivity reads; without it that screen shows a
        // toast and closes.
        startActivity(new Intent(this, DiaryTagDetailActivity.class).putExtra("id", adapter.getItem2(position).getId()));
    }
}
