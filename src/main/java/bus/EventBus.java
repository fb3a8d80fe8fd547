/*
 * Keeps a list of subscriber and payload-class pairs under its own lock and hands each posted
 * event to the matching subscribers on the main thread. A post from the main thread is delivered
 * before post returns; other threads queue the delivery on the main looper. Matches are collected
 * under the lock but called outside it, so handlers can register or unregister during delivery.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus. A subscriber registers for a payload class; every event posted whose payload is of that
 * class (or a subclass) reaches it, on the main thread.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private static final class Registration {
        final Object subscriber;
        final Class<?> type;

        Registration(Object subscriber, Class<?> type) {
            this.subscriber = subscriber;
            this.type = type;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();
    /**
     * Carries posts from background threads onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    /** {@code subscriber} (an {@link EventSubscriber}) will receive events whose payload is a {@code type}. */
    public void register(Object subscriber, Class<?> type) {
        synchronized (registrations) {
            for (Registration registration : registrations) {
                // Both parts compare by identity. The same subscriber registered twice for one
                // class is kept once, but registering for a second class adds a second entry.
                if (registration.subscriber == subscriber && registration.type == type) {
                    return;
                }
            }
            registrations.add(new Registration(subscriber, type));
        }
    }

    /** Removes all of {@code subscriber}'s registrations. */
    public void unregister(Object subscriber) {
        synchronized (registrations) {
            // Walking backwards means remove(i) shifts only entries already checked.
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).subscriber == subscriber) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Delivers {@code event} to every subscriber registered for its payload's class; at once on the main thread. */
    public void post(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Event event) {
        if (event == null || event.data == null) {
            return;
        }
        List<Object> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Registration registration : registrations) {
                // A subscriber that matches through two registrations, for instance Object and its
                // payload's class, is called only once.
                if (registration.type.isInstance(event.data) && !targets.contains(registration.subscriber)) {
                    targets.add(registration.subscriber);
                }
            }
        }
        for (Object target : targets) {
            // Skips subscribers that an earlier handler of this same event unregistered. Also
            // skips registered objects that are not EventSubscribers.
            if (!stillRegistered(target) || !(target instanceof EventSubscriber)) {
                continue;
            }
            EventSubscriber subscriber = (EventSubscriber) target;
            // All four handlers run in this order for each subscriber; the ones not overridden are
            // empty defaults.
            subscriber.onEvent(event);
            subscriber.onEventReceived(event);
            subscriber.onPhoneChanged(event);
            subscriber.onPersonalLoaded(event);
        }
    }

    private boolean stillRegistered(Object subscriber) {
        synchronized (registrations) {
            for (Registration registration : registrations) {
                if (registration.subscriber == subscriber) {
                    return true;
                }
            }
        }
        return false;
    }
}
