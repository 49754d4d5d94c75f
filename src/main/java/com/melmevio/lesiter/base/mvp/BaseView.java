package com.melmevio.lesiter.base.mvp;

/**
 * Minimal view contract held by presenters and observers, with one message-display method.
 */
public interface BaseView {

    /**
     * 显示信息
     */
    void showMessage(String msg);



}
