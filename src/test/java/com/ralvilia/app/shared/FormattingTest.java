/*
 * Checks the helpers that turn raw values into screen text. TimeUtil turns millisecond and second
 * timestamps into relative phrases, StringUtils shortens place names and joins parts, TextUtils
 * limits input on real Robolectric EditTexts and builds keyword spans, and FaceTextUtils builds
 * face spans. Every time check passes "now" explicitly, so the results never depend on the clock.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The texts the screens show: friendly times, short place names, input limits, emoji faces. */
@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    /**
     * The L suffix makes products such as 2300 * 1440 * MIN long, so they cannot overflow int.
     */
    static final long MIN = 60 * 1000L;
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void friendlyTimes() {
        long now = 1_700_000_000_000L;
        // A time one minute in the future still counts as "刚刚".
        assertEquals("刚刚", TimeUtil.timestampToString3_9(now + MIN, now));
        assertEquals("30分钟前", TimeUtil.timestampToString3_9(now - 30 * MIN, now));
        // 300 minutes is 5 whole hours. At 30 hours (next line) the phrase becomes "昨天" and no
        // longer counts hours.
        assertEquals("5小时前", TimeUtil.timestampToString3_9(now - 300 * MIN, now));
        assertEquals("昨天", TimeUtil.timestampToString3_9(now - 30 * 60 * MIN, now));
        assertEquals("3天前", TimeUtil.timestampToString3_9(now - 3 * 1440 * MIN, now));
        // 10 days gives "1周前", so whole weeks are counted and the remaining 3 days are dropped.
        assertEquals("1周前", TimeUtil.timestampToString3_9(now - 10 * 1440 * MIN, now));
        assertEquals("1月前", TimeUtil.timestampToString3_9(now - 40 * 1440 * MIN, now));
        // 2300 days is about 6.3 years, which is shown as 6.
        assertEquals("6年前", TimeUtil.timestampToString3_9(now - 2300 * 1440 * MIN, now));

        // formatDateTimeForCircle and formatToHourMinute take seconds, so the millisecond clock is
        // divided by 1000.
        long server = now / 1000;
        // 90 seconds is shown as 1 minute, with the extra 30 seconds dropped.
        assertEquals("1分钟前", TimeUtil.formatDateTimeForCircle(server - 90, server));
        assertEquals("2小时前", TimeUtil.formatDateTimeForCircle(server - 7200, server));
        // 5400 seconds ahead is 90 minutes, shown as whole hours only. A past time (next line)
        // gives a negative minute count.
        assertEquals("1小时", TimeUtil.formatToHourMinute(server + 5400, server));
        assertEquals("-2分钟", TimeUtil.formatToHourMinute(server - 120, server));
        // 65 seconds gives "1:5", so the seconds are not zero-padded.
        assertEquals("1:5", TimeUtil.formatSecondsToMMSS(65));
    }

    @Test
    public void shortPlaceNamesAndJoinedParts() {
        assertEquals("广西", StringUtils.toSimpleProvince("广西壮族自治区"));
        assertEquals("广东", StringUtils.toSimpleProvince("广东省"));
        assertEquals("北京", StringUtils.toSimpleCity("北京市"));
        // The empty part and the literal text "null" are both skipped. Only "a" and "b" are joined
        // by the separator.
        assertEquals("a、b", StringUtils.splitStrCustom("、", "a", "", "null", "b"));
    }

    @Test
    public void inputLimitsCutAndSay() {
        EditText text = new EditText(context);
        // With a limit of 5 characters, setting 7 characters keeps the first 5 and shows a toast
        // naming the limit.
        text.setFilters(TextUtils.createInputFilter(context, 5));
        text.setText("一二三四五六七");
        assertEquals("一二三四五", text.getText().toString());
        assertEquals("最多输入5个字", ShadowToast.getTextOfLatestToast());

        EditText money = new EditText(context);
        money.addTextChangedListener(TextUtils.decimalNumberWatcher(money));
        // The watcher cuts the text back to two decimals, and it puts a 0 in front of a leading
        // dot.
        money.setText("3.14159");
        assertEquals("3.14", money.getText().toString());
        money.setText(".5");
        assertEquals("0.5", money.getText().toString());
    }

    @Test
    public void keywordsAndFacesBecomeSpans() {
        // The match ignores case, so "JAVA" colours both "Java" and "java", which gives two spans.
        SpannableString found = TextUtils.matcherSearchKeywords(0xffff0000, "Java工程师java", "JAVA");
        assertEquals(2, found.getSpans(0, found.length(), ForegroundColorSpan.class).length);

        // Only "[微笑]" becomes an image. The other bracketed words stay as text. The span covers
        // indexes 1 to 5, the four characters of "[微笑]" after "好".
        SpannableString s = FaceTextUtils.toSpannableString(context, "好[微笑]看[图片][无此]");
        ImageSpan[] faces = s.getSpans(0, s.length(), ImageSpan.class);
        assertEquals(1, faces.length);
        assertEquals(1, s.getSpanStart(faces[0]));
        assertEquals(5, s.getSpanEnd(faces[0]));
    }
}
