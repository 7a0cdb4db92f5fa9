package unnamed;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.designer.customizers.TActions;
import com.zerog.ia.designer.customizers.TPostActions;
import com.zerog.ia.designer.customizers.TPreActions;
import com.zerog.ia.designer.customizers.RuleDashboard;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.DynamicLoader;
import com.zerog.ia.installer.InstallPiece;

import java.awt.Component;
import java.awt.Panel;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Properties tab of the action-list tasks: shows the editor of the selected action (or rule), one
 * cached editor per class.
 */
public class ViewHolder extends Panel implements PropertyChangeListener
{
   public TaskCustomizer owner;
   public CardLayoutManager cardLayout = new CardLayoutManager();

   /**
    * The editors made so far, by action class; a class without one maps to this holder's empty
    * card.
    */
   public Hashtable dashboards = new Hashtable();

   public ViewHolder(TaskCustomizer owner)
   {
      this.owner = owner;
      setLayout(cardLayout);
      add("", new Panel());
   }

   public void showProperties(Object object)
   {
      Component dashboard = object == null ? null : getDashboard(object.getClass());
      if (dashboard instanceof ActionDashboard)
         ((ActionDashboard)dashboard).setContainer(this);
      if (dashboard != null)
         ((Customizer)dashboard).setObject(object);
      cardLayout.show(this, dashboard != null ? object.getClass().getName() : "");
      // a newly made editor can change the size the task gives this tab
      if (AppFlags.getFrame(this) != null)
         AppFlags.getFrame(this).validate();
   }

   /**
    * The customizer of the class: the one its BeanInfo names, else A plus its short name among
    * the designer's customizers; null when there is none.
    */
   public Component getDashboard(Class type)
   {
      if (!dashboards.containsKey(type))
      {
         Object dashboard = this;
         try
         {
            Class customizer = Introspector.getBeanInfo(type).getBeanDescriptor().getCustomizerClass();
            if (customizer == null)
               customizer = Class.forName("com.zerog.ia.designer.customizers.A" + type.getName().substring(type.getName().lastIndexOf('.') + 1));
            dashboard = customizer.newInstance();
            if (dashboard instanceof RuleDashboard)
               ((RuleDashboard)dashboard).visibilityListener = this;
            add(type.getName(), (Component)dashboard);
         }
         catch (Exception e)
         {
            System.err.println("ViewHolder: no customizer for " + type.getName() + ": " + e);
         }
         dashboards.put(type, dashboard);
      }
      return dashboards.get(type) == this ? null : (Component)dashboards.get(type);
   }

   /**
    * Returns the new action, or null when the user cancels.
    */
   public Object createAction()
   {
      String test = owner instanceof TPreActions ? "canBePreAction" : owner instanceof TPostActions ? "canBePostAction" : owner instanceof TActions ? "canBeDisplayed" : "canBeStartupAction";
      return newPiece(chooseClass(this, "Add Action", "com.zerog.ia.installer.actions", Action.class, test, null));
   }

   /**
    * A new piece of the class, given the owner's installer, which is marked modified; null for no
    * class.
    */
   public InstallPiece newPiece(Class type)
   {
      if (type == null)
         return null;
      try
      {
         InstallPiece piece = (InstallPiece)type.newInstance();
         piece.setInstaller(owner.getInstaller());
         owner.getInstaller().setScriptChanged(true);
         return piece;
      }
      catch (Exception e)
      {
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * Lets the user pick one of the classes of the package (in the class-path entry that holds
    * base) that extend base and whose static method test, taking no argument or the given piece,
    * returns true. Returns null when the user cancels or no class qualifies.
    */
   public static Class chooseClass(Component parent, String title, String packageName, Class base, String test, InstallPiece piece)
   {
      DynamicLoader loader = new DynamicLoader();
      Vector classes = new Vector();
      Vector names = new Vector();
      try
      {
         File entry = new File(base.getProtectionDomain().getCodeSource().getLocation().toURI());
         loader.loadClassesExtending(entry.getPath() + File.separator + packageName.replace('.', File.separatorChar), packageName, base);
      }
      catch (Exception e)
      {
         System.err.println("ViewHolder: cannot list " + packageName + ": " + e);
      }
      for (int i = 0; i < loader.getClassList().size(); i++)
      {
         Class type = (Class)loader.getClassList().elementAt(i);
         try
         {
            // an abstract base such as InstallPanelAction passes the test its subclasses inherit
            if (Modifier.isAbstract(type.getModifiers()))
               continue;
            Object pass = piece == null ? type.getMethod(test, new Class[0]).invoke(null, new Object[0]) : type.getMethod(test, new Class[] {InstallPiece.class}).invoke(null, new Object[] {piece});
            if (((Boolean)pass).booleanValue())
            {
               classes.addElement(type);
               names.addElement(InstallPiece.getClassDescription(type));
            }
         }
         catch (Exception e)
         {
            // not offered without the test
         }
      }
      if (names.isEmpty())
         return null;
      Object choice = JOptionPane.showInputDialog(parent, "Choose one:", title, JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.elementAt(0));
      return choice == null ? null : (Class)classes.elementAt(names.indexOf(choice));
   }

   public void classRemoved(Class type)
   {
      Object dashboard = dashboards.remove(type);
      if (dashboard instanceof Component && dashboard != this)
         remove((Component)dashboard);
   }

   /**
    * Told when a rule editor is hidden; the editors write each change at once, so nothing is left
    * to store.
    */
   public void propertyChange(PropertyChangeEvent event)
   {
   }

   /**
    * The owner's list of actions.
    */
   public Component getView()
   {
      return ((ListHost)owner).getListComponent();
   }
}
