/*
 * Shows a dialog that presents four strings (user, card, dot and bank) and reports a confirmation
 * to a callback supplied by the caller. newInstance packs the strings into the argument Bundle.
 * onCreateView reads them back, binds the views and fills them, showing the card number in groups
 * of four. The cancel icon dismisses the dialog. The OK text hands card, bank and dot to the
 * callback, so setCallback must be called before the user can tap it. The bindings are released in
 * onDestroyView.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

public class BankCardFragment extends DialogFragment {

    @BindView(R.id.rz_pop_cacle_iv)
    ImageView     rzPopCacleIv;
    @BindView(R.id.rz_pop_ok_tv)
    TextView      rzPopOkTv;
    @BindView(R.id.user_name)
    TextView      userName;
    @BindView(R.id.card_num)
    TextView      cardNum;
    @BindView(R.id.card_type)
    TextView      cardType;
    @BindView(R.id.dot_name)
    TextView      dotName;
    /**
     * Copies of the arguments, filled in onCreateView; onClick reads card, dot and bank from here.
     */
    String        user, card, dot, bank;
    Unbinder unbinder;
    /**
     * Receives the confirmation; it must be set before the OK text is tapped.
     */
    private BankCardIterface callback;

    /**
     * title is stored under "user" and num under "card". These keys must match the ones read back
     * in onCreateView.
     */
    public static BankCardFragment newInstance(String title, String num, String dot, String bank) {
        Bundle bundle                                                                 = new Bundle();
        bundle.putString("user", title);
        bundle.putString("card", num);
        bundle.putString("dot", dot);
        bundle.putString("bank", bank);
        BankCardFragment checkBankFragment = new BankCardFragment();
        checkBankFragment.setArguments(bundle);

        return checkBankFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_check_bank_info, container, false);
        // Binding has to happen before the view fields are used below. The returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        user = getArguments().getString("user");
        card = getArguments().getString("card");
        dot = getArguments().getString("dot");
        bank = getArguments().getString("bank");
        // Inserts a space before every fourth character except the first. For example,
        // "6222020200112233" becomes "6222 0202 0011 2233" and "123456" becomes "1234 56". An
        // empty card gives empty text.
        StringBuffer sbb = new StringBuffer();
        for (int i = 0; i < card.length(); i++) {
            if (i % 4 == 0 && i > 0)
                sbb.append(" ");
            sbb.append(card.charAt(i));
        }
        userName.setText(user);
        cardNum.setText(sbb);
        dotName.setText(dot);
        cardType.setText(bank);
        rzPopCacleIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed view hierarchy.
        unbinder.unbind();
    }


    /**
     * onClick passes card, bank, dot in that order, as title, two and three.
     */
    public interface BankCardIterface {
        void onConfirm(String title, String two, String three);
    }

    public void setCallback(BankCardIterface callback) {
        this.callback = callback;
    }

    /**
     * Cancel dismisses without calling back. OK passes card, bank and dot to the callback but
     * leaves the dialog open, so the receiver decides whether to dismiss it.
     */
    @OnClick({R.id.rz_pop_cacle_iv, R.id.rz_pop_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rz_pop_cacle_iv:
                dismiss();
                break;
            case R.id.rz_pop_ok_tv:
                callback.onConfirm(card, bank, dot);
                break;
        }
    }

}
