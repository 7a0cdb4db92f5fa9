/*
 * Main designer window: a File and Help menu bar, and a task area with a column of task buttons on
 * the left and a card panel of seven task customizers. initialize builds all of this and fills the
 * tasks array, so it has to run before setInstaller, which hands the project to every task.
 * Pressing a task button shows the card named by the button's title, and the menu commands act on
 * the installer the frame holds. quit asks about unsaved changes, deletes the temp folder and ends
 * the process.
 */
package unnamed;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.customizers.TActions;
import com.zerog.ia.designer.customizers.TBundles;
import com.zerog.ia.designer.customizers.TInstallSets;
import com.zerog.ia.designer.customizers.TInstaller;
import com.zerog.ia.designer.customizers.TLanguageKit;
import com.zerog.ia.designer.customizers.TPlatforms;
import com.zerog.ia.designer.customizers.TProjInfo;
import com.zerog.ia.installer.Installer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The Advanced mode main window: hosts the task panels of the designer and its commands. A column
 * of task buttons switches the cards of the tasks.
 */
public class DesignerFrame extends JFrame implements ActionListener
{
   /**
    * Entry i is the button label and the card name of tasks[i]. A new task needs a title here and
    * a customizer at the same index in initialize.
    */
   public static final String[] TASK_TITLES = {"Project Info", "Install Sets", "Bundles", "Install", "Installer", "Platforms", "Language Kit"};

   /**
    * Optional; when set, initialize moves it forward as each task is created.
    */
   public LaunchAnimation launchAnimation;
   /**
    * quit deletes this just before the process exits.
    */
   public File tempDir;
   public Installer installer;
   public TaskCustomizer[] tasks;
   public Panel taskPanel = new Panel(new BorderLayout());
   public Container taskBar = new CardHost();
   public Container cards = new ContentPanel2();
   /**
    * Layout of cards; show must be passed the cards container to switch the visible task.
    */
   public CardLayoutManager cardLayout = new CardLayoutManager();
   public MenuItem saveItem = new MenuItem("Save", new MenuShortcut(KeyEvent.VK_S));
   public MenuItem buildItem = new MenuItem("Build", new MenuShortcut(KeyEvent.VK_B));
   public MenuItem wizardItem = new MenuItem("Return to Wizard");
   public MenuItem quitItem = new MenuItem("Quit", new MenuShortcut(KeyEvent.VK_Q));
   public MenuItem aboutItem = new MenuItem("About...");
   public MenuItem registerItem = new MenuItem("Register...");

   /**
    * Builds no components. initialize must be called before setInstaller or before the frame is
    * shown.
    */
   public DesignerFrame(boolean flag, File tempDir)
   {
      super(ProjectWizard.windowTitle);
      this.tempDir = tempDir;
   }

   public void setLaunchAnimation(LaunchAnimation launchAnimation)
   {
      this.launchAnimation = launchAnimation;
   }

