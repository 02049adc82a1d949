/*
 * Extends the login view contract with a single callback that shows a new-user guide.
 */
package cn.beldaria.familytree.ui.activity.login.view;

public interface NewUserView extends LoginNewView {
    void showNewUserGuide();
}
