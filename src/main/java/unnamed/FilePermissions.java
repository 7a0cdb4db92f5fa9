package unnamed;

/**
 * Sets the Unix permissions of installed files and folders at once, through UnixPermissions.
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
		setPermissions(path, mode, false, false);
	}

	public void setPermissions(String path, String mode, boolean recursive, boolean useDefault) {
		UnixPermissions.getInstance().setMode(path, mode, recursive, useDefault);
		UnixPermissions.getInstance().apply(false);
	}
}
