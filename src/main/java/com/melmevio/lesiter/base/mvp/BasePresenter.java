/*
 * Base presenter that holds a view and the shared API service, and runs requests so the work
 * happens on the IO scheduler and results arrive on the Android main thread. Every subscription is
 * added to one lazily created CompositeDisposable. This lets unsubscribe and detachView cancel all
 * pending requests at once.
 */
package com.melmevio.lesiter.base.mvp;

import com.melmevio.lesiter.http.api.ApiClient;
import com.melmevio.lesiter.http.api.VideoConfigApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    protected VideoConfigApi apiService;
    private CompositeDisposable compositeDisposable;
    public V view;

    public BasePresenter(V view) {
        this.view = view;
        // Taken from the ApiClient singleton once for each presenter.
        this.apiService = ApiClient.getInstance().getApiService();
    }

    public void subscribe(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void subscribeEncrypted(Observable<?> observable, EncryptObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        // Cleared before unsubscribing; observers keep the view reference they were built with.
        view = null;
        unsubscribe();
    }

    public V getView() {
        return view;
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        if (compositeDisposable != null) {
            // clear, not dispose, so the container stays usable and later subscribe calls still
            // add to it.
            compositeDisposable.clear();
        }
    }

}
