/*
 * Declares a manager that opens, closes and queries swipe items by adapter position or by
 * SwipeLayout, and holds an Attributes.Mode of Single or Multiple.
 */
package com.ralvilia.app.widget.swipelayout;

import java.util.List;

public interface SwipeItemMangerInterface {
    public void openItem(int position);

    public void closeItem(int position);

    public void closeAllExcept(SwipeLayout layout);

    public void closeAllItems();

    public Attributes.Mode getMode();

    public void setMode(Attributes.Mode mode);

    public List<Integer> getOpenItems();

    public List<SwipeLayout> getOpenLayouts();

    public boolean isOpen(int position);

    public void removeShownLayouts(SwipeLayout layout);
}
