package unnamed;

/**
 * Queues Unix permission changes and applies them together, through UnixPermissions.
 */
public class PermissionManager {
	private static PermissionManager instance;

	public static synchronized PermissionManager getInstance() {
		if (instance == null) {
			instance = new PermissionManager();
		}
		return instance;
	}

	public void setPermissions(String path, String mode) {
		UnixPermissions.getInstance().setMode(path, mode, false, false);
	}

	public void applyPermissions() {
		UnixPermissions.getInstance().apply(false);
	}
}
