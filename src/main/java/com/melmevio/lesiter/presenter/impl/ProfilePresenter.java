/*
 * Binds a MessageView to the base presenter without adding methods or state.
 */
package com.melmevio.lesiter.presenter.impl;

import com.melmevio.lesiter.base.mvp.BasePresenter;

import t1.MessageView;

public class ProfilePresenter extends BasePresenter<MessageView> {

    public ProfilePresenter(MessageView messageView) {
        super(messageView);
    }
}
