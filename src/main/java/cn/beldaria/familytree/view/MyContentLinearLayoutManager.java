/*
 * A vertical LinearLayoutManager that adds nothing; its one constructor takes a context only.
 */
package cn.beldaria.familytree.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The lists' vertical layout manager. */
public class MyContentLinearLayoutManager extends LinearLayoutManager {
    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }
}
