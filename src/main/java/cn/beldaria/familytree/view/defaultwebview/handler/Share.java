/*
 * Opens the native share panel from a web-page request. Title, desc, img and link must all be
 * present in the request data; if any is missing, one unsupport_operation failure is reported and
 * nothing is shared.
 */
package cn.beldaria.familytree.view.defaultwebview.handler;

import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandler;

import org.json.JSONException;

public class Share extends DefaultNativeHandler {
    public void loadShare() {
        String title = "";
        String desc = "";
        String img = "";
        String link = "";

        NativeAdapter adapter = new NativeAdapter(getContext());
        try {
            title = data.getString("title");
            desc = data.getString("desc");
            img = data.getString("img");
            link = data.getString("link");
        } catch (JSONException e) {
            failure("unsupport_operation", "参数不正确");
            return;
        }

        // NativeAdapter.openShare takes its arguments in the order desc, img, link, title.
        adapter.openShare(desc, img, link, title);
    }
}
