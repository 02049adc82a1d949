package cn.beldaria.familytreeview.model;

/**
 * The family-tree module's member bean: the app's stored member (cn.beldaria.familytree.mvp.model.familyTree).
 */
public class FamilyBean extends cn.beldaria.familytree.mvp.model.familyTree.FamilyBean {
}
