package unnamed;

/**
 * Queues Unix permission changes and applies them together.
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
		throw new RuntimeException("UNFILLED");
	}

	public void applyPermissions() {
		throw new RuntimeException("UNFILLED");
	}
}
