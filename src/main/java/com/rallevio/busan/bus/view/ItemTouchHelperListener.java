/*
 * Callbacks for moving an item between positions and swiping one away.
 */
package com.rallevio.busan.bus.view;

public interface ItemTouchHelperListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemSwipe(int position);
}
