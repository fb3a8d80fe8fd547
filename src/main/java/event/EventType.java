package event;

/**
 * Base of the events that change what the user owns (a VIP payment, a coupon exchanged for a course). Registering for
 * EventType receives all of them.
 */
public abstract class EventType {
}
