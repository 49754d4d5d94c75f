/*
 * Binds a HomeView to the base presenter and adds no behaviour.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.HomeView;

public class AuthPresenter extends BasePresenter<HomeView> {

    public AuthPresenter(HomeView view) {
        super(view);
    }
}
