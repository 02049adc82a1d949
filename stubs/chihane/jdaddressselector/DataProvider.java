// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: supplies the entries of a level, given the level and the id picked on the level above.
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {
    void provideData(long currentDeep, long preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
