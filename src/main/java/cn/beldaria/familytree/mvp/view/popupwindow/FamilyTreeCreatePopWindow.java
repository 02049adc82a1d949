/*
 * Collects a new family member's name, gender choice and birthday in a popup and hands them to a
 * listener when the create button is pressed. A click on either the gender image or its label
 * swaps the two gender icons between selected and default. The birthday label opens a date picker
 * and receives the chosen date, and the close button dismisses the window. The birthday sent to
 * the listener is whatever text the label holds at that moment.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.view.SdkTopPop;

public class FamilyTreeCreatePopWindow extends SdkTopPop {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    private Context context;
    private DialogGLC datePicker;
    private FamilyTreeCreateListener listener;
    private String gender;
    private String avatarUrl;

    @OnClick({R.id.bt_create, R.id.iv_close,  R.id.iv_man, R.id.tv_man, R.id.iv_woman, R.id.tv_woman,R.id.tv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_create:
                // Values are read at click time with no checks, and gender is still null if no
                // gender view has been clicked yet.
                listener.createMember(etName.getText().toString(), avatarUrl, gender,tvBirthday.getText().toString());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_man:
            case R.id.tv_man:
                // The image and its label share this case so either one picks the option. Both
                // icons are set every time, so only one of them shows as selected.
                gender = "";
                ivMan.setImageResource(R.drawable.choose_man_selected);
                ivWoman.setImageResource(R.drawable.choose_woman_default);
                break;
            case R.id.iv_woman:
            case R.id.tv_woman:
                gender = "";
                ivMan.setImageResource(R.drawable.choose_man_default);
                ivWoman.setImageResource(R.drawable.choose_woman_selected);
                break;
            case R.id.tv_birthday:
                showDatePicker();
                break;
        }
    }

    /**
     * Builds a new dialog on every call, so the date listener of an earlier dialog is no longer
     * used. The date string it reports replaces the birthday label's text.
     */
    private void showDatePicker(){
        if (datePicker != null) {
            datePicker = (null);
        }
        // the dialog takes the context of the birthday field it opens from
        datePicker = (new DialogGLC(tvBirthday.getContext()));
        datePicker.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String date, String time, int position) {
                tvBirthday.setText(date);
            }
        });

        if (datePicker.isShowing()) {
                datePicker.dismiss();
        } else {
                datePicker.setCancelable(true);
                datePicker.setCanceledOnTouchOutside(true);
                datePicker.show();
                datePicker.reset();
        }
    }

    public interface FamilyTreeCreateListener{
        void createMember(String name,String avatarUrl,String gender,String birthday);
    }
}
