package cn.beldaria.familytree.ui.inter;

/**
 * Taps on the task button of the my-family task list (NewFamilyTaskListAdapter): a task whose
 * reward waits ("unReceive") is completed by its id, a task still to do ("uncompleted") opens the
 * screen its key names.
 */
public interface onFamilyTaskItemClickLisenter {
    void refreshByType(int typeId);

    void openModuleByKey(String key);
}
