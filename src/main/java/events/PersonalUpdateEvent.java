package events;

/** The user's profile changed: posted with the new phone number after it is changed. */
public class PersonalUpdateEvent {

    private final String phone;

    public PersonalUpdateEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
