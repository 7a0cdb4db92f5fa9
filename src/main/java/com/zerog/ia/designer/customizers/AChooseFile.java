package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.actions.ChooseFile;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerDefaults;
import unnamed.AppFlags;
import unnamed.GridBagHelper;
import unnamed.AliasFolderPanel;
import unnamed.TextArea2;
import unnamed.BeanPanel;
import unnamed.TextField2;

/**
* The ChooseFile dashboard.  Edits the settings of the panel users use to choose a file.
*/

public class AChooseFile extends ActionDashboard implements ActionListener, ItemListener {

	public static DesignerDefaults defaults = DesignerDefaults.getInstance();
	
	public Label titleLabel;
	public Label instructionsLabel;
	public Label promptLabel;
	public Label selectedFileLabel;
	public Label defaultFileLabel;
	public Label separatorLabel;
	public Label parentFolderLabel;
	public MagicFolderChoice folderChoice;
	public TextField2 titleField;
	public TextField2 promptField;
	public TextField2 selectedFileField;
	public TextField2 defaultFileField;
	public TextField2 parentFolderField;
	public TextArea2 additionalTextField;
	public AliasFolderPanel resultPanel;

	public PropertyChangeSupport changeSupport = null;

	public ChooseFile chooseFile;

	/**
	 * Builds every label and field, including the folder choice. It must run before
	 * layoutComponents and addListeners, which use these fields.
	 */
	private void createLabels() {
		titleLabel = new Label("Title:");
		promptLabel = new Label("Prompt:");
		defaultFileLabel = new Label("Default File:");
		selectedFileLabel = new Label("Selected File:");

		separatorLabel = new Label("/", Label.CENTER);
		parentFolderLabel = new Label("Parent Folder:");
		instructionsLabel = new Label("Instructions:");

		createFolderChoice();
		titleField = new TextField2();
		promptField = new TextField2();
		defaultFileField = new TextField2();
		selectedFileField = new TextField2();
		parentFolderField = new TextField2();
		additionalTextField = new TextArea2("", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);	
	}

