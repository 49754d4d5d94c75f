/*
 * Binds a SettingsView to the base presenter with no methods or state of its own.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.SettingsView;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    public SettingsPresenter(SettingsView settingsView) {
        super(settingsView);
    }
}
