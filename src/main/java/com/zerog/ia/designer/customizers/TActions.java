/*
 * A designer panel that shows the installer's visual hierarchy of pieces in a tree table and lets
 * the user add, remove, reorder and re-parent them, set the classpath and add launchers. When
 * feature 1 is enabled, the table also has one checkbox column per install set. ActionTreeProvider
 * feeds the NdTree by walking the installer's bundles and each piece's visual children, and it
 * skips sibling ghost directories that have no children. Each button click goes through
 * actionPerformed, which changes the model, calls bind to rebuild the tree, then reselects a node
 * and passes it through updateSelection to the buttons, the property container and the rules
 * panel. createUI must run before setup, because setup and updateButtons use the buttons and
 * panels that createUI builds.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdTree;
import COM.neurondata.ui.grids.NdTreeEvent;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import javax.swing.JOptionPane;
import com.zerog.ia.designer.ActionsContainer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.BusyIndicator;
import unnamed.ClassSearchTask;
import unnamed.ContentPanel2;
import unnamed.DetailTabbedPane;
import unnamed.DialogCenterer;
import unnamed.InnerPanel;
import unnamed.InstallSetRulesPanel;
import unnamed.InstallSetTree;
import unnamed.MainClassFinder;
import unnamed.SectionHeader;
import unnamed.TaskThread;
import unnamed.TreeEventAdapter;
import unnamed.TreeNodeAdapter;

/**
 * Customizer that also listens to its own buttons, so every button press arrives in
 * actionPerformed and is told apart by comparing the event source with each button field.
 */
