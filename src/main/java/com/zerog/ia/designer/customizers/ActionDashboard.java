package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.grids.NdTree;

import com.zerog.ia.designer.ActionsContainer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.ContentPanel;
import unnamed.ViewHolder;
import unnamed.BeanPanel;

/**
 * The custom editor for chooseable actions.
 */
public abstract class ActionDashboard extends BeanPanel implements Customizer,PropertyChangeListener {

	/**
	* The title for the panel.
	*/
	public String title = "Action";

	/**
	* The content panel that subclasses lay out their components in.
	*/
	public ContentPanel gridLayout;

	/**
	* The listener for changes to the panel.
	*/
	public PropertyChangeListener listener;

	/**
	 * Draws a frame 3 pixels inside the panel, with a gap in the top edge for the title. With a
	 * title 100 pixels wide, the top line runs from 3 to 10 and resumes at 120.
	 */
	public void paint(Graphics g) {
		g.setFont(new Font("SansSerif",Font.BOLD|Font.ITALIC,12)); // NOI18N
		int x = 3;
		int y = 6;
		int w = getSize().width;
		int h = getSize().height;
		int tabx = 15;
		int taby = 11;
		Font font = g.getFont();
		int pad = 5;
		int capWidth = g.getFontMetrics(font).stringWidth(title);

		g.drawLine(x,y,tabx-pad,y);
		g.drawLine(tabx+capWidth+pad,y,w-x,y);
		g.drawLine(x,y,x,h-x);
		g.drawLine(x,h-x,w-x,h-x);
		g.drawLine(w-x,y,w-x,h-x);

		// Overdraws the single pixel just right of the right edge, at its top and bottom ends, in
		// the background color.
		g.setColor(getBackground());
		g.drawLine(w-x+1,y,w-x+1,y);
		g.drawLine(w-x+1,h-x,w-x+1,h-x);
		g.setColor(Color.black);
		g.drawString(title,tabx,taby);
		// Children paint last, so they draw over the frame.
		super.paint(g);
	}

	public Container container;
	public void setContainer(Container container) {
		this.container = container;
	}

	/**
	 * With a null object the tree is only rebound and its selection is left as is. A non-null
	 * object clears the selection and selects that node. Other container types are left untouched.
	 */
	public void selectInTree(Object object) {
		if(container instanceof ActionsContainer) {
			NdTree tree = ((ActionsContainer)container).getTree();
			tree.bind();
			if(object!=null) {
				tree.deselectAll();
				tree.selectNode(object);
			}
		} else if(container instanceof ViewHolder) {
			((ViewHolder)container).getView().repaint();
		}
	}
	
	/**
	* Refresh the action editor.
	*/
	public void refresh() {
	   // Rebinding the tree or repainting the view shows changed action labels.
	   selectInTree(null);
	}
		

	/**
	* A margin from the edge of the panel to the content.
	*/
	public int margin = 3;

	
	public abstract void propertyChange(PropertyChangeEvent e);
		

	/**
	* The constructor for ActionDashboard.
	*/
	public ActionDashboard(String title) {
		super(title);
		this.title = title;
		setFont(new Font("SansSerif",Font.BOLD|Font.ITALIC,12)); // NOI18N
		setBackground(BeanPanel.DEFAULT_BACKGROUND);
		setImage(null);

		gridLayout = new ContentPanel();
		// The top inset of 15 leaves room for the title, whose baseline is at 11.
		addComponent(gridLayout,0,0,1,1,GridBagConstraints.BOTH,new Insets(15,margin+1,margin,margin),GridBagConstraints.CENTER,1,1);
	}
}
