/*
 * LiveData that delivers each value at most once. setValue raises a shared pending flag, and each
 * observer is wrapped so it passes a value on only after clearing that flag. With several
 * observers, only the first to run receives the value. An observer that subscribes again does not
 * get the old value replayed.
 */
package com.lorvevex.familyphotoframe.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);
    public static final AtomicBoolean getPending(SingleEventLiveData $this) {
        return $this.pending;
    }

    /**
     * 发送一个空的数据，使observe方法中的onChanged方法执行一次
     */
    public final void sendNull() {
        this.setValue((T) null);
    }

    @Override
    public void observe(LifecycleOwner owner,
                        Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T it) {
                // compareAndSet checks and clears the flag in one step, so one value is consumed
                // exactly once.
                if (getPending(SingleEventLiveData.this).compareAndSet(true, false)) {
                    observer.onChanged(it);
                }

            }
        });
    }

    @Override
    public void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }

}
