// Stand-in for the danmaku library's loader (master.flame.danmaku.danmaku.loader.ILoader): reads
// danmaku data for a parser.
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {

    void load(InputStream stream) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
