/*
 * Lets the user pick occupations from a two-level list loaded by the presenter, then hands the
 * picks back to the screen that opened it. initData sets up the list, parses any preselected ids
 * from the "id" extra and asks the presenter to load. showOccupations fills the adapter and
 * preselects matching children. selectedList is the shared state: adapter callbacks, the removable
 * chips built by refreshSelectedViews and the clear button all edit it, and each change rebuilds
 * the chip row. Confirming writes comma-joined ids and contents into the launching intent as the
 * result.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.OccupationSelectContract;
import cn.beldaria.familytree.mvp.model.common.OccupationEntity;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;
import cn.beldaria.familytree.mvp.presenter.common.OccupationSelectPresenter;
import cn.beldaria.familytree.mvp.view.adapter.common.OccupationChildAdapter;
import cn.beldaria.familytree.mvp.view.adapter.common.OccupationSelectAdapter;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OccupationSelectActivity extends BaseMvpActivity<OccupationSelectContract.PresenterImpl>
        implements OccupationSelectContract.ViewImpl, OccupationChildAdapter.OccupationSelectListener {

    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.ll_select_job)
    LinearLayout llSelectJob;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    private OccupationSelectAdapter adapter;
    /**
     * Chosen child entities in pick order; that order sets both the chip order and the order of
     * the returned ids.
     */
    private List<OccupationEntity> selectedList = new ArrayList<>();
    /**
     * Last successfully loaded list, kept so the adapter can be rebound after a chip removal or a
     * clear; null until showOccupations accepts a response.
     */
    private OccupationListEntity occupationListEntity;
    /**
     * Ids parsed from the "id" extra; stays null when the extra is absent or empty, which
     * showOccupations reads as nothing to preselect.
     */
    private String[] selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_select;
    }

    @Override
    protected OccupationSelectContract.PresenterImpl createPresenter() {
        return new OccupationSelectPresenter(this, this);
    }

    @Override
    protected void initData() {
        // The activity is passed twice; it implements
        // OccupationChildAdapter.OccupationSelectListener, whose callbacks below add to and remove
        // from selectedList.
        adapter = new OccupationSelectAdapter(this,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvJob.setLayoutManager(manager);
        rvJob.setAdapter(adapter);
        String id = getIntent().getStringExtra("id");
        LogHelper.getInstance().log("Intent id :" + id);
        if (!TextUtils.isEmpty(id)){
            // For example "12,40" becomes ["12", "40"]; these stay strings and are later compared
            // with each child's id as text.
            selectedIds = id.split(",");
        }
        // Parsing happens before this call, so selectedIds is already set when the result reaches
        // showOccupations.
        getPresenter().loadOccupations();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Rebuilds the chip row and the counter from selectedList; with two picks the counter reads
     * "2/3", with the count passed to ColorUtil.colorKeyword as the keyword to draw in #b20b30.
     */
    private void refreshSelectedViews(){
        // Old chips are dropped first; otherwise each refresh would append a second copy of the
        // row.
        llSelectJob.removeAllViews();
        String countTxt = selectedList.size() + "/3";
        tvSelectCount.setText(ColorUtil.colorKeyword(countTxt, "#b20b30", selectedList.size()+ ""));
        for (int i = 0; i < selectedList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_26));
            tv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
            tv.setText(selectedList.get(i).getContent());
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#B30B20"));
            tv.setBackgroundResource(R.drawable.shape_rect_color_f4eced_radius_12);
            // the tag holds the chip's index in selectedList
            tv.setTag(i);
            ViewUtil.setRightDrawable(tv, R.drawable.icon_cancel_red);
            tv.setCompoundDrawablePadding(5);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast makes List.remove(int) run, removing by index rather than by
                    // object; the index still matches because every change rebuilds the row and
                    // renumbers the tags.
                    selectedList.remove((int)view.getTag());
                    refreshSelectedViews();
                    // Rebinding with the full data lets the list items redraw without the removed
                    // pick.
                    adapter.setItems(occupationListEntity.getData());
                }
            });
            llSelectJob.addView(tv);
        }
    }

    @Override
    public void showOccupations(OccupationListEntity occupationListEntity) {
        // A null response or null data falls through to a toast and closes the screen.
        if (occupationListEntity != null && occupationListEntity.getData() != null){
            this.occupationListEntity = occupationListEntity;
            adapter.setItems(occupationListEntity.getData());
            // With nothing to preselect the adapter is filled and selectedList is left as it was.
            if (selectedIds == null){
                return;
            }
            // Cleared first so a repeated load does not stack the same picks twice.
            selectedList.clear();
            for (OccupationEntity occupationEntity : occupationListEntity.getData()){
                for (OccupationEntity childEntity : occupationEntity.getChildren()){
                    for (String id:selectedIds){
                        // Only children are checked, so a top-level id in the extra is never
                        // preselected; an id repeated in the extra adds the child once per copy.
                        if (id.equals("" + childEntity.getId())){
                            selectedList.add(childEntity);
                        }
                    }
                }
            }
            refreshSelectedViews();
            return;
        }

        showToast("服务异常");
        finish();
    }

    @Override
    public int getSelectedCount() {
        return selectedList.size();
    }

    @Override
    public void onOccupationSelected(OccupationEntity occupationEntity) {
        // Appends without a duplicate or limit check of its own; the chip row is then rebuilt.
        selectedList.add(occupationEntity);
        refreshSelectedViews();
    }

    @Override
    public boolean isOccupationSelected(OccupationEntity occupationEntity) {
        // Linear scan matching by id, not by object identity.
        for (OccupationEntity entity:selectedList){
            if (occupationEntity.getId() == entity.getId()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onOccupationDeselected(OccupationEntity occupationEntity) {
        // Removes only the first entry with a matching id, then stops.
        for (int i = 0; i < selectedList.size(); i++){
            if (occupationEntity.getId()== selectedList.get(i).getId()){
                selectedList.remove(i);
                refreshSelectedViews();
                return;
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                selectedList.clear();
                refreshSelectedViews();
                // Guarded because clear can be tapped before any list has loaded.
                if (occupationListEntity != null) {
                    adapter.setItems(occupationListEntity.getData());
                }
                break;
            case R.id.tv_ensure:
                // For picks with ids 12 and 40 and contents A and B, this yields id "12,40" and
                // data "A,B"; the separator is skipped after the last entry.
                if (selectedList.size() > 0){
                    StringBuilder occupations = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < selectedList.size(); i++){
                        OccupationEntity entity = selectedList.get(i);
                        occupations.append(entity.getContent());
                        ids.append(entity.getId());
                        if (i != selectedList.size() - 1){
                            occupations.append(",");
                            ids.append(",");
                        }
                    }
                    // The launching intent is reused as the result, so its other extras travel
                    // back and "id" is overwritten.
                    getIntent().putExtra("id",ids.toString());
                    getIntent().putExtra("data",occupations.toString());
                    setResult(RESULT_OK,getIntent());
                    finish();
                }else {
                    // With nothing chosen the screen stays open and only a toast is shown.
                    showToast("请至少选择一个行业");
                }
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        
    }
}
