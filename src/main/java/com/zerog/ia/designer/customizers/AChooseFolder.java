package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.actions.ChooseFolder;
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
import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.GridBagHelper;
import unnamed.AliasFolderPanel;
import unnamed.TextArea2;
import unnamed.BeanPanel;
import unnamed.TextField2;

/**
* The ChooseFolder dashboard.  Edits the settings of the panel users use to choose a folder.
*/
public class AChooseFolder extends ActionDashboard implements ActionListener, ItemListener {

	public static DesignerDefaults defaults = DesignerDefaults.getInstance();

	public Label titleLabel;
	public Label promptLabel;
	public Label selectedFolderLabel;
	public Label defaultLocationLabel;
	public Label separatorLabel;
	public Label instructionsLabel;
	public MagicFolderChoice folderChoice;
	public TextField2 titleField;
	public TextField2 promptField;
	public TextField2 selectedFolderField;
	public TextField2 defaultLocationField;
	public TextArea2 additionalTextField;
	public AliasFolderPanel resultPanel;

	public PropertyChangeSupport changeSupport = null;

	public ChooseFolder chooseFolder;

	private void createLabels() {

		titleLabel = new Label("Title:");
		promptLabel = new Label("Prompt:");
		defaultLocationLabel = new Label("Default Location:");
		selectedFolderLabel = new Label("Selected Folder:");
		separatorLabel = new Label("/", Label.CENTER);
		instructionsLabel = new Label("Instructions:");

		createFolderChoice();
		titleField = new TextField2();
		promptField = new TextField2();
		defaultLocationField = new TextField2();
		selectedFolderField = new TextField2();
		additionalTextField = new TextArea2("", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
	}

	/**
	 * Here the wide spacing (-5, 10, -4) is the default. It is reset to 0, 4, -4 only when none of
	 * the three flags is set, which gives the same values AChooseFile picks.
	 */
	private void layoutComponents() {
		int WEST = GridBagConstraints.WEST;

		int spareX = 10;
		int spareY = -5;
		int buttonSpaceY = 10;
		int buttonSpaceY2 = -4;

		GridBagHelper folder = new GridBagHelper();

		if (!AppFlags.largeSpacingFirst &&
			!AppFlags.largeSpacingSecond &&
			!AppFlags.largeSpacingThird) {

			spareY = 0;
			buttonSpaceY = 4;
			buttonSpaceY2 = -4;
		}

		// The folder choice, the "/" label and the default location field share one row. Only the
		// field has a horizontal weight, so it takes the spare width.
		folder.addComponent(folderChoice,                        0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), WEST, 0, 0);
		folder.addComponent(separatorLabel,                      1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.CENTER, 0, 0);
		folder.addComponent(defaultLocationField,                2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), GridBagConstraints.CENTER, 1, 0);
		gridLayout.addComponent(titleLabel,                       0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(titleField,                       1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, spareX), WEST, 1, 0);
		gridLayout.addComponent(instructionsLabel,                0, 1, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY2, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(additionalTextField,              1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), WEST, 1, 0);
		gridLayout.addComponent(promptLabel,                      0, 2, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(promptField,                      1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), WEST, 1, 0);
		gridLayout.addComponent(defaultLocationLabel,             0, 3, 1, 1, GridBagConstraints.NONE, new Insets(buttonSpaceY, spareX, 0, 0), WEST, 0, 0);
		gridLayout.addComponent(folder,                           1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(buttonSpaceY, 0, 0, spareX), WEST, 1, 0);
		// This empty ContentPanel2 at row 5 has a width and height of 0 and a vertical weight of
		// 1. It takes the spare height, so the rows above keep their preferred heights.
		gridLayout.addComponent(new ContentPanel2(),            0, 5, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(buttonSpaceY, 0, 0, spareX), GridBagConstraints.CENTER, 1, 1);

		resultPanel = new AliasFolderPanel();
		resultPanel.setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		resultPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Result", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.ITALIC, 10)));
		// The result panel is built after the main rows, but its place comes from row 4, not from
		// the order it is added. spareX (10) is also used as the bottom inset here.
		resultPanel.addGridComponent(selectedFolderLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(2, spareX, spareX, 0), WEST, 0, 0);
		resultPanel.addGridComponent(selectedFolderField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(1, spareX, spareX, spareX), GridBagConstraints.CENTER, 1, 0);
		// A vertical weight of 0 keeps the result panel at its preferred height, unlike in
		// AChooseFile.
		gridLayout.addComponent(resultPanel, 0, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, spareX, 0, spareX), WEST, 1, 0);
	}


	private void addListeners() {
		folderChoice.addItemListener(this);
		titleField.addActionListener(this);
		promptField.addActionListener(this);
		selectedFolderField.addActionListener(this);
		defaultLocationField.addActionListener(this);
		additionalTextField.addActionListener(this);
	}

	private void createFolderChoice() {
		folderChoice = BeanPanel.createMagicFolderChoice();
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
	 * Loads the fields from the action and keeps it for later edits. The cast throws
	 * ClassCastException for any other action type.
	 */
	public void setup() {
		this.chooseFolder = (ChooseFolder) getAction();
		folderChoice.setSelectedFolder(chooseFolder.getMagicFolder());
		titleField.setText(chooseFolder.getStepTitle());
		promptField.setText(chooseFolder.getPrompt());
		selectedFolderField.setText(chooseFolder.getSelectedFolder());
		defaultLocationField.setText(chooseFolder.getDefaultLocation());
		additionalTextField.setText(chooseFolder.getAdditionalText());
	}

	public void actionPerformed(ActionEvent e) {
		Component c = (Component) e.getSource();

		// Edits can arrive before setup has run, so the action is fetched on demand.
		if (chooseFolder == null) {
			chooseFolder = (ChooseFolder) getAction();
		}

		// This check stands apart from the chain below. Only the title field matches it, so only a
		// title change calls refresh().
		if (c == titleField) {
			BeanPanel.setProperty(chooseFolder, "stepTitle", null, titleField.getText());
			refresh();
		}

		if (c == promptField) {
			BeanPanel.setProperty(chooseFolder, "prompt", null, promptField.getText());
		} else if (c == defaultLocationField) {
			BeanPanel.setProperty(chooseFolder, "defaultLocation", null, defaultLocationField.getText());
		} else if (c == selectedFolderField) {
			BeanPanel.setProperty(chooseFolder, "selectedFolder", null, selectedFolderField.getText());
		} else if (c == additionalTextField) {
			BeanPanel.setProperty(chooseFolder, "additionalText", null, additionalTextField.getText());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Component c = (Component) e.getSource();

		if (chooseFolder == null) {
			chooseFolder = (ChooseFolder) getAction();
		}

		if (c == folderChoice) {
			BeanPanel.setProperty(chooseFolder, "magicFolder", null, folderChoice.getSelectedFolder());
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

	public AChooseFolder() {
		super("Show Choose Folder Panel");

		// The font is set before the components are built, because the result panel takes its font
		// name from getFont(). After that the order is: create, lay out, then attach listeners.
		setFont(new Font(getFont().getName(), Font.PLAIN, 10));
		createLabels();
		layoutComponents();
		addListeners();
	}
}
