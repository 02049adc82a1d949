/*
 * Shows a form for creating a memorial day for one family, or for editing one when the launching
 * intent carries an existing entity, and submits it through the presenter. initData reads the
 * family id and the optional entity, prefills the form, then asks the presenter for the type list
 * and details; presenter callbacks fill the type popup and the members list. The type, people and
 * period pickers and the date dialog write their choices into TextViews. The finish button reads
 * those TextViews back, validates them and calls create or update depending on memorialId. A
 * successful save or delete sets RESULT_OK and closes the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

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
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemorialCreateContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyMemorialCreatePresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyMemorialPeoplePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyMemorialTypePopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DialogGLC;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemorialDayCreateActivity extends BaseMvpActivity<FamilyMemorialCreateContract.PresenterImpl> implements FamilyMemorialCreateContract.ViewImpl, FamilyMemorialTypePopWindow.ItemClickListener, CommonInputTextPopWindow.TextInputListener, FamilyMemorialPeoplePopWindow.PeopleSelectListener, CommonVerticalSelectPopWindow.ItemClickListener {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private FamilyMemorialTypePopWindow typePopWindow;
    private CommonInputTextPopWindow categoryInputPopWindow;
    private FamilyMemorialPeoplePopWindow peoplePopWindow;
    private DialogGLC dateDialog;
    /**
     * Filled in place by showMemberList and handed to the people popup when that popup is first
     * built; it is created in initData before any load is requested.
     */
    private List<FamilyMemberEntity> members;
    /**
     * Display labels for the two reminder cycles: index 0 stands for the code PRE_MON and index 1
     * for PRE_YEAR, both when prefilling and when saving.
     */
    private final String[] periodOptions = {"每月", "每年"};
    private CommonVerticalSelectPopWindow periodPopWindow;

    /**
     * Member ids as one string from the people picker or the edited entity, sent unchanged with
     * create and update; it stays empty until one of those sets it.
     */
    private String memberIds = "";
    /**
     * -1 means unset, and initData closes the screen when the intent gives no id.
     */
    private int familyId = -1;
    /**
     * -1 selects create when finish is tapped; any other value, taken from the edited entity,
     * selects update.
     */
    private int memorialId = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_memorial_day;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected FamilyMemorialCreateContract.PresenterImpl createPresenter() {
        return new FamilyMemorialCreatePresenter(this, this);
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_create_memorial_day");
        // Each required field's hint passes its '*' marker and the same hex color to
        // ColorUtil.colorKeyword, marking the four fields that the finish button checks.
        etTitle.setHint(ColorUtil.colorKeyword("请输入纪念日名称 *", "#FD605F","*"));
        tvDate.setHint(ColorUtil.colorKeyword("请选择日期 *", "#FD605F", "*"));
        tvPeriod.setHint(ColorUtil.colorKeyword("请选择周期 *", "#FD605F","*"));
        tvType.setHint(ColorUtil.colorKeyword("请选择分类 *", "#FD605F","*"));
    }

    @Override
    protected void initData() {
        // The family id is mandatory: without it the screen finishes and returns early, so no
        // later step runs with -1.
        familyId = getIntent().getIntExtra("id", -1);
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }

        // An optional entity under "data" switches the screen to edit mode: its fields prefill the
        // form and its id becomes memorialId.
        FamilyMemorialEntity memorialEntity = (FamilyMemorialEntity)getIntent().getSerializableExtra("data");
        if (memorialEntity != null) {
            memberIds = memorialEntity.getMemberIds();
            tvType.setText(memorialEntity.getCategory());
            tvDate.setText(memorialEntity.getRemindDate());
            // Only the exact code PRE_YEAR shows the second label; any other code, null included,
            // shows the first.
            tvPeriod.setText("PRE_YEAR".equals(memorialEntity.getRemindCycle()) ? periodOptions[1] : periodOptions[0]);
            etTitle.setText(memorialEntity.getTitle());
            etContent.setText(memorialEntity.getIntro());
            memorialId = memorialEntity.getId();
            tvTitle.setText("修改纪念日");
        }
        // The type popup is built before the loads are requested so type results have an adapter
        // to land in; the type callbacks skip filling when it is null.
        typePopWindow = new FamilyMemorialTypePopWindow(this, this);
        popupWindows.add(typePopWindow);
        members = new ArrayList<>();
        getPresenter().loadMemorialTypes(familyId);
        getPresenter().loadMemorialDetail(familyId);

    }

    @Override
    protected void initListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Only displays the count against 300, e.g. 12 characters shows （12/300）; it does
                // not trim or block input.
                tvTextLength.setText("（" + content.length() + "/300）");
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_finish,R.id.tv_date, R.id.tv_type, R.id.tv_people, R.id.tv_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // Validation reads each field's displayed text, so whatever a picker wrote is what
                // gets sent. The first empty field among title, date, period and category stops
                // submission with a toast, while content may be empty.
                String title = etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showToast("标题不能为空");
                    return;
                }
                String date = tvDate.getText().toString();
                if (TextUtils.isEmpty(date)) {
                    showToast("日期不能为空");
                    return;
                }
                String period = tvPeriod.getText().toString();
                if (TextUtils.isEmpty(period)) {
                    showToast("周期不能为空");
                    return;
                }
                String category = tvType.getText().toString();
                if (TextUtils.isEmpty(category)) {
                    showToast("分类不能为空");
                    return;
                }
                String content = etContent.getText().toString();
                // The loading indicator is hidden by the result callbacks. The period label is
                // turned back into its code: the first option becomes PRE_MON and anything else
                // becomes PRE_YEAR.
                showLoading();
                if (memorialId == -1) {
                    getPresenter().createMemorial(familyId, title, date, category, content, "每月".equals(period) ? "PRE_MON" : "PRE_YEAR", memberIds);
                } else {
                    getPresenter().updateMemorial(familyId, memorialId, title, date, category, content, "每月".equals(period) ? "PRE_MON" : "PRE_YEAR", memberIds);
                }
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_type:
                // All popups on this screen are anchored on tvDate.
                typePopWindow.showAtTop(tvDate);
                break;
            case R.id.tv_people:
                // Built on first tap, registered in popupWindows and given members only at
                // creation; later refills change that same list object in place.
                if (peoplePopWindow == null) {
                    peoplePopWindow = new FamilyMemorialPeoplePopWindow(this, this);
                    popupWindows.add(peoplePopWindow);
                    peoplePopWindow.setMembers(members);
                }
                peoplePopWindow.showPopup(tvDate);
                break;
            case R.id.tv_period:
                // Created once and given the two period labels; its selection comes back through
                // onItemClick.
                if (periodPopWindow == null) {
                    periodPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(periodPopWindow);
                    periodPopWindow.setItemsArray(periodOptions);
                }
                periodPopWindow.show(tvDate);
        }
    }

    private void showDatePicker() {
        if (dateDialog != null) {
            // The old reference is dropped and a fresh dialog is built on every tap, with a new
            // listener that writes the picked date into tvDate.
            dateDialog = null;
        }
        dateDialog = new DialogGLC(this);

        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String gDate, String lDate, int type) {
                // type 1 picks the first date string, and any other type picks the second.
                String date = type == 1 ? gDate : lDate;
                tvDate.setText(date);
            }
        });

        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();

            // The dialog is preset from the field only when its text has exactly three
            // dash-separated parts, each parsed as an integer for year, month and day; otherwise
            // the dialog keeps its own starting date. reset runs in both cases.
            String strDate = tvDate.getText().toString();

            int year,month,day;
            if (!TextUtils.isEmpty(strDate)) {
                String[] dates = strDate.split("-");
                if (dates.length == 3) {
                    year = Integer.parseInt(dates[0]);
                    month = Integer.parseInt(dates[1]);
                    day = Integer.parseInt(dates[2]);
                    dateDialog.setDate(year, month , day);
                }
            }
            dateDialog.reset();
        }
    }

    @Override
    public void showMemorialTypeResult(NormalEntity<FamilyMemorialTypeEntity> result) {
        showToast(result.getMessage());
        // The new type goes to index 0 of the popup's list, and the popup reopens so the new entry
        // is visible at once.
        if (typePopWindow != null) {
            typePopWindow.getAdapter().insertItem(0, result.getData());
            typePopWindow.showAtTop(tvDate);
        }
    }

    @Override
    public void showCreateMemorialResult(NormalEntity result) {
        // Saved: the list (FamilyMemorialDayActivity) refreshes on RESULT_OK.
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddClicked() {
        // The category input popup is created once with a 10-character limit and reused after
        // that.
        if (categoryInputPopWindow == null) {
            categoryInputPopWindow = new CommonInputTextPopWindow(this, this);
            categoryInputPopWindow.setMaxLength(10);
        }
        categoryInputPopWindow.showWithHint(tvDate, "添加分类", "确认", "请输入分类名");
    }


    @Override
    public void onTextCommitted(String callback, String text) {
        // The committed category name goes to the presenter's uploadMemorialPhoto together with
        // the family id.
        getPresenter().uploadMemorialPhoto(familyId, text);
    }


    @Override
    public void onItemClick(String tag, int position, String item) {
        // The only CommonVerticalSelectPopWindow built here is the period popup, so the chosen
        // label goes straight to tvPeriod.
        tvPeriod.setText(item);
    }

    @Override
    public void showDeleteMemorialResult(NormalEntity result) {
        showToast(result.getMessage());
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteClicked(int id) {
        // The id argument is used as a position in the type adapter, and that item's id is what
        // deleteMemorial receives.
        getPresenter().deleteMemorial(typePopWindow.getAdapter().getItem2(id).getId());
    }

    @Override
    public void showMemberList(FamilyMemberListEntity result) {
        // A null result or null data leaves the previous members untouched.
        if (result != null && result.getData() != null) {
            members.clear();
            members.addAll(result.getData());
        }
    }

    @Override
    public void onPeopleSelected(String memberNames, String memberIds) {
        // The names are only shown on screen; the ids string is kept for submission.
        this.memberIds = memberIds;
        tvPeople.setText(memberNames);
    }

    @Override
    public void onItemClicked(int position) {
        // position indexes the type adapter, and that entry's category name becomes the category
        // text that finish submits.
        tvType.setText(typePopWindow.getAdapter().getItem2(position).getCategoryName());
    }

    @Override
    public void showMemorialTypes(FamilyMemorialTypeListEntity types) {
        // The presenter delivers the type list through showMemorialTypeList; both fill the window.
        showMemorialTypeList(types);
    }

    @Override
    public void showMemorialTypeList(FamilyMemorialTypeListEntity result) {
        // setItems fills the adapter with the new list; nothing happens when the result, its data
        // or the popup is null.
        if (result != null && result.getData() != null && typePopWindow != null) {
            typePopWindow.getAdapter().setItems(result.getData());
        }
    }
}
