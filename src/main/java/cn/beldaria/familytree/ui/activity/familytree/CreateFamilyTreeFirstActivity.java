/*
 * First step of creating a family tree. It collects a name and, on Next, starts
 * CreateFamilyTreeSecondActivity with that name in the "name" extra. It registers itself with
 * ActivitiesManager when created, and a tap outside the name field hides the soft keyboard.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.ToastUtil;

public class CreateFamilyTreeFirstActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText nameEd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createfaimlytree_step1);
        ActivitiesManager.getInstance().addActivity(this);
        TextView backTv = (TextView) findViewById(R.id.step_toolbar_back);
        TextView nextTv = (TextView) findViewById(R.id.step_toolbar_next);
        TextView nameTv = (TextView) findViewById(R.id.step_toolbar_name);
        nameEd = (EditText) findViewById(R.id.family_step1_name_ed);
        nameTv.setText("");
        backTv.setText("");
        nextTv.setText("");
        backTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_toolbar_back:
                onBackPressed();
                break;
            case R.id.step_toolbar_next:

                // Only a fully empty field is rejected, so whitespace counts as input here. The
                // next screen then requires at least two characters.
                if (TextUtils.isEmpty(nameEd.getText().toString())) {
                    ToastUtil.showShort(this, "最少输入一个字");
                } else {
                    Intent intent = new Intent(this, CreateFamilyTreeSecondActivity.class);
                    intent.putExtra("name", nameEd.getText().toString());
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch. The event always goes
        // on to super, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(nameEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), nameEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
