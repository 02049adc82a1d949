// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: receives the picked entries, one per level, once the last level is picked.
package chihane.jdaddressselector;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
