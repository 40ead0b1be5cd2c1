// Stand-in for the danmaku library's factory (master.flame.danmaku.danmaku.parser.DanmakuFactory).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new danmaku of the type, or null for a type the view does not draw. */
    public BaseDanmaku createDanmaku(int type) {
        // Only right-to-left and top types are made here, while the library also makes
        // left-to-right, bottom and special ones.
        if (type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_FIX_TOP) {
            return new BaseDanmaku(type);
        }
        return null;
    }
}
