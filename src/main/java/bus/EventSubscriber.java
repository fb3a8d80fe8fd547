/*
 * Each delivery calls all four methods in declaration order. A subscriber that overrides two of
 * them has both run for the same event.
 */
package bus;

/**
 * Receives the {@link Event}s of the class it registered for with {@link EventBus#register(Object, Class)}. Screens
 * name their handler differently, so the bus calls each of these; a screen overrides the one it uses and the others
 * do nothing.
 */
public interface EventSubscriber<T> {

    default void onEvent(Event<T> event) {
    }

    default void onEventReceived(Event<T> event) {
    }

    default void onPhoneChanged(Event<T> event) {
    }

    default void onPersonalLoaded(Event<T> event) {
    }
}
