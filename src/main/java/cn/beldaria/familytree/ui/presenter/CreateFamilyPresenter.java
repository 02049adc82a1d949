/*
 * Presenter for a BaseView that does nothing beyond its constructor except set up fields: the
 * view, an empty key-sorted string map, a preferences helper and a family tree model.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.SortedMap;
import java.util.TreeMap;

public class CreateFamilyPresenter extends BasePresenter<BaseView> {

    /**
     * Field initializers run after the super constructor returns, so getView() and getContext()
     * are read only once BasePresenter's constructor has run.
     */
    private BaseView baseView = getView();
    private SortedMap<String, String> sortedEntries = new TreeMap<>();
    private SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance(getContext());
    private FamilyTreeModel familyTreeModel=new FamilyTreeModel();

    public CreateFamilyPresenter(LifecycleProvider provider, Context context, BaseView baseView) {
        super(provider, context, baseView);
    }
}
