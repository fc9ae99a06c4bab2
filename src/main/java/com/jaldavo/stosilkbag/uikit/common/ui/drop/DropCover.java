/*
 * Holds only the completion callback type that DropManager.up reports to its listeners.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.drop;

/**
 * 被拖动的未读数。
 */
public class DropCover {

    /**
     * 拖动结束：id 为被拖动的对象，explosive 为 true 时未读数被拖开清掉了。
     */
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }
}
