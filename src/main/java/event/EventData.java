package event;

/** A change of what the user owns, e.g. after a coupon was exchanged for a course. */
public class EventData extends EventType {

    public final String type;
    public final Object data;
    /** Whether screens showing the user's courses and membership should reload them. */
    public final boolean refresh;

    public EventData(String type, Object data, boolean refresh) {
        this.type = type;
        this.data = data;
        this.refresh = refresh;
    }
}
