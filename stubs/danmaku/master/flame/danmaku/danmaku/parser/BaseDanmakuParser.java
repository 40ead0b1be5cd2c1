// Stand-in for the danmaku library's parser base (master.flame.danmaku.danmaku.parser
// .BaseDanmakuParser): turns loaded data into danmakus, once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    private Danmakus danmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    /** The danmakus of the data, parsed on the first call. */
    public Danmakus getDanmakus() {
        if (danmakus == null) {
            // The data source is kept after parsing here, while the library's parser releases it.
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract Danmakus parse();
}
