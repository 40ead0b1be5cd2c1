// Stand-in for the danmaku library's loader factory (master.flame.danmaku.danmaku.loader.android
// .DanmakuLoaderFactory). The Bilibili loader reads the whole stream as UTF-8 text.
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    /** The loader for the format tag, or null for a format there is no loader for. */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return new TextLoader();
        }
        return null;
    }

    private static class TextLoader implements ILoader {

        private String text;

        @Override
        public void load(InputStream stream) throws IllegalDataException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                text = out.toString("UTF-8");
            } catch (IOException e) {
                throw new IllegalDataException(e);
            }
        }

        @Override
        public IDataSource<?> getDataSource() {
            return new IDataSource<String>() {
                @Override
                public String data() {
                    return text;
                }
            };
        }
    }
}
