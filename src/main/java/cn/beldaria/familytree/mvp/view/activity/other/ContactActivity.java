/*
 * Shows the contact entries that the presenter loads, as plain text rows built in code. initData
 * asks the presenter once, and the answer arrives in showContactDict. That method rebuilds
 * ll_contact from scratch and toggles the no-data text. Each row's click passes the entry value to
 * onEntryClick, which picks the dialer or the clipboard by the value's shape.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.ZupuContactContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.other.ZupuContactPresenter;

/**
 * Number book of the genealogy service: one row per entry of the server's "zupu_service_2"
 * dictionary (label and value). Tapping a row dials a phone number, or copies any other value.
 */
public class ContactActivity extends BaseMvpActivity<ZupuContactContract.PresenterImpl> implements ZupuContactContract.ViewImpl {

    private LinearLayout llContact;
    private TextView tvNoData;

    @Override
    protected ZupuContactContract.PresenterImpl createPresenter() {
        return new ZupuContactPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        llContact = findViewById(R.id.ll_contact);
        tvNoData = findViewById(R.id.tv_no_data);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().loadContacts();
    }

    @Override
    public void showContactDict(DictListEntity dictListEntity) {
        // Clearing first means a second delivery replaces the rows instead of stacking a copy
        // below the old ones.
        llContact.removeAllViews();
        // A null entity, a null list and an empty list all count as empty. The rows are already
        // cleared by then, so only the no-data text shows.
        boolean empty = dictListEntity == null || dictListEntity.getData() == null || dictListEntity.getData().isEmpty();
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final DictEntity entity : dictListEntity.getData()) {
            TextView row = new TextView(this);
            // setPadding takes pixels, so the vertical space is 24 px whatever the screen density.
            row.setPadding(0, 24, 0, 24);
            // Label and value are joined by two spaces: label "A" with value "12345" shows as "A
            // 12345".
            row.setText(entity.getLabel() + "  " + entity.getValue());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEntryClick(entity.getValue());
                }
            });
            llContact.addView(row);
        }
    }

    private void onEntryClick(String value) {
        // An entry without a value does nothing when tapped.
        if (value == null) {
            return;
        }
        // Digits with +, - or spaces (mobile, landline or 400 numbers) count as a phone number.
        if (value.matches("[0-9+\\- ]{5,20}")) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("contact", value));
            showToast("已复制");
        }
    }
}
