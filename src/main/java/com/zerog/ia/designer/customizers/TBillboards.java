/*
 * Lets a designer user manage the installer's billboards: each billboard is one row in a tree
 * table, with one checkbox column per bundle, and buttons add, remove and reorder billboards.
 * createUI stacks a tree panel above a card-switched detail panel. Tree selection events call
 * updateDetail, which picks the detail card and sets the enabled state of the Remove, Up and Down
 * buttons. Button handlers change the installer's billboards vector directly, then rebind the tree
 * and reselect a node. BillboardProvider reads that same vector as a flat list. setup registers
 * shownListener on each TaskCustomizer ancestor on its first call, and refreshes the view on every
 * call.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdTreeEvent;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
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
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import unnamed.FormPanel;
import unnamed.CardLayoutManager;
import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.InstallSetTree;
import unnamed.SectionHeader;
import unnamed.FileDialog;
import unnamed.DialogCenterer;
import unnamed.TreeEventAdapter;
import unnamed.TreeNodeAdapter;

public class TBillboards
extends TaskCustomizer
implements ActionListener {
    /**
     * Guards setup so shownListener is added to the ancestor containers only once.
     */
    public boolean initialized = false;
    public InstallSetTree tree;
    public BillboardCust billboardCust;
    public SectionHeader taskPanel;
    public Button addButton;
    public Button removeButton;
    public Button upButton;
    public Button downButton;
    /**
     * Also used by updateButtons and actionPerformed to find the first row and a row's next
     * sibling.
     */
    public BillboardProvider provider;
    public CardLayoutManager cardLayout;
    public ContentPanel2 cardPanel;
    /**
     * Created in the constructor and attached by setup, so showing any TaskCustomizer ancestor,
     * this panel included, reruns setup.
     */
    public ComponentAdapter shownListener;

    /**
     * The tree panel sits in row 0 with vertical weight 1, so it takes all extra height; the
     * detail panel in row 1 only stretches horizontally.
     */
    public void createUI() {
        this.setImage(AppFlags.loadImage(this.getImageDirectory() + "cornerMid.gif", this));
        this.setForeground(Color.black);
        this.setBackground(BeanPanel.backgroundColor);
        this.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.addConstrained(this.createTreePanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
        this.addConstrained(this.createDetailPanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);
    }

    private InstallSetTree getTree() {
        return this.tree;
    }

    private Container createTreePanel() {
        FormPanel formPanel = new FormPanel();
        this.tree = new InstallSetTree();
        this.tree.setBackground(Color.white);
        this.provider = new BillboardProvider();
        this.tree.setTreeTableContentProvider(this.provider);
        // A selection change swaps the detail card and updates the buttons for the new selection,
        // which may be none.
        this.tree.addTreeListener(new TreeEventAdapter(this.tree){

            public void onTreeEvent(NdTreeEvent ndTreeEvent) {
                if (AppFlags.boostThreads) {
                    Thread.currentThread().setPriority(8);
                }
                if (ndTreeEvent.getID() == NdTreeEvent.SELECTION_CHANGED) {
                    TBillboards.this.updateDetail();
                }
            }
        });
        this.tree.addTreeTableNodeListener(new TreeNodeAdapter(this.tree){

            public void onColHeaderEvent(int column, AWTEvent event) {
            }

            public void onNodeCellEvent(Object node, int column, AWTEvent event) {
                // Column 0 holds the billboard name, so a check column stands for bundle column - 1,
                // which matches getColCount returning the bundle count plus one.
                InstallPiece bundle = (InstallPiece)TBillboards.this.getInstaller().getBundles().elementAt(column - 1);
                // Toggles membership. If the billboard is already an install child of the bundle,
                // its links are removed from that bundle and from every bundle in the bundle's
                // visual descendance. Otherwise it is added together with its visual parents.
                // Example: clicking column 2 acts on bundle index 1.
                if (InstallPiece.isInstallChildOf(bundle, (InstallPiece)node)) {
                    bundle.destroyInstallLinksToVisualTree((InstallPiece)node);
                    Enumeration enumeration = bundle.getVisualDescendance();
                    while (enumeration.hasMoreElements()) {
                        ((InstallBundle)enumeration.nextElement()).destroyInstallLinksToVisualTree((InstallPiece)node);
                    }
                    TBillboards.this.tree.redraw();
                    return;
                }
                bundle.addInstallChildAndItsVisualParents((InstallPiece)node);
                TBillboards.this.tree.redraw();
            }
        });
        // Rebinding on show picks up bundles or billboards changed on other screens, so the column
        // count and checks stay current.
        this.addComponentListener(new ComponentAdapter(){

            public void componentShown(ComponentEvent componentEvent) {
                TBillboards.this.tree.bind();
                TBillboards.this.getTaskPanel().getColumnHeader().refresh();
            }
        });
        this.taskPanel = new SectionHeader(this, 3, "Assign Billboards to Bundles", "List", "Bundles");
        ContentPanel2 addRemovePanel = new ContentPanel2();
        ContentPanel2 upDownPanel = new ContentPanel2();
        addRemovePanel.setLayout(new GridLayout());
        upDownPanel.setLayout(new GridLayout());
        this.addButton = new Button("Add Billboard...");
        this.removeButton = new Button("Remove");
        this.upButton = new Button("Up");
        this.downButton = new Button("Down");
        this.addButton.addActionListener(this);
        this.removeButton.addActionListener(this);
        this.upButton.addActionListener(this);
        this.downButton.addActionListener(this);
        formPanel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        addRemovePanel.add(this.addButton);
        addRemovePanel.add(this.removeButton);
        upDownPanel.add(this.upButton);
        upDownPanel.add(this.downButton);
        // The header and tree span both grid columns. Add/Remove is right-aligned in column 0 and
        // Up/Down is left-aligned in column 1, so the two groups meet in the middle with a
        // 10-pixel inset on each side.
        formPanel.addGridComponent(this.taskPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
        formPanel.addGridComponent(this.tree, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        formPanel.addGridComponent(addRemovePanel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.EAST, 1.0, 0.0);
        formPanel.addGridComponent(upDownPanel, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return formPanel;
    }

    /**
     * With a selection, the customizer card is shown and bound to the node. With none, the
     * placeholder card is shown and updateButtons disables all three buttons.
     */
    public void updateDetail() {
        Object object = this.tree.getSelectedNode();
        if (object != null) {
            this.cardLayout.show(this.cardPanel, "billboardCust");
            this.billboardCust.setObject(object);
            this.updateButtons(object);
        } else {
            this.cardLayout.show(this.cardPanel, "noBillboard");
            this.updateButtons(object);
        }
    }

    /**
     * The card names must match the strings used in updateDetail. This must run before
     * updateDetail, which uses cardLayout and billboardCust.
     */
    private ContentPanel2 createDetailPanel() {
        this.cardPanel = new ContentPanel2();
        this.cardLayout = new CardLayoutManager();
        this.cardPanel.setLayout(this.cardLayout);
        this.cardPanel.add("billboardCust", this.billboardCust = new BillboardCust());
        this.cardPanel.add("noBillboard", new noBillboard());
        this.cardLayout.show(this.cardPanel, "noBillboard");
        return this.cardPanel;
    }

    /**
     * Remove is disabled for the billboard whose visual name is "(default)". Up is disabled on the
     * first row. Down is disabled when the provider finds no next sibling, which is the last row.
     * A non-null argument must be an InstallPiece.
     */
    public void updateButtons(Object object) {
        if (object != null) {
            if (((InstallPiece)object).getVisualName().equals("(default)")) {
                this.removeButton.setEnabled(false);
            } else {
                this.removeButton.setEnabled(true);
            }
            this.upButton.setEnabled(object != this.provider.getFirstRootNode());
            this.downButton.setEnabled(this.provider.getNextSiblingOfNode(object) != null);
        } else {
            this.removeButton.setEnabled(false);
            this.upButton.setEnabled(false);
            this.downButton.setEnabled(false);
        }
    }

    /**
     * Each branch may set nodeToSelect. The shared tail then rebinds the tree, reselects that
     * node, optionally scrolls to it, and refreshes the detail card.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Component source = (Component)actionEvent.getSource();
        Object nodeToSelect = null;
        if (source == this.addButton) {
            FileDialog fileDialog = new FileDialog(AppFlags.getFrame(this), "Choose a Billboard");
            DialogCenterer.centerWindow(fileDialog);
            fileDialog.setVisible(true);
            // Cancelling the dialog, or picking an empty name, returns before anything changes.
            if (fileDialog.getFile() == null || fileDialog.getFile().length() == 0) {
                return;
            }
            Billboard billboard = new Billboard();
            billboard.setImageName(fileDialog.getFile());
            billboard.setImagePath(fileDialog.getDirectory());
            // Reads element 0, so it relies on the list holding at least one billboard. A leading
            // "(default)" billboard is detached from every install parent and dropped, so the
            // chosen file replaces it rather than joining it.
            Billboard firstBillboard = (Billboard)this.getInstaller().billboards.elementAt(0);
            if (firstBillboard.getVisualName().equals("(default)")) {
                firstBillboard.recursivelyRemoveFromInstallParents(this.getInstaller().getInstallRoot());
                this.getInstaller().billboards.removeElement(firstBillboard);
            }
            this.getInstaller().addVisualChild(billboard);
            // Links the new billboard into the install parents starting from the install root, so
            // it is reached from the install hierarchy and not only from the list.
            billboard.recursivelyAddToInstallParents(this.getInstaller().getInstallRoot());
            nodeToSelect = billboard;
        } else if (source == this.removeButton) {
            InstallPiece installPiece = (InstallPiece)this.getTree().getSelectedNode();
            if (installPiece == null) {
                return;
            }
            // After a removal, the selection moves to the next row, or back to the first row when
            // the removed one was last. Example: removing the third of three selects the first.
            nodeToSelect = this.provider.getNextSiblingOfNode(installPiece);
            if (nodeToSelect == null) {
                nodeToSelect = this.provider.getFirstRootNode();
            }
            // Before the only billboard is removed, a billboard built from
            // Billboard.defaultBillboardPath and Billboard.defaultBillboardName is added, so the
            // list never becomes empty. That new billboard becomes the selection.
            if (this.getInstaller().billboards.size() == 1) {
                Billboard billboard = new Billboard();
                billboard.setImagePath(Billboard.defaultBillboardPath);
                billboard.setImageName(Billboard.defaultBillboardName);
                this.getInstaller().addVisualChild(billboard);
                billboard.recursivelyAddToInstallParents(this.getInstaller().getInstallRoot());
                nodeToSelect = billboard;
            }
            // This runs after the next-sibling lookup, because getNextSiblingOfNode finds the node
            // with indexOf in the vector and needs it still present.
            installPiece.removeFromTrees();
        } else if (source == this.upButton) {
            Object selected = this.tree.getSelectedNode();
            if (selected == null) {
                return;
            }
            // The tree is flat with one row per billboard in vector order, so the selected row
            // doubles as the vector index. Example: row 2 swaps elements 1 and 2. Row 0 cannot
            // move up.
            int row = this.tree.getSelectedRow();
            if (row <= 0) {
                return;
            }
            Object neighbour = this.getInstaller().billboards.elementAt(row - 1);
            Object current = this.getInstaller().billboards.elementAt(row);
            this.getInstaller().billboards.setElementAt(current, row - 1);
            this.getInstaller().billboards.setElementAt(neighbour, row);
            nodeToSelect = selected;
        } else if (source == this.downButton) {
            Object selected = this.tree.getSelectedNode();
            if (selected == null) {
                return;
            }
            int row = this.tree.getSelectedRow();
            // The last row cannot move down. Example: row 1 of three swaps elements 1 and 2.
            if (row >= this.getInstaller().billboards.size() - 1) {
                return;
            }
            Object neighbour = this.getInstaller().billboards.elementAt(row + 1);
            Object current = this.getInstaller().billboards.elementAt(row);
            this.getInstaller().billboards.setElementAt(current, row + 1);
            this.getInstaller().billboards.setElementAt(neighbour, row);
            nodeToSelect = selected;
        }
        // When a branch leaves no target, the current selection is kept.
        if (nodeToSelect == null) {
            nodeToSelect = this.getTree().getSelectedNode();
        }
        // Bind first so the rows reflect the changed vector, then clear the stale row selection
        // before selecting by node.
        this.tree.bind();
        this.tree.deselectAll();
        if (nodeToSelect != null) {
            this.getTree().selectNode(nodeToSelect);
            if (!AppFlags.skipScrollSync) {
                // Scrolls so the selected row is in view, unless the skipScrollSync flag is set.
                this.tree.setVerticalScrollPos(this.tree.getSelectedRow());
            }
        }
        this.updateDetail();
    }

    /**
     * Both listener methods are empty, so registered listeners are neither stored nor notified.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    /**
     * On the first call, walks up from this panel through every parent and attaches shownListener
     * to each TaskCustomizer found. Every call then refreshes the headers, rebinds the tree, hides
     * its column headers and updates the detail card.
     */
    public void setup() {
        if (!this.initialized) {
            Container container = this;
            while (container != null) {
                if (container instanceof TaskCustomizer) {
                    container.addComponentListener(this.shownListener);
                }
                container = container.getParent();
            }
            this.initialized = true;
            this.taskPanel.refresh();
        }
        this.taskPanel.refresh();
        this.taskPanel.getColumnHeader().refresh();
        this.repaint();
        this.tree.bind();
        this.tree.setShowColHeaders(false);
        this.updateDetail();
    }

    public SectionHeader getTaskPanel() {
        return this.taskPanel;
    }

    /**
     * Only prepares shownListener here. The components are built later in createUI.
     */
    public TBillboards(ZGTaskButton taskButton) {
        super(taskButton);
        this.shownListener = new ComponentAdapter(){

            public void componentShown(ComponentEvent componentEvent) {
                TBillboards.this.setup();
            }
        };
    }

    /**
     * Presents the installer's billboards vector as a flat list of leaf rows. A name column comes
     * first, followed by one checkbox column per bundle.
     */
    class BillboardProvider
    implements NdTreeTableContentProvider {
        public final int maxWidth;
        public final Font font;
        public NdCheck checkBox;
        public NdLabel label;
        public Image icon;
        public boolean initialized;
        /**
         * Cached padded text for the first row, valid only while lastRootNode is still the first
         * billboard.
         */
        public String paddedName;
        public Object lastRootNode;

        public BillboardProvider() {
            this.initialized = true;
            this.paddedName = null;
            this.maxWidth = 379;
            this.font = new Font("SansSerif", Font.PLAIN, 12);
            this.checkBox = new NdCheck();
            this.checkBox.setBackground(Color.white);
            this.label = new NdLabel();
            this.label.setFont(this.font);
            this.label.setForeground(Color.black);
            this.icon = AppFlags.loadImage("com/zerog/ia/designer/images/billboardIcon.gif", TBillboards.this);
        }

        /**
         * One name column plus one per bundle. Example: 3 bundles give 4 columns, with checkboxes
         * in columns 1 to 3.
         */
        public int getColCount() {
            return TBillboards.this.getInstaller().getBundleCount() + 1;
        }

        /**
         * Every column is reported as 25 pixels wide.
         */
        public int getColWidth(int n) {
            return 25;
        }

        /**
         * A single NdCheck is reused for every cell. Only its checked state changes: it is checked
         * when the node is an install child of the bundle at column - 1.
         */
        public Component getNodeCellComponent(Object node, int column, NdTreeNodeInfo ndTreeNodeInfo) {
            boolean isChild = InstallPiece.isInstallChildOf((InstallPiece)TBillboards.this.getInstaller().getBundles().elementAt(column - 1), (InstallPiece)node);
            this.checkBox.setChecked(isChild);
            return this.checkBox;
        }

        public Component getColHeaderComponent(int n, NdTreeNodeInfo ndTreeNodeInfo) {
            return null;
        }

        /**
         * Returns the same NdLabel for every row, with its text and icon reset on each call.
         */
        public Component getNodeComponent(Object node, NdTreeNodeInfo ndTreeNodeInfo) {
            Object rootNode = this.getFirstRootNode();
            if (node == rootNode) {
                // The first row's text is padded with spaces up to a fixed pixel width.
                if (this.paddedName == null || this.lastRootNode != rootNode || !this.paddedName.startsWith(((InstallPiece)node).getVisualName() + " ")) {
                    this.lastRootNode = rootNode;
                    this.paddedName = ((InstallPiece)node).getVisualName();
                    FontMetrics fontMetrics;
                    try {
                        fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(this.font);
                    }
                    catch (NullPointerException exception) {
                        this.paddedName = null;
                        return this.label;
                    }
                    // Appends one space at a time until the measured width reaches 379 pixels.
                    while (fontMetrics.stringWidth(this.paddedName) < 379) {
                        this.paddedName = this.paddedName + " ";
                    }
                }
                this.label.setText(this.paddedName);
            } else {
                this.label.setText(((InstallPiece)node).getVisualName());
            }
            this.label.setImage(this.icon);
            return this.label;
        }

        /**
         * Returns null when there are no billboards, which leaves the tree empty.
         */
        public Object getFirstRootNode() {
            if (TBillboards.this.getInstaller().billboards.size() != 0) {
                return TBillboards.this.getInstaller().billboards.elementAt(0);
            }
            return null;
        }

        /**
         * Billboards have no children, so every row is top level.
         */
        public Object getFirstChildOfNode(Object object) {
            return null;
        }

        /**
         * Finds the node's position through its visual parent, cast to Installer, and returns the
         * next billboard, or null for the last one.
         */
        public Object getNextSiblingOfNode(Object object) {
            InstallPiece installPiece = (InstallPiece)object;
            Installer installer = (Installer)installPiece.getVisualParent();
            int index = installer.billboards.indexOf(installPiece);
            if (index < installer.billboards.size() - 1) {
                return installer.billboards.elementAt(index + 1);
            }
            return null;
        }

        public boolean isNodeLeaf(Object object) {
            return true;
        }

        /**
         * The expansion state is kept on the InstallPiece itself, even though every node here
         * reports itself as a leaf.
         */
        public boolean isNodeExpanded(Object object) {
            return ((InstallPiece)object).isNodeExpanded();
        }

        public void setNodeExpanded(Object object, boolean expanded) {
            ((InstallPiece)object).setNodeExpanded(expanded);
        }
    }

}
