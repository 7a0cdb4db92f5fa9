/*
 * Provides a designer panel that edits a FindFileOrFolder action. One bordered box holds the
 * search settings: start folder, extra path, file pattern, subfolder and network-drive flags, and
 * files-or-folders type. A second box holds the result handling: what to do on many or no matches,
 * the prompt text, the result variable and the return form. setup() copies the action into every
 * control. actionPerformed and itemStateChanged write the changed control back through
 * BeanPanel.setProperty and call refresh(). The action is cached in a field and fetched again from
 * getAction() by setup(), or by a handler when the field is still null.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.actions.FindFileOrFolder;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.GridBagHelper;
import unnamed.AliasFolderPanel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;

public class AFindFileOrFolder extends ActionDashboard implements ActionListener, ItemListener {
    // Each panel fills its folder list on its own first setup()
    public transient boolean initialized;
    public Label fileLabel;
    public Label additionalPathLabel;
    public Label startLocationLabel;
    public Label typeLabel;
    public Label promptLabel;
    public Label onAnyResultLabel;
    public Label onNoResultsLabel;
    public Label variableNameLabel;
    public TextField2 pathTailField;
    public TextField2 filenamePatternField;
    public TextField2 askPromptField;
    public TextField2 variableNameField;
    /**
     * Holds the prompt field's normal background, so setup() can restore it after greying the
     * field out.
     */
    public Color defaultBackground;
    public AllowCustomizeCheckBox searchSubfoldersBox;
    public AllowCustomizeCheckBox searchNetworkDrivesBox;
    public Choice returnTypeChoice;
    public Choice findTypeChoice;
    public Choice onMultiResultChoice;
    public Choice onZeroResultChoice;
    public MagicFolderChoice magicFolderChoice;
    public AliasFolderPanel resultsPanel;
    public AliasFolderPanel searchPanel;
    /**
     * The action being edited. It is first fetched in initMagicFolder during construction and
     * fetched again on every setup(). The handlers fetch it only when it is still null.
     */
    public FindFileOrFolder action;
    public PropertyChangeSupport propertyChangeSupport;

    public AFindFileOrFolder() {
        super("Show Find File/Folder Panel");
        this.propertyChangeSupport = null;
        // Keeps the inherited font family but sets a 10-point plain style before any child exists.
        // The two bordered boxes get the same size again in layoutComponents.
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        // The order is required: layoutComponents and addListeners read the controls that
        // createComponents assigns, so either call would throw NullPointerException if it ran
        // first.
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
    }

    private void createComponents() {
        this.fileLabel = new Label("File/Folder:");
        this.startLocationLabel = new Label("Start Location:");
        this.additionalPathLabel = new Label("Additional Path:");
        this.typeLabel = new Label("Type:");
        this.onAnyResultLabel = new Label("On Any Result:");
        this.onNoResultsLabel = new Label("On No Results:");
        this.variableNameLabel = new Label("Put Results In Variable Named:");
        // This is only the initial text of the variable field; setup() replaces it with the
        // action's variable name.
        final String defaultVariableName = "$FIND_FILE$";
        // Must run before layoutComponents, which places magicFolderChoice in the search box.
        this.initMagicFolder();
        // The item order matters, because the handlers store the selected index as the action's
        // integer property. For example, choosing "Folders Only" stores findType 1.
        this.findTypeChoice = new Choice();
        this.findTypeChoice.add("Files Only");
        this.findTypeChoice.add("Folders Only");
        this.returnTypeChoice = new Choice();
        this.returnTypeChoice.add("Full Path");
        this.returnTypeChoice.add("Parent Folder");
        // Index 0 here and index 0 of onZeroResultChoice are the two "ask the user" options.
        // setup() tests for the value 0 to decide whether the prompt field is editable.
        this.onMultiResultChoice = new Choice();
        this.onMultiResultChoice.add("Ask User To Pick");
        this.onMultiResultChoice.add("Return First Match");
        this.onMultiResultChoice.add("Return All Matches");
        this.onZeroResultChoice = new Choice();
        this.onZeroResultChoice.add("Ask User To Find");
        this.onZeroResultChoice.add("Return Empty List");
        this.filenamePatternField = new TextField2();
        this.pathTailField = new TextField2();
        this.askPromptField = new TextField2();
        this.promptLabel = new Label("Description/Prompt When Asking:");
        this.variableNameField = new TextField2(defaultVariableName);
        this.searchSubfoldersBox = new AllowCustomizeCheckBox("Search In Subfolders");
        this.searchNetworkDrivesBox = new AllowCustomizeCheckBox("Search Network Drives");
        this.resultsPanel = new AliasFolderPanel();
        this.searchPanel = new AliasFolderPanel();
    }

    private void layoutComponents() {
        final GridBagHelper resultChoicesPanel = new GridBagHelper();
        final GridBagHelper promptAndVariablePanel = new GridBagHelper();
        // Both boxes use a thin black line border with a 9-point bold-italic title, one size below
        // the 10-point controls they frame.
        this.searchPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Search Parameters", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 9)));
        this.searchPanel.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        this.resultsPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Handling Search Results", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 9)));
        this.resultsPanel.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        // Read here, before setup() can ever set the field to grey, so the stored colour is the
        // field's own default.
        this.defaultBackground = this.askPromptField.getBackground();
        // Two separate labels are needed because an AWT component can sit in only one place in a
        // container. The slashes visually join folder, extra path and pattern into one path.
        final Label folderSlashLabel = new Label("/", Label.CENTER);
        final Label fileSlashLabel = new Label("/", Label.CENTER);
        // Row 0 holds the captions, row 1 the path pieces with the slashes in columns 1 and 3, and
        // row 2 the flags and the type choice. Only the two text fields get weightx 1, so they
        // take up all extra width.
        this.searchPanel.addCell(this.startLocationLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.additionalPathLabel, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.fileLabel, 4, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.magicFolderChoice, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(folderSlashLabel, 1, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        this.searchPanel.addCell(this.pathTailField, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        this.searchPanel.addCell(fileSlashLabel, 3, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        this.searchPanel.addCell(this.filenamePatternField, 4, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), GridBagConstraints.CENTER, 1, 0);
        this.searchPanel.addCell(this.searchNetworkDrivesBox, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 3, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.searchSubfoldersBox, 2, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.typeLabel, 4, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), GridBagConstraints.WEST, 0, 0);
        this.searchPanel.addCell(this.findTypeChoice, 5, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 0, 3, 5), GridBagConstraints.WEST, 0, 0);
        // A single row with two caption-and-choice pairs; the 20-pixel left inset separates the
        // second pair from the first.
        resultChoicesPanel.addComponent(this.onAnyResultLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        resultChoicesPanel.addComponent(this.onMultiResultChoice, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        resultChoicesPanel.addComponent(this.onNoResultsLabel, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), GridBagConstraints.WEST, 0, 0);
        resultChoicesPanel.addComponent(this.onZeroResultChoice, 3, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
        // Row 0 pairs the prompt caption with a field that stretches to the edge. Row 1 puts the
        // variable field between its caption and returnTypeChoice, so the return form reads as
        // part of the variable line.
        promptAndVariablePanel.addComponent(this.promptLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        promptAndVariablePanel.addComponent(this.askPromptField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        promptAndVariablePanel.addComponent(this.variableNameLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), GridBagConstraints.WEST, 0, 0);
        promptAndVariablePanel.addComponent(this.variableNameField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), GridBagConstraints.CENTER, 1, 0);
        promptAndVariablePanel.addComponent(this.returnTypeChoice, 2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 5, 3, 0), GridBagConstraints.WEST, 0, 0);
        this.resultsPanel.addCell(resultChoicesPanel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1, 0);
        this.resultsPanel.addCell(promptAndVariablePanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1, 0);
        // The search box takes only extra width. The results box has weighty 1 and a NORTH anchor,
        // so spare height collects below it and both boxes stay at the top.
        this.gridLayout.addComponent(this.searchPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), GridBagConstraints.CENTER, 1, 0);
        this.gridLayout.addComponent(this.resultsPanel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), GridBagConstraints.NORTH, 1, 1);
    }

    private void addListeners() {
        // Choices and checkboxes report to itemStateChanged; text fields report to
        // actionPerformed.
        this.magicFolderChoice.addItemListener(this);
        this.findTypeChoice.addItemListener(this);
        this.returnTypeChoice.addItemListener(this);
        this.filenamePatternField.addActionListener(this);
        this.askPromptField.addActionListener(this);
        this.pathTailField.addActionListener(this);
        this.variableNameField.addActionListener(this);
        this.searchSubfoldersBox.addItemListener(this);
        this.searchNetworkDrivesBox.addItemListener(this);
        this.onMultiResultChoice.addItemListener(this);
        this.onZeroResultChoice.addItemListener(this);
    }

    private void initMagicFolder() {
        // Creates the folder choice with a fixed mask and a default selection. setup() later
        // clears and refills its folders from the action and selects the action's folder.
        this.magicFolderChoice = BeanPanel.createMagicFolderChoice();
        this.action = (FindFileOrFolder)this.getAction();
        this.magicFolderChoice.setFolderMask(132871);
        this.magicFolderChoice.setSelectedFolder(MagicFolder.get(993));
    }

    /**
     * Passes the colour on to both bordered boxes. The null checks let this run before
     * createComponents has assigned them.
     */
    public void setBackground(final Color background) {
        super.setBackground(background);
        if (this.searchPanel != null) {
            this.searchPanel.setBackground(background);
        }
        if (this.resultsPanel != null) {
            this.resultsPanel.setBackground(background);
        }
    }

    /**
     * Re-reads the action on every call, then overwrites every control from it. The folder list
     * must be filled before setSelectedFolder so that the action's folder is present to be selected.
     */
    public void setup() {
        this.action = (FindFileOrFolder)this.getAction();
        if (!this.initialized) {
            this.initialized = true;
            this.magicFolderChoice.clearFolders();
            this.magicFolderChoice.addFolders(this.action.getFolderChoices());
            this.magicFolderChoice.addFolders(this.action.getAdditionalFolderChoices());
        }
        this.magicFolderChoice.setSelectedFolder(this.action.getMagicFolder());
        // The action's integer properties are used directly as item indices. They must stay within
        // each choice's item range (0–1, or 0–2 for onMultiResultChoice), otherwise AWT
        // select(int) throws IllegalArgumentException.
        this.findTypeChoice.select(this.action.getFindType());
        this.returnTypeChoice.select(this.action.getReturnType());
        this.onMultiResultChoice.select(this.action.getOnMultiResult());
        this.onZeroResultChoice.select(this.action.getOnZeroResult());
        this.filenamePatternField.setText(this.action.getFilenamePattern());
        this.askPromptField.setText(this.action.getAskPrompt());
        this.pathTailField.setText(this.action.getPathTail());
        this.variableNameField.setText(this.action.getVariableName());
        this.searchSubfoldersBox.setChecked(this.action.getUseRecursion());
        this.searchNetworkDrivesBox.setChecked(this.action.getAllowRemoteDisk());
        // The prompt field is editable only when either result choice is at index 0. For example,
        // onMultiResult 1 with onZeroResult 1 greys the field and its label, while onMultiResult 2
        // with onZeroResult 0 keeps the field editable.
        if (this.action.getOnMultiResult() == 0 || this.action.getOnZeroResult() == 0) {
            this.askPromptField.setEnabled(true);
            this.askPromptField.setBackground(this.defaultBackground);
            this.promptLabel.setForeground(Color.black);
        }
        else {
            this.askPromptField.setEnabled(false);
            this.askPromptField.setBackground(Color.gray);
            this.promptLabel.setForeground(Color.gray);
        }
    }

    /**
     * Copies the text of whichever field fired into the matching action property, then calls
     * refresh(). Events from any other source change nothing.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        // Covers events that arrive before the action has been fetched.
        if (this.action == null) {
            this.action = (FindFileOrFolder)this.getAction();
        }
        if (component == this.filenamePatternField) {
            BeanPanel.setProperty(this.action, "filenamePattern", null, this.filenamePatternField.getText());
            this.refresh();
        }
        else if (component == this.askPromptField) {
            BeanPanel.setProperty(this.action, "askPrompt", null, this.askPromptField.getText());
            this.refresh();
        }
        else if (component == this.pathTailField) {
            BeanPanel.setProperty(this.action, "pathTail", null, this.pathTailField.getText());
            this.refresh();
        }
        else if (component == this.variableNameField) {
            BeanPanel.setProperty(this.action, "variableName", null, this.variableNameField.getText());
            this.refresh();
        }
    }

    /**
     * Writes the changed control into the action. The two result choices then call setup(), so the
     * prompt field's enabled state is recomputed from the new values. The final refresh() runs for
     * every item event, whatever its source.
     */
    public void itemStateChanged(final ItemEvent itemEvent) {
        final Component component = (Component)itemEvent.getSource();
        if (this.action == null) {
            this.action = (FindFileOrFolder)this.getAction();
        }
        if (component == this.magicFolderChoice) {
            // The MagicFolder object itself is stored, not an index.
            BeanPanel.setProperty(this.action, "magicFolder", null, this.magicFolderChoice.getSelectedFolder());
        }
        else if (component == this.findTypeChoice) {
            BeanPanel.setProperty(this.action, "findType", null, new Integer(this.findTypeChoice.getSelectedIndex()));
            this.refresh();
        }
        else if (component == this.returnTypeChoice) {
            BeanPanel.setProperty(this.action, "returnType", null, new Integer(this.returnTypeChoice.getSelectedIndex()));
            this.refresh();
        }
        else if (component == this.searchSubfoldersBox) {
            BeanPanel.setProperty(this.action, "useRecursion", null, new Boolean(this.searchSubfoldersBox.isChecked()));
        }
        else if (component == this.searchNetworkDrivesBox) {
            BeanPanel.setProperty(this.action, "allowRemoteDisk", null, new Boolean(this.searchNetworkDrivesBox.isChecked()));
        }
        else if (component == this.onMultiResultChoice) {
            BeanPanel.setProperty(this.action, "onMultiResult", null, new Integer(this.onMultiResultChoice.getSelectedIndex()));
            // setup() reloads every control from the action, which greys out or enables the prompt
            // field for the new onMultiResult value.
            this.setup();
        }
        else if (component == this.onZeroResultChoice) {
            BeanPanel.setProperty(this.action, "onZeroResult", null, new Integer(this.onZeroResultChoice.getSelectedIndex()));
            this.setup();
        }
        this.refresh();
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Delegates only when a PropertyChangeSupport has been assigned; otherwise the listener is
        // not recorded.
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
}
