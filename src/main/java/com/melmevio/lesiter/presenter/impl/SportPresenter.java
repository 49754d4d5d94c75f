/*
 * Binds a SportView to the base presenter; SportFragment creates it through createPresenter.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.SportView;

public class SportPresenter extends BasePresenter<SportView> {

    public SportPresenter(SportView view) {
        super(view);
    }
}
