package com.ixbetia.eagle.ui.view_model.base;

/**
 * select individual common card item
 */
public interface OnItemSelectListener<T extends BaseCardItem> {
    /**
     * Receives the item that was picked, typed to the listener's card subclass.
     */
    void onSelect(T item);
}
