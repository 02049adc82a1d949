/*
 * Holds the Context passed in at construction so subclasses can use it.
 */
package cn.beldaria.familytree.common;

import android.content.Context;

public class BaseModel{
    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }


}
