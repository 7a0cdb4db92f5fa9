/*
 * Customizes an install bundle's name, short name and description. setObject stores the bundle and
 * calls updateFields, which fills the widgets from it or, when the bundle is null, clears and
 * locks them. An action event from a field or the area writes that value as a bean property, and
 * toggling the Text checkbox writes descriptionIsText and reloads, so the description area is
 * editable and shows the stored text only while that flag is set. A name edit also resets the
 * short name and redraws the tree.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.grids.NdTree;

import com.zerog.ia.installer.InstallBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import unnamed.ContentPanel;
import unnamed.CaptionLabel;
import unnamed.TextArea2;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;

public class Bundle extends ContentPanel implements Customizer,ActionListener,ItemListener {
	public InstallBundle bundle;
	public TextField2 nameField;
	public TextField2 shortNameField;
	public CaptionLabel nameLabel;
	public CaptionLabel shortNameLabel;
	public CaptionLabel descriptionLabel;
	public AllowCustomizeCheckBox descriptionIsTextBox;
	public TextArea2 descriptionArea;
	public NdTree tree;

	public void initComponents() {
		int top = 15;
		int margin = 10;
		int gap = 3;
		
		nameLabel = new CaptionLabel("Name:"); // NOI18N
		nameField = new TextField2(20);
		
		shortNameLabel = new CaptionLabel("Short Name:"); // NOI18N
		shortNameField = new TextField2(10);
		
		descriptionLabel = new CaptionLabel("Description:"); // NOI18N
		descriptionIsTextBox = new AllowCustomizeCheckBox("Text",false); // NOI18N
		// Two rows and twenty columns with only a vertical scrollbar; placed in row 3 with weights
		// 1,1, it fills all spare space.
		descriptionArea = new TextArea2("",2,20,TextArea.SCROLLBARS_VERTICAL_ONLY); // NOI18N
		
		nameField.addActionListener(this);
		shortNameField.addActionListener(this);
		descriptionArea.addActionListener(this);
		descriptionIsTextBox.addItemListener(this);
		
		addComponentWithInsets(nameLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(top,margin,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(nameField,1,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(top,0,0,margin),GridBagConstraints.CENTER,1,0);
		addComponentWithInsets(shortNameLabel,0,1,1,1,GridBagConstraints.NONE,new Insets(gap,margin,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(shortNameField,1,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(gap,0,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(descriptionLabel,0,2,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(gap,margin,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(descriptionIsTextBox,0,3,1,1,GridBagConstraints.NONE,new Insets(0,20,0,0),GridBagConstraints.NORTHWEST,0,0);
		addComponentWithInsets(descriptionArea,1,3,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,new Insets(0,0,margin,margin),GridBagConstraints.CENTER,1,1);
	}
	
	/**
	 * Keeps at most the first seven characters: "Installation" becomes "Install" and "Docs" stays
	 * "Docs"; a null name leaves the short name unchanged.
	 */
	private void applyShortName(String shortName) {
		if(shortName!=null) {
			if(shortName.length()>7) {
				bundle.setShortName(shortName.substring(0,7));
			} else {
				bundle.setShortName(shortName);
			}
		}
	}

	/**
	 * After storing bundleName, the short name is rebuilt from the visual name, overwriting any
	 * earlier short-name edit, and tree must already be set because it is redrawn.
	 */
	public void actionPerformed(ActionEvent e) {
		Component source = (Component)e.getSource();
		if(source==nameField) {
			BeanPanel.setProperty(bundle,"bundleName",null,nameField.getText());
			applyShortName(bundle.getVisualName());
			updateFields();
			tree.redraw();
		} else if(source==shortNameField) {
			// A short name typed here is stored as is, without the seven-character cut that
			// applyShortName applies.
			BeanPanel.setProperty(bundle,"shortName",null,shortNameField.getText());
		} else if(source==descriptionArea) {
			BeanPanel.setProperty(bundle,"description",null,descriptionArea.getText()); // NOI18N
		}
	}

	/**
	 * The checkbox state is stored first so updateFields reads the new flag when enabling the area
	 * and choosing between the text and an empty string.
	 */
	public void itemStateChanged(ItemEvent e) {  
		BeanPanel.setProperty(bundle,"descriptionIsText",null,new Boolean(descriptionIsTextBox.isChecked()));
		updateFields();
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	public void setObject(Object object) {
		this.bundle = (InstallBundle)object;
		updateFields();
	}

	public void updateFields() {
		if(bundle==null) {
			setFieldsEnabled(false);
		} else {
			setFieldsEnabled(true);
			nameField.setText(bundle.getVisualName());
			shortNameField.setText(bundle.getShortName());
			descriptionIsTextBox.setChecked(bundle.getDescriptionIsText());
			if(bundle.getDescriptionIsText()) {
				descriptionArea.setText(bundle.getDescription());
			} else {
				descriptionArea.setText(""); // NOI18N
			}
		}
	}
	
	/**
	 * Also sets the checkbox itself, keeping box and area in step.
	 */
	public void setDescriptionEnabled(boolean b) {
		descriptionIsTextBox.setChecked(b);
		descriptionArea.setEditable(b);
		descriptionArea.setBackground(b?Color.white:Color.lightGray);
	}
	
	/**
	 * With b true it reads bundle, so it needs a non-null bundle, as updateFields ensures; with b
	 * false it clears every widget before greying the area.
	 */
	public void setFieldsEnabled(boolean b) {
		nameField.setEditable(b);
		shortNameField.setEditable(b);
		nameField.setBackground(b?Color.white:Color.lightGray);
		shortNameField.setBackground(b?Color.white:Color.lightGray);
		descriptionIsTextBox.setEnabled(b);
		if(b) {
			setDescriptionEnabled(bundle.getDescriptionIsText());
		} else {
			clearFields();
			setDescriptionEnabled(false);
		}
	}
	
	public void clearFields() {
		nameField.setText(""); // NOI18N
		shortNameField.setText(""); // NOI18N
		descriptionIsTextBox.setChecked(false);
		descriptionArea.setText(""); // NOI18N
	}

	public void update(Graphics g) {
		paint(g);
	}
	
	/**
	 * The caption is drawn one pixel right and down of (20,10); the frame gap runs from 15 to the
	 * caption width plus 25, and the bottom edge sits at height minus 3.
	 */
	public void paint(Graphics g) {
		String label = "Bundle"; // NOI18N
		int x = 20;
		int y = 10;
		Font newFont = new Font("SansSerif",Font.BOLD|Font.ITALIC,12); // NOI18N
		FontMetrics fm = getFontMetrics(newFont);
		g.setFont(newFont);
		g.setColor(Color.black);
		g.drawString(label,x+1,y+1);
		g.setColor(Color.black);
		int labelX = x;
		x = 2;
		y = 6;
		int width = getSize().width;
		int height = getSize().height;
		int rightInset = 2;
		g.drawLine(x,y,labelX-5,y);
		g.drawLine(labelX+fm.stringWidth(label)+5,y,width-x-rightInset,y);
		g.drawLine(x,y,x,height-y+3);
		g.drawLine(x,height-y+3,width-x-rightInset,height-y+3);
		g.drawLine(width-x-rightInset,y,width-x-rightInset,height-y+3);
		g.setColor(getBackground());
		g.drawLine(width-x-rightInset+1,y,width-x-rightInset+1,y);
		g.drawLine(width-x-rightInset+1,height-y+3,width-x-rightInset+1,height-y+3);
		super.paint(g);
	}
	
	public Bundle() {
		// A 10-point plain font is set before initComponents builds the widgets.
		setFont(new Font("SansSerif",Font.PLAIN,10)); // NOI18N
		setBackground(BeanPanel.DEFAULT_BACKGROUND);
		initComponents();
	}
}
