/*
 * Full-screen popup that announces a family level upgrade. The constructor inflates and binds the
 * layout and sizes the window to fill its parent. showLevel adds sun, moon and star icons to the
 * level row from a dash-separated count string, sets the level label and shows the window. Both
 * the close area and the acknowledge button dismiss it.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class FamilyLevelUpgradePopWindow extends SdkTopPop {
    @BindView(R.id.level_ll)
    LinearLayout mLevelLl;
    private Context context;
    @BindView(R.id.level_tv)
    TextView mTv;
    public FamilyLevelUpgradePopWindow(Context context){
        this.context = context;
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // size is set explicitly below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_familylevel_upgrade, null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // With clipping turned off, the window may extend past the screen's decor bounds instead
        // of being clamped inside them.
        setClippingEnabled(false);
    }
    @OnClick({R.id.familylevel_close_rl,R.id.know_iv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.familylevel_close_rl:
            case R.id.know_iv:
                dismiss();
                break;
        }
    }
    public void showLevel(String level, int familyLevel, View parent){
        addLevelIcons(level);
        // familyLevel is appended to the label text, so a level of 3 gives a label ending in
        // "Lv.3".
        mTv.setText("家庭等级升至Lv."+familyLevel);
        // NO_GRAVITY with offsets 0,0 places the window at the top-left; parent supplies the
        // window token it attaches to.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
    // level has the form "suns-moons-stars"
    private void addLevelIcons(String level){
        // Input that is empty, has no dash, or splits into a number of parts other than 3 adds no
        // icons and leaves the row as it was. For example, "1-2-0" adds one sun and two moons, and
        // "1-2" adds nothing.
        if(!TextUtils.isEmpty(level)&&level.contains("-")){
            String[] value = level.split("-");
            // Integer.parseInt throws NumberFormatException on a non-numeric part, which leaves
            // showLevel before the label is set. A zero or negative count adds no icons of that
            // kind.
            if(value.length == 3){
                //太阳
                for (int i = 0;i<Integer.parseInt(value[0]);i++){
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(R.drawable.level_sun);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // setMargins takes pixels, so each icon, including the last, is followed by a
                    // 3-pixel gap.
                    params.setMargins(0,0, 3,0);
                    iv.setLayoutParams(params);
                    // Icons are appended after any children the row already has, and nothing
                    // clears the row, so a second showLevel on the same popup adds to the earlier
                    // icons.
                    mLevelLl.addView(iv);
                }
                //月亮
                for (int i = 0;i<Integer.parseInt(value[1]);i++){
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(R.drawable.level_moon);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(0,0, 3,0);
                    iv.setLayoutParams(params);
                    mLevelLl.addView(iv);
                }
                //星星
                for (int i = 0;i<Integer.parseInt(value[2]);i++){
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(R.drawable.level_star);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(0,0, 3,0);
                    iv.setLayoutParams(params);
                    mLevelLl.addView(iv);
                }

            }
        }

    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
