/*
 * Puts a ZuPuRelationView in a 1080x1920 activity window under the DrawnSurface shadow, calls its
 * surface callbacks by hand, and feeds it touch events as a finger would. Taps are taken by the
 * graph's draw thread rather than the test thread. Each test therefore waits with
 * ScreenWait.waitFor until the listener has written to reported, which is a synchronized list
 * because that thread writes to it. Node trees are built from EntryNode and RelationNode objects
 * linked both ways through setParent and setChildren, and getPoint reads back where the graph
 * placed a node. stopDrawing tears down the surface and the activity after every test.
 */
package cn.beldaria.familytree.view.entry.relationView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.DrawnSurface;
import server.ScreenWait;

/** The relation graph of the entries' relation atlas (acticity_relation_atlas): taps on its nodes, as its draw thread takes them, reach the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnSurface.class)
public class ZuPuRelationViewTest {

    /**
     * Each entry is a node's name followed by its owner name in brackets, or the word "root".
     */
    private final List<String> reported = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<Activity> controller;
    private ZuPuRelationView graph;

    /** The graph filling a 1080x1920 window, its surface created (which starts its draw thread), the root shown. */
    private void show(EntryNode root) {
        controller = Robolectric.buildActivity(Activity.class).setup();
        graph = new ZuPuRelationView(controller.get());
        controller.get().setContentView(graph, new FrameLayout.LayoutParams(1080, 1920));
        // Running the main looper's pending work lets the view be laid out at 1080x1920 before its
        // surface is created.
        shadowOf(Looper.getMainLooper()).idle();
        graph.setListener(new ZuPuRelationView.EntryNodeListener() {
            @Override
            public void onEntryClicked(EntryNode node, String ownerName) {
                reported.add(node.getName() + " (" + ownerName + ")");
            }

            @Override
            public void onRootClicked() {
                reported.add("root");
            }
        });
        graph.setRootNode(root);
        // Called only after the listener and root are set, so the draw thread starts with both in
        // place.
        for (SurfaceHolder.Callback surface : shadowOf(graph).getFakeSurfaceHolder().getCallbacks()) {
            surface.surfaceCreated(graph.getHolder());
        }
    }

    /** A finger put down and lifted at one point of the graph. */
    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, and the up follows 50 ms later at the same point, with
        // no movement in between.
        graph.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down, moved and lifted: the graph moves by the distance. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // A single move straight to the end point, so the graph is moved by the whole 900 px on
        // each axis.
        graph.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @After
    public void stopDrawing() {
        // graph is still null when a test failed before show, and then there is nothing to tear
        // down.
        if (graph != null) {
            // Mirrors show: each callback told that the surface exists is now told it is gone, and
            // then the activity is run through to destroyed.
            for (SurfaceHolder.Callback surface : shadowOf(graph).getFakeSurfaceHolder().getCallbacks()) {
                surface.surfaceDestroyed(graph.getHolder());
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tappingTheRootWhileItIsNotSelectedReportsItWithNoRelation() throws Exception {
        EntryNode root = new EntryNode();
        root.setName("张衡");
        root.setLevel(88);
        show(root);

        // The middle of the window, where the tap lands on the root.
        tap(540, 960);
        assertTrue("the tap on the root was not reported", ScreenWait.waitFor(() -> !reported.isEmpty()));
        // The unselected root comes back through onEntryClicked with an empty owner name, not
        // through onRootClicked.
        assertEquals("[张衡 ()]", reported.toString());
    }

    @Test
    public void anExpandedEntrysPartnerAndTheChildrenThatMovedToItCanBeTapped() throws Exception {
        EntryNode root = new EntryNode();
        root.setName("张衡");
        root.setLevel(88);
        // Selected this time, unlike the root in the first test.
        root.setSelected(true);
        RelationNode relation = new RelationNode();
        relation.setName("父子");
        relation.setLevel(0);
        EntryNode entry = new EntryNode();
        entry.setName("张堪");
        entry.setLevel(89);
        entry.setParent(relation);
        // Expanded, so that its partner and its children are placed as well.
        entry.setExpanded(true);
        EntryNode child = new EntryNode();
        child.setName("张纯");
        child.setLevel(90);
        child.setParent(entry);
        entry.setChildren(new ArrayList<>(Collections.singletonList(child)));
        relation.setChildren(new ArrayList<>(Collections.singletonList(entry)));
        root.setChildren(new ArrayList<>(Collections.singletonList(relation)));
        show(root);

        // The entry's children are drawn around its partner, far up and left of the root: the graph is dragged
        // down and right until they show.
        drag(100, 100, 1000, 1000);
        // Two drags move the graph 1800 px right and 1800 px down in all.
        drag(100, 100, 1000, 1000);
        // Waits for the draw thread to have given the entry a partner and to have placed the child
        // inside the window.
        assertTrue("the partner's child is not on screen", ScreenWait.waitFor(() -> entry.getPartner() != null
                && child.getPoint().x > 0 && child.getPoint().x < 1080 && child.getPoint().y > 0 && child.getPoint().y < 1920));
        tap(child.getPoint().x, child.getPoint().y);
        assertTrue("the tap on the partner's child was not reported", ScreenWait.waitFor(() -> reported.size() == 1));
        tap(entry.getPartner().getPoint().x, entry.getPartner().getPoint().y);
        assertTrue("the tap on the partner was not reported", ScreenWait.waitFor(() -> reported.size() == 2));
        // The child is reported with the entry's name as its owner, while the partner tap reports
        // the entry's own name with an empty owner.
        assertEquals("[张纯 (张堪), 张堪 ()]", reported.toString());
    }
}
