/*
 * Lets the user pick a reminder type or a repeat rule and hands the choice back to the calling
 * screen. An int extra "type" sets the mode. Zero or above shows three fixed repeat options with
 * that index preselected. A missing or negative value loads the user's types through
 * RemindPresenter, which then calls showRemindType, showRemindData and onRemindCleared. typeList
 * is the shared backing list of RemindTypeListAdapter, so each callback edits it in place and then
 * notifies the adapter. Adding and deleting also post a RemindTypeChangeEvent on EventBus, and
 * picking an item or pressing back ends the screen with result code 204 in repeat mode or 203
 * otherwise.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.adapter.RemindTypeListAdapter;
import cn.beldaria.familytree.ui.event.RemindTypeChangeEvent;
import cn.beldaria.familytree.ui.presenter.RemindPresenter;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemindTypeActivity extends BaseActivity<BaseView,RemindPresenter> implements RemindView,
		RemindTypeListAdapter.onItemClickLisenter {
	@BindView(R.id.root_vg)
	LinearLayout mRootVg;
	@BindView(R.id.type_list)
	RecyclerView mTypeList;
	@BindView(R.id.add_type_ed)
	EditText mEd;
	@BindView(R.id.add_rl)
	RelativeLayout mAddRl;
	@BindView(R.id.tv_right)
	TextView mRightTv;
	@BindView(R.id.add_iv)
	ImageView mAddIv;
	/**
	 * Backing list given to the adapter; it is changed in place with clear, addAll and remove and
	 * never reassigned, so the adapter keeps seeing the current entries.
	 */
	private List<RemindTypeEntity.DataBean> typeList;
	private RemindTypeListAdapter adapter;
	/**
	 * Name passed in by the caller; refreshSelection searches for it to set the first selection
	 * and the selection after a delete.
	 */
	private String selectedName;
	/**
	 * Mirrors the value last passed to adapter.setEditMode from the right-hand text button.
	 */
	private boolean editMode;
	/**
	 * Item whose delete request is pending; set in onItemDelete so onRemindCleared knows which
	 * entry to remove from typeList.
	 */
	private RemindTypeEntity.DataBean selectedBean;
	/**
	 * Value of the "type" extra, or -1 when it is absent; it picks the mode and the result code.
	 */
	private int remindType;
	/**
	 * >0，则进行添加
	 *  =0  则弹出键盘
	 */
	private int addMode=0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_remind_type;
	}

	@Override
	public void initData() {
		typeList = new ArrayList<>();
		remindType = getIntent().getIntExtra("type", -1);
		selectedName = getIntent().getStringExtra("name");
		// In repeat mode the add row is hidden and the list is built locally, and the preselected
		// index is remindType itself, so 0, 1 and 2 select the three entries in the order they are
		// added.
		if (remindType >= 0) {//提醒设置
			mAddRl.setVisibility(View.GONE);
			RemindTypeEntity.DataBean dataBean = new RemindTypeEntity.DataBean();
			dataBean.setName("每年重复");
			RemindTypeEntity.DataBean dataBean1 = new RemindTypeEntity.DataBean();
			dataBean1.setName("每月重复");
			RemindTypeEntity.DataBean dataBean2 = new RemindTypeEntity.DataBean();
			dataBean2.setName("无重复");
			typeList.add(dataBean);
			typeList.add(dataBean1);
			typeList.add(dataBean2);
			adapter = new RemindTypeListAdapter(typeList,this,0);
			adapter.setSelectedPosition(remindType);
			adapter.setOnItemClickListener(this);
			mTypeList.setAdapter(adapter);
		} else//提醒类型
			presenter.loadRemindType(spConstant.getUserId());
	}



	@Override
	public void initViews() {
		StatusBarUtil.applyStatusBarHeight(this,mRootVg);
		StatusBarUtil.applyDefaultTranslucent(this);
		// A saved skin URL is loaded as a bitmap and set as the background once Glide delivers it;
		// otherwise a bundled drawable is used.
		if (!TextUtils.isEmpty(spConstant.getSkin())) {
			Glide.with(this).asBitmap().load(spConstant.getSkin()).apply(new RequestOptions()).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					mRootVg.setBackground(new BitmapDrawable(resource));
				}
			});
		} else
			mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
		mTypeList.setLayoutManager(new MyContentLinearLayoutManager(this));
		mEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The done key submits non-empty text the same way the add button does; returning
				// false leaves the key event to the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String content = mEd.getText().toString();
					if (content.length() > 0) {
						presenter.loadRemindTypes(spConstant.getUserId(), content);
						SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEd.getWindowToken());
					} else {
						ToastUtil.showShortToast(getApplicationContext(), "请正确输入");
					}
				}
				return false;
			}
		});
		mEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Swaps the add icon only when the text changes between empty and non-empty, and
				// keeps addMode in step so the add button knows whether to submit or open the
				// keyboard. Example: typing "a" into an empty box sets addMode to 1, and deleting
				// it sets addMode back to 0.
				if(!TextUtils.isEmpty(mEd.getText().toString())) {
					if (addMode != 1){
						mAddIv.setImageResource(R.drawable.cicler_right_white_icon);
						addMode =1;
					}

				}else{
					if (addMode != 0){
						mAddIv.setImageResource(R.drawable.remind_type_add_icon);
						addMode =0;
					}
				}
			}
		});

	}



	@Override
	public void showRemindDetail(RemindEntity entity) {

	}


	@Override
	public void showRemindType(RemindTypeEntity entity) {
		// Only the first response builds the list; later responses are ignored while an adapter
		// exists. The selection is applied before the adapter is attached.
		if (adapter == null) {
			typeList.addAll(entity.getData());
			adapter = new RemindTypeListAdapter(typeList,this,0);
			adapter.setOnItemClickListener(this);
			if (!TextUtils.isEmpty(selectedName))
				refreshSelection();
			mTypeList.setAdapter(adapter);
		}
	}

	@Override
	public void onRemindCleared() {
		ToastUtil.showShortToast(getApplicationContext(), "删除成功");
		// Removes the bean stored by onItemDelete. The event is posted before selectedBean is
		// cleared because it needs that bean's name, and refreshSelection then searches the
		// shorter list for selectedName, falling back to index 0.
		typeList.remove(selectedBean);
		if (adapter != null) {
			adapter.setEditMode(false);
			adapter.notifyDataSetChanged();
			EventBus.getDefault().post(new RemindTypeChangeEvent(1, selectedBean.getName()));
			selectedBean = null;
			refreshSelection();
		}
	}

	@Override
	public void showRemindData(Object o) {
		ToastUtil.showShortToast(getApplicationContext(), "添加成功");
		RemindTypeEntity remindTypeEntity = (RemindTypeEntity) o;
		// The response replaces the whole list. The last entry is selected and its name is posted
		// with event code 2, then the input and the icon go back to the empty state.
		typeList.clear();
		typeList.addAll(remindTypeEntity.getData());
		if (adapter != null) {
			adapter.setSelectedPosition(typeList.size() - 1);
			adapter.notifyDataSetChanged();
		}
		EventBus.getDefault().post(new RemindTypeChangeEvent(2, typeList.get(typeList.size() - 1).getName()));
		mEd.setText("");
		mAddIv.setImageResource(R.drawable.remind_type_add_icon);
		addMode=0;
	}

	@Override
	public void onItemSelected(RemindTypeEntity.DataBean bean) {
		// Tapping an item returns only its name, while onBackPressed also adds the category.
		Intent intent = new Intent();
		intent.putExtra("name", bean.getName());
		if (remindType >= 0)
			setResult(204, intent);
		else
			setResult(203, intent);
		finish();
	}

	@Override
	public RemindPresenter createPresenter() {
		return new RemindPresenter(this,this,this);
	}

	@Override
	public void showMessage(String message) {

	}
	/**
	 * Selects the entry whose name equals selectedName: index 0 when none matches, and the last
	 * match when several do. It also notes whether any entry lacks a code, and it needs a non-null
	 * adapter.
	 */
	public void refreshSelection() {
		boolean custom = false;
		int selected = 0;
		for (int i = 0; i < typeList.size(); i++) {
			if (TextUtils.equals(selectedName, typeList.get(i).getName()))
				selected = i;
			if (TextUtils.isEmpty(typeList.get(i).getCode()))
				custom = true;
		}
		adapter.setSelectedPosition(selected);
		//存在自定义类型时显示编辑按钮
		if ((custom && typeList.size()!=4) || (custom && typeList.size()==4&&selected!=3))
			mRightTv.setVisibility(View.VISIBLE);
		else
			mRightTv.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch that starts outside the input hides the keyboard, and the event is still passed
		// on so the tap reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (SoftInPutUtils.getInstance().isTouchOutsideView(mEd, ev)) {
				SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEd.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onItemDelete(RemindTypeEntity.DataBean bean) {
		// Kept until the presenter confirms the delete through onRemindCleared; the id is sent as
		// a string.
		selectedBean = bean;
		presenter.cancelRemind(spConstant.getUserId(), bean.getId()+"");
	}

	@OnClick({R.id.back_iv, R.id.tv_right,R.id.add_iv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_iv:
				onBackPressed();
				break;
			case R.id.tv_right:
				// Each press flips editMode, pushes the new value to the adapter, redraws the list
				// and relabels the button.
				if (editMode) {
					adapter.setEditMode(false);
					adapter.notifyDataSetChanged();
					editMode = false;
					mRightTv.setText("编辑");
				} else {
					adapter.setEditMode(true);
					adapter.notifyDataSetChanged();
					editMode = true;
					mRightTv.setText("取消");
				}
				break;
			case R.id.add_iv:
				// With text present the add button submits it like the done key; with an empty box
				// it only opens the keyboard.
				if (addMode ==1){
					presenter.loadRemindTypes(spConstant.getUserId(),mEd.getText().toString());
					SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEd.getWindowToken());
				}else{
					Utilities.showKeyboard(mEd);
				}
				break;
		}
	}
	@Override
	public void onBackPressed() {
		// Returns the name and category of the current selection with code 204 in repeat mode and 203 otherwise.
		// With no selection, it finishes without setting a result.
		if (adapter != null&&adapter.getSelectedPosition()!=-1){
			Intent intent = new Intent();
			intent.putExtra("name",typeList.get(adapter.getSelectedPosition()).getName());
			intent.putExtra("category",typeList.get(adapter.getSelectedPosition()).getCategory());
			setResult(remindType >= 0 ? 204 : 203,intent);
			finish();
		}else{
			finish();
		}
	}



}
