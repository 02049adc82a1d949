/*
 * Lets the user pick a family name from a list grouped by initial, with a row of letter buttons
 * kept in step with the list. setFamilyNames fills the adapter and builds one radio button for
 * each distinct initial. Checking a button scrolls the list to the first name with that initial,
 * and each scroll state change checks the button that matches the top visible item.
 * ignoreCheckChange and currentInitial stop these two directions from feeding back into each
 * other. Taps on the name entries go to the listener given to the constructor.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameSelectAdapter;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NameSelectWindow extends SdkTopPop {
    @BindView(R.id.rg_name_first_letter)
    RadioGroup rgNameFirstLetter;
    @BindView(R.id.rv_first_name)
    RecyclerView rvFirstName;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_modify_name)
    TextView tvModifyName;
    @BindView(R.id.tv_official)
    TextView tvOfficial;
    /**
     * Holds the initial of the checked letter button. It is empty until setFamilyNames runs, and
     * the scroll handler does nothing while it is empty.
     */
    private String currentInitial ="";
    private Context context;
    private NameSelectAdapter adapter;
    /**
     * The check listener acts only while this is true. It starts false, so checks made before
     * setFamilyNames are not acted on. Code that checks a button itself lowers the flag around
     * setChecked and raises it afterwards, so those checks never scroll the list.
     */
    private boolean ignoreCheckChange = false;

    public NameSelectWindow(Context context, NameSelectAdapter.NameClickListener nameClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_name_select, null);
        ButterKnife.bind(this, view);
        adapter = new NameSelectAdapter(context, nameClickListener);
        MyContentLinearLayoutManager manager = new MyContentLinearLayoutManager(context);
        rvFirstName.setLayoutManager(manager);
        rvFirstName.setAdapter(adapter);
        this.setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        // The listener sits on the inflated root, so a tap that reaches the root itself, not a
        // child that handles its own clicks, closes the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rgNameFirstLetter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!ignoreCheckChange){
                    return;
                }
                // The checked button's text is compared with each item's initial in adapter order.
                // For example, with items whose initials are A, A, B, C, checking C stops the loop
                // at i = 3 and scrolls there.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                String text=rb.getText().toString();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if(text.equals(adapter.getItem2(i).getInitial())){
                        LinearLayoutManager manager=(LinearLayoutManager)rvFirstName.getLayoutManager();
                        // Offset 0 puts the matching item at the top edge, and the break means
                        // only the first item with that initial is ever the target.
                        manager.scrollToPositionWithOffset(i, 0);
                        manager.setStackFromEnd(false);
                        break;
                    }
                }
            }
        });
        // The modify link reports onAllClick, the name label sends its current text to
        // onNameClick, and the official entry sends a fixed string to onNameClick.
        tvModifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameClickListener.onAllClick();
            }
        });
        tvMyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameClickListener.onNameClick(tvMyName.getText().toString());
            }
        });
        tvOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameClickListener.onNameClick("");
            }
        });

        rvFirstName.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, including the start of a drag, not only when
                // scrolling settles.
                LinearLayoutManager manager=(LinearLayoutManager)rvFirstName.getLayoutManager();
                int position=manager.findFirstVisibleItemPosition();
                String initial= adapter.getItem2(position).getInitial();
                // If the top item has an empty initial, or no letters have been set yet, the
                // buttons stay as they are.
                if (TextUtils.isEmpty(initial)||TextUtils.isEmpty(currentInitial)){
                    return;
                }

                // Looks for a button whose text equals the top item's initial and checks it with
                // the flag lowered, so the check listener does not scroll the list back.
                // currentInitial changes only when a button matches, so an initial with no button
                // leaves the selection as it was.
                if (!initial.equals(currentInitial)){
                    for (int i = 0; i < rgNameFirstLetter.getChildCount(); i++) {
                        String text=((RadioButton)rgNameFirstLetter.getChildAt(i)).getText().toString();
                        if(initial.equals(text)){
                            ignoreCheckChange = false;
                            ((RadioButton)rgNameFirstLetter.getChildAt(i)).setChecked(true);
                            ignoreCheckChange = true;
                            currentInitial=text;
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * The HashSet drops repeats while the list keeps the order in which initials first appear:
     * initials W, L, W, Z give buttons W, L, Z. names must not be empty, because initials.get(0)
     * below throws IndexOutOfBoundsException on an empty list.
     */
    public void setFamilyNames(List<FamilyNameListEntity.DataBean> names) {
        adapter.setItems(names);
        List<String> initials = new ArrayList();
        Set<String> temSets = new HashSet();
        for (FamilyNameListEntity.DataBean name : names) {
            if (temSets.add(name.getInitial())) {
                initials.add(name.getInitial());
            }
        }

        for (String text : initials) {
            RadioButton rb = new RadioButton(context);
            // RadioGroup.LayoutParams takes raw pixels, so each button is 60 by 60 pixels.
            // getDimension returns the resource already converted to pixels, which is why the text
            // size unit is COMPLEX_UNIT_PX.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(60, 60);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sp_12));
            rb.setTextColor(Color.parseColor(""));
            rb.setBackgroundResource(R.drawable.selector_name_select_first_letter);
            rb.setText(text);
            rb.setGravity(Gravity.CENTER);
            rb.setLayoutParams(layoutParams);
            // With no button drawable, each button shows only its text over the background
            // resource.
            rb.setButtonDrawable(null);
            rgNameFirstLetter.addView(rb);
        }
        // The first initial is checked in code with the listener muted, so the list stays where
        // the adapter put it. The flag is then raised so that later taps by the user do scroll the
        // list.
        currentInitial =initials.get(0);
        ignoreCheckChange = false;
        ((RadioButton) rgNameFirstLetter.getChildAt(0)).setChecked(true);
        ignoreCheckChange = true;
    }

    /**
     * A call made while the window is already showing is ignored.
     */
    public void show(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Only the label changes here, and its text is what a tap on it sends to onNameClick.
     */
    public void setMyName(String name) {
        tvMyName.setText(name);
    }
}
