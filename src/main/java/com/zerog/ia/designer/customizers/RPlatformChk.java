/*
 * Edits a PlatformChk rule through two multi-select lists: "Do Not Install On" on the left and
 * "Install On" on the right. The arrow buttons move the selected names from one side to the other
 * through the bean's add and remove methods. "Remove Platform" drops the selected names from both
 * sides, and "More Platforms..." opens a dialog that adds a name to the Install On side. After any
 * change, the lists are cleared and rebuilt from the bean rather than edited in place. Item events
 * from either list turn on only the buttons that need a selection there.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.PlatformChk;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel;
import unnamed.DialogCenterer;
import unnamed.StepLabels;
import unnamed.TextField2;

/**
 * Every handler casts the inherited bean to PlatformChk, so this panel must only be bound to a
 * PlatformChk bean or a ClassCastException follows.
 */
public class RPlatformChk extends RuleDashboard implements ActionListener, ItemListener
{
	public List installOnList;
	public List doNotInstallOnList;
	public Button removeInstallOnButton;
	public Button addInstallOnButton;
	public Button morePlatformsButton;
	public Button removePlatformButton;


/**
 * removePlatformButton is set by whichever list reported last, so its state reflects that list's
 * selection alone. For example, selecting in Install On and then clearing a Do Not Install On
 * selection disables it.
 */
public void itemStateChanged(ItemEvent event)
{
	if (event.getSource() == installOnList){
		// getSelectedItems is empty rather than null when nothing is chosen, so the length test
		// covers the empty case.
		boolean hasSelection = installOnList.getSelectedItems().length>0;
		removeInstallOnButton.setEnabled(hasSelection);
		removePlatformButton.setEnabled(hasSelection);		
	} else if (event.getSource() == doNotInstallOnList){
		boolean hasSelection = doNotInstallOnList.getSelectedItems().length>0;
		addInstallOnButton.setEnabled(hasSelection);
		removePlatformButton.setEnabled(hasSelection);
	}
}
/**
 * Each button either opens the add dialog or changes the bean and rebuilds both lists. Selection
 * indexes are read from the on-screen lists, not from the bean.
 */
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == morePlatformsButton) {
		// Add a platform name to the 'Install On' list
		new PlatformDialog(AppFlags.getFrame(this));
	} else {
		// Move platform names back and forth between the 2 lists or 
		// remove them from either list completely.
		int[] installOnIndexes = installOnList.getSelectedIndexes();
		// Both index arrays are captured before the bean changes. The AWT lists stay untouched
		// until refreshLists, so each index still names the item the user selected while the loops
		// modify the bean.
		int[] doNotInstallOnIndexes = doNotInstallOnList.getSelectedIndexes();

		// The "<--" button moves each selected Install On name into the exclude list, adding it
		// there before removing it from the include list.
		if (e.getSource() == removeInstallOnButton){
			for (int i = 0;i < installOnIndexes.length;i++){
				String platform = installOnList.getItem(installOnIndexes[i]);
				((PlatformChk)bean).addDoNotInstallOnPlatform(platform);
				((PlatformChk)bean).removeInstallOnPlatform(platform);
			}
		} else if (e.getSource() == addInstallOnButton) {
			// The "-->" button moves names the other way, out of the exclude list and into the
			// include list.
			for (int i = 0;i < doNotInstallOnIndexes.length;i++) {
				String platform = doNotInstallOnList.getItem(doNotInstallOnIndexes[i]);
				((PlatformChk)bean).addInstallOnPlatform(platform);
				((PlatformChk)bean).removeDoNotInstallOnPlatform(platform);
			}
		} else if (e.getSource() == removePlatformButton) {
			// Selections in both lists are removed in one press, so picks on each side are deleted
			// together.
			for (int i = 0;i < installOnIndexes.length;i++){
				String platform = installOnList.getItem(installOnIndexes[i]);
				((PlatformChk)bean).removeInstallOnPlatform(platform);
			}
			for (int i = 0;i < doNotInstallOnIndexes.length;i++){
				String platform = doNotInstallOnList.getItem(doNotInstallOnIndexes[i]);
				((PlatformChk)bean).removeDoNotInstallOnPlatform(platform);
			}
		}
		// Rebuilding the lists drops every selection, because removeAll clears the items along
		// with their selected state.
		refreshLists();
		// These synthetic events only identify a source, since itemStateChanged reads nothing
		// else. With no selections left after the rebuild, all three buttons end up disabled.
		itemStateChanged(new ItemEvent(doNotInstallOnList, 0, null, 0));
		itemStateChanged(new ItemEvent(installOnList, 0, null, 0));
	}
	// This point is reached for every button, including More Platforms. Only the bean is passed;
	// the property name and both values are null.
	BeanPanel.updateBeanProperty(bean, null, null, null);
	BeanPanel.updateBeanProperty(bean, null, null, null);
}
/**
 * Loads both lists from the bean when the panel is bound.
 */
