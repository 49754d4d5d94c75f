/*
 * Binds a MineView to the base presenter; MineFragment creates it and nothing is added.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.MineView;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }
}
