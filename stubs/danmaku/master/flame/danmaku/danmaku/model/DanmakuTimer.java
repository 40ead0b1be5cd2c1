// Stand-in for the danmaku library's play clock (master.flame.danmaku.danmaku.model.DanmakuTimer).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    /** The play time in milliseconds. */
    public long currMillisecond;
}