public void setup()
{
	refreshLists();
}
/**
 * The refreshLists() method refreshes the 'Install on' and 'Do not install on'
 * lists.
 */
private void refreshLists() {
	Enumeration doNotInstallOn;
	Enumeration installOn;
	
	// Clearing first keeps repeated refreshes from appending duplicates of names already shown.
	doNotInstallOnList.removeAll();
	installOnList.removeAll();
	// Each element is cast to String, so both bean lists must hold only strings.
	doNotInstallOn = ((PlatformChk)bean).getDoNotInstallOnPlatformList().elements();
	while (doNotInstallOn.hasMoreElements()) {
		doNotInstallOnList.add((String)doNotInstallOn.nextElement());
	}
	installOn = ((PlatformChk)bean).getInstallOnPlatformList().elements();
	while (installOn.hasMoreElements()) {
		installOnList.add((String)installOn.nextElement());
	}
	
} // End of refreshLists()
/**
 * Gives the add-platform dialog a way to redisplay the lists after it changes the bean.
 */
public void refresh()
{
	refreshLists();	
}
	// static fields and methods:
	private static Class platformChkClass;



	/**
	 * Turns the checked ClassNotFoundException into an Error carrying the same message, so the
	 * constructor's super argument can call it without a try block.
	 */
	static Class classForName(String className)
        {
        try
        {
        return (java.lang.Class.forName(className));
          }
        catch (java.lang.ClassNotFoundException cnfe)
        {
        throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
        }


	public RPlatformChk()
	{
		// The Class object is loaded by name only on first construction and then cached in the
		// static field. Its label becomes the dashboard title.
		super(StepLabels.getLabel(platformChkClass != null ? platformChkClass : (platformChkClass = classForName("com.zerog.ia.installer.rules.PlatformChk"))));
		CaptionLabel doNotInstallOnLabel;
		// Both lists show 8 rows and allow multiple selection, which the index loops in
		// actionPerformed rely on.
		installOnList = new List(8, true);
		doNotInstallOnList = new List(8, true);
		installOnList.addItemListener(this);
		doNotInstallOnList.addItemListener(this);
		doNotInstallOnLabel = new CaptionLabel("Do Not Install On:");
		CaptionLabel installOnLabel = new CaptionLabel("Install On:");
		addInstallOnButton = new Button("-->");
		removeInstallOnButton = new Button("<--");
		morePlatformsButton = new Button("More Platforms...");
		removePlatformButton = new Button("Remove Platform");
		// Columns 0-1 hold the exclude side, column 2 the button stack and columns 3-4 the include
		// side. Only the lists have weight 1, so they take all extra space.
		contentPanel.addComponent(doNotInstallOnLabel, 0, 0, 2, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(installOnLabel, 3, 0, 2, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(doNotInstallOnList, 0, 1, 2, 5, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
		contentPanel.addComponent(installOnList, 3, 1, 2, 5, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
		contentPanel.addComponent(addInstallOnButton, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), GridBagConstraints.CENTER, 0, 0);
		contentPanel.addComponent(removeInstallOnButton, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), GridBagConstraints.CENTER, 0, 0);
		contentPanel.addComponent(morePlatformsButton, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), GridBagConstraints.CENTER, 0, 0);
		contentPanel.addComponent(removePlatformButton, 2, 4, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), GridBagConstraints.CENTER, 0, 0);
		// Nothing is selected yet, so the selection-dependent buttons start disabled until an item
		// event enables them.
		removeInstallOnButton.setEnabled(false);
		addInstallOnButton.setEnabled(false);
		removePlatformButton.setEnabled(false);
		removeInstallOnButton.addActionListener(this);
		addInstallOnButton.addActionListener(this);
		morePlatformsButton.addActionListener(this);
		removePlatformButton.addActionListener(this);
	}
	/**
	 * The PlatformDialog class is responsible for displaying the 'Add Platform' 
	 * dialog.  Users can add a platform name to the 'Install On' list by 
	 * entering the name or clicking the 'This Platform' button to add the 
	 * name of the platform that the user is currently running on.
	 */
	class PlatformDialog extends DialogCenterer implements ActionListener {
		/**
		 * Hosts the prompt, the name field and the three buttons in a grid.
		 */
		public ContentPanel inputPanel;
		public TextField2 platformNameField;
		public Button thisPlatformButton;
		public Button cancelButton;
		public Button okButton;
		
		/*======================================================================================
		ActionListener interface
		----------------------------------------------------------------------------------------*/
		public void actionPerformed(ActionEvent aEvent) {
			// "This Platform" only fills the field; the name is added only when OK is pressed or
			// the field fires its action.
			if (aEvent.getSource() == thisPlatformButton) {
				// Add the name of the platform that the user is 
				// currently running on to the edit field.
				platformNameField.setText(AppFlags.platformName);
			} else if (aEvent.getSource() == cancelButton) {
				// Dispose of this dialog
				setVisible(false);
				// Cancel closes without touching the bean.
				dispose();
			} else if (aEvent.getSource() == okButton || aEvent.getSource() == platformNameField) {
				// Add the platform name that the user entered to the 
				// 'Install On' list and then dispose of the dialog.
				String platform = platformNameField.getText().trim();
				// The text is trimmed first, so blank or whitespace-only input adds nothing, yet
				// the dialog still closes.
				if (!platform.equals("")) {
					((PlatformChk)RPlatformChk.this.getBean()).addInstallOnPlatform(platform);
					// The outer panel is refreshed here because the dialog has no reference to its
					// lists.
					RPlatformChk.this.refresh();
				}
				setVisible(false);
				dispose();
			}
		} // End of actionPerformed()

		/**
		 * The dialog shows itself at the end of construction, so the caller only needs to create
		 * it and can discard the reference.
		 */
		public PlatformDialog(Frame f) {
			super(f,"Add Platform",true);
			inputPanel	= new ContentPanel();
			platformNameField 	= new TextField2();
			thisPlatformButton	= new Button("This Platform");
			cancelButton		= new Button("Cancel");
			okButton			= new Button("OK");

			// Listening on the field lets its action event act like OK.
			platformNameField.addActionListener(this);
			thisPlatformButton.addActionListener(this);
			cancelButton.addActionListener(this);
			okButton.addActionListener(this);

			add(inputPanel);
			int i = 2;
			// Adds 2 pixels of horizontal padding on each side of every control below.
			Insets ins = new Insets(0,i,0,i);
			inputPanel.addComponent(
				new CaptionLabel("Enter the platform name to add to the 'Install On' list:")
				,0,0,4,1);
			// A weightx of 100 against 0 for the button gives the name field almost all the row's
			// extra width.
			inputPanel.addComponent(platformNameField,0,1,4,1,GridBagConstraints.HORIZONTAL,ins,GridBagConstraints.CENTER,100,1);
			inputPanel.addComponent(thisPlatformButton,4,1,1,1,GridBagConstraints.HORIZONTAL,ins,GridBagConstraints.CENTER,0,1);
			inputPanel.addComponent(cancelButton,3,2,1,1,GridBagConstraints.NONE,ins,GridBagConstraints.EAST,1,1);
			inputPanel.addComponent(okButton,4,2,1,1,GridBagConstraints.HORIZONTAL,ins,GridBagConstraints.CENTER,0,1);
			setSize(400,150);
			setVisible(true);
		}
	} // End of PlatformDialog class
}
