/*
 * Shows a full-screen list of suggested diary tasks three at a time, and hands the chosen task's
 * tags and tag id to a PubGuideDiaryListener. The list must be given through setTasks, which shows
 * the first page. Each change-guide tap moves to the next block of three and wraps to the start
 * after the last one. The close icon or a tap on the root view dismisses the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskEntity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryTaskAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class DiaryGuideListPopWindow extends SdkTopPop implements DiaryTaskAdapter.DiaryTaskListener {

    private List<DiaryTaskEntity> tasks = new ArrayList<>();
    private PubGuideDiaryListener listener;
    @BindView(R.id.rv_diary_guide)
    RecyclerView rvDiaryGuide;
    private DiaryTaskAdapter taskAdapter;
    private Context context;
    /**
     * Exclusive end of the block shown at present. The value 0 means the next tap starts again
     * from the first task.
     */
    private int taskIndex = 0;

    @OnClick({R.id.tv_change_guide, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_guide:
                if(tasks == null || tasks.size() <= 0){
                    return;
                }
                // Worked example with 7 tasks: setTasks shows 0-3. One tap moves to 6 and shows
                // 3-6. The next tap gives 9, which is capped to 7 and shows 4-7, then wraps to 0.
                // The tap after that shows 0-3 again.
                taskIndex += 3;
                if (taskIndex >= tasks.size()) {
                    taskIndex = tasks.size();
                }
                // Math.max keeps the start at 0 or above when fewer than three tasks exist. With 2
                // tasks the window is 0-2 on every tap.
                taskAdapter.setItems(tasks.subList(Math.max(0, taskIndex - 3), taskIndex));
                if(taskIndex == tasks.size()){
                    taskIndex = 0;
                }
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    public void onOperate(DiaryTaskEntity entity) {
        // Dismisses before calling the listener, so the listener's handling starts after the
        // window is closed.
        dismiss();
        listener.onTagSelected(entity.getTags(), entity.getTagId());
    }

    public interface PubGuideDiaryListener {
        void onTagSelected(String content, int tagId);

    }

    public void setTasks(List<DiaryTaskEntity> tasks){
        this.tasks = tasks;
        // Starts the cursor after the first page. Lists with fewer than three items are capped to
        // their own size, and an empty list shows nothing.
        taskIndex = 3;
        if(taskIndex >= tasks.size()){
            taskIndex = this.tasks.size();
        }
        taskAdapter.setItems(this.tasks.subList(0, taskIndex));
    }

    public DiaryGuideListPopWindow(Context context, PubGuideDiaryListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_diary_guide_list, null);
        this.context = context;
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // A tap on the root view closes the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The window itself is the adapter's DiaryTaskListener, so a task operated in the list
        // arrives at onOperate.
        taskAdapter = new DiaryTaskAdapter(context, this);
        rvDiaryGuide.setAdapter(taskAdapter);
        rvDiaryGuide.setLayoutManager(layoutManager);
        this.listener = listener;
    }

    public void showAt(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