   /**
    * Builds the menus and the tasks, moving the launch animation as each task is made.
    */
   public void initialize()
   {
      MenuBar menuBar = new MenuBar();
      Menu fileMenu = new Menu("File");
      Menu helpMenu = new Menu("Help");
      MenuItem[] items = {saveItem, buildItem, wizardItem, quitItem, aboutItem, registerItem};
      // The first four items (Save, Build, Return to Wizard, Quit) go into File and the other two
      // into Help. All six report to actionPerformed.
      for (int i = 0; i < items.length; i++)
      {
         (i < 4 ? fileMenu : helpMenu).add(items[i]);
         items[i].addActionListener(this);
      }
      menuBar.add(fileMenu);
      menuBar.setHelpMenu(helpMenu);
      setMenuBar(menuBar);
      String path = "com/zerog/ia/designer/images/";
      TabImages images = new TabImages(path + "tabOverMid.gif", path + "tabDownMid.gif", path + "tabUpMid.gif", path + "tabDownMid.gif", path + "tabOverMid.gif");
      TabButtonStyle style = new TabButtonStyle();
      ZGTaskButton[] buttons = new ZGTaskButton[TASK_TITLES.length];
      for (int i = 0; i < buttons.length; i++)
         buttons[i] = new ZGTaskButton(TASK_TITLES[i], images, style);
      // Each customizer must sit at the same index as its title in TASK_TITLES and take the button
      // of that index, or buttons would show the wrong cards.
      tasks = new TaskCustomizer[] {new TProjInfo(buttons[0]), new TInstallSets(buttons[1]), new TBundles(buttons[2]), new TActions(buttons[3]), new TInstaller(buttons[4]), new TPlatforms(buttons[5]), new TLanguageKit(buttons[6])};
      cards.setLayout(cardLayout);
      for (int i = 0; i < tasks.length; i++)
      {
         tasks[i].createUI();
         cards.add(TASK_TITLES[i], tasks[i]);
         taskBar.add(buttons[i]);
         buttons[i].addTaskListener(this);
         // Progress runs from 10 up to 85. With seven tasks the first step gives 10 + 75*1/7 = 20
         // in integer arithmetic, and the last gives 10 + 75 = 85.
         if (launchAnimation != null)
            launchAnimation.setProgress(10 + 75 * (i + 1) / tasks.length);
      }
      // Only the button state is set here; show is not called, so the card seen at start is
      // whichever card the layout shows first.
      tasks[0].getTaskButton().setSelected(true);
      GridBagHelper side = new GridBagHelper();
      // Weight y of 1 with a NORTH anchor keeps the task bar at the top of the side column and
      // leaves the spare height below it.
      side.addComponent(taskBar, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 3, 0, 3), GridBagConstraints.NORTH, 0, 1);
      taskPanel.setBackground(BeanPanel.panelBackground);
      taskPanel.add("West", side);
      taskPanel.add("Center", cards);
      getContentPane().add(taskPanel);
      // The close box is routed to quit, so unsaved changes are asked about before anything
      // closes.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            quit();
         }
      });
      setSize(900, 700);
      DialogCenterer.centerWindow(this);
   }

   /**
    * Gives every task the installer; with none the tasks stay hidden and only the menus work.
    */
   public void setInstaller(Installer installer)
   {
      this.installer = installer;
      taskPanel.setVisible(installer != null);
      saveItem.setEnabled(installer != null);
      buildItem.setEnabled(installer != null);
      // With a null installer the tasks are not told anything. They stay hidden along with the
      // task panel.
      for (int i = 0; installer != null && i < tasks.length; i++)
         tasks[i].setObject(installer);
      updateInstallerName();
   }

   public void updateInstallerName()
   {
      // With no project the title is the plain wizard title; otherwise a dash and the installer
      // name are appended.
      setTitle(installer == null ? ProjectWizard.windowTitle : ProjectWizard.windowTitle + " - " + installer.getInstallerName());
   }

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      // Task buttons arrive here through addTaskListener. Every other source is a menu item, and
      // the final else catches Register.
      if (source instanceof ZGTaskButton)
         cardLayout.show(cards, ((ZGTaskButton)source).getTitle());
      else if (source == saveItem)
         BuildInstaller.getInstance(installer).updateComponents(this, true);
      else if (source == buildItem)
         BuildInstaller.getInstance(installer).startBuild(this, new BuildResult(), true);
      else if (source == wizardItem)
      {
         // The designer is disposed first. A loaded project is handed to a new wizard; without one
         // a fresh wizard is made and shown.
         dispose();
         if (installer != null)
            new ProjectWizard(installer);
         else
            new ProjectWizard(false).setVisible(true);
      }
      else if (source == quitItem)
         quit();
      else if (source == aboutItem)
         new SplashDialog(this, false).setDialogVisible(true);
      else
         new RegistrationDialog(this, this).setVisible(true);
   }

   /**
    * Asks to save unsaved changes first; Cancel keeps the designer open.
    */
   public void quit()
   {
      if (installer != null && installer.isModified())
      {
         int answer = JOptionPane.showConfirmDialog(this, "Do you want to save the changes to " + installer.getVisualName() + "?", "Quit", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
         // YES saves and then quits, and NO quits without saving. Cancel and closing the dialog
         // (CLOSED_OPTION) both return, so the designer stays open.
         if (answer == JOptionPane.YES_OPTION)
            BuildInstaller.getInstance(installer).updateComponents(this, true);
         else if (answer != JOptionPane.NO_OPTION)
            return;
      }
      if (installer != null)
         VersionInfo.onExit(this, installer);
      tempDir.delete();
      dispose();
      // Ends the JVM, so no code placed after a call to quit ever runs, including in the window
      // listener.
      System.exit(0);
   }
}
