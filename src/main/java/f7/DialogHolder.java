package f7;

/** A permission request waiting while the screen explains why it is needed (PermissionRequest under another name). */
public interface DialogHolder {

    /** Goes on and asks the system for the permission. */
    void proceed();
}
