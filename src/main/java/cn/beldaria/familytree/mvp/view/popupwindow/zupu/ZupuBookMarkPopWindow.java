/*
 * Shows a full-screen bookmark popup with a text field for naming a new bookmark above a vertical
 * list of existing ones, and hands each user action to an AddBookMarkListener. The host fills the
 * list through updateBookMarks and opens the window with showAtTop; both keep the empty-state view
 * rlNoBookMark in step with the adapter's item count. Typing enables the commit button, committing
 * passes the text out and closes the window, and the adapter's delete and item callbacks report
 * the row's id or page id back to the listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuBookMarkAdapter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ZupuBookMarkPopWindow extends SdkTopPop implements TextWatcher , ZupuBookMarkAdapter.ZupuBookMarkListener {
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv_book_mark)
    RecyclerView rvbookMark;
    @BindView(R.id.rl_no_book_mark)
    LinearLayout rlNoBookMark;

    private ZupuBookMarkAdapter adapter;
    private Context context;
    private AddBookMarkListener addBookMarkListener;

    public ZupuBookMarkPopWindow(Context context, AddBookMarkListener addBookMarkListener){
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_zupu_book_mark,null);
        // Binding has to come before every use of the bound fields below, since etInput and
        // rvbookMark stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this,contentView);
        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        etInput.addTextChangedListener(this);
        // Focusable lets the popup's EditText take keyboard input, and ADJUST_RESIZE makes the
        // window resize when the soft keyboard appears.
        this.setFocusable(true);
        this.addBookMarkListener = addBookMarkListener;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        adapter = new ZupuBookMarkAdapter(context,this);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvbookMark.setAdapter(adapter);
        rvbookMark.setLayoutManager(manager);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Replaces the rows with the entity's data and shows the empty-state view only when the
     * adapter then holds no rows.
     */
    public void updateBookMarks(ZupuBookMarkListEntity bookMarkListEntity){
        adapter.setItems(bookMarkListEntity.getData());
        if(adapter.getItemCount() > 0){
            rlNoBookMark.setVisibility(View.GONE);
        }else{
            rlNoBookMark.setVisibility(View.VISIBLE);
        }

    }

    public void showAtTop(View mineBottom){
        if(!this.isShowing()) {
            showAtLocation(mineBottom, Gravity.TOP, 0, 0);
            if(adapter.getItemCount() <= 0){
                rlNoBookMark.setVisibility(View.VISIBLE);
            }else{
                rlNoBookMark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty checks length only, so a string of spaces still enables commit.
        if(TextUtils.isEmpty(s.toString())){
            tvCommit.setEnabled(false);
        }else{
            tvCommit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view){
        int vid = view.getId();
        if(vid == R.id.tv_commit) {
            // The keyboard is hidden through the field's window token before dismissing; clearing
            // the text afterwards fires onTextChanged, which disables commit for the next time the
            // popup opens.
            etInput.clearFocus();
            SoftInPutUtils.getInstance().hideSoftInput(context,etInput.getWindowToken());
            String str = etInput.getText().toString();
            addBookMarkListener.addBookMark(str);
            etInput.setText("");
            dismiss();
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // The listener gets the bookmark id first, then the row is dropped locally and the whole
        // list redrawn without waiting for any result.
        addBookMarkListener.deleteBookMark(adapter.getItem2(position).getId());
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
        if(adapter.getItemCount() <= 0){
            rlNoBookMark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String category, final int position) {
        // Closes the popup before asking the listener to open the tapped row's page.
        dismiss();
        addBookMarkListener.openBookMarkPage(adapter.getItem2(position).getPageId());
    }

    public interface AddBookMarkListener{
        void addBookMark(String markName);
        void openBookMarkPage(int pageId);
        void deleteBookMark(int markId);
    }
}