public class TActions extends TaskCustomizer
    implements ActionListener
{
    /**
     * Content provider for the hierarchy tree; one checkbox and one label are built once and
     * handed back for every cell and node, so each call must set their state before returning
     * them.
     */
    class ActionTreeProvider
        implements NdTreeTableContentProvider
    {

        /**
         * Outer TActions instance, captured in the constructor and used to reach the installer and
         * the tree.
         */
        public final TActions owner;
        public int getColCount()
        {
            // One tree column, plus one column per install set when feature 1 is on; for example,
            // three install sets give four columns.
            if(Installer.featureIsEnabled(1))
                return 1 + owner.getInstaller().getInstallSetCount();
            else
                return 1;
        }

        public int getColWidth(int columnIndex)
        {
            // Every column reports the same width, whatever its index.
            return 25;
        }

        public Component getNodeCellComponent(Object node, int columnIndex, NdTreeNodeInfo nodeInfo)
        {
            // Ghost directories get no checkbox in any column.
            if(node instanceof GhostDirectory)
                return null;
            // Columns from firstDataColumn on map to install sets by index minus 1, so column 2
            // shows install set 1.
            if(columnIndex >= firstDataColumn)
            {
                Vector v = owner.getInstaller().getInstallSets();
                // Guards against a column index that is beyond the current install set list, such
                // as after sets were removed; that cell shows nothing.
                if(columnIndex - firstDataColumn >= v.size())
                    return null;
                // The shared checkbox is re-checked on every call from whether the node is an
                // install child of this column's set, because the same instance is returned for
                // all cells.
                boolean isInstallLink = InstallPiece.isInstallChildOf((InstallPiece)v.elementAt(columnIndex - firstDataColumn), (InstallPiece)node);
                checkBox.setChecked(isInstallLink);
                return checkBox;
            } else
            {
                return null;
            }
        }

        public Component getColHeaderComponent(int columnIndex, NdTreeNodeInfo nodeInfo)
        {
            return null;
        }

        public Object getFirstRootNode()
        {
            // Roots start at the installer's first bundle; with no bundles the tree is empty.
            if(owner.getInstaller().bundles.size() == 0)
                return null;
            else
                return owner.getInstaller().bundles.elementAt(0);
        }

        public Object getFirstChildOfNode(Object parentNode)
        {
            InstallPiece piece = (InstallPiece)parentNode;
            // Children come from the piece's visual child list, not from the bundles vector.
            if(piece.getNumberVisualChildren() == 0)
                return null;
            else
                return piece.getVisualChildAt(0);
        }

        public Object getNextSiblingOfNode(Object node)
        {
            InstallPiece child = (InstallPiece)node;
            InstallPiece parent = child.getVisualParent();
            InstallPiece nextSibling;
            // Top-level pieces have the Installer as visual parent, so their order comes from the
            // bundles vector rather than from the visual children.
            if(parent instanceof Installer)
            {
                Installer installer = (Installer)parent;
                int indexOfChild = installer.bundles.indexOf(child);
                // The last element has no next sibling, so null ends the row list at that level.
                if(indexOfChild < installer.bundles.size() - 1)
                    nextSibling = (InstallPiece)installer.bundles.elementAt(indexOfChild + 1);
                else
                    nextSibling = null;
            } else
            {
                int indexOfChild = parent.getIndexOfVisualChild(child);
                if(indexOfChild < parent.getNumberVisualChildren() - 1)
                    nextSibling = parent.getVisualChildAt(indexOfChild + 1);
                else
                    nextSibling = null;
            }
            // Skips a ghost directory sibling that has no children by recursing past it; for
            // bundles [A, G(empty), B], the next sibling of A is B.
            if(nextSibling != null && (nextSibling instanceof GhostDirectory) && getFirstChildOfNode(nextSibling) == null)
                nextSibling = (InstallPiece)getNextSiblingOfNode(nextSibling);
            return nextSibling;
        }

        public boolean isNodeLeaf(Object node)
        {
            // A null node counts as a leaf, so the tree never asks for its children.
            if(node == null)
                return true;
            else
                return ((InstallPiece)node).getNumberVisualChildren() == 0;
        }

        public boolean isNodeExpanded(Object node)
        {
            // Expansion state is stored on the piece itself, so it survives each rebind of the
            // tree.
            return ((InstallPiece)node).isNodeExpanded();
        }

        public void setNodeExpanded(Object node, boolean expand)
        {
            ((InstallPiece)node).setNodeExpanded(expand);
        }

        /**
         * Returns the shared label, loaded with the node's name trimmed to fit and its icon.
         */
        public Component getNodeComponent(Object node, NdTreeNodeInfo nodeInfo)
        {
            rootNode = getFirstRootNode();
            String name = ((InstallPiece)node).getVisualName();
            // A piece without a name gets the shared label with whatever text and icon it already
            // holds.
            if(name == null)
                return label;
            // The width budget shrinks by twice the tree indent for each level below the top; at
            // depth 3 with an indent of 10, that is 377 - 2*20 = 337 pixels.
            int maxLabelWidth = labelWidth - (getDepth(node) - 1) * (2 * owner.getTree().getIndent());
            // Spaces are appended so that short names are padded out to the available width before
            // the trim loop cuts them back.
            String nameSpaced = name + "                                                                                                    ";
            Toolkit tk = Toolkit.getDefaultToolkit();
            // Measuring with labelFont matches the font set on the shared label, so the trimmed
            // text fits as drawn.
            FontMetrics fontMetrics = tk.getFontMetrics(labelFont);
            // Pad the name, then cut it back until it fits the width left at this depth.
            for(; nameSpaced.length() > 0 && fontMetrics.stringWidth(nameSpaced) > maxLabelWidth; nameSpaced = nameSpaced.substring(0, nameSpaced.length() - 1));
            Image icon = ((InstallPiece)node).getInstanceIcon();
            // Icons larger than 16 pixels on either side are scaled to 16x16 with the default
            // hint, except when boostThreads is set without highQualityIcons.
            if((icon.getHeight(null) > 16 || icon.getWidth(null) > 16) && (!AppFlags.boostThreads || AppFlags.boostThreads && AppFlags.highQualityIcons))
                icon = icon.getScaledInstance(16, 16, 1);
            label.setText(nameSpaced);
            label.setImage(icon);
            return label;
        }

        /**
         * Counts visual-parent links up to the piece that has no parent, so a top-level bundle
         * under the installer has depth 1 and keeps the full label width.
         */
        private int getDepth(Object node)
        {
            int depth = 0;
            for(InstallPiece nextParent = (InstallPiece)node; nextParent.getVisualParent() != null; nextParent = nextParent.getVisualParent())
                depth++;

            return depth;
        }

        /**
         * Column 0 holds the tree; install set columns start here, which the cell event handler
         * relies on when it subtracts 1.
         */
        public final int firstDataColumn = 1;
        public final int maxColumns = 3;
        public final int labelWidth = 377;
        public final Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
        public NdCheck checkBox;
        public NdLabel label;

        public Object rootNode;

        /**
         * Builds the shared checkbox and label once, with white and black colours and the label
         * font used for measuring.
         */
        public ActionTreeProvider()
        {
            super();
            owner = TActions.this;
            checkBox = new NdCheck();
            checkBox.setBackground(Color.white);
            label = new NdLabel();
            label.setFont(labelFont);
            label.setForeground(Color.black);
            label.setInternalGap(3);
        }
    }


    /**
     * The cancel flag starts false and is set only by the classpath dialog's Cancel button.
     */
    public TActions(ZGTaskButton taskButton)
    {
        super(taskButton);
        cancelled = false;
    }
    /**
     * The tree panel in row 0 grows in both directions, and the editor panel in row 1 grows only
     * horizontally; listeners are registered last because the buttons exist only after
     * buildTreePanel has run.
     */
    public void createUI()
    {
        setForeground(Color.black);
        setBackground(BeanPanel.DEFAULT_BACKGROUND);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        addComponent(buildTreePanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
        addComponent(buildEditorPanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);
        registerListeners();
    }

    private Panel buildTreePanel()
    {
        InnerPanel panel = new InnerPanel();
        hierarchyTree = new InstallSetTree();
        hierarchyTree.setBackground(Color.white);
        // The provider is assigned to treeProvider here, before the listeners are attached, so
        // removeButton's sibling lookup can use it.
        hierarchyTree.setTreeTableContentProvider(treeProvider = new ActionTreeProvider());
        addTreeListeners();
        // Each time the panel is shown, the tree is rebound and the bundle column header
        // refreshed, so changes made elsewhere, such as install sets added or removed, appear.
        addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent evt)
            {
                owner.getTree().bind();
                owner.getBundleAssigner().getColumnHeader().refresh();
            }

            private final TActions owner;

            
            {
                owner = TActions.this;
            }
        }
);
        bundleAssigner = new SectionHeader(this, 2, "Assign Files to Bundles", "Hierarchy", "Bundles");
        Container topButtonsPanel = new ContentPanel2();
        Container sidePanel = new ContentPanel2();
        topButtonsPanel.setLayout(new GridLayout());
        sidePanel.setLayout(new GridLayout());
        addFilesButton = new Button("Add Files...");
        addActionButton = new Button("Add Action...");
        removeButton = new Button("Remove");
        upButton = new Button("Up");
        downButton = new Button("Down");
        leftButton = new Button("Left");
        rightButton = new Button("Right");
        classpathButton = new Button("Set Classpath");
        launcherButton = new Button("Add Launcher...");
        panel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        addFilesButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        addActionButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        removeButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        upButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        downButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        leftButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        rightButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        classpathButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        launcherButton.setBackground(BeanPanel.BUTTON_BACKGROUND);
        // With no selection yet, this disables remove and all four move buttons.
        updateButtons(null);
        topButtonsPanel.add(addFilesButton);
        topButtonsPanel.add(launcherButton);
        topButtonsPanel.add(addActionButton);
        topButtonsPanel.add(removeButton);
        sidePanel.add(upButton);
        sidePanel.add(downButton);
        sidePanel.add(leftButton);
        sidePanel.add(rightButton);
        // The bundle header is added only when feature 1 is on, matching the extra install set
        // columns from getColCount.
        if(Installer.featureIsEnabled(1))
            panel.addComponent(bundleAssigner, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        panel.addComponent(hierarchyTree, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
        // The bottom row places the classpath button on the left, the add and remove buttons in
        // the middle and the move buttons on the right.
        panel.addComponent(classpathButton, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.EAST, 1, 0);
        panel.addComponent(topButtonsPanel, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
        panel.addComponent(sidePanel, 2, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
        return panel;
    }

    private Container buildEditorPanel()
    {
        actionsContainer = new ActionsContainer(this);
        // In edition rank 10 the property container is returned alone and rulesPanel stays null,
        // which is why later code checks rulesPanel for null.
        if(Installer.rankEdition() == 10)
            return actionsContainer;
        DetailTabbedPane tab = new DetailTabbedPane();
        tab.addTab("Properties", actionsContainer);
        rulesPanel = new InstallSetRulesPanel(this);
        tab.addTab("Rules", rulesPanel);
        return tab;
    }

    /**
     * Fans one selection out to the buttons, the property editor and, when present, the rules
     * panel.
     */
    public void updateSelection(Object selected)
    {
        updateButtons(selected);
        actionsContainer.setSelectedObject(selected);
        if(rulesPanel != null)
            rulesPanel.setSelectedObject(selected);
    }

    public void updateButtons(Object nodeSelected)
    {
        // Only install pieces enable buttons; a null or other selection falls through to disable
        // them all.
        if(nodeSelected != null && (nodeSelected instanceof InstallPiece))
            if(nodeSelected instanceof GhostDirectory)
            {
                removeButton.enable(false);
                // A ghost directory's visual parent is cast to Installer, so a ghost directory can
                // only be reordered among the top-level bundles: Up is off when it is first and
                // Down is off when it is last.
                Vector v = ((Installer)((InstallPiece)nodeSelected).getVisualParent()).bundles;
                upButton.enable(v.elementAt(0) != nodeSelected);
                downButton.enable(v.elementAt(v.size() - 1) != nodeSelected);
                leftButton.enable(false);
                rightButton.enable(false);
            } else
            {
                removeButton.enable(true);
                upButton.enable(true);
                downButton.enable(true);
                leftButton.enable(true);
                rightButton.enable(true);
            }
        else
        {
            removeButton.enable(false);
            upButton.enable(false);
            downButton.enable(false);
            leftButton.enable(false);
            rightButton.enable(false);
        }
        // The launcher button is touched only when feature 64 is off and an object is being
        // edited; it is disabled while the installer already has a wizard ME, otherwise enabled.
        if(!Installer.featureIsEnabled(64))
        {
            if(getEditedObject() != null)
            {
                if(getInstaller().getWizardME() != null)
                    launcherButton.enable(false);
                else
                    launcherButton.enable(true);
            }
        }
    }

    private void registerListeners()
    {
        classpathButton.addActionListener(this);
        launcherButton.addActionListener(this);
        addFilesButton.addActionListener(this);
        addActionButton.addActionListener(this);
        removeButton.addActionListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);
        leftButton.addActionListener(this);
        rightButton.addActionListener(this);
    }

    /**
     * Each branch may set nodeToSelect; the common tail after the branches reselects that node, or
     * the current selection if none was set, and refreshes the buttons and editors.
     */
    public void actionPerformed(ActionEvent event)
    {
        Component source = (Component)event.getSource();
        Object nodeToSelect = null;
        if(source == addFilesButton)
        {
            // New files go under the current selection; expanding the selected node makes them
            // visible once bind rebuilds the tree.
            nodeToSelect = actionsContainer.addFiles();
            if(getTree().getSelectedNode() != null)
                ((InstallPiece)getTree().getSelectedNode()).setNodeExpanded(true);
            getTree().bind();
        } else
        if(source == addActionButton)
        {
            nodeToSelect = actionsContainer.addAction();
            if(getTree().getSelectedNode() != null)
                ((InstallPiece)getTree().getSelectedNode()).setNodeExpanded(true);
            getTree().bind();
        } else
        if(source == removeButton)
        {
            InstallPiece selectedNode = (InstallPiece)getTree().getSelectedNode();
            if(selectedNode == null)
                return;
            if(selectedNode instanceof GhostDirectory)
                return;
            // Removing the piece that is the installer's wizard ME also clears that reference,
            // which re-enables the launcher button in updateButtons.
            if(selectedNode == getInstaller().getWizardME())
                getInstaller().setWizardME(null);
            InstallPiece dataContainer = selectedNode.getVisualParent();
            ((FileAction)dataContainer).contentsHaveChanged();
            // The next sibling is found before removal, while the node is still in its parent's
            // list; if there is none, selection falls back to the first root.
            nodeToSelect = treeProvider.getNextSiblingOfNode(selectedNode);
            if(nodeToSelect == null)
                nodeToSelect = treeProvider.getFirstRootNode();
            selectedNode.removeFromTrees();
            // An emptied ghost directory parent is removed as well, unless its destination
            // folder's id is 155.
            if(dataContainer instanceof GhostDirectory)
                if(((GhostDirectory)dataContainer).getDestinationFolder().getId() != 155 && dataContainer.getNumberVisualChildren() == 0)
                    dataContainer.removeFromTrees();
            getTree().bind();
        } else
        if(source == upButton)
        {
            // Up swaps the node with its predecessor in the same list; for [A, B, C] with B
            // selected, the list becomes [B, A, C], and at index 0 nothing changes.
            InstallPiece selectedNode = (InstallPiece)hierarchyTree.getSelectedNode();
            if(selectedNode == null)
                return;
            InstallPiece parent = selectedNode.getVisualParent();
            Vector v;
            if(parent instanceof Installer)
            {
                v = ((Installer)parent).bundles;
            } else
            {
                ((FileAction)parent).contentsHaveChanged();
                v = parent.visualChildren;
            }
            int theIndex = v.indexOf(selectedNode);
            if(theIndex <= 0)
                return;
            Object previous = v.elementAt(theIndex - 1);
            v.setElementAt(v.elementAt(theIndex), theIndex - 1);
            v.setElementAt(previous, theIndex);
            nodeToSelect = selectedNode;
            getTree().bind();
        } else
        if(source == downButton)
        {
            InstallPiece selectedNode = (InstallPiece)hierarchyTree.getSelectedNode();
            if(selectedNode == null)
                return;
            InstallPiece parent = selectedNode.getVisualParent();
            Vector v;
            if(parent instanceof Installer)
            {
                v = ((Installer)parent).bundles;
            } else
            {
                ((FileAction)parent).contentsHaveChanged();
                v = parent.visualChildren;
            }
            int theIndex = v.indexOf(selectedNode);
            // Down is the mirror of Up; a node already last in its list stays put.
            if(theIndex >= v.size() - 1)
                return;
            Object next = v.elementAt(theIndex + 1);
            v.setElementAt(v.elementAt(theIndex), theIndex + 1);
            v.setElementAt(next, theIndex);
            nodeToSelect = selectedNode;
            getTree().bind();
        } else
        if(source == leftButton)
        {
            InstallPiece selectedNode = (InstallPiece)hierarchyTree.getSelectedNode();
            if(selectedNode == null)
                return;
            InstallPiece parentOfNode = selectedNode.getVisualParent();
            // Outdenting is refused when either the node or its parent is a ghost directory.
            if((parentOfNode instanceof GhostDirectory) || (selectedNode instanceof GhostDirectory))
                return;
            InstallPiece grandparentOfNode = parentOfNode.getVisualParent();
            Vector v;
            if(grandparentOfNode instanceof Installer)
                v = ((Installer)grandparentOfNode).bundles;
            else
                v = grandparentOfNode.visualChildren;
            int indexOfParent = v.indexOf(parentOfNode);
            // The node is inserted into the grandparent right after its old parent; if the parent
            // sits at index 2, the node goes to index 3.
            grandparentOfNode.addVisualChild(selectedNode, indexOfParent + 1);
            nodeToSelect = selectedNode;
            getTree().bind();
        } else
        if(source == rightButton)
        {
            InstallPiece selectedNode = (InstallPiece)hierarchyTree.getSelectedNode();
            if(selectedNode == null)
                return;
            InstallPiece parentOfNode = selectedNode.getVisualParent();
            if(selectedNode instanceof GhostDirectory)
                return;
            Vector v;
            if(parentOfNode instanceof Installer)
                v = ((Installer)parentOfNode).bundles;
            else
                v = parentOfNode.visualChildren;
            int indexOfNode = v.indexOf(selectedNode);
            // Indenting needs a preceding sibling, so the first node in a list cannot move right.
            if(indexOfNode == 0)
                return;
            InstallPiece sibling = (InstallPiece)v.elementAt(indexOfNode - 1);
            // The node can only move into a preceding sibling that is an InstallDirectory, and it
            // is appended at the end of that directory's children.
            if(!(sibling instanceof InstallDirectory))
                return;
            sibling.addVisualChild(selectedNode);
            nodeToSelect = selectedNode;
            getTree().bind();
        } else
        if(source == classpathButton)
        {
            switch(JOptionPane.showConfirmDialog(this, new String[] {
                        "Do you want InstallAnywhere", "to set the classpath?"
                    }, "Set classpath?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
            {
            case JOptionPane.YES_OPTION:
                // The search runs on a TaskThread tied to a busy dialog with a Cancel button; the
                // dialog is shown only if the thread has not already finished.
                ClassSearchTask classFinder = new ClassSearchTask(getInstaller());
                DialogCenterer dialog = new DialogCenterer(AppFlags.getFrame(this), true);
                InnerPanel busyPanel = new InnerPanel();
                Label directionLabel = new Label("Determining classpath");
                Label instructionLabel = new Label("Please wait...");
                BusyIndicator busyIndicator = new BusyIndicator();
                Button cancelButton = new Button("Cancel");
                busyPanel.addComponent(directionLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);
                busyPanel.addComponent(instructionLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);
                busyPanel.addComponent(busyIndicator, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);
                busyPanel.addComponent(cancelButton, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.CENTER, 0, 0);
                dialog.add("Center", busyPanel);
                dialog.pack();
                dialog.setForeground(Color.black);
                dialog.setBackground(Color.lightGray);
                dialog.setFont(new Font("SansSerif", Font.PLAIN, 12));
                DialogCenterer.centerWindow(dialog);
                TaskThread clThread = new TaskThread(classFinder, dialog, false);
                // With boostThreads set, the worker thread runs at priority 8, above the default.
                if(AppFlags.boostThreads)
                    clThread.setPriority(8);
                clThread.start();
                cancelButton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent event)
                    {
                        // Cancel stops the search and sets the shared flag that the code after the
                        // dialog checks.
                        classFinder.cancel();
                        cancelled = true;
                    }
                }
);
                if(!clThread.isFinished())
                    dialog.setVisible(true);
                // After a cancel, the flag is reset for the next run and the method returns
                // without applying the classpath, skipping both the redraw and the reselection
                // tail.
                if(cancelled)
                {
                    cancelled = false;
                    return;
                }
                classFinder.applyClasspath();
                break;

            default:
                break;
            }
            // Only a redraw is needed here, because setting the classpath does not change the
            // tree's structure.
            getTree().redraw();
        } else
        if(source == launcherButton)
        {
            // The launcher is created before the user is asked about searching for main classes,
            // so a launcher exists whichever answer is given; it then becomes the node to select.
            MainClassFinder finder = new MainClassFinder(getInstaller(), AppFlags.getFrame(this));
            finder.createLauncher();
            switch(JOptionPane.showConfirmDialog(this, new String[] {
                        "Would you like InstallAnywhere to automatically", "find classes with main methods now?"
                    }, "Auto Find Mains?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
            {
            case JOptionPane.YES_OPTION:
                finder.findMainClasses();
                if(finder.getMainClasses() != null)
                    finder.chooseMainClass();
                break;

            default:
                break;
            }
            nodeToSelect = finder.getLauncher();
            getTree().bind();
        }
        // Deselecting everything before selecting the chosen node leaves exactly one selection;
        // unless skipScrollSync is set, the view scrolls to that node's row.
        if(nodeToSelect == null)
            nodeToSelect = getTree().getSelectedNode();
        getTree().deselectAll();
        if(nodeToSelect != null)
        {
            getTree().selectNode(nodeToSelect);
            if(!AppFlags.skipScrollSync)
                getTree().setVerticalScrollPos(getTree().getSelectedRow());
        }
        updateSelection(nodeToSelect);
    }

    /**
     * Property change listeners are accepted and ignored.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
    }

    /**
     * Refreshes the bundle header, rebinds the tree with column headers hidden and disables the
     * selection buttons; with skipScrollSync set, the rules panel is also cleared.
     */
    public void setup()
    {
        bundleAssigner.refresh();
        repaint();
        hierarchyTree.bind();
        hierarchyTree.setShowColHeaders(false);
        updateButtons(null);
        if(AppFlags.skipScrollSync && rulesPanel != null)
            rulesPanel.setSelectedObject(null);
    }

    public NdTree getTree()
    {
        return hierarchyTree;
    }

    /**
     * Selection changes in the tree take the same updateSelection path as button actions; all
     * other tree events are ignored.
     */
    private void addTreeListeners()
    {
        getTree().addTreeListener(new TreeEventAdapter(hierarchyTree) {

            public void onTreeEvent(NdTreeEvent event)
            {
                // With boostThreads set, the thread handling the event is raised to priority 8.
                if(AppFlags.boostThreads)
                    Thread.currentThread().setPriority(8);
                if(event.getID() == NdTreeEvent.SELECTION_CHANGED)
                {
                    Object curSelection = owner.getTree().getSelectedNode();
                    owner.updateSelection(curSelection);
                    return;
                } else
                {
                    return;
                }
            }

            private final TActions owner;

            
            {
                owner = TActions.this;
            }
        }
);
        getTree().addTreeTableNodeListener(new TreeNodeAdapter(hierarchyTree) {

            public void onColHeaderEvent(int column, AWTEvent event)
            {
            }

            public void onNodeCellEvent(Object node, int column, AWTEvent event)
            {
                // Subtracting 1 matches firstDataColumn, so column 1 is install set 0.
                InstallPiece installSet = (InstallPiece)owner.getInstaller().getInstallSets().elementAt(column - 1);
                // A click on a cell toggles the link: an existing link is destroyed, otherwise the
                // node is added along with its visual parents, and a directory also brings along
                // all of its visual children.
                if(InstallPiece.isInstallChildOf(installSet, (InstallPiece)node))
                {
                    installSet.destroyInstallLinksToVisualTree((InstallPiece)node);
                    owner.hierarchyTree.redraw();
                } else
                {
                    installSet.addInstallChildAndItsVisualParents((InstallPiece)node);
                    if(node instanceof InstallDirectory)
                        installSet.addInstallChildAndItsVisualChildren((InstallPiece)node);
                    owner.hierarchyTree.redraw();
                }
                // The node's FileAction parent, if any, is told its contents changed, whichever
                // way the link was toggled.
                InstallPiece parentOfTarget = ((InstallPiece)node).getVisualParent();
                if(parentOfTarget instanceof FileAction)
                    ((FileAction)parentOfTarget).contentsHaveChanged();
            }

            private final TActions owner;

            
            {
                owner = TActions.this;
            }
        }
);
    }

    public SectionHeader getBundleAssigner()
    {
        return bundleAssigner;
    }

    public SectionHeader bundleAssigner;
    public ActionsContainer actionsContainer;
    public InstallSetRulesPanel rulesPanel;
    public InstallSetTree hierarchyTree;
    public ActionTreeProvider treeProvider;
    public Button addFilesButton;
    public Button addActionButton;
    public Button removeButton;
    public Button upButton;
    public Button downButton;
    public Button leftButton;
    public Button rightButton;
    public Button classpathButton;
    public Button launcherButton;
    /**
     * Shared between the Cancel button's listener and the classpath branch of actionPerformed; it
     * is reset after each cancel is handled.
     */
    public boolean cancelled;
}
