/*
 * Immutable payload holder; the bus drops any event whose data is null.
 */
package bus;

/** One message on the {@link EventBus}: its payload is {@link #data}. */
public class Event<T> {

    public final T data;

    public Event(T data) {
        this.data = data;
    }
}
