/*
 * Checks that CharacterParser turns Chinese names into lowercase pinyin initials while keeping
 * other characters, and that filing cities by the uppercased first initial and sorting them with
 * PinyinComparator puts the letter groups in order with "#" at the end. It also checks that
 * AppManager, a singleton reached through getAppManager, finishes a single registered activity or
 * every one of them. The filing loop follows the same steps CityChoose uses, so the sort is
 * checked against the keys it really receives.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvilia.app.bean.ChooseCity;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.CharacterParser;
import com.ralvilia.app.common.PinyinComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pinyin indexing and ordering of the city and school lists; the activity stack. */
@RunWith(RobolectricTestRunner.class)
public class CommonLogicTest {

    @Test
    public void citiesAreFiledUnderTheirPinyinInitialAndSortedWithHashLast() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("bj", parser.getSelling("北京"));
        assertEquals("sh", parser.getSelling("上海"));
        assertEquals("gz2", parser.getSelling("广州2"));

        List<ChooseCity> cities = new ArrayList<>();
        for (String name : new String[]{"上海", "123", "武汉", "北京", "成都"}) {
            // as CityChoose files each name
            ChooseCity c = new ChooseCity();
            c.setName(name);
            // Only the first initial is kept. For "123" that first character is a digit, so it
            // fails [A-Z] and the city is filed under "#". An empty name would make substring
            // throw.
            String s = parser.getSelling(name).substring(0, 1).toUpperCase();
            c.setSortLetters(s.matches("[A-Z]") ? s : "#");
            cities.add(c);
        }
        Collections.sort(cities, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (ChooseCity c : cities) {
            order.append(c.getSortLetters());
        }
        // The result is B for 北京, C for 成都, S for 上海 and W for 武汉, then "#". In plain string order
        // '#' comes before 'A', so this assertion shows that PinyinComparator moves "#" to the end
        // itself.
        assertEquals("BCSW#", order.toString());
    }

    @Test
    public void appManagerFinishesOneOrAllOpenActivities() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        Activity third = Robolectric.buildActivity(Activity.class).create().get();
        AppManager manager = AppManager.getAppManager();
        manager.addActivity(first);
        manager.addActivity(second);
        manager.addActivity(third);

        // Finishing the middle activity must leave the others alone. finishAllActivity then has to
        // reach both the first and the third activity.
        manager.finishActivity(second);
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        manager.finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(third.isFinishing());
    }
}
