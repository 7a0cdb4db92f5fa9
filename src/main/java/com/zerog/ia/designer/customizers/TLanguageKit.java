/*
 * Shows the locales an installer can be built for as a flat, two-column tree, with a check in the
 * second column marking the locales the project builds. The class is its own content provider: the
 * tree walks the locales vector through getFirstRootNode and getNextSiblingOfNode, and asks for a
 * label and a check for each row. setup must run after setObject, because it rebuilds that vector
 * from the installer before binding the tree.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Locale;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.InstallSetTree;
import unnamed.SectionHeader;

/**
 * Language task: chooses the locales an installer is built for. The tree lists the offered
 * locales, and a click in the check column adds the locale to the locales to build or takes it out.
 */
public class TLanguageKit extends TaskCustomizer implements NdTreeTableContentProvider
{
   /**
    * These names are parsed by AppFlags.parseLocale and are always listed first, in this order,
    * whether or not the project builds them.
    */
   public static final String[] OFFERED = {"en", "fr", "de", "it", "es", "pt_BR", "nl", "sv", "da", "ja", "ko", "zh_CN", "zh_TW"};

   public InstallSetTree localeTree = new InstallSetTree();
   public SectionHeader header;
   public NdLabel label = new NdLabel();
   /**
    * One label and one check are reused for every row, and each is filled in just before it is
    * returned.
    */
   public NdCheck check = new NdCheck();

   /**
    * The shown locales: the offered ones, then any other the project builds.
    */
   public Vector locales = new Vector();

   public TLanguageKit(ZGTaskButton owner)
   {
      super(owner);
   }

   public void createUI()
   {
      setForeground(Color.black);
      setBackground(BeanPanel.panelBackground);
      setFont(new Font("SansSerif", Font.PLAIN, 12));
      header = new SectionHeader(this, -1, "Locales to Build", "Locale", "Build");
      localeTree.setBackground(Color.white);
      localeTree.setTreeTableContentProvider(this);
      localeTree.setShowColHeaders(false);
      localeTree.addTreeTableNodeListener(new TLanguageKit$1(this, localeTree));
      check.setBackground(Color.white);
      label.setFont(new Font("SansSerif", Font.PLAIN, 12));
      addComponent(header, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 0);
      addComponent(localeTree, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(0, 5, 5, 2), GridBagConstraints.CENTER, 1, 1);
   }

   public void setup()
   {
      refreshLocales();
      localeTree.bind();
   }

   public InstallSetTree getLocaleTree()
   {
      return localeTree;
   }

   /**
    * Reads the project's locales to build again and redraws the tree.
    */
   public void refreshLocales()
   {
      // Cleared first so that repeated setups do not add duplicates.
      locales.removeAllElements();
      for (int i = 0; i < OFFERED.length; i++)
         locales.addElement(AppFlags.parseLocale(OFFERED[i]));
      // Extra locales from the project are appended once each. The contains test relies on parsed
      // locales comparing equal, so a built "fr" matches the offered "fr" and is not added again.
      for (int i = 0; i < getInstaller().getLocalesToBuild().size(); i++)
         if (!locales.contains(AppFlags.parseLocale((String)getInstaller().getLocalesToBuild().elementAt(i))))
            locales.addElement(AppFlags.parseLocale((String)getInstaller().getLocalesToBuild().elementAt(i)));
      localeTree.redraw();
   }

   public int getColCount()
   {
      return 2;
   }

   public int getColWidth(int col)
   {
      return col == 0 ? 300 : 25;
   }

   public Component getNodeCellComponent(Object node, int col, NdTreeNodeInfo info)
   {
      // Compares the locale's toString with the project's string entries, so a row is checked only
      // when its text form matches an entry exactly.
      check.setChecked(getInstaller().getLocalesToBuild().contains(node.toString()));
      return check;
   }

   public Component getColHeaderComponent(int col, NdTreeNodeInfo info)
   {
      return null;
   }

   public Object getFirstRootNode()
   {
      return locales.isEmpty() ? null : locales.elementAt(0);
   }

   public Object getFirstChildOfNode(Object node)
   {
      return null;
   }

   public Object getNextSiblingOfNode(Object node)
   {
      // A node not found in the vector gives index -1, so the next sibling is the first locale.
      int next = locales.indexOf(node) + 1;
      return next < locales.size() ? locales.elementAt(next) : null;
   }

   public boolean isNodeLeaf(Object node)
   {
      return true;
   }

   public boolean isNodeExpanded(Object node)
   {
      return false;
   }

   public void setNodeExpanded(Object node, boolean expanded)
   {
   }

   public Component getNodeComponent(Object node, NdTreeNodeInfo info)
   {
      label.setText(((Locale)node).getDisplayName() + " (" + node + ")");
      return label;
   }
}
