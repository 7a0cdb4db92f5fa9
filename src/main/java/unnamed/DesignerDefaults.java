package unnamed;

/**
 * Default settings of the designer.
 */
public class DesignerDefaults {

	public static DesignerDefaults instance;

	public static DesignerDefaults getInstance() {
		if (instance == null) instance = new DesignerDefaults();
		return instance;
	}
}
