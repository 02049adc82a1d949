// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: a level-
// by-level picker. A row of tabs shows what was picked on each level (a tap goes back to that
// level) over a list of the current level's entries, which the DataProvider supplies; picking on
// the last of `deep` levels hands all picked entries to the SelectedListener.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Context context;
    private final int deep;
    private final LinearLayout root, tabs;
    private final ListView list;
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    private final ArrayList<ISelectAble> picked = new ArrayList<>();
    private int level;
    private DataProvider provider;
    private SelectedListener listener;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(tabs);
        root.addView(scroll);
        list = new ListView(context);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        list.setOnItemClickListener((parent, view, position, id) -> pick(levels.get(level).get(position)));
    }

    public View getView() {
        return root;
    }

    public void setDataProvider(DataProvider provider) {
        this.provider = provider;
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    private void request(int forLevel, long preId) {
        provider.provideData(forLevel, preId, data -> root.post(() -> {
            while (levels.size() > forLevel) levels.remove(levels.size() - 1);
            levels.add(data);
            show(forLevel);
        }));
    }

    private void pick(ISelectAble item) {
        while (picked.size() > level) picked.remove(picked.size() - 1);
        picked.add(item);
        if (picked.size() >= deep) {
            showTabs();
            if (listener != null) listener.onAddressSelected(new ArrayList<>(picked));
        } else {
            request(level + 1, item.getId());
        }
    }

    private void show(int newLevel) {
        level = newLevel;
        List<String> names = new ArrayList<>();
        for (ISelectAble item : levels.get(level)) names.add(item.getName());
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        showTabs();
    }

    private void showTabs() {
        tabs.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= Math.min(level, deep - 1); i++) {
            TextView tab = new TextView(context);
            tab.setPadding(pad, pad, pad, pad);
            boolean done = i < picked.size();
            tab.setText(done ? picked.get(i).getName() : "请选择");
            tab.setTextColor(i == level ? Color.RED : Color.DKGRAY);
            final int target = i;
            tab.setOnClickListener(v -> {
                if (target < levels.size()) show(target);
            });
            tabs.addView(tab);
        }
    }
}
