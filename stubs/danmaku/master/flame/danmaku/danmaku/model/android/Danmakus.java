// Stand-in for a danmaku collection (master.flame.danmaku.danmaku.model.android.Danmakus).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    /**
     * Kept in insertion order, unlike the library's collection, which is sorted by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    public List<BaseDanmaku> getItems() {
        return items;
    }
}
