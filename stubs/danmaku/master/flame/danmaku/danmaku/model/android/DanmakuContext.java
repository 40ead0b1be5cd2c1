// Stand-in for the danmaku library's settings (master.flame.danmaku.danmaku.model.android
// .DanmakuContext): text style, scroll speed, text scale, and the factory that makes danmakus.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    /** Style: plain text. */
    public static final int DANMAKU_STYLE_DEFAULT = 0;
    /** Style: text with a shadow of the given radius. */
    public static final int DANMAKU_STYLE_SHADOW = 1;
    /** Style: text with an outline of the given width. */
    public static final int DANMAKU_STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int style = DANMAKU_STYLE_DEFAULT;
    public float styleValue;
    /**
     * Only stored: DanmakuView here never reads it, while the library's drawing merges repeated
     * danmakus when it is on.
     */
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1.0f;
    public float scaleTextSize = 1.0f;
    /**
     * Also only stored and never read by DanmakuView here, which hands out lines in turn whatever
     * these say.
     */
    public final Map<Integer, Boolean> overlappingEnabled = new HashMap<Integer, Boolean>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleValue = values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    /** Greater is slower: a scrolling danmaku takes that many times the base duration. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    /** For each danmaku type, whether its danmakus may overlap (false: each keeps a line of its own). */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledPair) {
        overlappingEnabled.putAll(enabledPair);
        return this;
    }
}
