// Stand-in for an emoji of the emojicon library (com.rockerhieu.emojicon.emoji.Emojicon): the text
// of one emoji.
package com.rockerhieu.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
