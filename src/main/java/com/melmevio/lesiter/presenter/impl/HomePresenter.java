/*
 * Binds a SportCounterView to the base presenter and defines no further methods or state.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.SportCounterView;

public class HomePresenter extends BasePresenter<SportCounterView> {

    public HomePresenter(SportCounterView view) {
        super(view);
    }
}
