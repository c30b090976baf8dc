package com.ixbetia.eagle.ui.view_model.base;

/**
 * basic presenter for other subclass
 */
public interface BasePresenter {
    /**
     * Called when the view begins showing data; unSubscribe should undo whatever this sets up.
     */
    public void subscribe();

    public void unSubscribe();
}
