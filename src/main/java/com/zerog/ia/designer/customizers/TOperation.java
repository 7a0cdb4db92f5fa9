/*
 * Edits the installer's classpath vector through an AWT list with Up, Down and Remove buttons.
 * createUI builds the list and a one-row button panel, setup rebuilds the list text from
 * getInstaller().getClasspath(), and actionPerformed changes that vector and then calls setup
 * again so rows and vector positions line up. The first setup call registers componentListener on
 * this component and on each enclosing TaskCustomizer, so showing any of them reruns setup. String
 * elements are shown as "<top>/bottom" and FileAction elements by their own classpath text.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel2;
import unnamed.FormPanel;

public class TOperation extends TaskCustomizer implements ActionListener
{
   public CaptionLabel classpathLabel;
   
   /**
    * actionPerformed uses the selected row index directly as an index into the installer's
    * classpath vector, so rows must be rebuilt by setup after every change to that vector.
    */
   public List classpathList;

   public Container buttonPanel;

   public Button removeButton;
   public Button upButton;
   public Button downButton;
   
   /**
    * Guards the one-time listener registration in setup, so repeated setup calls do not attach
    * componentListener again to the same components.
    */
   public boolean setupDone = false;
   /**
    * Created in the constructor; its componentShown reruns setup, but it only takes effect once
    * setup has attached it to components.
    */
   public ComponentAdapter componentListener;

   public void createUI() 
   {
      setCornerImage(AppFlags.loadImage(getImagePath() + "cornerMid.gif", this));
      setForeground(Color.black);
      setBackground(BeanPanel.panelBackground);
      setFont(new Font("SansSerif", Font.PLAIN, 12));
      buildLayout();
   }
   
   private void buildLayout()
   {
      classpathLabel = new CaptionLabel("Classpath:");
      classpathList = new List(10);
      buttonPanel = new ContentPanel2();

      Font capFont = getFont();
      classpathLabel.setFont(new Font(capFont.getName(), Font.BOLD, capFont.getSize()));

      // EDGE_PAD is the 10-pixel inset from the panel edges and ROW_GAP the 5-pixel gap above the
      // list and the button row.
      final int EDGE_PAD = 10;
      final int ROW_GAP = 5;
      
      removeButton = new Button("Remove");
      upButton = new Button("Up");
      downButton = new Button("Down");
      buttonPanel.setFont(new Font("SansSerif", Font.PLAIN, 12));

      // One row of three equal cells with a 5-pixel horizontal gap, filled in Up, Down, Remove
      // order.
      buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
      
      buttonPanel.add(upButton);
      buttonPanel.add(downButton);
      buttonPanel.add(removeButton);

      removeButton.addActionListener(this);
      upButton.addActionListener(this);
      downButton.addActionListener(this);

      FormPanel formPanel = new FormPanel();
      formPanel.addComponent(
         classpathLabel, 
         0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, 
         new Insets(EDGE_PAD, EDGE_PAD, 0, 0), 
         GridBagConstraints.WEST, 
         0.0, 0.0);
      formPanel.addComponent(
         classpathList, 
         0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
         new Insets(ROW_GAP, EDGE_PAD, 0, EDGE_PAD),
         GridBagConstraints.CENTER, 1.0, 0.0
      );
      formPanel.addComponent(
         buttonPanel,
         0, 2, 1, 1, GridBagConstraints.NONE,
         new Insets(ROW_GAP, 0, 0, 0), 
         GridBagConstraints.CENTER,
         0.0, 0.0
      );
      addComponentNoInsets(
         formPanel,
         0, 3, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 1
      );
   }
   
   public void actionPerformed(ActionEvent event)
   {
      Component source = (Component)event.getSource();

      int index;
      // FileAction entries are detached through their own removeFromClasspath, while any other
      // entry is removed from the vector by index.
      if (source == removeButton)
      {
         index = classpathList.getSelectedIndex();
         if (index >= 0)
         {
            Object obj = getInstaller().getClasspath().elementAt(index);
            if (obj instanceof FileAction)
            {
               ((FileAction)obj).removeFromClasspath();
            }
            else
            {
               getInstaller().getClasspath().removeElementAt(index);
               BeanPanel.setBeanProperty(getEditedObject(), null, null, null);
            }
            
            setup();
            // Selection moves to the preceding row after the refresh: removing row 2 selects row
            // 1, and removing row 0 selects the new row 0 only if any rows remain.
            index--;
            if (index >= 0)
            {
               classpathList.select(index);
            }
            else if (classpathList.getItemCount() > 0)
            {
               classpathList.select(0);
            }
         }
      }
      else if (source == upButton)
      {
         index = classpathList.getSelectedIndex();

         // index > 0 rules out both no selection (-1) and the top row; with row 3 selected, the
         // element moves to position 2 and the selection follows it.
         if (index > 0)
         {
            Vector classpath = getInstaller().getClasspath();
            Object obj = classpath.elementAt(index);
            classpath.removeElementAt(index);
            classpath.insertElementAt(obj, index - 1);
            BeanPanel.setBeanProperty(getEditedObject(), null, null, null);

            setup();
            classpathList.select(index - 1);
         }
      }
      else if (source == downButton)
      {
         index = classpathList.getSelectedIndex();
         Vector classpath = getInstaller().getClasspath();
         
         // Rules out no selection and the last row: with five entries, index 4 cannot move, while
         // index 1 moves to 2.
         if (index > -1 && index < classpath.size() - 1)
         {
            Object obj = classpath.elementAt(index);
            classpath.removeElementAt(index);
            classpath.insertElementAt(obj, index + 1);
            BeanPanel.setBeanProperty(getEditedObject(), null, null, null);

            setup();
            classpathList.select(index + 1);
         }
      }
   }

   /**
    * Both listener methods are empty, so no property change listeners are kept or notified.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
   }

   public void setup() 
   {
      if (!setupDone)
      {
         // refresh whenever an enclosing customizer is shown
         Component comp = this;
         // Walks from this component up through its parents, attaching the listener to each one
         // that is a TaskCustomizer.
         while (comp != null)
         {
            if (comp instanceof TaskCustomizer)
            {
               comp.addComponentListener(componentListener);
            }
            comp = comp.getParent();
         }
         
         setupDone = true;
      }

      Installer focus = (Installer)getEditedObject();
      // Cleared first so the list holds exactly one row per displayed vector element, in vector
      // order.
      classpathList.removeAll();

      String top = "";
      String bottom = "";
      int slash;
      
      Enumeration each = getInstaller().getClasspath().elements();
      Object current;
      while (each.hasMoreElements())
      {
         current = each.nextElement();
         
         if (current instanceof String)
         {
            // The string is split at its first slash: "abc/lib/x.jar" gives top "abc", bottom
            // "lib/x.jar" and the row "<abc>/lib/x.jar"; with no slash, indexOf gives -1 and
            // substring(0, -1) throws StringIndexOutOfBoundsException.
            slash = ((String)current).indexOf('/');
            top = ((String)current).substring(0, slash);
            bottom = ((String)current).substring(slash+1);
            classpathList.add("<" + top + ">/" + bottom);
         }
         else if (current instanceof FileAction)
         {
            classpathList.add(((FileAction)current).getClasspath());
         }
         else
         {
            System.err.println(current + " is not a valid element for the classpath variable");
         }
      }
   }

   public TOperation(ZGTaskButton owner)
   {
      super(owner);
      
      // The adapter calls back into this customizer's setup, so each show of a registered
      // component reloads the list from the classpath vector.
      componentListener = new ComponentAdapter()
      {
         public void componentShown(ComponentEvent event)
         {
            setup();
         }
      };
   }
}
