/*
 * Gives RecyclerView items vertical slide animations through the BaseItemAnimator overrides. An
 * added item starts transparent and one item height below its slot, then rises to its slot while
 * fading in. Removed and changed items slide up by their own height, and moved items animate their
 * translation back to zero. The reset methods set translation back to 0, and resetAnimation also
 * sets alpha back to 1, so reused views keep no leftover offset.
 */
package cn.beldaria.familytree.view;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideTopItemAnimator extends BaseItemAnimator {
    @Override public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        // A negative item height moves the view up by its full height, so it slides out toward the
        // top.
        animator.translationY(-holder.itemView.getHeight());
    }

    @Override public void resetTranslation(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, 0);
    }

    @Override
    public void preAnimateAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0.0f);
        // The start offset equals the item's height. For example, a 120 px row starts 120 px below
        // its slot, and animateAddImpl then brings it to 0.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
    }

    @Override public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        animator.alpha(1);
        animator.translationY(0);
    }

    @Override public void resetAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, 0);
        ViewCompat.setAlpha(holder.itemView, 1.0f);
    }

    @Override public void animateChangeImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        animator.translationY(-holder.itemView.getHeight());
    }

    @Override
    public void resetMove(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, 0);
    }

    @Override public void preAnimateRemove(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, 0);

    }

    @Override public void animateMoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        animator.translationY(0);
    }

    @Override public void resetRemove(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, 0);
    }



}
