/*
 * Screen for searching contacts by keyword. It shows a recommendation fragment in the R.id.fl
 * container and turns the search field's text into a launch of SearchContactNewActivity with type
 * "user" and that keyword. The keyboard's search or Enter action and the tv_search button both go
 * through searchKeyword. searchKeyword hides the keyboard and stops on words that
 * WarningTextUtil.containsSensitiveWord reports. A touch that starts outside the field also hides
 * the soft keyboard.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactSearchRecommendFragment;
import cn.beldaria.familytree.ui.activity.rm.RmActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactSearchActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;

    private ContactSearchRecommendFragment recommendFragment;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initView() {
        // A new fragment is built on each initView call and then placed into the R.id.fl container
        // by switchFragment.
        recommendFragment = new ContactSearchRecommendFragment();
        tvTitle.setText("人脉搜索");
        switchFragment(R.id.fl, recommendFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event can be null when the action comes from the soft keyboard, so it is
                // checked before its key code is read. Returning true consumes the action, so the
                // editor's default handling does not also run.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested, so the keyboard is hidden once per gesture. Every event
        // still reaches super, so taps on other views keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(etSearch, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(this.getApplicationContext(), etSearch.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The keyboard is hidden before the check, so it is dismissed even when the keyword is
     * rejected. Text with a sensitive word only shows a toast, and nothing is launched. No empty
     * check is made here, so an empty field is passed on as the keyword "".
     */
    public void searchKeyword(String str) {
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());

        if (WarningTextUtil.containsSensitiveWord(str)) {
            showToast("存在敏感词汇，请修改");
            return;
        }
        startActivity(new Intent(this, SearchContactNewActivity.class).putExtra("type", "user").putExtra("keyword", str));
    }

    /**
     * The generated binding attaches a debounced click listener to each of these three ids and
     * forwards every click here.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_find_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_more:
                startActivity(new Intent(ContactSearchActivity.this, RmActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                searchKeyword(etSearch.getText().toString());
                break;
        }
    }


}
