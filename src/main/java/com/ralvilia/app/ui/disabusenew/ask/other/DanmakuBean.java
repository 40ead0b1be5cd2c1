/*
 * Holds a list of questions to show as scrolling comments. On each call it picks a random text
 * color from two colors and a random text size from two sizes, so each added item can look
 * different.
 */
package com.ralvilia.app.ui.disabusenew.ask.other;

import android.graphics.Color;

import com.ralvilia.generatedAPI.API.model.GeneralQuestion;

import java.util.List;
import java.util.Random;

public class DanmakuBean {

    private List<GeneralQuestion> items;
    Random rn = new Random();

    private int[] colors = {Color.parseColor("#ffffff"),
                            Color.parseColor("#b7b7b7")};
    private int[] sizes = {12, 14};

    public DanmakuBean(List<GeneralQuestion> items) {
        this.items = items;
    }

    public List<GeneralQuestion> getItems() {
        return items;
    }

    public int getColor() {
        return colors[rn.nextInt(colors.length)];
    }

    public int getSize() {
        return sizes[rn.nextInt(sizes.length)];
    }

}
