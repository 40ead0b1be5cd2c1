/*
 * Declares what a swipe adapter exposes: a layout resource id per position and a data-change
 * notice.
 */
package com.ralvilia.app.widget.swipelayout;

public interface SwipeAdapterInterface {
    public int getSwipeLayoutResourceId(int position);

    public void notifyDatasetChanged();
}
