// Stand-in for the danmaku library's drawing controller (master.flame.danmaku.controller
// .DrawHandler): here only its Callback, through which a DanmakuView reports.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view is prepared and can start. */
        void prepared();

        /** A frame is drawn at the timer's time. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku comes on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
