package unnamed;

/**
 * Java VM chosen for the installed programs.
 */
public class JvmInfo {
	public String javaExecutable;
}
