package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.MagicFolderChoice;

import java.awt.Color;
import java.awt.Image;
import java.awt.LayoutManager;
import java.beans.Customizer;

/**
 * Base panel of every action, step and rule editor, and the property-write helper of the whole
 * designer. setObject stores the edited bean and then calls the subclass's setup.
 */
public abstract class BeanPanel extends GridBagHelper implements Customizer {

	// The customizers hand the same grey, 192/192/192, to the dialogs they open.
	public static final Color DEFAULT_BACKGROUND = new Color(192, 192, 192);
	public static final Color defaultBackground = DEFAULT_BACKGROUND;
	public static final Color BACKGROUND = new Color(192, 192, 192);
	public static final Color backgroundColor = BACKGROUND;
	public static final Color panelBackground = BACKGROUND;
	public static final Color formBackgroundColor = BACKGROUND;
	public static final Color tabBackground = BACKGROUND;
	public static final Color controlBackground = BACKGROUND;
	public static final Color BUTTON_BACKGROUND = new Color(192, 192, 192);
	public static final Color buttonBackground = BUTTON_BACKGROUND;

	/**
	 * The edited bean.
	 */
	public Object bean;

	/**
	 * The edited bean, as the action customizers name it.
	 */
	public Object currentAction;

	public BeanPanel(String title) {
	}

	public abstract void setup();

	public void setObject(Object object) {
		bean = object;
		currentAction = object;
		setup();
	}

	public Object getObject() {
		return bean;
	}

	public Object getAction() {
		return getObject();
	}

	public Object getBean() {
		return getObject();
	}

	public Installer getInstaller() {
		throw new RuntimeException("UNFILLED");
	}

	public Installer getChooserRoot() {
		return getInstaller();
	}

	public void setImage(Image image) {
		throw new RuntimeException("UNFILLED");
	}

	public void setLayoutManager(LayoutManager layout) {
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Writes property of bean through its setter and reports the change. A null property only
	 * reports that bean changed.
	 */
	public static void setBeanProperty(Object bean, String property, Object oldValue, Object newValue) {
		throw new RuntimeException("UNFILLED");
	}

	public static void setProperty(Object bean, String property, Object oldValue, Object newValue) {
		setBeanProperty(bean, property, oldValue, newValue);
	}

	public static void updateBeanProperty(Object bean, String property, Object oldValue, Object newValue) {
		setBeanProperty(bean, property, oldValue, newValue);
	}

	public static void notifyChanged(Object bean, String property, Object oldValue, Object newValue) {
		setBeanProperty(bean, property, oldValue, newValue);
	}

	public static MagicFolderChoice createMagicFolderChoice() {
		throw new RuntimeException("UNFILLED");
	}

	public static MagicFolderChoice createFolderChoice(boolean magic) {
		return createMagicFolderChoice();
	}
}
