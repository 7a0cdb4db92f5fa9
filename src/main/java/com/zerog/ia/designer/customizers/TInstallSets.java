/*
 * Edits the installer's list of install sets in a designer panel. The panel has a tree of the sets
 * with a default-set check column, add/remove/up/down buttons, an allow-customize checkbox, and
 * Properties and Rules tabs for the selected set. createUI builds the tree panel, then the detail
 * tabs, then wires the buttons, so all of these exist before setup runs. InstallSetProvider feeds
 * the tree straight from the installer's installSets vector, so each button edit changes that
 * vector and then rebinds the tree. Tree selection, button clicks and setup each push the chosen
 * set into both the properties panel and the rules panel, keeping them in step.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.controls.NdCheck;
import COM.neurondata.ui.controls.NdLabel;
import COM.neurondata.ui.grids.NdGridCellListener;
import COM.neurondata.ui.grids.NdGridCellPos;
import COM.neurondata.ui.grids.NdTree;
import COM.neurondata.ui.grids.NdTreeEvent;
import COM.neurondata.ui.grids.NdTreeNodeInfo;
import COM.neurondata.ui.grids.NdTreeTableContentProvider;

import com.zerog.ia.designer.TaskCustomizer;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.ContentPanel2;
import unnamed.DetailTabbedPane;
import unnamed.GridBagHelper;
import unnamed.InstallSetRulesPanel;
import unnamed.InstallSetTree;
import unnamed.SectionHeader;
import unnamed.TreeEventAdapter;
import unnamed.TreeNodeAdapter;

public class TInstallSets extends TaskCustomizer implements

ActionListener,
ItemListener
{


   /**
    * Builds the whole panel. The tree panel takes all spare vertical space (weight y 1), while the
    * detail tabs below only stretch sideways. Listeners are registered last because the buttons
    * are only created inside createTreePanel.
    */
   public void createUI(){

      Container container;

      setForeground(Color.black);
      setBackground(BeanPanel.panelBackground);
      setFont(new Font("SansSerif", Font.PLAIN, 10));

      container = createTreePanel();
      addComponent(container, 0, 0, 1, 1, GridBagConstraints.BOTH,
        new Insets(3, 5, 0, 2),
        GridBagConstraints.CENTER, 1, 1);

      container = createDetailTabs();
      addComponent(container, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 0, 0),
        GridBagConstraints.CENTER, 1, 0);

      registerListeners();

   }




   /**
    * Fills the panel from the current installer. It needs createUI to have run first, since it
    * uses the tree, header, panels and checkbox created there.
    */
   public void setup(){
      // Hide the column headers
      getTree().setShowColHeaders(false);

      header.refresh();

      // Select the first install set
      Object object = _provider.getFirstRootNode();

      getTree().deselectAll();

      // With no install sets nothing is selected, but the properties and rules panels still
      // receive the null.
      if(object != null)
	 getTree().selectNode(object);

      _propPanel.setObject(object);
      _ruleList.setSelectedObject(object);
      // The checkbox is synced from the installer here; later toggles flow back to the installer
      // through itemStateChanged.
      _allowCustomizeCheckBox.setChecked(getInstaller().getAllowCustomizeInstallSets());




   }


    /**
     * Returns the install set tree
     */
    public NdTree getTree(){
	return _tree;
    }


    /**
     * Creates the top panel.
     */
    private Container createTreePanel()
    {
	// Builds the top section and returns it as one GridBagHelper container: the header, the tree,
	// and a bottom row holding the checkbox and two button groups. It also creates _tree and
	// _provider, which createDetailTabs and setup rely on.
	GridBagHelper gridBagHelper;
	gridBagHelper = new GridBagHelper();
	// The checkbox reports to this class's itemStateChanged, which writes its state to the
	// installer.
	_allowCustomizeCheckBox = new AllowCustomizeCheckBox("Allow user to customize installation", true);
	_allowCustomizeCheckBox.addItemListener(this);

	// Creates the tree

	_tree = new InstallSetTree();
	((Component)_tree).setBackground(Color.white);
	((Component)_tree).setFont(new Font("SansSerif", Font.PLAIN, 12));
	// The provider is also kept in _provider, because actionPerformed and setup ask it for the
	// first set and for siblings.
	_tree.setTreeTableContentProvider(_provider = new InstallSetProvider());

	_tree.addTreeTableNodeListener(new TreeNodeAdapter(_tree)
	    {
		// Fires for clicks in the check column and makes the clicked set the installer's default.
		// The check cell is drawn checked only for the default, so redrawing moves the check mark.
		// Clicking the set that is already the default changes nothing.
		public void onNodeCellEvent(Object object, int i, AWTEvent awtevent){

		    // Get the Installer
		    Installer installer = ((InstallSet)object).getInstaller();

		    // Make the clicked install set the default one
		    if (object != installer.getDefaultInstallSet()){
			installer.setDefaultInstallSet((InstallSet)object);

			// Redraw the tree
			getTree().redraw();
		    }
		}


		public void onColHeaderEvent(int i, AWTEvent awtevent){
		}


	    });


	// Selection listener
	_tree.addTreeListener(new TreeEventAdapter(_tree)
	    {
		public void onTreeEvent(NdTreeEvent ndtreeevent){
                    // When the app flag asks for it, raises the event thread to priority 8; Java
                    // priorities run from 1 to 10, with 5 as normal.
                    if (AppFlags.boostThreads){
                        Thread.currentThread().setPriority(8);
                    }
		    int iID = ndtreeevent.getID();

		    // Every tree event other than a selection change is ignored.
		    if(iID != NdTreeEvent.SELECTION_CHANGED)
			return;

		    Object node = getTree().
			getSelectedNode();

		    // Set the new props panel
		    getPropertiesPanel().setObject(node);

		    // Set the new rules panel
		    getRulesPanel().setSelectedObject(node);

		    // Update the button states
		    updateButtonStates(node);
		}
	    });



	// Rebinds the tree whenever the panel is shown
	addComponentListener(new ComponentAdapter()
	    {

		// Rebinds the tree each time the panel is shown, using the provider, which reads the
		// installer's installSets directly.
		public void componentShown(ComponentEvent componentevent)
		{
		    getTree().bind();
		}
	    }
	    );

	// Creates the main content panel
	header      = new SectionHeader(this, 0, "Create Install Sets", "List");
	// Each button pair sits in a default GridLayout, which is one row with equal cells, so both
	// buttons get the same width.
	Container addRemovePanel = new ContentPanel2();
	Container upDownPanel = new ContentPanel2();

	addRemovePanel.setLayout(new GridLayout());
	upDownPanel.setLayout(new GridLayout());

	addButton    = new Button("Add Install Set");
	removeButton = new Button("Remove");
	upButton     = new Button("Up");
	downButton   = new Button("Down");

	gridBagHelper.setFont(new Font("SansSerif", Font.PLAIN, 10));
	addButton.setBackground(BeanPanel.controlBackground);
	removeButton.setBackground(BeanPanel.controlBackground);
	upButton.setBackground(BeanPanel.controlBackground);
	downButton.setBackground(BeanPanel.controlBackground);

	addRemovePanel.add(addButton);
	addRemovePanel.add(removeButton);
	upDownPanel.add(upButton);
	upDownPanel.add(downButton);

	gridBagHelper.addCell(addRemovePanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        GridBagConstraints.CENTER);
	gridBagHelper.addCell(upDownPanel, 1, 0, 1, 1, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 0),
                        GridBagConstraints.CENTER);


	// Row 0 holds the header across all columns, and row 1 holds the tree, which takes all extra
	// width and height. Row 2 holds the checkbox, then the add/remove pair, then the up/down pair.
	gridBagHelper.addWeightedCell(header, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0),
                        GridBagConstraints.CENTER, 1, 0);
	gridBagHelper.addWeightedCell(_tree, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        GridBagConstraints.CENTER, 1, 1);
	gridBagHelper.addWeightedCell(_allowCustomizeCheckBox, 0, 2, 1, 1, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 0),
                        GridBagConstraints.WEST, 0, 0);
	gridBagHelper.addWeightedCell(addRemovePanel, 1, 2, 1, 1, GridBagConstraints.NONE,
                        new Insets(0, 40, 0, 10),
                        GridBagConstraints.WEST, 0, 0);
	// Only this cell has horizontal weight 1, so spare width in row 2 goes to its column; the
	// cells to its left stay at preferred size.
	gridBagHelper.addWeightedCell(upDownPanel, 2, 2, 1, 1, GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 0),
                        GridBagConstraints.WEST, 1, 0);
	return gridBagHelper;
    }

    /**
     * Populates the detail tabs.
     */
    private Container createDetailTabs()
    {

	DetailTabbedPane detailtabbedpane = new DetailTabbedPane();

	// Must run after createTreePanel, because the properties panel is handed _tree. The rules
	// panel is constructed with this customizer.
	_propPanel = new InstallSetCust();
	_ruleList  = new InstallSetRulesPanel(this);

	_propPanel._tree = _tree;
	detailtabbedpane.addTab("Properties", _propPanel);
	detailtabbedpane.addTab("Rules", _ruleList);

	return detailtabbedpane;
    }



    /**
     * Determines the up/down/remove button availability.
     */
    public void updateButtonStates(Object node)
    {
	// Remove, up and down are enabled only when the node is an InstallPiece; null or any other
	// node disables all three. The add button is never disabled here.
	if(node != null && node instanceof InstallPiece){

	    removeButton.enable(   true );
	    upButton.enable(       true );
	    downButton.enable(     true );

	}
	else{

	    removeButton.enable(   false );
	    upButton.enable(       false );
	    downButton.enable(     false );
	}
    }



    /**
     * Registers any event listeners.
     */
    private void registerListeners()
    {

	addButton.addActionListener(this);
	removeButton.addActionListener(this);
	upButton.addActionListener(this);
	downButton.addActionListener(this);
    }



    /**
     * Called when an action source's action is performed.
     */
    public void actionPerformed(ActionEvent event){

	// Applies the pressed button's edit to installer.installSets, then rebinds the tree, reselects
	// a node and pushes that node into both detail panels. node holds the set to select
	// afterwards; if it is still null, the current selection is kept.
	InstallSet installset;
	InstallPiece installpiece;
	Object selectedItem, itemtomove;
	Object node;
	Component component = (Component)event.getSource();
	int selectedRow = -1;
	int rowBeforeSelected = -1;
	int rowAfterSelected = -1;
	installset = null;
	node       = null;

	// Add new install set
	if(component == addButton){

	    // The new set is registered with the installer both as a visual child and as an install
	    // child, and it becomes the selection.
	    installset = new InstallSet();
	    getInstaller().addVisualChild(installset);
	    getInstaller().addInstallChild(installset);
	    node = installset;
	    updateButtonStates(node);

	}
	else if(component == removeButton){

	    installpiece = (InstallPiece) _tree.getSelectedNode();

	    // The only remaining set cannot be removed, because it is the first root and has no next
	    // sibling. With an empty list both tests compare null and the method also returns here.
	    if((installpiece == _provider.getFirstRootNode()) &&
	       (_provider.getNextSiblingOfNode(installpiece) == null))
		return;

	    if(installpiece == null)
		return;

	    // Computed before removal, while the piece is still in the list. The selection moves to
	    // the next set, or to the first set when the last one is removed; e.g. with A, B, C,
	    // removing B selects C and removing C selects A.
	    node = _provider.getNextSiblingOfNode(installpiece);

	    if(node == null){
		node = _provider.getFirstRootNode();
	    }

	    // Listeners are notified before the piece is taken out of its trees.
	    installpiece.notifyAllTargetListeners();
	    installpiece.removeFromTrees();

	}else if(component == upButton){

	    // Move the selected node up

	    installpiece = (InstallPiece) _tree.getSelectedNode();

	    if(installpiece == null)
		return;

	    node = installpiece;
	    installpiece.setDirtyFlags();


	    selectedRow 	 = _tree.getSelectedRow();

	    // Row 0 is already at the top. The row number is used directly as the installSets index;
	    // this works because every set is a leaf root, so the rows are the list in order.
	    if(selectedRow <= 0){
		return;
	    }

	    // Swaps the selected set with the one a row above; e.g. with row 2 selected in A, B, C,
	    // swapping C and B gives A, C, B, and C stays selected.
	    rowBeforeSelected = selectedRow - 1;
	    selectedItem = getInstaller().installSets.elementAt(selectedRow);
	    itemtomove = getInstaller().installSets.elementAt(rowBeforeSelected);
	    getInstaller().swapInstallSets(selectedItem, itemtomove);


	}else if(component == downButton){

	    // Move the selected node down
	    installpiece = (InstallPiece) _tree.getSelectedNode();

	    if(installpiece == null){
		return;
	    }

	    node = installpiece;
	    installpiece.setDirtyFlags();

	    selectedRow 	 = _tree.getSelectedRow();

	    // The last row, size - 1, cannot move down; with three sets, selecting row 2 returns here.
	    if(selectedRow >= (getInstaller().installSets.size() - 1)){
		return;
	    }

	    rowAfterSelected = selectedRow + 1;
	    selectedItem = getInstaller().installSets.elementAt(selectedRow);
	    itemtomove = getInstaller().installSets.elementAt(rowAfterSelected);
	    getInstaller().swapInstallSets(selectedItem, itemtomove);



	}

	// Select the new node
	if(node == null)
	    node = getTree().getSelectedNode();

	// Rebinds the tree so it shows the changed list. It then clears the selection and selects
	// node, so the highlight follows the added, moved or next set rather than the old row.
	getTree().bind();
	getTree().deselectAll();

	if(node != null){

	    getTree().selectNode(node);

	    // Unless AppFlags.skipScrollSync is set, the view scrolls to the selected row so the
	    // affected set stays visible.
	    if (!AppFlags.skipScrollSync){
		getTree().setVerticalScrollPos(getTree().getSelectedRow());
	    }
	}
	// Runs even when node is null, so both panels are updated after every button press.
	_propPanel.setObject(node);
	_ruleList.setSelectedObject(node);
    }




    /**
     * Called when an item selectable's item selected or deselected.
     */
    public void itemStateChanged(ItemEvent event)
    {
	// Writes the checkbox state to the installer on each toggle; setup does the reverse.
	if(event.getSource() == _allowCustomizeCheckBox)
	    getInstaller().setAllowCustomizeInstallSets(_allowCustomizeCheckBox.isChecked());
    }



    /**
     * Property change listeners are accepted and not stored.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener){
    }


    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
    }



    public InstallSetCust getPropertiesPanel(){
	return _propPanel;
    }



    public InstallSetRulesPanel getRulesPanel(){
	return _ruleList;
    }



    /**
     * Constructor
     */
    public TInstallSets(ZGTaskButton button)
    {
	super( button);
    }



    /**
     * An NdTreeTableContentProvider for displaying InstallSet information.
     *
     */
    public class InstallSetProvider implements

    NdTreeTableContentProvider,
    NdGridCellListener
    {

	/**
	 * The tree table gets two columns from the provider, each reported as 25 wide.
	 */
	public int getColCount(){
	    return 2;
	}

	public int getColWidth(int cellNumber){
	    return 25;
	}

	public Component getNodeCellComponent(Object node, int cellNumber, NdTreeNodeInfo nodeinfo){

	    // A single shared NdCheck is reconfigured and returned for every row. It is checked only
	    // for the installer's default set, and the cell number is not consulted.
	    checkCell.setChecked(node == ((InstallSet)node).getInstaller().getDefaultInstallSet());
	    return checkCell;
	}


	public Component getColHeaderComponent(int cellNumber, NdTreeNodeInfo nodeinfo){

	    // Only column 0 gets a header, reusing the shared row label; setup hides the headers
	    // anyway.
	    if(cellNumber == 0){
		labelCell.setText("InstallSets");
		labelCell.setImage(null);
		return labelCell;
	    }else return null;



	}

	/**
	 * Returns element 0 of installSets, or null when there are none. This is the set that setup
	 * selects and that a removal of the last set falls back to.
	 */
	public Object getFirstRootNode(){
	    if (getInstaller().installSets.size() == 0){
		return null;
	    }
	    else{
		return getInstaller().installSets.elementAt(0);
	    }
	}


	/**
	 * Returns the piece's first visual child, or null when it has none.
	 */
	public Object getFirstChildOfNode(Object node){


	    Object retVal;
	    retVal = null;
	    InstallPiece installPiece = (InstallPiece) node;

	    if (installPiece.visualChildren.size() > 0){
		retVal = installPiece.getVisualChildAt(0);
	    }
	    return retVal;
	}



	public Object getNextSiblingOfNode(Object node){
	    Object retVal = null;
	    InstallPiece nextInstallPiece = (InstallPiece) node;





	    // Siblings follow installSets order. A node not in the list gives index -1, so this
	    // returns element 0 whenever the list is non-empty.
	    int indexOfPiece = getInstaller().installSets.indexOf(nextInstallPiece);
	    if ((indexOfPiece+1) < getInstaller().installSets.size()){
		retVal = getInstaller().installSets.elementAt(indexOfPiece+1);
	    }
	    return retVal;
	}


	/**
	 * Every install set is reported as a leaf, so the rows form a flat list that lines up with
	 * installSets.
	 */
	public boolean isNodeLeaf(Object node){
	    return true;
	}


	/**
	 * Expansion state is stored on the InstallPiece itself, not in the tree.
	 */
	public boolean isNodeExpanded(Object node){
	    InstallPiece installPiece = (InstallPiece) node;
	    return installPiece.isNodeExpanded();
	}


	public void setNodeExpanded(Object node, boolean booleanValue){

	    InstallPiece installPiece = (InstallPiece) node;
	    installPiece.setNodeExpanded(booleanValue);
	}



	public Component getNodeComponent(Object node, NdTreeNodeInfo nodeinfo){

	    // Returns one shared NdLabel, reconfigured on each call, and its icon is set first on
	    // every call.
	    labelCell.setImage(((InstallPiece)node).getInstanceIcon());
	    String theText = ((InstallPiece)node).getVisualName();
	    Object rootNodeElement = getFirstRootNode();

	    // Only the first set's text is padded and cached; every other set shows its plain visual
	    // name.
	    if (node == rootNodeElement){

		// With no cached text, execution falls through to build it.
		if (rootTextCell == null){
		    ;
		}
		else if (lastRootElement == rootNodeElement){
		    // A cache hit needs the same root object and cached text that is the current name
		    // followed by spaces.
		    if (rootTextCell.trim().equals(theText)){
			labelCell.setText(rootTextCell);
			return labelCell;
		    }
		}
		// Pads the name with trailing spaces, then drops one character at a time until the text
		// measures at most maxLabelWidth pixels in labelFont. A short name keeps as many spaces as
		// fit in 363 pixels; a name wider than that gets its own end cut off.
		lastRootElement = rootNodeElement;
		rootTextCell = theText + "                                                                                                                          ";

		FontMetrics fontMetrics;
		try {
		    fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(labelFont);
		}
		catch (NullPointerException e){
		    rootTextCell = null;
		    return labelCell;
		}
		while(fontMetrics.stringWidth(rootTextCell) > maxLabelWidth){
		    rootTextCell = rootTextCell.substring(0,rootTextCell.length()-1);
		}
		labelCell.setText(rootTextCell);
	    }
	    else{
		labelCell.setText(theText);
	    }
	    return labelCell;
	}


	/**
	 * Prints each cell event to standard output, with no newline and no further handling.
	 */
	public void onCellEvent(NdGridCellPos ndgridcellpos, AWTEvent awtevent){

	    System.out.print(awtevent);
	}



	/**
	 * Constructor
	 */
	public InstallSetProvider()
	{
	    // Fixes the label width and font, and creates the single check and label components shared
	    // by all rows.
	    expandByDefault = true;
	    columnCount     = 3;
	    maxLabelWidth   = 363;
	    labelFont       = new Font("SansSerif", Font.PLAIN, 12);
	    rootTextCell   = null;
	    checkCell = new NdCheck();
	    checkCell.setBackground(Color.white);
	    labelCell = new NdLabel();
	    labelCell.setFont(labelFont);
	    labelCell.setForeground(Color.black);
	    labelCell.setInternalGap(3);

	}


	/**
	 * Together with rootTextCell, caches the padded text of the first set. The cache is reused
	 * only when the root is the same object and the trimmed cached text still equals its name.
	 */
	public Object    lastRootElement;
	public boolean   expandByDefault;
	public NdCheck   checkCell;
	public NdLabel   labelCell;
	public final int columnCount;
	public final int maxLabelWidth; // font-dependent
	public final Font labelFont;
	public String    rootTextCell;



    }



    /**
     * These components are created in createTreePanel and createDetailTabs, so they stay null
     * until createUI runs.
     */
    public SectionHeader   header;
    public InstallSetTree        _tree;
    public InstallSetCust _propPanel;
    public InstallSetRulesPanel  _ruleList;
    public InstallSetProvider    _provider;
    public Button addButton;
    public Button removeButton;
    public Button upButton;
    public Button downButton;
    public AllowCustomizeCheckBox _allowCustomizeCheckBox;

}
