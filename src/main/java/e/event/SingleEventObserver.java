package e.event;

import androidx.lifecycle.Observer;

/**
 * Wraps an observer for a SingleLiveEvent. Every wrapper on one event shares the event's pending
 * flag, so only the first wrapper to run forwards a value.
 */
class SingleEventObserver implements Observer {

    final SingleLiveEvent liveEvent;

    final Observer observer;

    SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // Forward a value only once after it has been set
        if (liveEvent.pending.compareAndSet(true, false))
            observer.onChanged(value);
    }
}
