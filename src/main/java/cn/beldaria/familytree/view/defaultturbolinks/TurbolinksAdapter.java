package cn.beldaria.familytree.view.defaultturbolinks;

/** What a TurbolinksSession tells the screen that shows its pages. */
public interface TurbolinksAdapter {
    void onPageFinished();

    void onReceivedError(int errorCode);

    void pageInvalidated();

    void requestFailedWithStatusCode(int statusCode);

    void visitCompleted();

    void visitProposedToLocationWithAction(String location, String action);
}
