/*
 * Customizes a billboard's image: two read-only fields show its path and file name, a Choose
 * button picks a new file, and a Preview button shows the resolved image in a dialog. setObject
 * stores the billboard and calls updateFields, which reloads both fields from it. Changes made
 * through actionPerformed write the bean properties first and then call updateFields, so the
 * fields follow the object. The panel reports a fixed 200-pixel height and paints its own titled
 * frame around the grid.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Billboard;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import unnamed.ContentPanel;
import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.CaptionLabel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.FileDialog;
import unnamed.ImageDialog;
import unnamed.DialogCenterer;

public class BillboardCust extends ContentPanel implements Customizer,ActionListener {
	public TextField2 imagePathField;
	public TextField2 imageNameField;
	public Button chooseButton;
	public Button previewButton;
	/**
	 * Grid rows are 0 for the caption and buttons, 1 for the path, 3 for the name and 4 for an
	 * empty filler, leaving row 2 unused; top drops from 20 to 8 to 4 to tighten the spacing below
	 * the first row.
	 */
	public void initComponents() {
		int m = 10;
		
		setFont(new Font("SansSerif",Font.PLAIN,12));
		
		imagePathField = new TextField2(20);
		imagePathField.addActionListener(this);
		imageNameField = new TextField2(20);
		imageNameField.addActionListener(this);
			
		CaptionLabel imageLabel = new CaptionLabel("Image:"); // NOI18N
		chooseButton = new Button("Choose..."); // NOI18N
		CaptionLabel pathLabel = new CaptionLabel("Path:"); // NOI18N
		CaptionLabel nameLabel = new CaptionLabel("Name:"); // NOI18N
		previewButton = new Button("Preview..."); // NOI18N
		
		// Both fields are grey and read-only; the user changes the image through the Choose
		// button.
		imagePathField.setBackground(Color.lightGray);
		imageNameField.setBackground(Color.lightGray);
		imagePathField.setEditable(false);
		imageNameField.setEditable(false);

		int top = 20;
		addComponentWithInsets(imageLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(top,10,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(chooseButton,1,0,1,1,GridBagConstraints.NONE,new Insets(top,0,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(previewButton,2,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(top,4,0,0),GridBagConstraints.WEST,0,0); // NOI18N

		int indent = 20;
		top = 8;
		addComponentWithInsets(pathLabel,0,1,1,1,GridBagConstraints.NONE,new Insets(top,indent,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(imagePathField,1,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(top,0,0,m),GridBagConstraints.CENTER,1,0);
		
		top = 4;
		addComponentWithInsets(nameLabel,0,3,1,1,GridBagConstraints.NONE,new Insets(top,indent,0,0),GridBagConstraints.WEST,0,0);
		addComponentWithInsets(imageNameField,1,3,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(top,0,0,m),GridBagConstraints.CENTER,1,0);

		// The filler takes all remaining rows with weights 1,1, pushing the controls to the top of
		// the 200-pixel height.
		addComponent(new ContentPanel2(),0,4,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1,1);
		
		chooseButton.addActionListener(this);
		previewButton.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		Component source = (Component)e.getSource();
		if(source==imageNameField) {
			BeanPanel.setProperty(billboard,"imageName",null,imageNameField.getText());
			updateFields();
		} else if(source==imagePathField) {
			BeanPanel.setProperty(billboard,"imagePath",null,imagePathField.getText());
			updateFields();
		} else if(source==previewButton) {
			// The installer resolves the stored path and name into the location the image is
			// loaded from, and the dialog then shows it.
			Image image = AppFlags.loadImage(billboard.getInstaller().resolvePath(billboard.getImagePath(),billboard.getImageName()),this);
			ImageDialog imageDialog = new ImageDialog(AppFlags.getFrame(this),image,true);
			imageDialog.setVisible(true);
		} else if(source==chooseButton) {
			FileDialog fileDlg = new FileDialog(AppFlags.getFrame(this),"Select Files",FileDialog.LOAD); // NOI18N
			DialogCenterer.centerWindow(fileDlg);
			fileDlg.setVisible(true);
			String selectedFile = fileDlg.getFile();
			String selectedDir = fileDlg.getDirectory();
			// A null file name leaves the billboard unchanged; otherwise name and directory are
			// stored as separate properties before the fields reload.
			if(selectedFile!=null) {
				BeanPanel.setProperty(billboard,"imageName",null,selectedFile);
				BeanPanel.setProperty(billboard,"imagePath",null,selectedDir);
				updateFields();
			}
		}
	}

	public Billboard billboard;
	
	public void setObject(Object object){
		billboard = (Billboard)object;
		updateFields();
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener){
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener){
	}
	
	/**
	 * checkResources runs only when billboard is a non-null Billboard. The Choose button is
	 * disabled when the visual name is exactly "(default)" and enabled for any other name.
	 */
	public void updateFields(){
		if(billboard instanceof Billboard){
			billboard.checkResources();
		}
		imagePathField.setText(billboard.getImagePath());
		imageNameField.setText(billboard.getImageName());
		if(billboard.getVisualName().equals("(default)")){ // NOI18N
			chooseButton.setEnabled(false);
		} else {
			chooseButton.setEnabled(true);
		}
	}

	/**
	 * Height is fixed at 200 while width follows the actual size; the minimum, maximum and
	 * preferred sizes all return this, so a layout that honours them keeps the panel 200 pixels
	 * high.
	 */
	public Dimension getSize() {
		return new Dimension(super.getSize().width,200);
	}
	
	public Dimension getMaximumSize() {
		return getSize();
	}

	public Dimension getMinimumSize() {
		return getSize();
	}

	public Dimension getPreferredSize() {
		return getSize();
	}

	/**
	 * Skips the default background clear and paints straight over the existing content.
	 */
	public void update(Graphics g){
		paint(g);
	}
	
	/**
	 * Title at (20,10). The frame gap runs from 15 to the title end plus 5; for a 60-pixel title,
	 * 15 to 85. rightInset pulls the right edge in to w-4.
	 */
	public void paint(Graphics g){
		String label = "Billboard"; // NOI18N
		int x = 20;
		int y = 10;
		Font font = getFont();
		Font newFont = new Font("SansSerif",Font.BOLD|Font.ITALIC,12); // NOI18N
		g.setFont(newFont);
		g.setColor(Color.black);
		g.drawString(label,x,y);
		g.setFont(font);
		g.setColor(Color.black);
		int labelX = x;
		x = 2;
		y = 6;
		int w = getSize().width;
		int h = getSize().height;
		int rightInset = 2;
		int stringWidth = g.getFontMetrics(newFont).stringWidth(label);
		g.drawLine(x,y,labelX-5,y);
		g.drawLine(labelX+stringWidth+5,y,w-x-rightInset,y);
		g.drawLine(x,y,x,h-y);
		g.drawLine(x,h-y,w-x-rightInset,h-y);
		g.drawLine(w-x-rightInset,y,w-x-rightInset,h-y);
		// A background-colored pixel is drawn just right of the top-right and bottom-right
		// corners.
		g.setColor(getBackground());
		g.drawLine(w-x-rightInset+1,y,w-x-rightInset+1,y);
		g.drawLine(w-x-rightInset+1,h-y,w-x-rightInset+1,h-y);
		super.paint(g);
	}
	
	public BillboardCust() {
		setFont(new Font("SansSerif",Font.PLAIN,12));
		initComponents();
	}
}