	private void layoutComponents() {
		int WEST = GridBagConstraints.WEST;

		int spareX = 10;
		int spareY = 0;
		int buttonSpaceY = 4;
		int buttonSpaceY2 = -4;

		// Any of the three spacing flags switches to the wider spacing: spareY goes from 0 to -5
		// and buttonSpaceY from 4 to 10. buttonSpaceY2 is -4 in both cases.
		if (AppFlags.largeSpacingFirst ||
			AppFlags.largeSpacingSecond ||
			AppFlags.largeSpacingThird) {
			spareY = -5;
			buttonSpaceY = 10;
			buttonSpaceY2 = -4;
		}

		GridBagHelper folder = new GridBagHelper();

		resultPanel = new AliasFolderPanel();
		resultPanel.setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		resultPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Result", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.ITALIC, 10)));
		resultPanel.addGridComponent(selectedFileLabel,                0, 0, 1, 1, GridBagConstraints.NONE, new Insets(spareY, spareX, buttonSpaceY, 0), WEST, 0, 0);
		resultPanel.addGridComponent(selectedFileField,                1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(spareY, spareX, buttonSpaceY, spareX), GridBagConstraints.CENTER, 1, 0);
		resultPanel.addGridComponent(parentFolderLabel,                0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, spareX, 0, 0), WEST, 0, 0);
		resultPanel.addGridComponent(parentFolderField,                1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, spareX, 0, spareX), GridBagConstraints.CENTER, 1, 0);
		// The folder choice, the "/" label and the default file field sit on one row of their own
		// sub-panel. Only the field has a horizontal weight, so it takes the spare width.
		folder.addComponent(folderChoice,                        0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), WEST, 0, 0);
		folder.addComponent(separatorLabel,                      1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.CENTER, 0, 0);
		folder.addComponent(defaultFileField,                    2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), GridBagConstraints.CENTER, 1, 0);
		gridLayout.addComponent(titleLabel,                       0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(titleField,                       1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, spareX), WEST, 1, 0);
		// The negative top inset (-4) raises the instructions label, while its text area gets
		// buttonSpaceY on top.
		gridLayout.addComponent(instructionsLabel,                0, 1, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY2, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(additionalTextField,              1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), WEST, 1, 0);
		gridLayout.addComponent(promptLabel,                      0, 2, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(promptField,                      1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), WEST, 1, 0);
		// Each component's row comes from its grid position, not from the order it is added. So
		// the result panel (row 4) still shows below the folder row (row 3). It is the only
		// component with a vertical weight, so it takes any spare height.
		gridLayout.addComponent(resultPanel,                      0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(5, spareX, 0, spareX), WEST, 1, 1);
		gridLayout.addComponent(folder,                           1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), GridBagConstraints.CENTER, 1, 0);
		gridLayout.addComponent(defaultFileLabel,                 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY, spareX, 0, 0), WEST, 0, 0);
	}

	private void addListeners() {
		folderChoice.addItemListener(this);
		titleField.addActionListener(this);
		promptField.addActionListener(this);
		defaultFileField.addActionListener(this);
		selectedFileField.addActionListener(this);
		parentFolderField.addActionListener(this);
		additionalTextField.addActionListener(this);	
	}

	private void createFolderChoice() {
		folderChoice = BeanPanel.createMagicFolderChoice();
		// This uses the same mask and extra folders as AChooseFolder. Change both together to keep
		// the two lists matching.
		folderChoice.setFolderMask(132871);
		folderChoice.addFolder(MagicFolder.get(155));
		folderChoice.addFolder(MagicFolder.get(156));
		folderChoice.addFolder(MagicFolder.get(158));
		folderChoice.addFolder(MagicFolder.get(993));
	}

	/**
	 * resultPanel stays null until layoutComponents runs. A background set before then recolors
	 * only this panel.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		if (resultPanel != null) {
			resultPanel.setBackground(c);
		}
	}

	/**
	 * Loads the fields from the action and keeps it in chooseFile for later edits. The cast throws
	 * ClassCastException if the dashboard holds another action type.
	 */
	public void setup() {
		this.chooseFile = (ChooseFile) getAction();
		folderChoice.setSelectedFolder(chooseFile.getMagicFolder());
		titleField.setText(chooseFile.getStepTitle());
		promptField.setText(chooseFile.getPrompt());
		defaultFileField.setText(chooseFile.getDefaultFile());
		selectedFileField.setText(chooseFile.getSelectedFile());
		parentFolderField.setText(chooseFile.getParentFolder());
		additionalTextField.setText(chooseFile.getAdditionalText());
	}

	public void actionPerformed(ActionEvent e) {
		Component c = (Component) e.getSource();

		// Edits can arrive before setup has run, so the action is fetched on demand.
		if (chooseFile == null) chooseFile = (ChooseFile) getAction();

		if (c == titleField) {
			BeanPanel.setProperty(chooseFile, "stepTitle", null, titleField.getText());
			// Only a title change calls refresh(). The other properties are written without one.
			refresh();
		} else if (c == promptField) {
			BeanPanel.setProperty(chooseFile, "prompt", null, promptField.getText());
		} else if (c == defaultFileField) {
			BeanPanel.setProperty(chooseFile, "defaultFile", null, defaultFileField.getText());
		} else if (c == selectedFileField) {
			BeanPanel.setProperty(chooseFile, "selectedFile", null, selectedFileField.getText());
		} else if (c == parentFolderField) {
			BeanPanel.setProperty(chooseFile, "parentFolder", null, parentFolderField.getText());
		} else if (c == additionalTextField) {
			BeanPanel.setProperty(chooseFile, "additionalText", null, additionalTextField.getText());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Component c = (Component) e.getSource();

		if (chooseFile == null) chooseFile = (ChooseFile) getAction();

		if (c == folderChoice) {
			BeanPanel.setProperty(chooseFile, "magicFolder", null, folderChoice.getSelectedFolder());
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

	public void propertyChange(PropertyChangeEvent pce) {
	}

	public AChooseFile() {
		super("Show Choose File Panel");
		// The font is set before the components are built, because the result panel takes its font
		// name from getFont(). After that the order is: create, lay out, then attach listeners.
		setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		createLabels();
		layoutComponents();
		addListeners();
	}

}
