/*
 * Edits the Mac default alias folder of the shortcuts magic folder, using a folder choice, a "/"
 * label and a path field in one titled row. setup copies both values from that folder into the
 * controls. Each control writes its value back through BeanPanel.setBeanProperty under its own
 * property name. createUI must run before setup, because setup uses the controls that buildUI
 * creates.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import unnamed.AliasFolderPanel;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.TextField2;

public class TMacOS extends TaskCustomizer implements ActionListener, ItemListener {





    /**
     * Creates the top-level panel for this piece of customizer,
     * including labels, tabs, etc.
     */
    public void createUI(){
        setCornerImage(AppFlags.loadImage(getImagePath() + "cornerMid.gif", this));
	setForeground(Color.black);
	setBackground(BeanPanel.controlBackground);
	setFont(new Font("SansSerif", Font.PLAIN, 12));
        buildUI();
    }
    private void buildUI() {
	folderChoice= new MagicFolderChoice();
	separatorLabel= new JLabel("/");


        aliasField= new TextField2(20);


        // Configures the choice with a folder mask and a reference folder; the reference is the
        // same magic folder that getShortcutsFolder returns.
        folderChoice.setFolderMask(131586);
        folderChoice.setReferenceFolder(MagicFolder.get(158));

	aliasField.setBackground(Color.white);

	// The path field commits only when it fires an action event, so typed text is not stored until
	// then. The folder choice commits on every item change.
	aliasField.addActionListener(this);
        folderChoice.addItemListener(this);

        AliasFolderPanel folderPanel = new AliasFolderPanel();
        folderPanel.setBackground(getBackground());
        folderPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Default Alias Folder", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
        // pad is 10 pixels. Each control has 8 pixels (pad - 2) below it, and only the path field
        // stretches to take the row's spare width.
        int pad=10;
        folderPanel.addComponent(folderChoice,
			   0, 0, 1, 1, GridBagConstraints.NONE,
			   new Insets(0, pad, pad-2, 0),
			   GridBagConstraints.CENTER, 0, 0);
        folderPanel.addComponent(separatorLabel,
			   1, 0, 1, 1, GridBagConstraints.NONE,
			   new Insets(0, pad, pad-2, 0),
			   GridBagConstraints.CENTER, 0, 0);
        folderPanel.addComponent(aliasField,
			   2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
			   new Insets(0, pad, pad-2, pad),
			   GridBagConstraints.CENTER, 1, 0);

        // Placed anchored north with weight y 1, so the folder panel stays at the top and spare
        // height collects below it.
        addComponent(folderPanel,
                   0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
		   new Insets(pad,pad,0,pad),
                   GridBagConstraints.NORTH, 1, 1);

    }



    /**
     * Called when an action source's action is performed.
     *<BR><BR><B>Supersedes:</B>
     *<UL>
     *	<LI>actionPerformed in interface java.awt.event.ActionListener
     *</UL>
     *
     * @param event java.awt.event.ActionEvent - the action event.
     * @see ActionEvent
     */
    public void actionPerformed(ActionEvent event){
	Component source = (Component)event.getSource();
	if (source == aliasField){
	    // Stores the field text as the shortcuts folder's macMagicFolderPath property; action
	    // events from any other source are ignored.
	    BeanPanel.setBeanProperty(getShortcutsFolder(), "macMagicFolderPath", null, aliasField.getText());

	}
    }

    /**
     * Called when an item selectable's item selected or deselected.
     *<BR><BR><B>Supersedes:</B>
     *<UL>
     *	<LI>itemStateChanged in interface java.awt.event.ItemListener
     *</UL>
     *
     * @param itemEvent - the item event.
     * @see ItemEvent
     */
    public void itemStateChanged(ItemEvent itemEvent){
	Component source = (Component)itemEvent.getSource();
	if (source == folderChoice){
	  // Stores the chosen folder as the macMagicFolder property, which setup reads back through
	  // getMacMagicFolder.
	  BeanPanel.setBeanProperty(getShortcutsFolder(), "macMagicFolder", null, folderChoice.getSelectedFolder());
	}
   }

    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener){
    }
    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
    }
    /**
     * Populates the tab.
     */
    public void setup(){

	// Requires buildUI to have run, since it fills the controls created there.
	folderChoice.setSelectedFolder(getShortcutsFolder().getMacMagicFolder());
	aliasField.setText(getShortcutsFolder().getMacMagicFolderPath());

    }


    /**
     * Looks the folder up on each call and casts it, so the lookup must yield a ShortcutsMF or a
     * ClassCastException is thrown.
     */
    private static ShortcutsMF getShortcutsFolder(){
	return (ShortcutsMF)MagicFolder.get(158);
    }

    /**
     * Constructor
     */
    public TMacOS(ZGTaskButton taskButton){
		super(taskButton);
    }


    public MagicFolderChoice folderChoice;
    public JLabel separatorLabel;
    public TextField2  aliasField;



}
