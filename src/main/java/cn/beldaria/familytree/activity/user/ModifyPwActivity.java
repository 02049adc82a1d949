/*
 * Shows a change-password form with old, new and confirm fields, each paired with a clear icon
 * that is visible only while its field holds text. The binding class routes text changes and
 * clicks into this activity, so onCreate must bind the views before initTitleBar touches tv_title.
 * Pressing the submit button checks the three fields locally. Only if every check passes does it
 * send the old and new password, with the stored access token, through UserRequestManager. The
 * callback closes the screen on an HTTP status below 400 and otherwise toasts the server's
 * message.
 */
package cn.beldaria.familytree.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.constants.SpConstant;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwActivity extends ZupuCommonActivity {

	/**
	 * Gives the anonymous network callback a Context for ToastUtil; it refers to this same
	 * instance.
	 */
	private Activity activity = this;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.ll_left)
	LinearLayout ll_left;
	@BindView(R.id.iv_olddelete)
	ImageView iv_olddelete;
	@BindView(R.id.iv_newdelete)
	ImageView iv_newdelete;
	@BindView(R.id.iv_delete)
	ImageView iv_delete;
	@BindView(R.id.et_oldpw)
	EditText et_oldpw;
	@BindView(R.id.et_newpw)
	EditText et_newpw;
	@BindView(R.id.et_confirmpw)
	EditText et_confirmpw;
	@BindView(R.id.btn_modifypw)
	Button btn_modifypw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypw);
		ButterKnife.bind(this);
		initTitleBar();
	}

	public void initTitleBar() {
		tv_title.setText("修改密码");
		ll_left.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Toggles the old-password clear icon on every edit. Clearing the field through that icon
	 * fires this with empty text, so the icon hides itself.
	 */
	@OnTextChanged(value = R.id.et_oldpw, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChangedOld(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s.toString())) {
			iv_olddelete.setVisibility(View.VISIBLE);
		} else {
			iv_olddelete.setVisibility(View.GONE);
		}
	}
	/**
	 * Applies the same visibility rule to the new-password field and iv_newdelete.
	 */
	@OnTextChanged(value = R.id.et_newpw, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChangedNew(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s.toString())) {
			iv_newdelete.setVisibility(View.VISIBLE);
		} else {
			iv_newdelete.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the same rule to the confirmation field and its clear icon iv_delete.
	 */
	@OnTextChanged(value = R.id.et_confirmpw, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s.toString())) {
			iv_delete.setVisibility(View.VISIBLE);
		} else {
			iv_delete.setVisibility(View.GONE);
		}
	}

	/**
	 * Serves every bound click, told apart by view id; the binding class wraps each view's
	 * listener in a DebouncingOnClickListener before it reaches here.
	 */
	@OnClick({R.id.ll_left, R.id.iv_olddelete, R.id.iv_newdelete, R.id.iv_delete,R.id.btn_modifypw })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.iv_olddelete:
			et_oldpw.setText("");
			break;
		case R.id.iv_newdelete:
			et_newpw.setText("");
			break;
		case R.id.iv_delete:
			et_confirmpw.setText("");
			break;
		case R.id.btn_modifypw:
			String oldpw =  et_oldpw.getText().toString();
			String newpw =  et_newpw.getText().toString();
			String confirmpw =  et_confirmpw.getText().toString();
			// Checks run in order: old, new, confirm, then match. The first failure toasts and
			// returns without sending a request. TextUtils.isEmpty rejects only zero length, so a
			// field of spaces passes.
			if (TextUtils.isEmpty(oldpw)) {
				ToastUtil.showShort(activity, "请输入您的旧密码!");
				return;
			}
			if (TextUtils.isEmpty(newpw)) {
				ToastUtil.showShort(activity, "请输入您的新密码!");
				return;
			}
			if (TextUtils.isEmpty(confirmpw)) {
				ToastUtil.showShort(activity, "请再次输入新密码!");
				return;
			}
			if (!newpw.equals(confirmpw)) {
				ToastUtil.showShort(activity, "密码不一致，请重新输入！!");
				return;
			}
			// confirmpw is passed as the new password; after the equals check it holds the same
			// text as newpw.
			submitModifyPassword(oldpw,confirmpw);
			break;
		default:
			break;

		}
	}

	/**
	 * The request map carries three entries: the access token saved in SpConstant under
	 * access_token, and the two passwords under old_password and password.
	 */
	public void submitModifyPassword( String oldpassWord,
									 String newpassWord){
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", SpConstant.getInstance(this).getAccessToken());
		params.put("old_password", oldpassWord);
		params.put("password", newpassWord);
		UserRequestManager.updatePassword(this, params, new OkHttpResultCallback<Response, String>(this) {
			@Override
			public void onResponse2(Response response, String response_str) {
				LogUtil.logInfo("sendModifyPw", response_str);
				ResponseUtil responseUtil = new ResponseUtil(response_str);
				// Success is judged only by the HTTP status. A code below 400 shows the dialog and
				// finishes the activity. Otherwise the message parsed by ResponseUtil is toasted
				// and the form stays open.
				if (response.code() < 400) {
					ToastUtil.showDialog(ModifyPwActivity.this.activity, "修改成功");
					ModifyPwActivity.this.finish();
				} else {
					ToastUtil.showShort(ModifyPwActivity.this.activity, responseUtil.getMessage());
				}

			}
		});


	}

	/**
	 * These six empty before/after handlers exist because the binding class's TextWatchers call
	 * them by name; removing any of them breaks the binding's compilation.
	 */
	@OnTextChanged(value = R.id.et_confirmpw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged(Editable editable) {
	}

	@OnTextChanged(value = R.id.et_newpw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChangedNew(Editable editable) {
	}

	@OnTextChanged(value = R.id.et_oldpw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChangedOld(Editable editable) {
	}

	@OnTextChanged(value = R.id.et_confirmpw, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@OnTextChanged(value = R.id.et_newpw, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChangedNew(CharSequence s, int start, int count, int after) {
	}

	@OnTextChanged(value = R.id.et_oldpw, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChangedOld(CharSequence s, int start, int count, int after) {
	}
}
