/*
 * Edits a working list of PropertyData entries in a dialog with name, value and comment fields, a
 * list that shows each entry as "name = value", and Add/Change, Delete, Revert and Done buttons.
 * Two vectors are kept: properties takes the edits, and originalProperties is a separate copy that
 * Revert restores and that updateButtons compares against. propertyList is rebuilt from properties
 * after every edit, so list rows and vector indexes line up. Each text change runs updateButtons,
 * which looks up the typed name, sets the adding or modified flag and relabels Add to Change for
 * an existing name. The button and list handlers act on those flags, and Done or a new list
 * selection offers to save pending field edits first.
 */
package unnamed;

import javax.swing.JOptionPane;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PropertyEditorDialog 
    extends DialogCenterer
    implements ActionListener, ItemListener, 
	       TextListener, WindowListener 
{
    public static final Font defaultFont = new java.awt.Font("SansSerif", Font.PLAIN, 12);
    
    public TextField2 nameField;
    public TextField2 valueField;
    public TextArea commentArea;
    
    public DropdownButton addButton;
    public DropdownButton deleteButton;
    public DropdownButton doneButton;
    public DropdownButton revertButton;
    public MagicFolderChoice folderChoice;
    
    public List propertyList;
    /**
     * Index into properties that changeProperty overwrites. updateButtons sets it when the typed
     * name matches an entry, and a list selection sets it too; it stays -1 until either happens.
     */
    public int selectedIndex = -1;
    /**
     * True when the typed name matches an entry whose stored value differs from the value field.
     * adding is true when the typed name matches no entry, and confirmSave checks modified first.
     */
    public boolean modified = false;
    public boolean adding = false;
    
    // this one holds the actual edits
    public Vector properties;
    // this one is not subject to changes to the first and is used for
    // the revert function
    public Vector originalProperties;
    public boolean busy = false;

    public Installer installer;
    public Hashtable lookup = new Hashtable();

    public Installer getInstaller() {
	return installer;
    }
    
    /**
     * The returned vector is always new and holds each element's clone() in the same order, not
     * the source's own element objects.
     */
    public Vector copyProperties(Vector sourceVector) {
	// deep copy: every element is cloned
	Enumeration enumeration = sourceVector.elements();
	Vector newVector = new Vector(sourceVector.size());
	PropertyData data;
	while(enumeration.hasMoreElements()) {
	    data = ((PropertyData)(enumeration.nextElement()));
	    newVector.addElement(((PropertyData)data.clone()));
	}
	
	return newVector;
    }
    
    /**
     * Order matters: element i is compared only with element i through isSameAs, so the same
     * entries in another order count as different. Two empty vectors are equal.
     */
    public boolean propertiesEqual(Vector properties1, Vector properties2) {
	// number of elements
	if (properties1.size() != properties2.size()) {
	    return false;
	}
	for(int i=0; i < properties1.size(); i++ ) {
	    PropertyData pd1 = (PropertyData)properties1.elementAt(i);
	    PropertyData pd2 = (PropertyData)properties2.elementAt(i);
	    if (!(pd1.isSameAs(pd2))) {
		return false;
	    }
	}
	
	// all pertinent elements passed the comparison
	return true;
    }
    

    public Vector getProperties() {
	return properties;
    }
    
    /**
     * Always stores a copy, so passing properties itself, as changeProperty and addProperty do,
     * replaces it with a fresh vector. The list is then cleared and refilled in vector order,
     * which keeps list row i on properties element i; deleteProperty, showProperty and
     * updateButtons rely on that. Clearing also drops any list selection.
     */
    public void setProperties(Vector newProperties) {
	properties = copyProperties(newProperties);
	
	// keep it updated
	Enumeration eenum = properties.elements();
	
 	this.propertyList.clear();

	PropertyData data;
	while (eenum.hasMoreElements()) {
	    data = (PropertyData)eenum.nextElement();
	    String propertyName = data.getPropertyName();
	    String propertyValue = data.getPropertyValue();
	    propertyList.add(propertyName + " = " + propertyValue);
	}
    }
    
    private void buildLayout() {
    	FieldLabel nameLabelContainer = new FieldLabel("Name:");
    	FieldLabel valueLabelContainer = new FieldLabel("Value:");
    	FieldLabel commentLabelContainer = new FieldLabel("Comment:");
    	FieldLabel magicFolderChoiceLabelContainer = new FieldLabel("Replacement Variables:");
	
    	nameField = new TextField2();
    	nameField.setBackground(Color.white);
    	nameField.addTextListener(this);
	
    	valueField = new TextField2();
	valueField.setBackground(Color.white);
    	valueField.addTextListener(this);
    	valueField.addActionListener(this);

    	commentArea = new TextArea(3, 10);
    	commentArea.setBackground(Color.white);
    	commentArea.addTextListener(this);

	// All four buttons get the same label vector. It also holds "Change" because updateButtons
	// relabels addButton to that for an existing name.
	Vector labels = new Vector();
	labels.addElement("Add");
	labels.addElement("Delete");
	labels.addElement("Done");
	labels.addElement("Revert");
	labels.addElement("Change");

	addButton = new DropdownButton((String)(labels.elementAt(0)), labels);
	addButton.addActionListener(this);
	
	deleteButton = new DropdownButton((String)(labels.elementAt(1)), labels);
	deleteButton.addActionListener(this);
	
	doneButton = new DropdownButton((String)(labels.elementAt(2)), labels);
	doneButton.addActionListener(this);
	
	revertButton = new DropdownButton((String)(labels.elementAt(3)), labels);
	revertButton.addActionListener(this);

	propertyList = new List(6, false);
	propertyList.setBackground(Color.white);
    	propertyList.addItemListener(this);

	int padding = 10;
	int horizontalFill = GridBagConstraints.HORIZONTAL;
	int noFill = GridBagConstraints.NONE;
	int bothFill = GridBagConstraints.BOTH;
	int top = GridBagConstraints.NORTH;
	int left = GridBagConstraints.WEST;
	int right = GridBagConstraints.EAST;

	// The chooser is filled from the folder mask and then gets one extra entry, DialogPropMF.
	// Picking any entry inserts its variable name into the value field through itemStateChanged.
	folderChoice  = new MagicFolderChoice();
	folderChoice.setFolderMask(132871);
	folderChoice.fillFolders();
	folderChoice.addFolder(new DialogPropMF());
	folderChoice.addItemListener(this);
	
	// paint it all as it will be seen
	GridBagHelper container = new GridBagHelper();
	container.add(propertyList, 0, 0, 1, 5, bothFill, 
		      new Insets(padding, padding, 0, 0), GridBagConstraints.CENTER, 1, 1);

	container.add(addButton, 1, 0, 0, 1, noFill,
		      new Insets(padding, padding, 0, padding), top, 0, 0);
	container.add(deleteButton, 1, 2, 0, 1, noFill,
		      new Insets(padding, padding, 0, padding), top, 0, 0);
            container.add(revertButton, 1, 3, 0, 1, noFill,
		              new Insets(padding, padding, 0, padding), GridBagConstraints.SOUTH, 0, 1);

	// let's manually build the field group so we can implement options
	GridBagHelper fieldContainer = new GridBagHelper();
	fieldContainer.add(nameLabelContainer, 0, 1, 1, 1, noFill,
			   new Insets(0, 0, padding, padding), left, 0, 0);
	fieldContainer.add(nameField, 1, 1, 0, 1, horizontalFill,
			   new Insets(0, 0, padding, 0), GridBagConstraints.CENTER, 1, 0);

	fieldContainer.add(valueLabelContainer, 0, 2, 1, 1, noFill,
			   new Insets(2, 0, padding, padding), left, 0, 0);
	fieldContainer.add(valueField, 1, 2, 0, 1, horizontalFill,
			   new Insets(2, 0, padding, 0), GridBagConstraints.CENTER, 1, 0);

	fieldContainer.add(magicFolderChoiceLabelContainer, 1, 3, 1, 1, noFill,
			   new Insets(2, 0, padding, padding), left, 0, 0);
	fieldContainer.add(folderChoice, 2, 3, 0, 1, horizontalFill,
			   new Insets(2, 0, padding, 0), GridBagConstraints.CENTER, 1, 0);
	
	fieldContainer.add(commentLabelContainer, 0, 4, 1, 1, noFill,
			   new Insets(2, 0, padding, padding), GridBagConstraints.NORTHWEST, 0, 1);
	fieldContainer.add(commentArea, 1, 4, 0, 1, horizontalFill,
			   new Insets(2, 0, padding, 0), GridBagConstraints.CENTER, 1, 0);
	
	container.add(fieldContainer, 0, 5, 0, 1, horizontalFill,
		      new Insets(padding, padding, 0, padding), GridBagConstraints.CENTER, 1, 0);

	container.add(doneButton, 1, 6, 0, 1, noFill,
		      new Insets(0, padding, padding, padding),
		      right, 0, 0);
	
	add(container);
	
    }
    
    /**
     * Linear search that returns the first entry whose name equals name exactly, or -1. With
     * entries a, b, c, looking up b returns 1.
     */
    private int indexOfProperty(String name) {
	// return the index in the vector for this name
	PropertyData data;
	Enumeration eenum = properties.elements();
	
	int i = 0;
	while(eenum.hasMoreElements()) {
	    data = (PropertyData)(eenum.nextElement());
	    if (name.equals(data.getPropertyName())) {
		return i;
	    }
	    i++;
	}
	
	// couldn't find it
	return -1;
    }
    
    /**
     * Runs on every text change and after every button action. When the typed name is found, its
     * list row is selected and selectedIndex is set; a new name deselects the row instead, which
     * disables Delete below.
     */
    public void updateButtons() {
	// set labels on/off as we change edit boxes
	if (nameField.getText().length() > 0) {
	    
	    int nameIndex = indexOfProperty(nameField.getText());
	    
	    if (nameIndex < 0) {
		// we don't already have a property with that name
		addButton.setLabel("Add");
		// The current row goes into a local only so it can be deselected; the selectedIndex field
		// keeps its previous value.
		int selectedIndex = propertyList.getSelectedIndex();
		if (selectedIndex >= 0) {
		    propertyList.deselect(selectedIndex);
		}
		adding = true;
	    } else {
		// we're modifying an existing one
		this.selectedIndex = nameIndex;
		addButton.setLabel("Change");
		PropertyData data = (PropertyData)properties.elementAt(nameIndex);
		// Only the value is compared, so a differing comment alone leaves modified false.
		if (data.getPropertyValue().equals(valueField.getText())) {
		    modified = false;
		}
		else {
		    modified = true;
		} 
		propertyList.select(nameIndex);
	    }
	    
	    addButton.setEnabled(true);
	} else {
	    // no name means you can't add either
	    addButton.setEnabled(false);
	    // An empty name clears adding but leaves modified as it was.
	    adding = false;
	}
	
	// only list selections can be deleted
	if (propertyList.getSelectedIndex() == -1) {
	    deleteButton.setEnabled(false);
	} else {
	    deleteButton.setEnabled(true);
	}
	
	// if the original list and the editable list aren't the same
	if (propertiesEqual(properties, originalProperties)) {
	    revertButton.setEnabled(false);
	} else {
	    revertButton.setEnabled(true);
	}
    }
    
    // button handler
    public void actionPerformed(ActionEvent e) {
	Component component = (Component)e.getSource();
	// Enter in the value field is ignored while Add is disabled, which is while the name field is
	// empty.
	if (component == addButton || (component == valueField && addButton.isEnabled())){
	    // The button's label, set by updateButtons, decides between add and change; Enter in
	    // the value field does the same.
	    if (addButton.getLabel().equals("Add")) {
		addProperty();
	    } else {
		changeProperty();
	    }
	} else if (component == deleteButton) {
	    deleteProperty();
	} else if (component == doneButton) {
	    doneAction();
	} else if (component == revertButton) {
	    revert();
	}
	
	updateButtons();
	// These are reset after updateButtons, so right after an Add, Change, Delete or Revert neither
	// Done nor a list click prompts to save until the fields change again.
	modified = false;
	adding = false;
    }
    
    public void revert() {
	// originalProperties is copied here and copied again by setProperties, so later edits never
	// reach it.
	setProperties (copyProperties(originalProperties));
	clearFields();
    }
    
    public void changeProperty() {
	// selectedIndex must still point at the entry being edited. The rebuilt list then shows the
	// new text in that row.
	properties.setElementAt(buildPropertyFromFields(), selectedIndex);
	setProperties (properties);
    }
    
    public void addProperty() {
	// Appends at the end, so the new entry becomes the last list row. Nothing checks for
	// duplicates here; updateButtons offers Add only for names it does not find.
	properties.addElement(buildPropertyFromFields());
	setProperties(properties);
    }
    
    public void deleteProperty() {
	// The list row and the vector element are removed at the same index so both stay aligned.
	// Afterwards the first row is selected if any remain, and the fields and both prompt flags are
	// cleared.
	int lastSelected = propertyList.getSelectedIndex();
	if (lastSelected < 0 ||
	    lastSelected >= propertyList.getItemCount()) {
	    // bad index, return.
	    return;
	}
	propertyList.delItem(lastSelected);
	properties.removeElementAt(lastSelected);
	if (propertyList.getItemCount() > 0) {
	    propertyList.select(0);
	}
	clearFields();
    }
    
    public void doneAction() {
	// The dialog closes whatever the answer; choosing No just drops the field edits.
	if (modified || adding)
	    {
		confirmSave();
	    }
	this.setVisible(false);
	this.dispose();
    }
    
    /**
     * Yes saves by change when modified is set, else by add. Both flags are cleared on either
     * answer, so the prompt does not repeat.
     */
    public void confirmSave() {

	int choice = 
	    JOptionPane.showConfirmDialog(this, 
					  "Would you like to save the changes to " + nameField.getText(),
					  "", 
					  JOptionPane.YES_NO_OPTION);
	if (choice == JOptionPane.YES_OPTION) {
	    if (modified) {
		changeProperty();
	    } else if (adding) {
		addProperty();
	    }
	}
	modified = false;
	adding = false;
    }
    
    // item selection handler
    public void itemStateChanged(ItemEvent e) {
	Component component = (Component)e.getSource();
	if (component == propertyList) {
	    // The new row is read before confirmSave, because saving calls setProperties, which clears
	    // the list and loses the selection. selectedIndex still holds the old row at that point,
	    // so a change is written to the entry that was being edited.
	    int lastSelected = this.propertyList.getSelectedIndex();
	    
	    // when confirmSave is called that causes another itemStateChanged
	    if (modified || adding) {
		confirmSave();
	    }
	    
	    selectedIndex = lastSelected;
	    // Reselects the row in case confirmSave rebuilt the list. showProperty throws when no row
	    // is selected, that is when the index is -1.
	    propertyList.select(selectedIndex);
	    showProperty(selectedIndex);
	    updateButtons();
	} else if (component == folderChoice) {
	    MagicFolder folder = folderChoice.getSelectedFolder();
	    String magicVariable = folder.getVariableName();

	    //
	    // put the magic folder variable where the cursor is
	    // (or at the end if there's no current cursor position)
	    //

	    String val = valueField.getText();
	    int caret = valueField.getCaretPosition();
	    int start = valueField.getSelectionStart();
	    int end = valueField.getSelectionEnd();

	    String newVal;

	    // There are three cases, shown for the value "abc". A selection from 1 to 2 gives
	    // "a"+var+"c". With no selection and the caret at 2 the result is "ab"+var+"c". A caret at
	    // 0 counts as no position, so the variable is appended and the result is "abc"+var.
	    if (end - start > 0)
	    {
		newVal = val.substring(0, start) + 
		    magicVariable + 
		    val.substring(end, val.length());
	    }
	    else if (caret == 0)
	    {
		newVal = val + magicVariable;
	    }
	    else
	    {
		newVal = val.substring(0, caret) + 
		    magicVariable + 
		    val.substring(caret, val.length());
	    }

	    valueField.setText(newVal);
	}
    }
    
    /**
     * Copies one entry into the three fields. Any index outside 0..size-1, including -1, throws
     * RuntimeException instead of clearing the fields.
     */
    public void showProperty(int index) {
	// a valid index names an element of properties
	if (index >= 0 && index < properties.size()) {
	    PropertyData data = (PropertyData)(properties.elementAt(index));
	    nameField.setText(data.getPropertyName());
	    valueField.setText(data.getPropertyValue());
	    commentArea.setText(data.getPropertyComment());
	} else {
	    throw new java.lang.RuntimeException ("DialogProperties:showProperty - " +
						  "Property not found - index out of bounds: " + index);
	}
    }
    
    /**
     * Empties the fields and both flags, so a following Done does not prompt.
     */
    public void clearFields() {
	nameField.setText("");
	valueField.setText("");
	commentArea.setText("");
	modified = false;
	adding = false;
    }
    
    /**
     * Builds a new entry from the current field text and this dialog's installer; nothing is
     * trimmed or validated.
     */
    public PropertyData buildPropertyFromFields() {
	return new PropertyData(nameField.getText(), 
				valueField.getText(), 
				commentArea.getText(),
				getInstaller());
    }
    
    // text change handler
    public void textValueChanged(TextEvent e) {
	updateButtons();
    }
    
    // window listeners
    public void windowOpened (WindowEvent e) {}
    public void windowClosed (WindowEvent e) {}
    public void windowIconified (WindowEvent e) {}
    public void windowDeiconified (WindowEvent e) {}
    public void windowActivated (WindowEvent e) {}
    public void windowDeactivated (WindowEvent e) {}
    
    /**
     * Closing the window disposes it without confirmSave, so unlike Done, pending field edits are
     * not offered for saving.
     */
    public void windowClosing(WindowEvent event) {
	this.dispose();
	this.setVisible(false);
    }
    
    /**
     * Order matters here. buildLayout must create propertyList before setProperties fills it, and
     * originalProperties must exist before updateButtons compares against it. The working vector
     * and the original vector are separate copies of propertiesToEdit, so edits never change the
     * caller's vector.
     */
    public PropertyEditorDialog(Frame owner, boolean modal, 
				Vector propertiesToEdit, Installer installer) {
	super(owner, modal);

	this.installer = installer;
	
	setSize(500, 500);
	setFont(defaultFont);
	setTitle("Property Editor");
	buildLayout();
	
	setProperties(propertiesToEdit);	
	originalProperties = copyProperties(propertiesToEdit);

    	updateButtons();
	addWindowListener(this);
    }
    
    /**
     * An extra chooser entry whose variable name is inserted like any other folder's. id and
     * platforms are set directly, and initPath and update do nothing.
     */
    private class DialogPropMF
	extends MagicFolder
    {
	public DialogPropMF()
	{
	    id = -1;
    	    variableName = "$CMD_LINE_ARGUMENTS$";
	    shortVisualName = "Dropped files/cmd line args to launcher";
	    platforms = 0;
	}
	
	public void initPath()
	{
	}
	
	public void update(Object obj)
	{
	}
    };
}
