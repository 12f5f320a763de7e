package e.event;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue, so a wrapper that runs from within that call finds it
        // set and forwards the value.
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers())
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        // Every observer is wrapped, so all of them compete for the one pending flag.
        super.observe(owner, new SingleEventObserver(this, observer));
    }
}
