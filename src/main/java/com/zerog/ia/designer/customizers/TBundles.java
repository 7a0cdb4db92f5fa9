/*
 * Builds and drives the designer panel that arranges install bundles in a tree and assigns them to
 * install sets. createUI makes the InstallSetTree, then the tree panel, which installs the
 * BundleTreeProvider and both listeners, then the Properties/Rules tabs, and only then wires the
 * six buttons. BundleTreeProvider reads the Installer's rootBundles, each piece's visual children
 * and the installSets vector to give the tree its rows and one check-box column per install set.
 * actionPerformed edits that model per button, then rebinds the tree, restores a selection and
 * hands it to the same two panels the selection listener feeds.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdGridCellListener;
import COM.neurondata.ui.grids.NdGridCellPos;
import COM.neurondata.ui.grids.NdTree;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.GridBagHelper;
import unnamed.BeanPanel;
import unnamed.InstallSetTree;
import unnamed.SectionHeader;
import unnamed.DetailTabbedPane;
import unnamed.InstallSetRulesPanel;

public class TBundles extends TaskCustomizer implements ActionListener {
  /**
   * Created in createUI before any panel is built; the listeners, the provider's host panel and
   * the properties panel (through properties.tree) all share this one instance.
   */
  public InstallSetTree treeTable;
  /**
   * Assigned in createTreePanel; actionPerformed and setup rely on it for first-root and sibling
   * lookups, so they need createUI to have run.
   */
  public BundleTreeProvider treeProvider;

  public NdTree getTree() {
    return this.treeTable;
  }

  /**
   * Requires treeTable to exist already. The header goes on the first row, the tree below it takes
   * the spare space, and the two button groups sit beneath: Add/Remove anchored east, the four
   * move buttons anchored west.
   */
  private Container createTreePanel() {
    GridBagHelper gridbaghelper = new GridBagHelper();
    gridbaghelper.setBackground(Color.white);
    this.treeTable.setTreeTableContentProvider(this.treeProvider = new BundleTreeProvider());

    this.treeTable.addTreeTableNodeListener(new TBundles$1(this, this.treeTable));

    this.treeTable.addTreeListener(new TBundles$2(this, this.treeTable));

    // Each time the panel is shown, the tree is rebound and the header's column header refreshed.
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent e) {
        getTree().bind();
        getHierarchy().getColumnHeader().refresh();
      }
    });

    // hierarchyPanel is only set here, so getHierarchy returns null until createTreePanel has run.
    this.hierarchyPanel = new SectionHeader(this, 1, "Assign Bundles to Install Sets", "Hierarchy", "Install Sets");
    Container buttonPanel1 = new ContentPanel2();
    Container buttonPanel2 = new ContentPanel2();
    buttonPanel1.setLayout(new GridLayout());
    buttonPanel2.setLayout(new GridLayout());

    this.addButton     = new Button("Add Bundle");
    this.removeButton  = new Button("Remove");
    this.upButton      = new Button("Up");
    this.downButton    = new Button("Down");
    this.leftButton    = new Button("Left");
    this.rightButton   = new Button("Right");

    gridbaghelper.setFont(new Font("SansSerif", Font.PLAIN, 10));
    this.addButton.setBackground(BeanPanel.buttonBackground);
    this.removeButton.setBackground(BeanPanel.buttonBackground);
    this.upButton.setBackground(BeanPanel.buttonBackground);
    this.downButton.setBackground(BeanPanel.buttonBackground);
    this.leftButton.setBackground(BeanPanel.buttonBackground);
    this.rightButton.setBackground(BeanPanel.buttonBackground);

    buttonPanel1.add(this.addButton);
    buttonPanel1.add(this.removeButton);
    buttonPanel2.add(this.upButton);
    buttonPanel2.add(this.downButton);
    buttonPanel2.add(this.leftButton);
    buttonPanel2.add(this.rightButton);

    gridbaghelper.addComponent(this.hierarchyPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
    gridbaghelper.addComponent(this.treeTable, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    gridbaghelper.addComponent(buttonPanel1, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.EAST, 1, 0);
    gridbaghelper.addComponent(buttonPanel2, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
    return gridbaghelper;
  }

  /**
   * Serves the tree table on demand. Rows are walked through first-child and next-sibling calls.
   * Column 0 draws the node label and every later column a check box. The single checkBox and
   * label instances are reconfigured and returned for every cell.
   */
  public class BundleTreeProvider implements NdTreeTableContentProvider, NdGridCellListener {
    public final Font font = new Font("SansSerif", Font.PLAIN, 12);
    public boolean expandRoot = true;
    public NdCheck checkBox;
    public NdLabel label;
    public final int indent = 3;
    public String rootText = null;
    /**
     * Together with rootText, this caches the padded root label so the width-trimming loop runs
     * only when the root or its name changes.
     */
    public Object lastRootNode;
    /**
     * Pixel width that the padded root label is cut down to.
     */
    public final int maxTextWidth = 377;

    public BundleTreeProvider() {
      this.checkBox = new NdCheck();
      this.checkBox.setBackground(Color.white);
      this.label = new NdLabel();
      this.label.setFont(this.font);
      this.label.setForeground(Color.black);
      this.label.setInternalGap(3);
    }

    public int getColCount() {
      // One name column plus one column per install set; three install sets give four columns.
      return 1 + getInstaller().getInstallSetCount();
    }

    public int getColWidth(int colNum) {
      switch (colNum) {
        case 0 :
          return 200;
        default:
          return 25;
      }
    }

    public Component getColHeaderComponent(int colNum, NdTreeNodeInfo nodeInfo) {
      switch (colNum) {

        default:
          return null;
      }
    }

    /**
     * Returns null when there are no root bundles, which leaves the tree empty.
     */
    public Object getFirstRootNode() {
      if (getInstaller().rootBundles.size() == 0) return null;
      return getInstaller().rootBundles.elementAt(0);
    }

    /**
     * The Installer acts as the invisible parent of the root bundles. Any other node yields its
     * first visual child, or null when it has none.
     */
    public Object getFirstChildOfNode(Object node) {
      if (node instanceof Installer) {
        if (getInstaller().rootBundles.size() > 0) {
          return getInstaller().rootBundles.elementAt(0);
        } else {
          return null;
        }
      } else {
        InstallPiece piece = (InstallPiece)node;

        if (piece.visualChildren == null || piece.visualChildren.size() <= 0) return null;
        return piece.getVisualChildAt(0);

      }
    }

    /**
     * Root-level order comes from Installer.rootBundles, nested order from the parent's visual
     * children. With rootBundles [A, B], A yields B, and B yields null because index 1 is not
     * below size-1 = 1.
     */
    public Object getNextSiblingOfNode(Object node) {
      InstallPiece piece = (InstallPiece)node;

      InstallPiece parent = piece.getVisualParent();
      if (parent instanceof Installer) {
        Installer installer = (Installer)parent;
        int index = installer.rootBundles.indexOf(piece);

        if (index < installer.rootBundles.size() - 1) return installer.rootBundles.elementAt(index + 1);
        return null;
      } else {
        int index = parent.getIndexOfVisualChild(piece);

        if (index < parent.getNumberVisualChildren() - 1) return parent.getVisualChildAt(index + 1);
        return null;
      }
    }

    /**
     * A node counts as a leaf exactly when it has no visual children.
     */
    public boolean isNodeLeaf(Object node) {
      return ((InstallPiece)node).getNumberVisualChildren() == 0;
    }

    public boolean isNodeExpanded(Object node) {
      return ((InstallPiece)node).isNodeExpanded();
    }

    public void setNodeExpanded(Object node, boolean expanded) {
      ((InstallPiece)node).setNodeExpanded(expanded);
    }

    /**
     * Column c shows whether the node is an install child of installSets element c-1. A column
     * past the set count, such as column 3 with two sets, gets no component.
     */
    public Component getNodeCellComponent(Object node, int colNum, NdTreeNodeInfo nodeInfo) {
      if (colNum >= 1) {
        Vector installSets = getInstaller().installSets;
        if (colNum > installSets.size()) return null;
        InstallPiece installSet = (InstallPiece)installSets.elementAt(colNum - 1);
        boolean isChild = InstallPiece.isInstallChildOf(installSet, (InstallPiece)node);
        this.checkBox.setChecked(isChild);
        return this.checkBox;
      } else {
        return null;
      }
    }

    /**
     * Each node shows its icon and visual name. The first root alone gets the padded,
     * width-trimmed text.
     */
    public Component getNodeComponent(Object node, NdTreeNodeInfo nodeInfo) {
      this.label.setImage(((InstallPiece)node).getInstanceIcon());
      String nodeName = ((InstallPiece)node).getVisualName();
      Object rootNode = getFirstRootNode();
      if (node == rootNode) {
        // The cached text is kept while the same root is shown and its trimmed form still equals
        // the name, since the padding is only trailing spaces.
        if (this.rootText != null && this.lastRootNode == rootNode && this.rootText.trim().equals(nodeName)) {

        } else {
          // Pad the root label with spaces, then trim it back to the column width.
          this.lastRootNode = rootNode;
          this.rootText = nodeName + "                                                                                                                          ";
          FontMetrics metrics;
          try {
            // When the font metrics call throws NullPointerException, the cache is cleared and the
            // label is returned without setText, so it keeps the text from its previous use.
            metrics = Toolkit.getDefaultToolkit().getFontMetrics(this.font);
          } catch (NullPointerException e) {
            this.rootText = null;
            return this.label;
          }
          // Drops one trailing character per pass until the text measures at most 377 pixels. The
          // root label therefore has a fixed width, and an overlong name is cut as well.
          while (metrics.stringWidth(this.rootText) > this.maxTextWidth) {
            this.rootText = this.rootText.substring(0, this.rootText.length() - 1);
          }
        }
        this.label.setText(this.rootText);
      } else {
        this.label.setText(nodeName);
      }
      return this.label;
    }

    public void onCellEvent(NdGridCellPos nodePos, AWTEvent event) {
      System.out.print(event);
    }
  }

  /**
   * Remove, Up, Down, Left and Right are enabled only for an InstallPiece selection. Add is never
   * touched here, so it stays usable with nothing selected.
   */
  public void updateButtonStates(Object newSelection) {
    if (newSelection != null && newSelection instanceof InstallPiece) {
      this.removeButton.enable(true);
      this.upButton.enable(true);
      this.downButton.enable(true);
      this.leftButton.enable(true);
      this.rightButton.enable(true);
    } else {
      this.removeButton.enable(false);
      this.upButton.enable(false);
      this.downButton.enable(false);
      this.leftButton.enable(false);
      this.rightButton.enable(false);
    }
  }

  /**
   * The properties panel gets the shared tree, and both panels are created here, so getBundle and
   * getRules return null until createUI runs.
   */
  private Container createTabbedPane() {
    DetailTabbedPane tabbedPane = new DetailTabbedPane();

    this.properties = new Bundle();
    this.rules      = new InstallSetRulesPanel(this);

    this.properties.tree = this.treeTable;

    tabbedPane.addTab("Properties", this.properties);
    tabbedPane.addTab("Rules", this.rules);

    return tabbedPane;
  }

  /**
   * All six buttons report to actionPerformed, which tells them apart by event source.
   */
  private void addButtonListeners() {
    this.addButton.addActionListener(this);
    this.removeButton.addActionListener(this);
    this.upButton.addActionListener(this);
    this.downButton.addActionListener(this);
    this.leftButton.addActionListener(this);
    this.rightButton.addActionListener(this);
  }

  /**
   * Order matters: treeTable must exist before both panels are built, and the listeners are added
   * last because the buttons are only created inside createTreePanel.
   */
  public void createUI() {
    setForeground(Color.black);
    setBackground(BeanPanel.panelBackground);
    setFont(new Font("SansSerif", Font.PLAIN, 12));

    this.treeTable = new InstallSetTree();

    addComponent(createTreePanel(), 0, 0, 1, 1, GridBagConstraints.BOTH,
      new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
    addComponent(createTabbedPane(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
      new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);

    addButtonListeners();
  }

  /**
   * Each branch edits the model and sets newSelection, or returns early and leaves the tree
   * untouched. The shared tail then rebinds the tree and reselects.
   */
  public void actionPerformed(ActionEvent evt) {
    Component source = (Component)evt.getSource();
    Object newSelection = null;

    if (source == this.addButton) {
      InstallPiece bundle = new InstallBundle();
      // The selection is cast to InstallBundle. With nothing selected, the new bundle becomes a
      // root child of the Installer.
      InstallPiece parent = (InstallBundle)getTree().getSelectedNode();
      if (parent != null) {
        parent.addVisualChild(bundle);
      } else {
        getInstaller().addVisualChild(bundle);
      }
         // The new bundle receives every Action except GhostDirectory, and every Billboard, as
         // install children.
         Enumeration actionsEnum = getInstaller().getChildrenOfType(Action.class);
      while (actionsEnum.hasMoreElements()) {
        Action tempAction = (Action)actionsEnum.nextElement();
        if (!(tempAction instanceof GhostDirectory)) {
           bundle.addInstallChild(tempAction);
        }
      }
      Enumeration billboardsEnum = getInstaller().getChildrenOfType(Billboard.class);
      while (billboardsEnum.hasMoreElements()) {
        bundle.addInstallChild((Billboard)billboardsEnum.nextElement());
      }
      // A nested bundle joins the install sets its parent bundle belongs to; a root bundle joins
      // every install set. Null entries are skipped.
      Enumeration installSetsEnum;
      if (bundle.getVisualParent() instanceof InstallBundle) {
        installSetsEnum = bundle.getVisualParent().getInstallParents();
      } else {
        installSetsEnum = getInstaller().getInstallSetElements();
      }
      while (installSetsEnum.hasMoreElements()) {
        InstallSet tempSet = (InstallSet)installSetsEnum.nextElement();
        if (tempSet != null) {
          tempSet.addInstallChild(bundle);
        }
      }
      newSelection = bundle;
      updateButtonStates(newSelection);
         } else if (source == this.removeButton) {
      InstallBundle selectedNode = (InstallBundle)getTree().getSelectedNode();

      if (selectedNode == null) {
        return;
      }

      // The first root with no next sibling is never removed, so a lone root bundle always stays.
      if (selectedNode == this.treeProvider.getFirstRootNode() && this.treeProvider.getNextSiblingOfNode(selectedNode) == null) {
        return;
      }

      // The next sibling is computed before removal because removal detaches it from its parent.
      // Without a next sibling, the first root is selected.
      newSelection = this.treeProvider.getNextSiblingOfNode(selectedNode);
      if (newSelection == null) newSelection = this.treeProvider.getFirstRootNode();

      selectedNode.removeFromTrees();

         } else if (source == this.upButton) {
      InstallPiece selectedNode = (InstallPiece)this.treeTable.getSelectedNode();
      if (selectedNode == null)
        return;
         InstallPiece parent = selectedNode.getVisualParent();
         parent.setDirtyFlags();
         Vector children;
         // Root-level pieces are ordered by rootBundles, nested ones by visualChildren, so the
         // matching list is searched.
         if (parent instanceof Installer)
           children = ((Installer)parent).rootBundles;
         else
           children = parent.visualChildren;
         int index = children.indexOf(selectedNode);
         // Index 0 is already first; otherwise the node swaps with its predecessor, e.g. index 2
         // swaps with 1.
         if (index <= 0) return;
      getInstaller().swapVisualChildren(parent, children.elementAt(index), children.elementAt(index - 1));
      newSelection = selectedNode;

         } else if (source == this.downButton) {
      InstallPiece selectedNode = (InstallPiece)this.treeTable.getSelectedNode();
      if (selectedNode == null) return;
         InstallPiece parent = selectedNode.getVisualParent();
         parent.setDirtyFlags();
         Vector children;
         if (parent instanceof Installer)
           children = ((Installer)parent).rootBundles;
         else
           children = parent.visualChildren;
         int index = children.indexOf(selectedNode);
         // The last child cannot move down: with three children, index 2 returns.
         if (index >= children.size() - 1) return;
      getInstaller().swapVisualChildren(parent, children.elementAt(index), children.elementAt(index + 1));
      newSelection = selectedNode;

         } else if (source == this.leftButton) {
      // Move the node up one level, right after its former parent.
      InstallPiece selectedNode = (InstallPiece)this.treeTable.getSelectedNode();
        if (selectedNode == null) return;
      InstallPiece parent = selectedNode.getVisualParent();
      if (parent instanceof Installer) {
        return;
      }
         InstallPiece grandparent = parent.getVisualParent();
         Vector children;
         if (grandparent instanceof Installer)
           children = grandparent.visualChildren;
         else
           children = grandparent.visualChildren;
         // The node is reinserted right after its old parent. With grandparent children [P, Q] and
         // parent P at index 0, the node lands at index 1, between P and Q.
         int index = children.indexOf(parent);
         // The node leaves its old parent before being added to the grandparent.
         parent.removeVisualChild(selectedNode);
      grandparent.addVisualChild(selectedNode, index + 1);
         // For a root-level move, rootBundles gets the same placement right after the former
         // parent.
         if (grandparent instanceof Installer) {
           index = ((Installer)grandparent).rootBundles.indexOf(parent);
           ((Installer)grandparent).rootBundles.insertElementAt(selectedNode, index + 1);
         }
         newSelection = selectedNode;

         } else if (source == this.rightButton) {
      // Make the node a child of its previous sibling.
      InstallPiece selectedNode = (InstallPiece)this.treeTable.getSelectedNode();
      if (selectedNode == null) return;
         InstallPiece parent = selectedNode.getVisualParent();
         Vector children;
         if (parent instanceof Installer)
           children = ((Installer)parent).rootBundles;
         else
           children = parent.visualChildren;
         // A first child has no previous sibling to move under, so index 0 returns.
         int index = children.indexOf(selectedNode);
         if (index == 0) return;
         InstallPiece newParent = (InstallPiece)children.elementAt(index - 1);
         parent.removeVisualChild(selectedNode);
         // A root-level node must also leave rootBundles, or it would still be listed as a root.
         if (parent instanceof Installer) {
           ((Installer)parent).rootBundles.removeElement(selectedNode);
         }
         // The node becomes the last visual child of its former previous sibling.
         newParent.addVisualChild(selectedNode);
      newSelection = selectedNode;

         }

         // Only an event from none of the six buttons reaches here with no selection; it keeps the
         // current one.
         if (newSelection == null) {
           newSelection = getTree().getSelectedNode();
         }

    // Rebinding picks up the structural change; the tree is cleared and reselected so the
    // highlight follows the node, then scrolled to its row unless skipScrollSync is set.
    getTree().bind();
    getTree().deselectAll();
    if (newSelection != null) {
       getTree().selectNode(newSelection);
       if (!AppFlags.skipScrollSync) {
         getTree().setVerticalScrollPos(getTree().getSelectedRow());
       }
    }

    // Both panels are updated even when newSelection is null.
    this.rules.setSelectedObject(newSelection);
    this.properties.setObject(newSelection);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
  }

  /**
   * Hides the column headers, refreshes the hierarchy header and selects the first root bundle.
   * With no bundles, nothing is selected and both panels receive null.
   */
  public void setup() {
    getTree().setShowColHeaders(false);
    getHierarchy().refresh();
    Object firstRoot = this.treeProvider.getFirstRootNode();
    getTree().deselectAll();
    if (firstRoot != null) {
       getTree().selectNode(firstRoot);
    }
    this.properties.setObject(firstRoot);
    this.rules.setSelectedObject(firstRoot);
  }

  public Bundle getBundle() {
    return this.properties;
  }

  /**
   * Created in createTabbedPane and shown under the Properties tab.
   */
  public Bundle properties;

  public InstallSetRulesPanel getRules() {
    return this.rules;
  }

  /**
   * Created in createTabbedPane and shown under the Rules tab.
   */
  public InstallSetRulesPanel rules;

  public SectionHeader getHierarchy() {
    return this.hierarchyPanel;
  }

  public SectionHeader hierarchyPanel;
  public Button addButton;
  public Button removeButton;
  public Button upButton;
  public Button downButton;
  public Button leftButton;
  public Button rightButton;

    /**
     * Only hands the button to the superclass; no UI is built until createUI.
     */
    public TBundles(ZGTaskButton button) {
        super(button);
    }
}
