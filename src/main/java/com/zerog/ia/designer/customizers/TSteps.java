/*
 * Shows the installer's steps as a flat tree with an enabled checkbox column, above a card panel
 * of dashboards keyed by step class. ensureDashboards builds each dashboard from the step class's
 * bean customizer. It stores the dashboard in a table and adds it as a card, both under the same
 * class description string. A tree selection uses that string to hand the selected step to its
 * dashboard and show its card, and a cell click toggles the step's enabled property. StepProvider
 * feeds the tree straight from the installer's steps Vector. setup installs a fresh provider, then
 * selects and shows the first step.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdTree;
import COM.neurondata.ui.grids.NdTreeEvent;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import javax.swing.JOptionPane;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.steps.InstallComplete;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.BeanDescriptor;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.FormPanel;
import unnamed.CardLayoutManager;
import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.InstallSetTree;
import unnamed.SectionHeader;
import unnamed.TreeEventAdapter;
import unnamed.TreeNodeAdapter;

public class TSteps extends TaskCustomizer implements ComponentListener {

    // Holds the dashboard of each step type
    public Container dashboardPanel;

    public CardLayoutManager cardLayout;
    public SectionHeader stepsList;
    public InstallSetTree stepTree;
    /**
     * Maps a class description string to its StepDashboard. Each key is also the name of a card in
     * dashboardPanel, and both lookups depend on the two names matching.
     */
    public Hashtable dashboards = new Hashtable();

    /**
     * Builds the step tree and the dashboard area
     */
    public void createUI() {
        setCornerImage(AppFlags.loadImage(getImageDirectory() + "cornerMid.gif", this));
        setForeground(Color.black);
        setBackground(BeanPanel.backgroundColor);
        setFont(new Font("SansSerif", Font.PLAIN, 12));

        addGridComponent(buildTreePanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
        addGridComponent(buildDashboardPanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);

    }

    /**
     * Creates the top half of the panel.  Contains a SectionHeader along with an NdTree.
     */
    private Container buildTreePanel() {
        FormPanel treePanel = new FormPanel();

        stepTree = new InstallSetTree();
        stepTree.setBackground(Color.white);

        addTreeListeners();
        // This panel listens to its own component events; componentShown rebinds the tree each
        // time the panel is shown.
        addComponentListener(this);

        stepsList = new SectionHeader(this, 4, "Configure Installation Steps", "List");

        treePanel.addComponent(stepsList, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        treePanel.addComponent(stepTree, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

        return treePanel;
    }

    /**
     * Adds the tree listeners
     */
    private void addTreeListeners() {
        stepTree.addTreeListener(new TreeEventAdapter(stepTree) {

            public void onTreeEvent(NdTreeEvent ndTreeEvent) {
                if (AppFlags.boostThreads) {
                    // This runs only when AppFlags.boostThreads is set, and it raises the
                    // priority of whichever thread delivers the tree event.
                    Thread.currentThread().setPriority(8);
                }

                if (ndTreeEvent.getID() == NdTreeEvent.SELECTION_CHANGED) {
                    // The selected node's class description is the key for both the dashboard
                    // lookup and the card shown, so every step class in the tree needs an entry
                    // made by ensureDashboards.
                    Object installPiece = getStepTree().getSelectedNode();
                    Class pieceClass = installPiece.getClass();
                    StepDashboard stepDashboard = (StepDashboard) getDashboards().get(InstallPiece.getClassDescription(pieceClass));
                    stepDashboard.setObject(installPiece);
                    getCardLayout().show(getDashboardPanel(), InstallPiece.getClassDescription(pieceClass));
                }
            }

        });
        stepTree.addTreeTableNodeListener(new TreeNodeAdapter(stepTree) {

            public void onNodeCellEvent(Object treeTableNode, int column, AWTEvent awtEvent) {
                // Every click on the install progress step shows the warning instead of a toggle.
                if (treeTableNode instanceof InstallProgress) {
                    JOptionPane.showMessageDialog(TSteps.this, "The Install step cannot be disabled.", "Warning", JOptionPane.WARNING_MESSAGE);
                } else {
                    // The Install Complete step is tracked in two places. getNodeCellComponent
                    // draws its checkbox from the installer flag, so that flag is flipped here
                    // together with the step's enabled property.
                    if (treeTableNode instanceof InstallComplete) {
                        getInstaller().setShowInstallComplete(!getInstaller().getShowInstallComplete());
                    }
                    // The node must be a Step. The new value is the negation of its current
                    // enabled state, set through the bean property setter, and redraw then
                    // repaints the checkbox from the updated state.
                    BeanPanel.setBeanProperty(treeTableNode, "enabled", null, new Boolean(!((Step) treeTableNode).getEnabled()));
                    getStepTree().redraw();
                }
            }

            // Column header events are ignored; setup hides the headers anyway.
            public void onColHeaderEvent(int column, AWTEvent awtEvent) {
            }

        });
    }

    /**
     * Builds an empty panel to hold the individual dashboards
     */
    private Container buildDashboardPanel() {
        dashboardPanel = new ContentPanel2();
        cardLayout = new CardLayoutManager();
        // Cards are added later by ensureDashboards, each named by a class description.
        dashboardPanel.setLayout(cardLayout);
        dashboardPanel.setBackground(getBackground());
        return dashboardPanel;
    }

    /**
     * Makes sure that the dashboards get initialized.
     */
    public void ensureDashboards() {
        // A non-empty table means the dashboards are already built, so steps added to the
        // installer afterwards get no new dashboard here. If no dashboard could be made at all,
        // the table stays empty and the next call tries again.
        if (dashboards.size() > 0) {
            return;
        }

        Enumeration enumeration = getInstaller().getStepEnumeration();

        while (enumeration.hasMoreElements()) {
            // Only the class of each step matters here; the step object is handed to its dashboard
            // later, on selection.
            Class itemClass = enumeration.nextElement().getClass();
            StepDashboard stepDashboard = createDashboard(itemClass);
            // A null from createDashboard leaves that class with neither a card nor a table entry.
            if (stepDashboard != null) {
                dashboardPanel.add(InstallPiece.getClassDescription(itemClass), stepDashboard);
                dashboards.put(InstallPiece.getClassDescription(itemClass), stepDashboard);
            }
        }
    }

    /**
     * Creates a dashboard based on the class
     */
    private StepDashboard createDashboard(Class itemClass) {
        BeanDescriptor descriptor = null;
        StepDashboard newDashboard = null;

        try {
            // The customizer class named in the bean descriptor is instantiated through its
            // no-argument constructor and cast to StepDashboard. Any failure, such as a descriptor
            // without a customizer, a failing constructor or a wrong type, is caught and printed
            // to standard error, and null is returned.
            descriptor = Introspector.getBeanInfo(itemClass).getBeanDescriptor();
            newDashboard = (StepDashboard) descriptor.getCustomizerClass().newInstance();

        } catch (Exception e) {
            System.err.println(e);
            System.err.println("Some steps or step customizers were probably not compiled (" + itemClass.getName() + ")");
        }

        return newDashboard;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
    }

    /**
     * Makes sure the tree and dashboards are showing properly
     */
    public void setup() {
        // This must come first, because the card shown below is looked up in the table that
        // ensureDashboards fills.
        ensureDashboards();

        // A new provider on each call starts with an empty header cache.
        StepProvider stepProvider = new StepProvider();
        stepTree.setTreeTableContentProvider(stepProvider);

        stepTree.setShowColHeaders(false);

        stepsList.refresh();

        // With no steps, rootNode is null and no node is selected.
        Object rootNode = stepProvider.getFirstRootNode();
        stepTree.deselectAll();
        if (rootNode != null) {
            stepTree.selectNode(rootNode);
        }

        // The card and dashboard object are set directly here, doing for the first step what the
        // selection handler does for later clicks. This requires the first step's class to have a
        // dashboard.
        String key = InstallPiece.getClassDescription((InstallPiece) rootNode);
        cardLayout.show(dashboardPanel, key);
        ((StepDashboard) dashboards.get(key)).setObject(rootNode);
    }

    public void componentShown(ComponentEvent e) {
        // bind runs every time this panel is shown, not only the first time.
        stepTree.bind();
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    /**
     * The step provider for the NdTree class
     */
    public class StepProvider implements NdTreeTableContentProvider {

        public NdCheck enabledCheck;
        public NdLabel headerLabel;
        public Image stepIcon;
        public boolean firstRootPending = true;
        /**
         * lastRootNode and headerText cache the padded label of the first step. getNodeComponent
         * rebuilds it when the first step or its description changes.
         */
        public Object lastRootNode;
        /**
         * Upper bound, in pixels as measured by FontMetrics, for the first step's padded label.
         */
        public final int maxHeaderWidth = 365;
        public final Font headerFont = new Font("SansSerif", Font.PLAIN, 12);
        public String headerText = null;

        public StepProvider() {
            super();
            enabledCheck = new NdCheck();
            enabledCheck.setBackground(java.awt.Color.white);
            headerLabel = new NdLabel();
            headerLabel.setForeground(java.awt.Color.black);
            stepIcon = AppFlags.loadImage("com/zerog/ia/designer/images/stepsIcon.gif", TSteps.this);
        }

        public int getColCount() {
            // Column 1 is the enabled checkbox, and column 0 carries the header label.
            return 2;
        }

        public int getColWidth(int colNumber) {
            return 25;
        }

        /**
         * Gets the cell components for each step
         */
        public Component getNodeCellComponent(Object object, int colNumber, NdTreeNodeInfo info) {
            if (colNumber == 1) { //Enabled column
                // One NdCheck is shared by every row and reset to that row's state before it is
                // returned. For the Install Complete step, the installer's show flag overrides the
                // step's own enabled value.
                enabledCheck.setChecked(((Step) object).getEnabled());
                if (object instanceof InstallComplete)
                    enabledCheck.setChecked(getInstaller().getShowInstallComplete());
                return enabledCheck;
            }

            // No cell component is supplied for any other column.
            return null;
        }

        /**
         * Inserts the column headers into the tree
         */
        public Component getColHeaderComponent(int colNumber, NdTreeNodeInfo info) {
            if (colNumber == 0) { //Step column
                // The label is shared with node rendering, so it is reset here, including clearing
                // its image.
                headerLabel.setText("Installation Steps");
                headerLabel.setImage(null);
                return headerLabel;
            }

            return null;
        }

        /**
         * Returns the root node of the tree
         */
        public Object getFirstRootNode() {
            // The installer's steps field is read directly. The first step is returned even if it
            // cannot be shown, because canBeShown is only checked for siblings.
            if (getInstaller().steps.size() > 0) {
                return getInstaller().steps.elementAt(0);
            }

            return null;
        }

        /**
         * Each root has no children
         */
        public Object getFirstChildOfNode(Object parent) {
            return null;
        }

        /**
         * Returns the next step that can be shown
         */
        public Object getNextSiblingOfNode(Object after) {
            // indexOf gives -1 for a node not in the list, so the scan then starts at index 0.
            // Steps whose canBeShown is false are skipped: with [A, B, C] and B hidden, the
            // sibling after A is C, and the sibling after C is null.
            int i = getInstaller().steps.indexOf(after);
            Step step = null;
            do {
                i++;

                if (i >= getInstaller().steps.size()) {
                    return null;
                } else {
                    step = (Step) getInstaller().steps.elementAt(i);
                }
            } while (!step.canBeShown());

            return step;
        }

        /**
         * Returns the label for a step; the first step's text is padded to a fixed width
         */
        public Component getNodeComponent(Object object, NdTreeNodeInfo info) {
            // One label is reused for every row, so its image and text are both overwritten on
            // each call.
            headerLabel.setImage(((InstallPiece) object).getInstanceIcon());

            String key = ((InstallPiece) object).getClassDescription();

            Object rootNode = getFirstRootNode();

            if (object == rootNode) {
                // The padded text is rebuilt when there is none yet, when the first step is a
                // different object, or when the cached text no longer starts with the description
                // followed by a space.
                if (headerText == null || lastRootNode != rootNode || !headerText.startsWith(key + " ")) {
                    lastRootNode = rootNode;
                    // The description is followed by a run of spaces, and characters are then cut
                    // from the end one at a time until the width measured in headerFont is at most
                    // maxHeaderWidth. If the description alone is wider, the cutting reaches into
                    // the description itself. The startsWith test then fails on every later call,
                    // so the text is rebuilt each time.
                    headerText = key + "                                                                                                                          ";
                    FontMetrics fontMetrics;
                    try {
                        fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(headerFont);
                    } catch (NullPointerException e) {
                        // If the toolkit throws NullPointerException, the cache is cleared and the
                        // label is returned with its new image but with the text from the previous
                        // call. The next call tries again.
                        headerText = null;
                        return headerLabel;
                    }
                    while (fontMetrics.stringWidth(headerText) > maxHeaderWidth) {
                        headerText = headerText.substring(0, headerText.length() - 1);
                    }
                }
                headerLabel.setText(headerText);
            } else {
                // Every step other than the first shows its bare class description.
                headerLabel.setText(key);
            }

            return headerLabel;
        }

        /**
         * Returns true for every node
         */
        public boolean isNodeLeaf(Object object) {
            return true;
        }

        /**
         * No node is ever expanded
         */
        public boolean isNodeExpanded(Object object) {
            return false;
        }

        /**
         * Ignored, since the nodes have no children
         */
        public void setNodeExpanded(Object object, boolean isExpanded) {
        }

    }

    /**
     * Returns the tree of steps
     */
    public unnamed.InstallSetTree getStepTree() {
        // The anonymous tree listeners read the tree, table, panel and layout through these
        // accessors.
        return stepTree;
    }

    /**
     * Returns the dashboards.  Each dashboard is a StepDashboard
     */
    public Hashtable getDashboards() {
        return dashboards;
    }

    /**
     * Returns the component that holds the individual dashboards.
     */
    public Container getDashboardPanel() {
        return dashboardPanel;
    }

    /**
     * Returns the CardLayout used by the dashboardPanel
     */
    public CardLayoutManager getCardLayout() {
        return cardLayout;
    }

    /**
     * The constructor builds no components. createUI must run before setup, and until then these
     * getters return null for the components.
     */
    public TSteps(ZGTaskButton taskButton) {
        super(taskButton);
    }

}
