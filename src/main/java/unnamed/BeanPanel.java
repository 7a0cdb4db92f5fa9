package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Color;
import java.awt.LayoutManager;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base panel of every action, step and rule editor, and the property-write helper of the whole
 * designer. setObject stores the edited bean and then calls the subclass's setup.
 */
public abstract class BeanPanel extends GridBagHelper implements Customizer {

	// The customizers hand the same grey, 192/192/192, to the dialogs they open.
	public static final Color DEFAULT_BACKGROUND = new Color(192, 192, 192);
	public static final Color backgroundColor = DEFAULT_BACKGROUND;
	public static final Color panelBackground = DEFAULT_BACKGROUND;
	public static final Color controlBackground = DEFAULT_BACKGROUND;
	public static final Color BUTTON_BACKGROUND = DEFAULT_BACKGROUND;
	public static final Color buttonBackground = BUTTON_BACKGROUND;

	/**
	 * The edited bean.
	 */
	public Object bean;

	public BeanPanel(String title) {
	}

	public abstract void setup();

	public void setObject(Object object) {
		bean = object;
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
		return getInstaller(getObject());
	}

	/**
	 * The installer of an InstallPiece, a MagicFolder or the piece of a Rule; null for others.
	 */
	public static Installer getInstaller(Object bean) {
		if (bean instanceof InstallPiece) return ((InstallPiece)bean).getInstaller();
		if (bean instanceof MagicFolder) return ((MagicFolder)bean).getInstaller();
		if (bean instanceof Rule && ((Rule)bean).container != null) return ((Rule)bean).container.getInstaller();
		return null;
	}

	/**
	 * A null layout keeps the GridBagLayout that addComponent needs.
	 */
	public void setLayoutManager(LayoutManager layout) {
		if (layout != null) setLayout(layout);
	}

	/**
	 * Hands the change to the PropertyChangeManager of the bean's project, which writes property
	 * through its setter and marks the project modified; a null property only marks it. A bean
	 * outside a project gets the value written here.
	 */
	public static void setBeanProperty(Object bean, String property, Object oldValue, Object newValue) {
		Installer installer = getInstaller(bean);
		if (installer != null) installer.firePropertyChange(new PropertyChangeEvent(bean, property, oldValue, newValue));
		else if (property != null) writeProperty(bean, property, newValue);
	}

	/**
	 * Calls the public setter of property ("stepTitle": setStepTitle) that takes value; a Boolean or
	 * Integer reaches a boolean or int setter.
	 */
	public static void writeProperty(Object bean, String property, Object value) {
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		Method[] methods = bean.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (!methods[i].getName().equals(name) || methods[i].getParameterTypes().length != 1) continue;
			try {
				methods[i].invoke(bean, new Object[] {value});
				return;
			} catch (IllegalArgumentException e) {
				// this overload does not take the value; try the next
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getTargetException());
			}
		}
		System.err.println("BeanPanel: " + bean.getClass().getName() + " has no " + name + " for " + value);
	}

	public static void setProperty(Object bean, String property, Object oldValue, Object newValue) {
		setBeanProperty(bean, property, oldValue, newValue);
	}

	public static void updateBeanProperty(Object bean, String property, Object oldValue, Object newValue) {
		setBeanProperty(bean, property, oldValue, newValue);
	}

	public static MagicFolderChoice createMagicFolderChoice() {
		return new MagicFolderChoice();
	}

	public static MagicFolderChoice createFolderChoice(boolean magic) {
		return createMagicFolderChoice();
	}
}
