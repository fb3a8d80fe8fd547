package bus;

import event.EventType;

/** Posted when a VIP payment has succeeded, so screens showing the membership refresh it. */
public class PaySuccessEvent extends EventType {
}
