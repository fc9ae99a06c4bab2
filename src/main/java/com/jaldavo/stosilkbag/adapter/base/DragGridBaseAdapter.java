/*
 * Contract for an adapter that can move one item to a new position and mark one position as
 * hidden.
 */
package com.jaldavo.stosilkbag.adapter.base;

public interface DragGridBaseAdapter {
    public void reorderItems(int oldPosition, int newPosition);

    public void setHideItem(int hidePosition);

}
