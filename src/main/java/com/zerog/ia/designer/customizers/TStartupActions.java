/*
 * Edits the installer's list of startup actions in a designer panel. createUI builds a
 * single-selection JList with add, remove, up and down buttons, above a tab pane that holds a
 * properties view and a rules panel. setup binds the list to the Vector returned by
 * getStartupActions. Button clicks change that Vector, reset the list data and reselect an action,
 * while list selection goes through valueChanged. Both paths end in updateSelection, which
 * refreshes the buttons, the properties view and the rules target together. createUI must precede
 * setup, and setup must precede any button use.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.DefaultListCellRenderer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.ListHost;
import unnamed.ViewHolder;
import unnamed.BeanPanel;
import unnamed.SectionHeader;
import unnamed.DetailTabbedPane;
import unnamed.InstallSetRulesPanel;
import unnamed.InnerPanel;

public class TStartupActions extends TaskCustomizer implements ListHost, ActionListener, ListSelectionListener {
    public SectionHeader listPanel;
    public ViewHolder propertiesCustomizer;
    public InstallSetRulesPanel rulesCustomizer;
    public JScrollPane listScroller;
    public Button addButton, removeButton, upButton, downButton;
    public JList actionList;
    /**
     * Assigned by setup. updateButtons reads it only for a non-null action, so button state can be
     * set before setup runs.
     */
    public Vector actions;

    public void createUI() {
        setCornerImage(AppFlags.loadImage(getImageDirectory() + "cornerMid.gif", this));
        setForeground(Color.black);
        setBackground(BeanPanel.backgroundColor);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        addGridComponent(buildListPanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
        addGridComponent(buildTabbedPane(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);
        addListeners();

    }

    private Panel buildListPanel() {
        InnerPanel panel = new InnerPanel();
        actionList = new JList();
        // Each cell shows the piece's name only up to its first tab, newline, form feed or
        // carriage return.
        actionList.setCellRenderer(new TStartupActions.StartupActionsCellRenderer());
        actionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        actionList.setBackground(Color.white);
        listScroller = new JScrollPane(actionList);
        listScroller.setDoubleBuffered(true);
        this.listPanel = new SectionHeader(this, -1, "Startup Actions", "List");

        ContentPanel2 addRemovePanel = new ContentPanel2();
        ContentPanel2 upDownPanel = new ContentPanel2();

        addRemovePanel.setLayout(new GridLayout());
        upDownPanel.setLayout(new GridLayout());

        addButton = new Button("Add Action...");
        removeButton = new Button("Remove");
        upButton = new Button("Up");
        downButton = new Button("Down");

        panel.setFont(new Font("SansSerif", Font.PLAIN, 10));

        // This runs after the four buttons exist but before actions is set. The null branch
        // touches only the buttons, so remove, up and down start disabled.
        updateButtons(null);

        addRemovePanel.add(addButton);
        addRemovePanel.add(removeButton);
        upDownPanel.add(upButton);
        upDownPanel.add(downButton);

        panel.addCell(this.listPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        panel.addCell(listScroller, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
        panel.addCell(addRemovePanel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
        panel.addCell(upDownPanel, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);

        return panel;

    }

    private Container buildTabbedPane() {
        DetailTabbedPane tabPanel = new DetailTabbedPane(1);
        tabPanel.setBackground(BeanPanel.backgroundColor);

        // Both tab views receive this customizer, and updateSelection feeds each of them the
        // selected action.
        propertiesCustomizer = new ViewHolder(this);
        tabPanel.addTab("Properties", propertiesCustomizer);

        rulesCustomizer = new InstallSetRulesPanel(this);
        tabPanel.addTab("Rules", rulesCustomizer);

        return tabPanel;
    }

    public void updateSelection(Object action) {
        updateButtons(action);
        propertiesCustomizer.showProperties(action);
        // rulesCustomizer is created in buildTabbedPane, so it stays null until createUI has run.
        if (rulesCustomizer != null) {
            rulesCustomizer.setSelectedObject(action);
        }
    }

    public void updateButtons(Object action) {
        if (action == null) {
            removeButton.enable(false);
            upButton.enable(false);
            downButton.enable(false);
        } else {
            // Up is disabled only at index 0 and down only at the last index. With three actions,
            // the first gets up off and down on, the middle gets both on, and the last gets up on
            // and down off. A single action gets both off.
            removeButton.enable(actionList.getSelectedValue() != null);
            upButton.enable(actions.indexOf(action) != 0);
            downButton.enable(actions.indexOf(action) != actions.size() - 1);
        }
    }

    private void addListeners() {
        actionList.addListSelectionListener(this);
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);
    }

    /**
     * Every element must be an InstallPiece; each is given the current installer. The selection is
     * cleared, and the rules target is reset only when AppFlags.rulesEnabled is set.
     */
    public void setup() {
        actions = getInstaller().getStartupActions();
        // A JList model built from a Vector reads the Vector directly but fires no change events
        // when the Vector is edited. That is why every edit in actionPerformed calls setListData
        // again.
        actionList.setListData(actions);
        for (int i = 0; i < actions.size(); i++) {
            ((InstallPiece) actions.elementAt(i)).setInstaller(getInstaller());
        }
        listPanel.refresh();
        repaint();
        updateButtons(null);
        if (AppFlags.rulesEnabled && rulesCustomizer != null) {
            rulesCustomizer.setSelectedObject(null);
        }
    }

    private void refreshClassTab(Object action) {
        // This is called after the action has been removed; otherwise the loop would find the
        // removed action itself. Classes are compared for exact equality, so a remaining subclass
        // instance does not count as a match.
        Class actionClass = action.getClass();
        // Check whether another action of the same class is still in the list
        boolean classNotFound = true;
        Object currentAction;
        for (Enumeration e = actions.elements(); e.hasMoreElements();) {
            currentAction = e.nextElement();
            if (currentAction.getClass() == actionClass) {
                classNotFound = false;
                break;
            }
        }
        if (classNotFound) {
            // Reached only when no action of exactly this class remains, so the properties view is
            // told the class is gone.
            propertiesCustomizer.classRemoved(actionClass);
        }
    }

    // Handles the add, remove, up and down buttons
    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        Object selected = null;
        // Read before any list edit, because each setListData call below clears the JList
        // selection.
        Object currentSelection = actionList.getSelectedValue();

        // A new action goes right after the selected one, or at the end if nothing is selected. If
        // createAction returns null, the previous selection is kept.
        if (source == addButton) {
            selected = propertiesCustomizer.createAction();
            if (selected != null) {
                // With [a, b, c] and b selected at index 1, the new action is inserted at index 2,
                // giving [a, b, new, c].
                int selectedIndex = actionList.getSelectedIndex();
                if (selectedIndex >= 0) {
                    actions.insertElementAt(selected, selectedIndex + 1);
                } else {
                    actions.addElement(selected);
                }
                actionList.setListData(actions);
            } else if (currentSelection != null) {
                selected = currentSelection;
            }
        } else if (source == removeButton) {
            int selectedIndex = actionList.getSelectedIndex();
            // removeElement drops the first element equal to the selection. The selection then
            // moves to the previous element: removing index 2 of [a, b, c] selects b, while
            // removing index 0 leaves nothing selected.
            actions.removeElement(currentSelection);
            refreshClassTab(currentSelection);
            actionList.setListData(actions);
            if (selectedIndex > 0) {
                selected = actions.elementAt(selectedIndex - 1);
            } else {
                selected = null;
            }
        } else if (source == upButton) {
            int selectedIndex = actionList.getSelectedIndex();
            selected = currentSelection;
            actions.removeElement(currentSelection);
            // The index is decremented before insertion. With [a, b, c] and b at index 1, removal
            // gives [a, c] and insertion at index 0 gives [b, a, c]. For index 0 the insert index
            // would be -1, which Vector rejects, so updateButtons keeps Up disabled there.
            actions.insertElementAt(currentSelection, --selectedIndex);
            actionList.setListData(actions);
        } else if (source == downButton) {
            int selectedIndex = actionList.getSelectedIndex();
            selected = currentSelection;
            actions.removeElement(currentSelection);
            // With [a, b, c] and b at index 1, removal gives [a, c] and insertion at index 2 gives
            // [a, c, b]. For the last element the target index would exceed the shortened size, so
            // updateButtons keeps Down disabled there.
            actions.insertElementAt(currentSelection, ++selectedIndex);
            actionList.setListData(actions);
        }
        // setSelectedValue with null clears the selection; otherwise it selects the value and
        // scrolls to it. updateButtons and updateSelection are also called directly, so the views
        // refresh even when no selection event reaches valueChanged, for example when nothing was
        // selected and nothing is added.
        actionList.setSelectedValue(selected, true);
        updateButtons(actionList.getSelectedValue());
        updateSelection(selected);

        // Paints the scroll pane immediately through its own Graphics instead of queueing a
        // repaint, then disposes the Graphics obtained from getGraphics.
        Graphics graphics = listScroller.getGraphics();
        listScroller.paintAll(graphics);
        graphics.dispose();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events fired while the selection is still moving are skipped, so
        // updateSelection runs once per settled selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        updateSelection(actionList.getSelectedValue());

    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
    }

    /**
     * Exposes the JList for the ListHost interface.
     */
    public java.awt.Component getListComponent() {
        return actionList;
    }

    public TStartupActions(ZGTaskButton taskButton) {
        super(taskButton);
    }


    class StartupActionsCellRenderer extends DefaultListCellRenderer {
        /**
         * Loaded once per renderer rather than once per cell, and used whenever getInstanceIcon
         * returns null.
         */
        public final ImageIcon defaultIcon;

        public StartupActionsCellRenderer() {
            super();
            defaultIcon = new ImageIcon(AppFlags.loadImage("com/zerog/ia/designer/images/actionIcon.gif"));
        }

        public Component getListCellRendererComponent(JList jList, Object object, int index, boolean isSelected, boolean cellHasFocus) {
            Image img = ((InstallPiece) object).getInstanceIcon();
            if (img != null) {
                setIcon(new ImageIcon(img));
            } else {
                setIcon(defaultIcon);
            }
            setForeground(Color.blue);
            String description = ((InstallPiece) object).getVisualName();
            // Only tab, newline, form feed and carriage return split the name; spaces do not. A
            // name such as Run script followed by a newline and more text shows as Run script.
            // Leading delimiters are skipped, and a name made only of delimiters is shown
            // unchanged.
            StringTokenizer tokenizer = new StringTokenizer(description, "\t\n\f\r");
            if (tokenizer.hasMoreElements()) {
                description = tokenizer.nextToken();
            }
            // The trimmed string, not the InstallPiece, is passed on, so the default renderer
            // displays that string.
            return super.getListCellRendererComponent(jList, description, index, isSelected, cellHasFocus);
        }
    }
}
