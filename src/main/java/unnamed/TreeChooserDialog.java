/*
 * Shows a modal dialog with a SelectionTree in a scroll pane and OK and Cancel buttons, then
 * reports the node the user picked. Each setVisible call reloads the tree from installer and
 * context before the dialog is shown or hidden. OK stores the last component of the selected tree
 * path, or null if nothing is selected; Cancel stores null, and both hide the dialog. Because the
 * dialog is modal, a caller reads getSelected after setVisible(true) returns.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TreeChooserDialog extends JDialog implements ActionListener {
	public Installer installer;
	public ChoiceContext context;
	public SelectionTree tree;
	public Object selected = null;
	public JButton cancelButton;
	public JButton okButton;
	
	public Object getSelected() {
		return selected;
	}

    /**
     * tree.load runs on every call, hiding included, so each showing starts from the current
     * installer data.
     */
    public void setVisible(boolean state) {
	tree.load(installer, context);
	super.setVisible(state);
    }    

    public void actionPerformed(ActionEvent e) {
	Component component = (Component)e.getSource();
	
	if (component == okButton) {
	    // selected briefly holds the TreePath and is then replaced by its last node. Closing the
	    // window without either button leaves selected unchanged.
	    selected = tree.getSelectionPath();
	    if (selected != null) {
		selected = ((TreePath)selected).getLastPathComponent();
	    }
	} else if (component == cancelButton) {
	    selected = null;
	}
	
	setVisible(false);
    }

    public TreeChooserDialog(Frame frame, Installer installer, ChoiceContext context) {
	super(frame, true);
	this.installer = installer;
	this.context = context;
	
	setTitle("Choose an action");
	
	Container dialogContent = getContentPane();
	dialogContent.setLayout(new GridBagLayout());
	
	okButton = new JButton("OK");
	cancelButton = new JButton("Cancel");
	
	Container buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
	
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	
	tree = new SelectionTree();
    	GridBagConstraints constraints = new GridBagConstraints();
	constraints.gridx = 0; constraints.gridy = 0;
	constraints.weightx = 1; constraints.weighty = 1;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.gridwidth = 2;
	constraints.insets= new Insets(5, 5, 5, 5);
	
	dialogContent.add(new JScrollPane(tree),
	    			constraints);
			
    	constraints.gridx = 0; constraints.gridy = 1;
	constraints.weightx = 1; constraints.weighty = 0;
			  
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.gridwidth = 1;
	// The empty panel takes all spare width (weightx 1), which pushes the button panel to the
	// right of row 1.
	dialogContent.add(new EmptyPanel(),
	    			constraints);
	
	constraints.gridx = 1; constraints.gridy = 1;
	constraints.weightx = 0; constraints.weighty = 0;
			  
	constraints.fill = GridBagConstraints.NONE;
	dialogContent.add(buttonPanel,
	    			constraints);
	
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	
	((JComponent)getContentPane()).setPreferredSize(new Dimension(300, 320));
	pack();
	
	DialogCenterer.centerWindow(this);
    }
}
