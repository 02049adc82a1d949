/*
 * Lets the user edit and publish a family circle's notice text. onCreate reads several values from
 * the launching Intent: the circle id, an add flag, the current text and the circle's detail
 * record. It fills the editor with that text, and a watcher keeps a counter of characters left out
 * of 50. Tapping the right toolbar text sends the circle record through
 * FamilyClanApi.createFamilyClan with the description replaced by the editor text. On a successful
 * response it sets result code 200 and closes. A press outside the editor hides the soft keyboard.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FamilyCiclerPubNoticeActivity extends AppCompatActivity implements View.OnClickListener{
	
	private Toolbar toolbar;
	private TextView toolbarNameTv;
	private TextView rightTv;
	/**
	 * Circle id from the "id" extra; it is -1 when the extra is absent, and then a tap on publish
	 * sends nothing.
	 */
	private long clanId;
	private String description;
	private EditText contentEt;
	private TextView countTv;
	/**
	 * From the "isadd" extra, default true; it is sent to the server as the string "true" or
	 * "false".
	 */
	private boolean isAdd;
	private Dialog loadingDialog;
	/**
	 * Serialized detail from the "fc" extra; its clan record supplies the name, family name,
	 * authority, avatar, cover, address and view flag of the request.
	 */
	private FamilyClanDetailEntity clanDetail;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial press is checked, and super still dispatches every event, so the
		// touched view receives it whether or not the keyboard was hidden.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (SoftInPutUtils.getInstance().isTouchOutsideView(contentEt, ev)) {
				SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), contentEt.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.toolbar_back_view) {
			onBackPressed();
		} else if (view.getId() == R.id.right_tv) {
			// The check counts raw characters, so a text of only spaces passes.
			if (contentEt.getText().toString().length() <= 0) {
				ToastUtil.showShortToast(getApplicationContext(),"最少输入一个字");
				return;
			}
			if (clanId != -1) {
				// Cancelling the dialog only hides it; the request keeps running and still
				// finishes the screen on success.
				loadingDialog = Utilities.createDialog(this, "发布中");
				loadingDialog.setCancelable(true);
				loadingDialog.show();
				FamilyClanEntity data = clanDetail.getData().getFamilyClan();
				// The clan's stored values are kept except the description, which takes the editor
				// text; an empty cover is sent as null rather than as an empty string.
				FamilyClanApi.createFamilyClan(SpConstant.getInstance(getApplicationContext()).getUserId(),
						clanId,
						data.getName(),
						contentEt.getText().toString(),
						data.getFamilyName(),
						data.getAuthority(),
						isAdd + "",
						data.getAvatar(),
						TextUtils.isEmpty(data.getCover()) ? null : data.getCover(),
						data.getAddress(),
						data.isStatesView(),
						"",0)
						.compose(RxSchedulers.applySchedulers())
				        .subscribe(new Observer<NormalEntity>() {
					        // A failed request leaves the screen open with the typed text intact,
					        // so the user can tap publish again.
					        @Override
					        public void onError(Throwable e) {
						        loadingDialog.dismiss();
						        ToastUtil.showShortToast(getApplicationContext(), "发布失败，请重试");
					        }
					
					        @Override
					        public void onComplete() {
						
					        }
					
					        @Override
					        public void onNext(NormalEntity entity) {
						        loadingDialog.dismiss();
						        // The caller receives result code 200 only on a successful
						        // response.
						        setResult(200);
						        finish();
					        }
					
							@Override
							public void onSubscribe(Disposable disposable) {
									
							}
						});
			}
		}
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fc_pubnotice);
		// "id" defaults to -1 and "isadd" to true; "des" and "fc" are null when absent.
		clanId = getIntent().getLongExtra("id",-1);
		isAdd = getIntent().getBooleanExtra("isadd",true);
		description = getIntent().getStringExtra("des");
		clanDetail = (FamilyClanDetailEntity) getIntent().getSerializableExtra("fc");
		toolbar = findViewById(R.id.toolbar);
		StatusBarUtil.applyStatusBarPadding(getApplicationContext(),toolbar);
		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarColorOpaque(this, -0x1);
			StatusBarUtil.setStatusBarDarkMode(this, true);
		}else {
			StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
		}
		toolbar = this.findViewById(R.id.toolbar);
		toolbarNameTv = this.findViewById(R.id.toolbar_name);
		toolbarNameTv.setText("家族公告");
		rightTv = this.findViewById(R.id.right_tv);
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText("发布");
		contentEt = findViewById(R.id.ed);
		// The watcher is attached after this text is set, so the counter is first updated on the
		// first edit.
		contentEt.setText(description);
		countTv = findViewById(R.id.tv_count);
		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String content = contentEt.getText().toString();
				// Shows characters left out of 50: for example, 12 characters gives "38" and 70
				// characters gives "-20".
				countTv.setText(50 - content.length() + "");
			}
		});
		this.findViewById(R.id.toolbar_back_view).setOnClickListener(FamilyCiclerPubNoticeActivity.this);
		rightTv.setOnClickListener(FamilyCiclerPubNoticeActivity.this);
		// Focus goes to the editor at start so the user can type at once.
		contentEt.setFocusable(true);
		contentEt.setFocusableInTouchMode(true);
		contentEt.requestFocus();
	}
}
