/*
 * Full-screen popup for choosing interest tags from a main list and a custom list, each in its own
 * RecyclerView with a flow layout. The user can add a custom tag through a lazily created
 * CommonInputTextPopWindow, which reports back through onTextCommitted. Duplicates are rejected
 * with a toast, while new tags are passed to the listener and appended to the custom list. The
 * start button joins the ids of all selected entries, main list first, into one comma-separated
 * string.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.utils.FlowLayoutManager;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class InterestPointPopWindow extends SdkTopPop implements CommonInputTextPopWindow.TextInputListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_main_interest)
    RecyclerView rvMainInterest;
    @BindView(R.id.rv_custom_interest)
    RecyclerView rvCustomInterest;

    private InterestPointSelectListener listener;
    /**
     * Separate adapters serve the main and custom lists; selection state is stored on their
     * entities.
     */
    private InterestPointAdapter mainAdapter, customAdapter;
    /**
     * Holds the last anchor passed to show, which is reused to place the tag input popup.
     */
    private View anchor;
    /**
     * Created on the first add-tag click and reused afterwards.
     */
    private CommonInputTextPopWindow inputPopWindow;
    private Context context;

    public InterestPointPopWindow(Context context, InterestPointSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_interest_point, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        setHeight(-1);
        setWidth(-1);
        this.context = context;
        this.listener = listener;
        mainAdapter = new InterestPointAdapter(context);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rvMainInterest.setAdapter(mainAdapter);
        rvMainInterest.setLayoutManager(layoutManager);

        customAdapter = new InterestPointAdapter(context);
        FlowLayoutManager newLayoutManager = new FlowLayoutManager();
        rvCustomInterest.setAdapter(customAdapter);
        rvCustomInterest.setLayoutManager(newLayoutManager);
    }

    public void show(View anchor) {
        // The anchor is stored before the showing check, so a later call still updates it even if
        // the popup is already up.
        this.anchor = anchor;
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Matching is exact and case-sensitive against names in both lists. For example, committing
     * "Music" when the main list has "Music" shows a toast and stops. The id argument is not used.
     */
    @Override
    public void onTextCommitted(String id, String text) {
        for (InterestPointEntity bean : mainAdapter.getItems()) {
            if (bean.getName().equals(text)) {
                ToastUtil.showShortToast(context, "标签已存在!");
                return;
            }
        }

        for (InterestPointEntity bean : customAdapter.getItems()) {
            if (bean.getName().equals(text)) {
                ToastUtil.showShortToast(context, "标签已存在!");
                return;
            }
        }

        // The listener hears of the tag before it appears in the custom list.
        listener.onTagAdded(text);

        InterestPointEntity pointEntity = new InterestPointEntity();
        pointEntity.setName(text);
        customAdapter.addItem(pointEntity);
    }

    /**
     * A null list leaves that list's adapter untouched, so callers can update one list alone.
     */
    public void setInterests(List<InterestPointEntity> mainInt, List<InterestPointEntity> customInt) {
        if (mainInt != null) {
            mainAdapter.setItems(mainInt);
        }

        if (customInt != null) {
            customAdapter.setItems(customInt);
        }
    }

    public interface InterestPointSelectListener {
        void onSelectionConfirmed(String name);

        void onTagAdded(String tag);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_start, R.id.tv_add_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_add_tag:
                if (inputPopWindow == null) {
                    // This window is the input popup's listener, so the committed text comes back
                    // through onTextCommitted.
                    inputPopWindow = new CommonInputTextPopWindow(context, this);
                }

                inputPopWindow.showWithHint(anchor, "新增标签", "确认", "请输入标签");
                break;

            // For example, main ids 3 and 5 selected plus custom id 9 selected give "3,5,9,",
            // which is trimmed to "3,5,9". With nothing selected, an empty string is sent. The
            // listener must be non-null.
            case R.id.tv_start:
                dismiss();
                StringBuilder builder = new StringBuilder();


                for (InterestPointEntity entity : mainAdapter.getItems()) {
                    if (entity.isSelect()) {
                        builder.append(entity.getId()).append(",");
                    }
                }

                for (InterestPointEntity entity : customAdapter.getItems()) {
                    if (entity.isSelect()) {
                        builder.append(entity.getId()).append(",");
                    }
                }
                if (!TextUtils.isEmpty(builder.toString()) && builder.toString().endsWith(",")) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                listener.onSelectionConfirmed(builder.toString());
        }
    }

    private class InterestPointAdapter extends BaseRecycleViewAdapter<InterestPointEntity> {
        InterestPointAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_interest_point, null);
            return new InterestHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            InterestHolder viewHolder = (InterestHolder) holder;
            viewHolder.checkBox.setText(getItem2(position).getName());
            // The new listener is set before setChecked, so that call writes the entity's own
            // value back to it. The recycled holder's previous listener, bound to another
            // position, is replaced before it can fire.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getItem2(position).setSelect(isChecked);
                }
            });
            viewHolder.checkBox.setChecked(getItem2(position).isSelect());
        }
    }

    /**
     * Holds the cb_text checkbox from item_interest_point.
     */
    class InterestHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        InterestHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_text);
        }
    }
}
