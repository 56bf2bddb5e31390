package com.elmerix.shoppingguide.page.brand.presenter;

import com.dtk.lib_base.entity.BaseResult;
import com.elmerix.shoppingguide.constants.ResultCodes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call to the server off the main thread; its data, or the failure (an error status too),
 * comes back on the main thread.
 */
final class Calls {

    /**
     * Holds only the static helper and is never instantiated.
     */
    private Calls() {
    }

    /**
     * The returned Disposable ends the call; callers add it to their CompositeDisposable. A status
     * other than SUCCESS reaches onError as an IllegalStateException with the server's message.
     * Transport failures reach onError as they are, also on the main thread.
     */
    static <T> Disposable run(Observable<BaseResult<T>> call, Consumer<T> onData, Consumer<Throwable> onError) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        onData.accept(result.getData());
                    } else {
                        onError.accept(new IllegalStateException(result.getMsg()));
                    }
                }, onError);
    }
}
