// Stand-in for the danmaku library's Bilibili parser (master.flame.danmaku.danmaku.parser.android
// .BiliDanmukuParser). It reads Bilibili's XML, one <d p="time,type,size,color,..."> element per
// danmaku with its text inside; time is in seconds, color is RGB.
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        Object data = mDataSource == null ? null : mDataSource.data();
        // Only a String of XML is read here, while the library's parser reads a stream from its
        // file source.
        if (!(data instanceof String)) {
            return danmakus;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader((String) data));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(parser.getName())) {
                    continue;
                }
                String[] values = String.valueOf(parser.getAttributeValue(null, "p")).split(",");
                if (values.length < 4) {
                    continue;
                }
                // Any type makes a danmaku here without the factory, while the library's parser
                // uses the factory and skips types it cannot make.
                BaseDanmaku danmaku = new BaseDanmaku(Integer.parseInt(values[1].trim()));
                danmaku.time = (long) (Float.parseFloat(values[0]) * 1000);
                danmaku.textSize = Float.parseFloat(values[2]);
                danmaku.textColor = (int) (Long.parseLong(values[3].trim()) | 0xFF000000L);
                danmaku.text = parser.nextText();
                danmakus.addItem(danmaku);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }
}
