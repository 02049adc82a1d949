package cn.beldaria.familytree.view.turbolinks;

/** What hands a web page's file choice to the screen; TurbolinksUIClient keeps it. */
public interface FileChooserDelegate {
}
