/*
 * Groups the swipe Mode enum, which SwipeItemMangerInterface reads and sets.
 */
package com.ralvilia.app.widget.swipelayout;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
