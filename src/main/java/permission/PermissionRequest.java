package permission;

/** A permission request waiting while the screen explains why it is needed. */
public interface PermissionRequest {

    /** Goes on and asks the system for the permission. */
    void proceed();
}
