// Stand-in for PermissionsDispatcher's PermissionRequest (org.permissionsdispatcher 4.x): handed to a
// rationale callback, which either goes on to ask for the permissions or gives up.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
