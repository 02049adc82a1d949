/*
 * Queues RecyclerView item animations in `pending` and starts them together in
 * runPendingAnimations, at which point each holder moves into `running` until its animator ends.
 * Each animate* call first cancels any animation still on the view, then sets the starting state
 * and queues a start that binds the view's animator, lets the subclass set end values and attaches
 * one end listener. That listener runs a per-kind done runnable, which resets the view and
 * dispatches the matching finished callback, then drops the holder from `running` and dispatches
 * animationsFinished once both lists are empty.
 */
package cn.beldaria.familytree.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * An item animator whose subclass says how each kind of change moves: preAnimate* place a holder
 * before it runs, animate*Impl set the animator's end values, reset* put the view back when it
 * ends. Animations start together in runPendingAnimations.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {
    /**
     * Queued starts, one per animate* call that returned true; nothing in it moves a view until
     * runPendingAnimations runs and clears it.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Holders whose animator has started and not yet ended; together with `pending` it decides
     * isRunning and what endAnimations cancels.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    /**
     * Receives the animator already bound to holder.itemView; it is started right after this
     * returns, with the base class's end listener attached.
     */
    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    public abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    public abstract void animateChangeImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    /**
     * Runs after translationX and translationY have been set to 0 on the animator, so the view
     * slides back into place unless the subclass sets other values.
     */
    public abstract void animateMoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    /**
     * Empty hook, called after endAnimation and before the add is queued, so any start state set
     * here is in place when the animation begins.
     */
    public void preAnimateAdd(RecyclerView.ViewHolder holder) {
    }

    public void preAnimateRemove(RecyclerView.ViewHolder holder) {
    }

    /**
     * Empty hooks for the end of an animation: resetAnimation after an add, resetTranslation for
     * both holders of a change, resetMove before the translation is zeroed, resetRemove after a
     * remove.
     */
    public void resetAnimation(RecyclerView.ViewHolder holder) {
    }

    public void resetTranslation(RecyclerView.ViewHolder holder) {
    }

    public void resetMove(RecyclerView.ViewHolder holder) {
    }

    public void resetRemove(RecyclerView.ViewHolder holder) {
    }

    private interface Impl {
        void apply(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);
    }

    /**
     * Defers the whole start, so several animate* calls in one pass all begin in the same
     * runPendingAnimations call.
     */
    private void schedule(final RecyclerView.ViewHolder holder, final Impl impl, final Runnable done) {
        pending.add(new Runnable() {
            @Override
            public void run() {
                running.add(holder);
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
                impl.apply(holder, animator);
                animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // Clears the listener on the view's animator so a later animation of the
                        // same view does not run this callback again.
                        ViewCompat.animate(view).setListener(null);
                        done.run();
                        // The holder is removed before the check, so the last animation to end
                        // sees both lists empty and dispatches the finish exactly then.
                        running.remove(holder);
                        if (!isRunning()) dispatchAnimationsFinished();
                    }
                }).start();
            }
        });
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        // Stops any animation still on this view before the new start state is set, so the old end
        // values cannot overwrite it.
        endAnimation(holder);
        preAnimateRemove(holder);
        schedule(holder, new Impl() {
            @Override
            public void apply(RecyclerView.ViewHolder h, ViewPropertyAnimatorCompat a) {
                animateRemoveImpl(h, a);
            }
        }, new Runnable() {
            @Override
            public void run() {
                resetRemove(holder);
                dispatchRemoveFinished(holder);
            }
        });
        return true;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder);
        schedule(holder, new Impl() {
            @Override
            public void apply(RecyclerView.ViewHolder h, ViewPropertyAnimatorCompat a) {
                animateAddImpl(h, a);
            }
        }, new Runnable() {
            @Override
            public void run() {
                resetAnimation(holder);
                dispatchAddFinished(holder);
            }
        });
        return true;
    }

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation so a move interrupted mid-way starts from where the view is
        // drawn; it is read before endAnimation, whose ending of a previous move zeroes the
        // translation.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // No distance to cover: the move is reported finished at once and false tells RecyclerView
        // that nothing was queued.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Puts the view back where it was drawn; for fromX 70 and toX 100 the translation is -30,
        // which the animator then takes to 0.
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        schedule(holder, new Impl() {
            @Override
            public void apply(RecyclerView.ViewHolder h, ViewPropertyAnimatorCompat a) {
                a.translationX(0);
                a.translationY(0);
                animateMoveImpl(h, a);
            }
        }, new Runnable() {
            @Override
            public void run() {
                resetMove(holder);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                dispatchMoveFinished(holder);
            }
        });
        return true;
    }

    @Override
    public boolean animateChange(final RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder on both sides is handled as a plain move from the old to the new
        // position.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        // Only the old holder is animated, by the subclass; the new holder has its animation
        // cancelled, its translation reset and is reported finished immediately.
        schedule(oldHolder, new Impl() {
            @Override
            public void apply(RecyclerView.ViewHolder h, ViewPropertyAnimatorCompat a) {
                animateChangeImpl(h, a);
            }
        }, new Runnable() {
            @Override
            public void run() {
                resetTranslation(oldHolder);
                dispatchChangeFinished(oldHolder, true);
            }
        });
        if (newHolder != null) {
            endAnimation(newHolder);
            resetTranslation(newHolder);
            dispatchChangeFinished(newHolder, false);
        }
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Copies and clears first, so any animation queued while these run lands in a fresh list
        // for the next pass instead of the list being walked.
        List<Runnable> now = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : now) r.run();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Cancelling the animator also ends it, so its end listener still runs the done runnable
        // and the finished callbacks are dispatched.
        ViewCompat.animate(item.itemView).cancel();
    }

    @Override
    public void endAnimations() {
        // Pending starts are run first so their holders are in `running` and get cancelled too;
        // the loop walks a copy because each end callback removes from `running`.
        runPendingAnimations();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) endAnimation(holder);
    }

    @Override
    public boolean isRunning() {
        // True while any start is queued or any started animator has not ended.
        return !pending.isEmpty() || !running.isEmpty();
    }
}
