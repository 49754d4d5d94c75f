/*
 * Base for fragments. It keeps the attached context for toasts, creates the presenter in onCreate
 * before any view exists, inflates getLayoutId, and detaches the presenter in onDestroy.
 */
package com.melmevio.lesiter.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melmevio.lesiter.base.mvp.BasePresenter;
import com.melmevio.lesiter.base.mvp.BaseView;

/**
 * A tab or page: inflates getLayoutId and holds its presenter until destroyed.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected Context mContext;
    protected P mPresenter;

    protected abstract int getLayoutId();

    /**
     * Unlike BaseActivity, every subclass must implement this. Returning null is allowed, since
     * onDestroy checks for it.
     */
    protected abstract P createPresenter();

    protected abstract String getPageName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void showMessage(String msg) {
        // mContext is set in onAttach, so this needs the fragment to be attached first.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
