/*
 * Keeps a thread-safe registry of LiveData instances keyed by string, shared through
 * Holder2.instance. getOrCreate hands out one VersionedLiveData per key; each counts its setValue
 * and postValue calls, and every observer is wrapped so it only receives values set after it
 * registered, unless it asks for sticky delivery. After remove, a later getOrCreate for that key
 * makes a fresh instance.
 */
package com.telrerel.lib_common.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

// 描述：LiveData数据存储管理。

public final class LiveDataStore {
    private ConcurrentHashMap<String, VersionedLiveData> stores = new ConcurrentHashMap<>();

    public final VersionedLiveData getOrCreate(String key) {
        VersionedLiveData target = stores.get(key);
        if (target == null) {
            target = new VersionedLiveData<>(key);
            // putIfAbsent settles a race between two callers creating the same key: the loser
            // drops its new instance and returns the stored one, so both share it.
            VersionedLiveData existing = stores.putIfAbsent(key, target);
            if (existing != null) {
                target = existing;
            }
        }
        return target;
    }
    public final void remove(String key){
        VersionedLiveData clt = stores.get(key);
        if(clt != null) {
            stores.remove(key);
        }
    }

    public final class VersionedLiveData<T> extends LiveData<T> {
        public T value;
        /**
         * Counts every set or post; ObserverWrapper compares it with the count seen at
         * registration to tell new values from the one LiveData replays to a newly added observer.
         */
        private volatile int version = 0;
        private String key;
        public VersionedLiveData(String key){
            this.key = key;
        }
        @Override
        public final void setValue(T value) {
            synchronized (this) {
                version++;
            }
            super.setValue(value);
        }

        @Override
        public final void postValue(T value) {
            synchronized (this) {
                version++;
            }
            super.postValue(value);
        }

        @Override
        public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
            observeInternal(lifecycleOwner, observer,false);
        }

        /**
         * With sticky true the stored value field is also handed over, see observeInternal.
         */
        public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer, boolean sticky) {
            observeInternal(lifecycleOwner, observer, sticky);
        }

        public final void observeInternal(LifecycleOwner lifecycleOwner, Observer<? super T> observer,boolean sticky) {
            super.observe(lifecycleOwner, new ObserverWrapper<>(this, observer,sticky));
        }

        // 只分发注册之后产生的新值；sticky 时把已保存的 value 重新交给观察者
        final class ObserverWrapper<T> implements Observer<T> {
            private VersionedLiveData<T> liveData;
            private Observer<T> observer;
            private int lastVersion = 0;
            private boolean sticky;

            public ObserverWrapper(VersionedLiveData liveData, Observer<T> observer,boolean sticky) {
                this.liveData = liveData;
                this.observer = observer;
                this.sticky = sticky;
                // Starting from the current count marks the value already held as seen. Example:
                // the count is 2 when observing; LiveData replays that value, 2 >= 2 so it is
                // skipped; a later setValue makes 3, which is delivered and stored as lastVersion.
                this.lastVersion = liveData.version;
            }

            @Override
            public final void onChanged(T t) {
                if (lastVersion >= liveData.version) {
                    // Sticky observers get the public value field instead, which setValue and
                    // postValue do not write; it is delivered only if a caller has assigned it.
                    if(sticky) {
                        if(liveData.value != null) {
                            observer.onChanged(liveData.value);
                        }
                    }
                    return;
                }
                lastVersion = liveData.version;
                observer.onChanged(t);
            }
        }
    }

    public static final class Holder2 {
        public static LiveDataStore instance = new LiveDataStore();
    }
}
