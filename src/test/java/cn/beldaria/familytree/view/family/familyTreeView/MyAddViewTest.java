package cn.beldaria.familytree.view.family.familyTreeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ScreenWait;

/** The member's action overlay of the family tree: its items hand the chosen action and the member to the screen. */
@RunWith(RobolectricTestRunner.class)
public class MyAddViewTest {

    private static View item(MyAddView view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            TextView label = child.findViewById(R.id.additem_step1_tv);
            if (label == null) label = child.findViewById(R.id.additem_myinfo_tv);
            if (label != null && text.contentEquals(label.getText())) return child;
        }
        throw new AssertionError("no item " + text.replace('\n', ' '));
    }

    @Test
    public void editingAMemberOrAddingARelativeReachesTheScreen() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        MyAddView view = new MyAddView(controller.get());
        controller.get().setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<String> chosen = new ArrayList<>();
        List<FamilyBean> members = new ArrayList<>();
        view.setListener((tag, bean) -> {
            chosen.add(String.valueOf(tag));
            members.add(bean);
        });
        FamilyBean member = new FamilyBean();
        member.setId("t-me");
        member.setName("李明");
        member.setGender("0");

        view.setRectAndBean(member, true, true, 0);
        ScreenWait.tap(item(view, "编辑\n资料"));
        assertEquals(View.GONE, view.getVisibility());

        view.setVisibility(View.VISIBLE);
        view.setRectAndBean(member, true, true, 0);
        ScreenWait.tap(item(view, "添加\n亲人"));
        ScreenWait.tap(item(view, "儿子"));
        assertEquals(View.GONE, view.getVisibility());

        assertEquals("[" + MyAddView.TAG_EDIT + ", " + MyAddView.TAG_ADD_SON + "]", chosen.toString());
        assertSame(member, members.get(0));
        assertSame(member, members.get(1));
        controller.pause().stop().destroy();
    }
}
