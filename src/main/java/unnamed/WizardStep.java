/*
 * Base for wizard pages: lays out a navigation bar, a body panel, a hint area and a button bar in
 * four rows, and gives subclasses notification hooks. onEnter is fired by setObject, and onRefresh
 * falls through to onReset. It also forwards property changes to the installer behind an
 * InstallPiece or MagicFolder.
 */
package unnamed;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class WizardStep extends WizardBase implements Customizer
{
   public TooltipManager tooltipManager;
   public Object object;


   public void createActionBar()
   {
      super.navigationBar = new NavigationBar();
      // setHint relies on the tooltip manager created here, so this must run before any hint is
      // set.
      tooltipManager = new TooltipManager();
      super.navigationBar.initialize();
      super.navigationBar.buildLayout();
   }

   public void createButtonBar()
   {
      // The feature flag picks the plain or the alternate button panel, and the cast to
      // ButtonPanelAlt in ProjectChooserStep depends on this choice.
      if (Installer.featureIsEnabled(16384)) {
         super.buttonPanel = new ButtonPanel();
      } else {
         super.buttonPanel = new ButtonPanelAlt();
      }
      super.buttonPanel.initialize();
      super.buttonPanel.buildLayout();
   }

   public void buildLayout()
   {
      int spacing = 10;
      this.addComponent(super.navigationBar, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(spacing, spacing, 0, spacing), GridBagConstraints.CENTER, 1, 0);
      // Only the body row has vertical weight, so it takes all extra height.
      this.addComponent(super.bodyPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(spacing, 8, 0, 8), GridBagConstraints.CENTER, 1, 1);
      this.addComponent(tooltipManager, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(spacing, spacing, 0, spacing), GridBagConstraints.CENTER, 1, 0);
      this.addComponent(super.buttonPanel, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(spacing, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
   }

   public void setHint(Component comp, String hint)
   {
      tooltipManager.addTooltip(comp, hint);
   }

   //....... The following methods are notifications for the concrete subclass.

   public abstract void onEnter();

   public void onRefresh()
   {
      onReset();
   }

   public void onHide()
   {
   }

   public void onReset()
   {
   }

   public void setObject(Object obj)
   {
      // The object is stored first, so onEnter already sees it.
      object = obj;
      onEnter();
   }

   public Object getObject()
   {
      return object;
   }

   public Installer getInstaller2()
   {
      Object obj = getObject();
      // Any other object yields null after a logged message and stack trace.
      if (obj instanceof InstallPiece) {
         return ((InstallPiece) getObject()).getInstaller();
      } else {
         System.err.println("Object does not have an Installer (" + obj + ")");
         Thread.dumpStack();
         return null;
      }
   }

   /**
    * Listeners are not kept; changes reach the installer only through firePropertyChange.
    */
   public void addPropertyChangeListener(PropertyChangeListener l)
   {
   }

   public void removePropertyChangeListener(PropertyChangeListener l)
   {
   }

   public static void firePropertyChange(Object source, String propertyName, Object oldValue, Object newValue)
   {
      // Null sources are ignored. The source is tried as an InstallPiece, then as a MagicFolder,
      // and any other type is logged and dropped.
      if (source == null) {
         return;
      }
      Installer installer = null;
      try{
         installer = ((InstallPiece) source).getInstaller();
      }catch(ClassCastException cce){
         try{
            installer = ((MagicFolder) source).getInstaller();
         }catch(ClassCastException cce2){
            System.err.println("IAWizardStep.propertyChange: Object " + source + " is not an InstallPiece or MagicFolder.");
            return;
         }
      }

      if (installer != null) {
         ((PropertyChangeManager) installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
      } else {
         System.err.println("IAWizardStep.propertyChange: Object " + source + " doesn't have a parent Installer");
      }
   }

}
