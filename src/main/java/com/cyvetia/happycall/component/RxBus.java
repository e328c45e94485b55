/*
 * Process-wide publish/subscribe bus. post pushes any object into one shared PublishProcessor, and
 * subscribers pick out the events they want by class through ofType. A PublishProcessor keeps no
 * history, so a subscriber sees only events posted after it subscribes.
 */
package com.cyvetia.happycall.component;

import com.cyvetia.happycall.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets several threads call post at once without breaking the processor's
        // one-onNext-at-a-time rule.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

    /**
     * Applies RxUtil.rxSchedulerHelper before subscribing. The caller keeps the returned
     * Disposable and disposes it to stop receiving events.
     */
    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> subscriber) {
        return bus.ofType(tClass)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(subscriber);
    }

    /**
     * Holder idiom: sInstance is built when the holder class is first loaded by getDefault, and
     * class loading makes that one-time creation thread-safe.
     */
    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }
}
