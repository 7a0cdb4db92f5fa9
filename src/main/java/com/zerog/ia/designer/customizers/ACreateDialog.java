package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.actions.CreateDialog;
import com.zerog.ia.installer.installpanels.CreateDialogPanel;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.GridBagHelper;
import unnamed.AliasFolderPanel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.InnerPanel;
import unnamed.DialogCenterer;

/**
 * Dashboard for the CreateDialog action. It edits the title, prompt, input method, choice values,
 * results variable and default value, and can show a preview of the panel.
 */
public class ACreateDialog extends ActionDashboard implements ActionListener, TextListener, ItemListener {

	public Label titleLabel;
	public Label promptLabel;
	public Label inputMethodLabel;
	public Label valuesLabel;
	public Label resultsVariableLabel;
	public Label defaultsLabel;
	public TextField2 titleField;
	public TextField2 variableNameField;
	public TextField2 valueField;
	public TextArea promptArea;
	public Choice inputMethodChoice;
	public List valuesList;
	public Vector valuesVector;

	public AliasFolderPanel resultPanel;
	public Button addButton;
	public Button removeButton;
	public Button okButton;
	public Button cancelButton;
	public Button previewButton;
	public TextField2 inputField;
	public GridBagHelper addDialogLayout;
	public DialogCenterer addDialog;

	public PropertyChangeSupport changeSupport = null;

	public CreateDialog createDialog;

	/**
	 * Builds the main components. The add dialog's components are made fresh each time in
	 * openAddDialog.
	 */
	private void createFields() {
		titleLabel = new Label("Title:");
		promptLabel = new Label("Prompt:");
		inputMethodLabel = new Label("Input Method:");
		valuesLabel = new Label("Values for Choices:");
		resultsVariableLabel = new Label("Results Variable:");
		defaultsLabel = new Label("Defaults:");

		inputMethodChoice = new Choice();
		// The selected entry's text is written to the action as the input method (see
		// itemStateChanged). Renaming an entry therefore changes the value that is stored.
		inputMethodChoice.add("Text Fields");
		inputMethodChoice.add("Check Boxes");
		inputMethodChoice.add("Radio Buttons");
		inputMethodChoice.add("Popup Menu");
		inputMethodChoice.add("List");

		titleField = new TextField2();
		promptArea = new TextArea("", 2, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);
		variableNameField = new TextField2();
		valueField = new TextField2();

		valuesList = new List();
		addButton = new Button("Add");
		removeButton = new Button("Remove");
		previewButton = new Button("Preview...");
		resultPanel = new AliasFolderPanel();
		valuesVector = new Vector();
	}

