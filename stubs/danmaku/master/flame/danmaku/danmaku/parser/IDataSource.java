// Stand-in for the danmaku library's loaded data (master.flame.danmaku.danmaku.parser.IDataSource).
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();
}
