/*
 * Edits the installer's post-install actions through a JList with Add, Remove, Up and Down buttons
 * above a tabbed area that shows the selected action's properties and rules. setup loads the
 * actions vector from the installer and binds the list to it; actionPerformed edits that vector in
 * place, rebinds the list, reselects an entry and passes it to showSelection. showSelection
 * refreshes button states, the properties page and the rules page, and valueChanged sends user
 * selection changes through the same method. Button handlers and non-null selections depend on
 * setup having loaded actions.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.DefaultListCellRenderer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.ContentPanel2;
import unnamed.CustomizerCallback;
import unnamed.DetailTabbedPane;
import unnamed.InnerPanel;
import unnamed.InstallSetRulesPanel;
import unnamed.SectionHeader;
import unnamed.ViewHolder;

public class TPostActions extends TaskCustomizer implements CustomizerCallback, ActionListener, ListSelectionListener
{
   public SectionHeader titledList;
   public JScrollPane listScroll;
   public ViewHolder propertiesPage;
   public InstallSetRulesPanel rulesPage;

   public Button addButton;
   public Button removeButton;
   public Button upButton;
   public Button downButton;
   public JList actionList;
   /**
    * Set by setup from getPostInstallActions and null before that; list row i shows element i.
    */
   public Vector actions;
   
   public void createUI()
   {
      setCornerImage(AppFlags.loadImage(getImagePath() + "cornerMid.gif", this));
      setForeground(Color.black);
      setBackground(BeanPanel.panelBackground);
      setFont(new Font("SansSerif", Font.PLAIN, 12));
      addComponent(
         buildListPanel(),
         0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
      addComponent(
         buildTabs(),
         0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);
      registerListeners();
   }

   private Panel buildListPanel()
   {
      InnerPanel panel = new InnerPanel();

      actionList = new JList();
      actionList.setCellRenderer(new StartupActionsCellRenderer());
      actionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      actionList.setBackground(Color.white);

      listScroll = new JScrollPane(actionList);
      listScroll.setDoubleBuffered(true);

      titledList = new SectionHeader(this, -1, "Post-Install Actions", "List");

      Container addRemove = new ContentPanel2();
      Container upDown = new ContentPanel2();
      addRemove.setLayout(new GridLayout());
      upDown.setLayout(new GridLayout());

      addButton = new Button("Add Action...");
      removeButton = new Button("Remove");

      upButton = new Button("Up");
      downButton = new Button("Down");

      panel.setFont(new Font("SansSerif", Font.PLAIN, 10));

      // With a null argument updateButtons touches neither actions nor actionList's data, so it
      // can run here before setup has loaded actions.
      updateButtons(null);

      addRemove.add(addButton);
      addRemove.add(removeButton);

      upDown.add(upButton);
      upDown.add(downButton);

      // Header in row 0, the list in row 1 taking all spare height, and the two button groups side
      // by side in row 2.
      panel.addComponent(
         titledList, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
      panel.addComponent(
         listScroll, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
      panel.addComponent(
         addRemove, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
      panel.addComponent(
         upDown, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
      
      return panel;
   }

   private Container buildTabs()
   {
      DetailTabbedPane tabs = new DetailTabbedPane(1);
      tabs.setBackground(BeanPanel.panelBackground);

      propertiesPage = new ViewHolder(this);
      tabs.addTab("Properties", propertiesPage);
      rulesPage = new InstallSetRulesPanel(this);

      tabs.addTab("Rules", rulesPage);
      
      return tabs;
   }

   public void showSelection(Object object)
   {
      updateButtons(object);
      
      propertiesPage.showProperties(object);
      if (rulesPage != null)
      {
         rulesPage.setSelectedObject(object);
      }
   }
   
   /**
    * Up is disabled when the action is first and Down when it is last: with three actions,
    * selecting index 2 enables Up and disables Down. An action missing from actions gives indexOf
    * -1, which enables both.
    */
   public void updateButtons(Object currentAction)
   {
      if (currentAction == null)
      {
         removeButton.enable(false);
         upButton.enable(false);
         downButton.enable(false);
      }
      else
      {
         // Remove follows the list's own selection rather than currentAction.
         removeButton.enable(actionList.getSelectedValue() != null);
         upButton.enable(actions.indexOf(currentAction) != 0);
         downButton.enable(actions.indexOf(currentAction) != actions.size() - 1);
      }
   }
   
   private void registerListeners()
   {
      actionList.addListSelectionListener(this);

      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      upButton.addActionListener(this);
      downButton.addActionListener(this);
   }

   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
   }

   public void setup()
   {
      // The list is bound to this vector, so the later edits in actionPerformed change the vector
      // obtained here.
      actions = getInstaller().getPostInstallActions();
      actionList.setListData(actions);

      // Each action gets the current installer before it is displayed or edited.
      for (int i = 0; i < actions.size(); i++)
      {
         ((InstallPiece)actions.elementAt(i)).setInstaller(getInstaller());
      }

      titledList.refresh();
      repaint();
      
      // No row is selected after a reload, so Remove, Up and Down start disabled.
      updateButtons(null);

      // The rules page is cleared only when rules are enabled and the page exists.
      if (AppFlags.rulesEnabled && rulesPage != null)
      {
         rulesPage.setSelectedObject(null);
      }
   }

   /**
    * Called after a removal: it looks for any remaining action of exactly the same runtime class
    * (subclasses do not count) and, when none is left, tells the properties page that class was
    * removed.
    */
   private void clearUnusedType(Object object)
   {
      boolean typeGone = true;
      Enumeration each = actions.elements();
      while (each.hasMoreElements())
      {
         if (each.nextElement().getClass() == object.getClass())
         {
            typeGone = false;
            break;
         }
      }

      if (typeGone)
      {
         propertiesPage.classRemoved(object.getClass());
      }
   }
   
   public void actionPerformed(ActionEvent event)
   {
      final Component source = (Component)event.getSource();

      // newSelected is the entry reselected at the end; leaving it null clears the selection.
      Object newSelected = null;
      Object oldSelected = actionList.getSelectedValue();
      
      if (source == addButton)
      {
         // When createAction returns null nothing is inserted and the previous selection, if any,
         // is kept.
         newSelected = propertiesPage.createAction();
         if (newSelected != null)
         {
            int index = actionList.getSelectedIndex();
            // The new action goes right after the selected row, else at the end: with row 1
            // selected it lands at index 2.
            if (index >= 0)
            {
               actions.insertElementAt(newSelected, index+1);
            }
            else
            {
               actions.addElement(newSelected);
            }

            actionList.setListData(actions);
         }
         else if (oldSelected != null)
         {
            newSelected = oldSelected;
         }
      }
      else if (source == removeButton)
      {
         // The index is read before removal so the selection can move to the preceding row;
         // removing row 0 leaves nothing selected.
         int index = actionList.getSelectedIndex();
         actions.removeElement(oldSelected);

         clearUnusedType(oldSelected);

         actionList.setListData(actions);
         
         if (index > 0)
         {
            newSelected = actions.elementAt(index - 1);
         }
         else
         {
            newSelected = null;
         }
      }
      else if (source == upButton)
      {
         int index = actionList.getSelectedIndex();
         actions.removeElement(oldSelected);
         // The pre-decrement puts the entry one slot earlier: row 2 is reinserted at 1.
         // updateButtons keeps Up disabled on row 0, where this would give -1.
         actions.insertElementAt(oldSelected, --index);

         actionList.setListData(actions);
         newSelected = oldSelected;
      }
      else if (source == downButton)
      {
         int index = actionList.getSelectedIndex();
         actions.removeElement(oldSelected);
         // The pre-increment puts the entry one slot later: row 1 is reinserted at 2. Down is
         // disabled on the last row, where this would run past the end.
         actions.insertElementAt(oldSelected, ++index);

         actionList.setListData(actions);
         newSelected = oldSelected;
      }

      // Passing true also scrolls the reselected entry into view after setListData has reset the
      // list.
      actionList.setSelectedValue(newSelected, true);
      // Buttons follow the list's actual selection, which stays empty when newSelected is null.
      updateButtons(actionList.getSelectedValue());
      showSelection(newSelected);
      // Forces the scroll pane to repaint at once through its own Graphics, which is disposed
      // afterward.
      Graphics graphics = listScroll.getGraphics();
      listScroll.paintAll(graphics);
      graphics.dispose();
   }

   public void valueChanged(ListSelectionEvent event)
   {
      // Events fired while the selection is still adjusting are skipped; only the final selection
      // updates the pages.
      if (!event.getValueIsAdjusting())
      {
         showSelection(actionList.getSelectedValue());
      }
   }
   
   public Component getListComponent()
   {
      return actionList;
   }

   /**
    * Shows each action's own instance icon when it has one, otherwise defaultIcon, with the name
    * in blue.
    */
   class StartupActionsCellRenderer extends DefaultListCellRenderer
   {
      /**
       * Loaded once per renderer and reused for every action without an instance icon.
       */
      public final ImageIcon defaultIcon = new ImageIcon(AppFlags.loadImage("com/zerog/ia/designer/images/actionIcon.gif"));

      public Component getListCellRendererComponent(
         JList list,
         Object value,
         int index,
         boolean isSelected,
         boolean cellHasFocus)
      {
         Image instanceIcon = ((InstallPiece)value).getInstanceIcon();
         if (instanceIcon != null)
         {
            setIcon(new ImageIcon(instanceIcon));
         }
         else
         {
            setIcon(defaultIcon);
         }

         setForeground(Color.blue);
         // only the first line of the visual name is shown
         String name = ((InstallPiece)value).getVisualName();
         // Only tab, newline, form feed and carriage return split the name, not spaces: "Run
         // Script\nmore" shows "Run Script", and a name made only of these characters has no token
         // and is shown unchanged.
         StringTokenizer tok = new StringTokenizer(name, "\t\n\f\r");
         if (tok.hasMoreElements())
         {
            name = tok.nextToken();
         }

         return super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
      }
   }   
   
   public TPostActions(ZGTaskButton owner)
   {
      super(owner);
   }
}
