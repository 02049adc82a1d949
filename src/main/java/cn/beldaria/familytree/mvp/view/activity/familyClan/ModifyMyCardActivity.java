/*
 * Lets the user edit their profile card: surname, given name, gender, company, job, intro, current
 * region and ancestral region. initData fills the views from the values stored in spConstant. Both
 * region rows open one shared city popup, and the tag passed with each request tells
 * onCitySelected which text and code to fill. The finish button checks the input, shows a loading
 * state and hands everything to the presenter. onModifyCardResult hides the loading state and, on
 * success, writes the edited values back into spConstant and closes with RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.ModifyMyCardContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.ModifyMyCardPresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;

import com.umeng.analytics.MobclickAgent;

public class ModifyMyCardActivity extends BaseMvpActivity<ModifyMyCardContract.PresenterImpl>
		implements ModifyMyCardContract.ViewImpl, CitySelectPopWindow.CitySelectListener,
		CommonVerticalSelectPopWindow.ItemClickListener{

	@BindView(R.id.et_name)
	EditText etName;
	
	@BindView(R.id.et_company)
	EditText etCompany;
	
	@BindView(R.id.et_job)
	EditText etJob;
	
	@BindView(R.id.tv_address_info)
	TextView tvAddressInfo;
	
	@BindView(R.id.tv_sex_info)
	TextView tvSexInfo;
	
	@BindView(R.id.tv_desc_count)
	TextView tvDescCount;
	
	@BindView(R.id.et_user_desc)
	EditText etUserDesc;

	@BindView(R.id.et_last_name)
	EditText etLastName;

	@BindView(R.id.tv_ancestral_address_info)
	TextView tvAncestralAddressInfo;

	/**
	 * Created on the first gender click. citySelectWindow is created in initData instead.
	 */
	private CommonVerticalSelectPopWindow sexSelectWindow;
	private CitySelectPopWindow citySelectWindow;
	/**
	 * Region codes from the city popup are sent with the save request next to the displayed text.
	 * They change only in onCitySelected and initData.
	 */
	private String currentAddressCode = "";
	private String ancestralAddressCode= "";
	
	@Override
	protected int getLayoutId() {
		return R.layout.acticity_modify_my_crad;
	}

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	protected void initData() {
		// The null check makes a repeated initData reuse the one popup instead of building
		// another.
		if (citySelectWindow == null) {
			citySelectWindow = new CitySelectPopWindow(this, this);
		}
		etName.setText(spConstant.getFamilyName());
		// The given name is the stored full name with the first occurrence of the surname removed.
		// For example, full name "张三" with surname "张" leaves "三".
		etLastName.setText(spConstant.getName().replaceFirst(spConstant.getFamilyName(), ""));
		etCompany.setText(spConstant.getCompany());
		etJob.setText(spConstant.getUserJob());
		etUserDesc.setText(spConstant.getUserIntro());
		tvAddressInfo.setText(spConstant.getAddress());
		tvAncestralAddressInfo.setText(spConstant.getOriginAddress());
		// The counter shows the prefilled intro's length, for example 12 characters gives "12/60".
		tvDescCount.setText(etUserDesc.getText().length()+"/60");
		String sex = spConstant.getGender();
		// "male" or "男" shows as 男, and any other non-empty value shows as 女. An empty value
		// leaves the view as the layout set it, and the empty check at save time then stops the
		// request.
		if (!TextUtils.isEmpty(sex)) {
			if (sex.equals("male") || sex.equals("男")) {
				tvSexInfo.setText("男");;
			}else {
				tvSexInfo.setText("女");;
			}
		}
		currentAddressCode = spConstant.getAddressCode();
		ancestralAddressCode = spConstant.getOriginAddressCode();
	}

	@Override
	protected void initListeners() {
		etUserDesc.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so typing or deleting keeps the counter in step, for
				// example 0/60 to 1/60.
				int length = s.toString().length();
				tvDescCount.setText(length+"/60");
			}
		});
	}

	@Override
	protected void initViews() {
		MobclickAgent.onEvent(this, " page_user_modify_info");
	}

	@Override
	protected ModifyMyCardContract.PresenterImpl createPresenter() {
		return new ModifyMyCardPresenter(this, this);
	}

	@OnClick({R.id.iv_back, R.id.iv_address, R.id.tv_sex, R.id.tv_finish,
			R.id.tv_address_info, R.id.tv_ancestral_address, R.id.tv_ancestral_address_info,
			R.id.tv_sex_info})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.iv_address:
			case R.id.tv_address_info:
				// The "now" and "ancestral" tags come back as the extra in onCitySelected and
				// choose which address the result fills. The current-address popup opens at the
				// stored code, while the ancestral one opens at the in-memory code.
				citySelectWindow.showWithPathAndExtra(spConstant.getAddressCode(), tvDescCount, "now");
				break;
			case R.id.tv_ancestral_address:
			case R.id.tv_ancestral_address_info:
				citySelectWindow.showWithPathAndExtra(ancestralAddressCode,tvDescCount, "ancestral");
				break;
			case R.id.tv_finish:
				// Values are read from the views, not from the stored data. The checks run in
				// order, and the first failure shows its toast and returns without sending
				// anything.
				String name = etName.getText().toString();
				String lastName = etLastName.getText().toString();
				String sex = tvSexInfo.getText().toString();
				String company = etCompany.getText().toString();
				String job = etJob.getText().toString();
				String desc = etUserDesc.getText().toString();
				String address = tvAddressInfo.getText().toString();
				String ancestralAddress = tvAncestralAddressInfo.getText().toString();
				
				if (TextUtils.isEmpty(name)) {
					showToast("请输入姓");
					return;
				}
				if (TextUtils.isEmpty(lastName)) {
					showToast("请输入名");
					return;
				}
				if (TextUtils.isEmpty(sex)) {
					showToast("请选择性别");
					return;
				}

				if (TextUtils.isEmpty(address)) {
					showToast("请选择现居地");
					return;
				}
				if (TextUtils.isEmpty(ancestralAddress)) {
					showToast("请选择祖籍地");
					return;
				}
				// the full name must be Chinese characters only, at most 6 of them
				if (!( name+lastName).matches("[\\u4e00-\\u9fa5]+")||(name+lastName).length()>6){
					showToast("示例应用为实名APP，请填写真实姓名");
					return;
				}
				showLoading("保存中...");
				// The full name sent is surname plus given name. Gender is sent as the displayed
				// text. The ancestral address text is only checked for emptiness; just its code is
				// sent.
				getPresenter().updateMyCard(name,(name+lastName), desc, company, job,
						spConstant.getUserHead(), sex, address, currentAddressCode, ancestralAddressCode);
				break;
			case R.id.tv_sex:
			case R.id.tv_sex_info:
				// Built, registered in popupWindows and given its two items only once, then reused
				// on later clicks.
				if (sexSelectWindow == null) {
					sexSelectWindow = new CommonVerticalSelectPopWindow(this, this);
					popupWindows.add(sexSelectWindow);
					sexSelectWindow.setItemsArray("男", "女");
				}
				sexSelectWindow.show(tvDescCount);
				break;
		}
	}
	
	@Override
	public void onItemClick(String type, int pos, String item) {
		// The chosen item text becomes the gender that is shown, sent and later stored.
		tvSexInfo.setText(item);
	}

	@Override
	public void onModifyCardResult(boolean isSuccess, String msg) {
		// Hides the loading state that was shown before updateMyCard, whatever the outcome.
		hideLoading();
		if (isSuccess){
			showToast("修改成功");
			// The stored values are read again from the views at this point, together with the two
			// codes kept in fields.
			spConstant.setFamilyName(etName.getText().toString());
			spConstant.setName(etName.getText().toString() + etLastName.getText().toString());
			spConstant.setCompany(etCompany.getText().toString());
			spConstant.setUserJob(etJob.getText().toString());
			spConstant.setUserIntro(etUserDesc.getText().toString());
			spConstant.setAddress(tvAddressInfo.getText().toString());
			spConstant.setAddressCode(currentAddressCode);
			spConstant.setOriginAddress(tvAncestralAddressInfo.getText().toString());
			spConstant.setOriginAddressCode(ancestralAddressCode);
			spConstant.setGender(tvSexInfo.getText().toString());
			// Setting RESULT_OK before finish lets the starting screen tell a save apart from a
			// back press.
			setResult(RESULT_OK);
			finish();
		}else {
			showToast(msg);
		}
	}

	@Override
	public void onCitySelected(String code, String data, String extra) {
		// Only the two tags used in onViewClicked are handled; any other extra changes nothing.
		if (extra.equals("ancestral")){
			tvAncestralAddressInfo.setText(data);
			ancestralAddressCode = code;
		}else if(extra.equals("now")){
			tvAddressInfo.setText(data);
			currentAddressCode = code;
		}
	}
}
