package cn.beldaria.familytree.view.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.view.family.familyTreeView.NewFamilyTreeView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The family tree lays the stored members out by generation around the selected one. */
@RunWith(RobolectricTestRunner.class)
public class NewFamilyTreeViewTest {

    private static FamilyBean member(String id, String name, String gender, String fatherId, String partnerId) {
        FamilyBean bean = new FamilyBean();
        bean.setId(id);
        bean.setName(name);
        bean.setGender(gender);
        bean.setFatherId(fatherId);
        bean.setPartnerId(partnerId);
        bean.setAlive("1");
        return bean;
    }

    private static View cardOf(NewFamilyTreeView tree, String id) {
        for (int i = 0; i < tree.getChildCount(); i++) {
            Object tag = tree.getChildAt(i).getTag();
            if (tag instanceof FamilyBean && id.equals(((FamilyBean) tag).getId())) return tree.getChildAt(i);
        }
        return null;
    }

    @Test
    public void parentsAboveChildrenBelowTheSelectedMember() {
        FamilyDBHelper db = FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication());
        db.saveFamilies(Arrays.asList(
                member("f", "父", "0", null, "m"),
                member("m", "母", "1", null, "f"),
                member("me", "我", "0", "f", null),
                member("c", "子", "0", "me", null)));

        NewFamilyTreeView tree = new NewFamilyTreeView(RuntimeEnvironment.getApplication());
        tree.showFamily(db.findById("me"));
        tree.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 1080, 1920);

        View me = cardOf(tree, "me");
        View father = cardOf(tree, "f");
        View child = cardOf(tree, "c");
        assertNotNull(me);
        assertNotNull(father);
        assertNotNull(child);
        assertTrue(father.getTop() < me.getTop());
        assertTrue(child.getTop() > me.getTop());
    }
}
