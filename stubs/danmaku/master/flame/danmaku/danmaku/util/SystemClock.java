// Stand-in for the danmaku library's clock helper (master.flame.danmaku.danmaku.util.SystemClock).
package master.flame.danmaku.danmaku.util;

public class SystemClock {

    /** Waits the given milliseconds, even through interrupts, as Android's SystemClock.sleep does. */
    public static void sleep(long ms) {
        android.os.SystemClock.sleep(ms);
    }
}
