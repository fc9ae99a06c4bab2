/*
 * Singleton holding the state of an unread-count drag. down records the dragged id, blocks touches
 * and tells the begin/end listener. up restores touches, tells that listener and then every
 * completion listener, and passes on the id recorded by down.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.drop;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖动未读数的状态：拖动期间列表不接受点击（isTouchable 为 false），结束时通知各监听者。
 */
public class DropManager {

    /**
     * 拖动开始和结束。
     */
    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private static final DropManager instance = new DropManager();

    /**
     * addDropCompletedListener refuses duplicates, so each listener hears about each drag once.
     */
    private final List<DropCover.IDropCompletedListener> completedListeners = new ArrayList<>();
    /**
     * Only one begin/end listener is kept; setting another replaces it, and null removes it.
     */
    private IDropListener dropListener;
    /**
     * Set by down and cleared by up. An up without a matching down reports a null id.
     */
    private Object currentId;
    private boolean touchable = true;

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setDropListener(IDropListener listener) {
        dropListener = listener;
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (!completedListeners.contains(listener)) {
            completedListeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        completedListeners.remove(listener);
    }

    /**
     * 开始拖动 id 的未读数。
     */
    public void down(Object id) {
        currentId = id;
        touchable = false;
        if (dropListener != null) {
            dropListener.onDropBegin();
        }
    }

    /**
     * 松手；explosive 为 true 时未读数被清掉了。
     */
    public void up(boolean explosive) {
        Object id = currentId;
        currentId = null;
        // Touches are allowed again before any listener runs, so listeners already see the list as
        // touchable.
        touchable = true;
        if (dropListener != null) {
            dropListener.onDropEnd();
        }
        // Iterates over a copy, so a listener may remove itself or add others inside onCompleted
        // without a ConcurrentModificationException.
        for (DropCover.IDropCompletedListener listener : new ArrayList<>(completedListeners)) {
            listener.onCompleted(id, explosive);
        }
    }
}
