// Stand-in for the danmaku library's view (master.flame.danmaku.ui.widget.DanmakuView): draws
// danmakus over its area by play time. A scrolling danmaku crosses from the right edge to the left
// one; a top danmaku stays centred at the top. Each takes a line; lines are handed out in turn.
// prepare reads the parser's danmakus and reports prepared(); start plays, pause and resume stop and
// continue the play clock, release empties the view. addDanmaku may be called from any thread.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** How long a danmaku is on screen, before the context's scroll speed factor. */
    private static final long BASE_DURATION = 3800;

    private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
    private final Map<BaseDanmaku, Integer> lines = new IdentityHashMap<BaseDanmaku, Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DrawHandler.Callback callback;
    private DanmakuContext context = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Play time banked while paused, and the uptime when play last (re)started. */
    private long playedMillis;
    private long playingSince;
    private int nextLine;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        synchronized (danmakus) {
            danmakus.clear();
            lines.clear();
            if (parser != null && parser.getDanmakus() != null) {
                danmakus.addAll(parser.getDanmakus().getItems());
            }
        }
        prepared = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** The view keeps no drawing cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        playedMillis = 0;
        playingSince = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            playedMillis = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            playingSince = SystemClock.uptimeMillis();
            paused = false;
            invalidate();
        }
    }

    public void release() {
        prepared = false;
        started = false;
        paused = false;
        synchronized (danmakus) {
            danmakus.clear();
            lines.clear();
        }
        invalidate();
    }

    /** The play time in milliseconds. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? playedMillis : playedMillis + SystemClock.uptimeMillis() - playingSince;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    private long duration(BaseDanmaku danmaku) {
        return danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL
                ? (long) (BASE_DURATION * context.scrollSpeedFactor) : BASE_DURATION;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        // The clock advances and updateTimer runs here on the main thread, once per frame, while
        // the library's DrawHandler does this on a thread of its own.
        if (callback != null) {
            callback.updateTimer(timer);
        }
        List<BaseDanmaku> shownNow = new ArrayList<BaseDanmaku>();
        boolean waiting = false;
        synchronized (danmakus) {
            Iterator<BaseDanmaku> it = danmakus.iterator();
            while (it.hasNext()) {
                BaseDanmaku danmaku = it.next();
                if (now >= danmaku.time + duration(danmaku)) {
                    // Expired danmakus are dropped for good here, while the library keeps them so
                    // that play can seek back.
                    it.remove();
                    lines.remove(danmaku);
                } else if (now >= danmaku.time) {
                    shownNow.add(danmaku);
                } else {
                    waiting = true;
                }
            }
        }
        for (BaseDanmaku danmaku : shownNow) {
            draw(canvas, danmaku, now);
        }
        // Frames stop once nothing is shown or waiting, so updateTimer stops too until addDanmaku,
        // start or resume invalidates the view, while the library's draw loop keeps ticking while
        // it plays.
        if (!paused && (waiting || !shownNow.isEmpty())) {
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, BaseDanmaku danmaku, long now) {
        String text = String.valueOf(danmaku.text);
        paint.setTextSize(danmaku.textSize * context.scaleTextSize);
        float textWidth = paint.measureText(text);
        float lineHeight = paint.getFontSpacing() + 2 * danmaku.padding;
        int lineCount = Math.max(1, (int) (getHeight() / lineHeight));

        Integer line = lines.get(danmaku);
        if (line == null) {
            // Lines go round in turn with no check for room, so danmakus can overlap, while the
            // library's layout puts each one where it does not collide.
            line = nextLine++ % lineCount;
            lines.put(danmaku, line);
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
        float x;
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            float progress = (now - danmaku.time) / (float) duration(danmaku);
            x = getWidth() - progress * (getWidth() + textWidth + 2 * danmaku.padding) + danmaku.padding;
        } else {
            x = (getWidth() - textWidth) / 2;
        }
        float y = line * lineHeight + danmaku.padding - paint.ascent();

        if (context.style == DanmakuContext.DANMAKU_STYLE_STROKEN && context.styleValue > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(context.styleValue);
            // The outline is always black here, while the library uses each danmaku's
            // textShadowColor.
            paint.setColor(Color.BLACK);
            canvas.drawText(text, x, y, paint);
        } else if (context.style == DanmakuContext.DANMAKU_STYLE_SHADOW && context.styleValue > 0) {
            paint.setShadowLayer(context.styleValue, 0, 0, Color.BLACK);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(danmaku.textColor);
        canvas.drawText(text, x, y, paint);
        paint.clearShadowLayer();
    }
}
