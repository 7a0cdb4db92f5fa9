package unnamed;

/**
 * Sets the Unix permissions of installed files and folders.
 */
public class FilePermissions {
	private static FilePermissions instance;

	public static synchronized FilePermissions getInstance() {
		if (instance == null) {
			instance = new FilePermissions();
		}
		return instance;
	}

	public void setPermissions(String path, String mode) {
		throw new RuntimeException("UNFILLED");
	}

	public void setPermissions(String path, String mode, boolean a, boolean b) {
		throw new RuntimeException("UNFILLED");
	}
}
