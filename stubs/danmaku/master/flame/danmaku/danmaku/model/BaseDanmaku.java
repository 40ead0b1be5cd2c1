// Stand-in for one danmaku (master.flame.danmaku.danmaku.model.BaseDanmaku): a text that crosses the
// screen from right to left, or stays at the top, from its time on.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    private final int type;

    public CharSequence text;
    /** Space around the text, in pixels. */
    public int padding;
    /** 1 and above: always shown. */
    public byte priority;
    public boolean isLive;
    /** When it appears, in milliseconds of play time. */
    public long time;
    /** Text size in pixels, before the context's scale. */
    public float textSize;
    public int textColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