	private void layoutMain() {
		int WEST = GridBagConstraints.WEST;
		int spareX = 10;

		GridBagHelper main = new GridBagHelper();
		GridBagHelper listEtc = new GridBagHelper();
		GridBagHelper valuesPanel = new GridBagHelper();
		GridBagHelper inputMethodPanel = new GridBagHelper();
		Container buttonPanel = new Panel();

		// Zero rows and one column stack Add and Remove in a single column, 2 pixels apart,
		// however many buttons are added.
		buttonPanel.setLayout(new GridLayout(0 , 1, 0, 2));

		resultPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Results", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 9)));
		resultPanel.setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		resultPanel.addGridComponent(resultsVariableLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), WEST, 0, 0);
		resultPanel.addGridComponent(variableNameField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), WEST, 1, 0);
		resultPanel.addGridComponent(defaultsLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), WEST, 0, 0);
		resultPanel.addGridComponent(valueField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), WEST, 1, 0);

		inputMethodPanel.addComponent(inputMethodLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), WEST, 0, 0);
		inputMethodPanel.addComponent(inputMethodChoice, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 0, 0, 0), WEST, 0, 0);
		inputMethodPanel.addComponent(previewButton, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), WEST, 0, 0);

		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);

		valuesPanel.addComponent(valuesLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), WEST, 0, 0);
		// The list takes a RELATIVE width and height, fills both ways and has weights of 1 and 1,
		// so it grows with the panel. The button column stays anchored at the top.
		valuesPanel.addComponent(valuesList, 0, 1, GridBagConstraints.RELATIVE,
						GridBagConstraints.RELATIVE, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), WEST, 1, 1);
		valuesPanel.addComponent(buttonPanel, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
						new Insets(0, spareX/5, 0, 0),
						GridBagConstraints.NORTH, 0, 0);

		main.addComponent(valuesPanel, 0, 0, GridBagConstraints.RELATIVE, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, spareX), GridBagConstraints.NORTHWEST, 1, 0);
		main.addComponent(inputMethodPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, spareX, 0, spareX), GridBagConstraints.NORTH, 0, 0);

		gridLayout.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,spareX,0,0), WEST, 0, 0);
		gridLayout.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,spareX), GridBagConstraints.CENTER, 1, 0);
		gridLayout.addComponent(promptLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(2, spareX, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
		gridLayout.addComponent(promptArea, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, spareX), GridBagConstraints.CENTER, 1, 0);
		gridLayout.addComponent(main, 0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(2, spareX, 0, 0), WEST, 0, 0);
		// The results panel closes the last row and column and has a vertical weight of 1, so it
		// takes the spare height.
		gridLayout.addComponent(resultPanel, 0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(2, spareX, 0, spareX), GridBagConstraints.CENTER, 0, 1);
	}

	private void addListeners() {
		inputMethodChoice.addItemListener(this);
		titleField.addActionListener(this);
		variableNameField.addActionListener(this);
		valueField.addActionListener(this);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		previewButton.addActionListener(this);
		promptArea.addTextListener(this);
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		if (resultPanel != null) {
			resultPanel.setBackground(c);
		}
	}

	public void setup() {
		// createDialog is assigned first because setting the prompt text below raises an AWT text
		// event. textValueChanged then uses this field without fetching it, and writes the same
		// prompt back.
		this.createDialog = (CreateDialog) getAction();

		inputMethodChoice.select(createDialog.getInputMethod());

		titleField.setText(createDialog.getTitle());
		promptArea.setText(createDialog.getPrompt());

		variableNameField.setText(createDialog.getVariableName());
		valueField.setText(createDialog.getValue());

		// Go through the choice values and add them to the list.
		Enumeration e = createDialog.getChoiceValues();
		// The list is cleared first, so calling setup again (after OK in the add dialog) does not
		// duplicate entries. Each value must be a String or the cast fails.
		valuesList.removeAll();
		while (e.hasMoreElements()) {
			valuesList.add((String) e.nextElement());
		}
	}

    /**
     * Each call builds a new dialog, input field and OK/Cancel buttons, replacing the fields.
     * actionPerformed matches OK and Cancel by identity against these current buttons.
     */
    public void openAddDialog() {
        addDialog = new DialogCenterer(AppFlags.getFrame(this), true);
        addDialog.setTitle("Add an input...");
        addDialogLayout = new GridBagHelper();
        inputField = new TextField2();
        Label labelHint = new Label("Add a label to appear in the dialog.");
        Label variablesHint = new Label("It may contain InstallAnywhere variables.");
        Label helpHint = new Label("See InstallAnywhere Variables help.");
        okButton = new Button("OK");
        cancelButton = new Button("Cancel");
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        Container cBox = new Panel(new FlowLayout());
        cBox.add(okButton);
        cBox.add(cancelButton);
		addDialogLayout.addComponent(labelHint, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		// Negative top insets (-5) pull the second and third help lines up against the line above.
		addDialogLayout.addComponent(variablesHint, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(-5, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		addDialogLayout.addComponent(helpHint, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(-5, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		addDialogLayout.addComponent(inputField, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		addDialogLayout.addComponent(cBox, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        addDialog.add(addDialogLayout);
        addDialog.pack();
        addDialog.setVisible(true);
    }

    /**
     * Does nothing on an empty list or when nothing is selected, and calls refresh only after a
     * removal. The index check runs before removed.trim(), which would throw on the null returned
     * when nothing is selected. The trimmed text is what gets removed from the action.
     */
    public void removeSelectedValue() {
        int index;
        if (valuesList.getItemCount() > 0) {
            String removed = valuesList.getSelectedItem();
            index = valuesList.getSelectedIndex();
            if (index != -1) {
                valuesList.remove(valuesList.getSelectedIndex());
                createDialog.removeChoiceValue(removed.trim());
                BeanPanel.setProperty(createDialog, null, null, null);
            } else {
                return;
            }
            refresh();
        }
    }

    /**
     * Builds a fresh preview from the current action each time. The content has a fixed preferred
     * size of 470 by 290, and the title uses StepUI.baseFont's name in bold at size 16.
     */
    public void showPreviewDialog() {
        CreateDialogPanel previewPanel = new CreateDialogPanel(createDialog);
        previewPanel.setupUI();
        InnerPanel container = new InnerPanel() {
            public Dimension getPreferredSize() {
                return new Dimension(470, 290);
            }
        };
        Label userInputPanelTitle = new Label(createDialog.getTitle(), Label.RIGHT);
        userInputPanelTitle.setFont(new Font(StepUI.baseFont.getName(),
                Font.BOLD,
                16));
        container.addCell(userInputPanelTitle, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.EAST,  1.0, 0);
        previewPanel.setFont(StepUI.baseFont);
        container.addCell(previewPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.CENTER,  1.0, 1.0);
        DialogCenterer previewDialog = new DialogCenterer(AppFlags.getFrame(this), true);
        // Closing the window disposes of the preview. Each call creates a new dialog.
        previewDialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                DialogCenterer dialog = (DialogCenterer) e.getSource();
                dialog.dispose();
            }
        });
        previewDialog.add(container);
        previewDialog.pack();
        previewDialog.show();
    }

	public void actionPerformed(ActionEvent e) {
		Component c = (Component) e.getSource();

		if (createDialog == null) createDialog = (CreateDialog) getAction();

		if (c == titleField) {
			BeanPanel.setProperty(createDialog, "title", null, titleField.getText());
			refresh();
		} else if (c == variableNameField) {
			BeanPanel.setProperty(createDialog, "variableName", null, variableNameField.getText());
			refresh();
		} else if (c == valueField) {
			BeanPanel.setProperty(createDialog, "value", null, valueField.getText());
			refresh();
		} else if (c == addButton) {
		    openAddDialog();
		} else if (c == removeButton) {
		    removeSelectedValue();
		} else if (c == previewButton) {
		    showPreviewDialog();
		}

		else if (c == okButton) {
		    // The value is passed to the action as typed, even when empty. setup() then reloads
		    // every field and rebuilds the list from the action, then the dialog is closed and the
		    // dashboard refreshed.
		    createDialog.addChoiceValue(inputField.getText());
		    BeanPanel.setProperty(createDialog, null, null, null);
		    setup();
		    addDialog.dispose();
		    refresh();
		} else if (c == cancelButton) {
		    addDialog.dispose();
		}
	}

	public void textValueChanged(TextEvent e) {
		// There is no on-demand fetch here. createDialog must already be set, which setup does
		// before it sets the prompt text.
		if (e.getSource() == promptArea) {
			BeanPanel.setProperty(createDialog, "prompt", null, promptArea.getText());
			refresh();
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Component c = (Component) e.getSource();

		if (createDialog == null) createDialog = (CreateDialog) getAction();

		if (c == inputMethodChoice) {
			// The entry's visible text is what gets stored.
			BeanPanel.setProperty(createDialog, "inputMethod", null, inputMethodChoice.getSelectedItem());
			refresh();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener p) {
		if (changeSupport != null) {
			changeSupport.addPropertyChangeListener(p);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener p) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(p);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
	}

	public ACreateDialog() {
		super("Show User Input Panel");
		// The font is set before the components are built, because the results panel takes its
		// font name from getFont(). After that the order is: create, lay out, then attach
		// listeners.
		setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		createFields();
		layoutMain();
		addListeners();
	}
}
