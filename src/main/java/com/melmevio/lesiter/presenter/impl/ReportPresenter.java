/*
 * Binds a MainView to the base presenter and exposes a submit entry point that takes a question
 * string.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.MainView;

public class ReportPresenter extends BasePresenter<MainView> {

    public ReportPresenter(MainView mainView) {
        super(mainView);
    }

    public void submit(String question) {
    }
}
