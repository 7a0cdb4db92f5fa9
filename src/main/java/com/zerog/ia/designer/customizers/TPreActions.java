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
import unnamed.SelectionOwner;
import unnamed.ViewHolder;
import unnamed.BeanPanel;
import unnamed.SectionHeader;
import unnamed.DetailTabbedPane;
import unnamed.InstallSetRulesPanel;
import unnamed.InnerPanel;

public class TPreActions extends TaskCustomizer implements SelectionOwner, ActionListener, ListSelectionListener {
    public SectionHeader headerPanel;
    public JScrollPane listScrollPane;
    public Button addButton;
    public Button removeButton;
    public Button upButton;
    public Button downButton;
    public Vector actions;
    public JList actionList;
    public ViewHolder propertiesPane;
    public InstallSetRulesPanel rulesPane;

    public void createUI() {
        setCornerImage(AppFlags.loadImage(getImageDirectory() + "cornerMid.gif", this));
        setForeground(Color.black);
        setBackground(BeanPanel.backgroundColor);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        addComponent(this.buildActionsPanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 2), GridBagConstraints.CENTER, 1, 1);
        addComponent(this.buildTabbedPane(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1, 0);
        this.addListeners();
    }

    private Panel buildActionsPanel() {
        InnerPanel panel = new InnerPanel();
        this.actionList = new JList();
        this.actionList.setCellRenderer(new StartupActionsCellRenderer());
        this.actionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.actionList.setBackground(Color.white);
        this.listScrollPane = new JScrollPane(this.actionList);
        this.listScrollPane.setDoubleBuffered(true);
        this.headerPanel = new SectionHeader(this, -1, "Pre-Install Actions", "List");
        ContentPanel2 editButtons = new ContentPanel2();
        ContentPanel2 moveButtons = new ContentPanel2();
        editButtons.setLayout(new GridLayout());
        moveButtons.setLayout(new GridLayout());
        this.addButton = new Button("Add Action...");
        this.removeButton = new Button("Remove");
        this.upButton = new Button("Up");
        this.downButton = new Button("Down");
        panel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        this.updateButtons(null);
        editButtons.add(this.addButton);
        editButtons.add(this.removeButton);
        moveButtons.add(this.upButton);
        moveButtons.add(this.downButton);
        panel.addConstrained(this.headerPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 0.0D);
        panel.addConstrained(this.listScrollPane, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 1.0D);
        panel.addConstrained(editButtons, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 0.0D);
        panel.addConstrained(moveButtons, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 0.0D);
        return panel;
    }

    private Container buildTabbedPane() {
        DetailTabbedPane tabs = new DetailTabbedPane(1);
        tabs.setBackground(BeanPanel.backgroundColor);
        this.propertiesPane = new ViewHolder(this);
        tabs.addTab("Properties", this.propertiesPane);
        this.rulesPane = new InstallSetRulesPanel(this);
        tabs.addTab("Rules", this.rulesPane);
        return tabs;
    }

    public void updateSelection(Object selection) {
        this.updateButtons(selection);
        this.propertiesPane.showProperties(selection);
        if (this.rulesPane != null) {
            this.rulesPane.setSelectedObject(selection);
        }
    }

    public void updateButtons(Object selection) {
        if (selection == null) {
            this.removeButton.enable(false);
            this.upButton.enable(false);
            this.downButton.enable(false);
        } else {
            this.removeButton.enable(this.actionList.getSelectedValue() != null);
            this.upButton.enable(this.actions.indexOf(selection) != 0);
            this.downButton.enable(this.actions.indexOf(selection) != this.actions.size() - 1);
        }
    }

    private void addListeners() {
        this.actionList.addListSelectionListener(this);
        this.addButton.addActionListener(this);
        this.removeButton.addActionListener(this);
        this.upButton.addActionListener(this);
        this.downButton.addActionListener(this);
    }

    public void setup() {
        this.actions = this.getInstaller().getPreInstallActions();
        this.actionList.setListData(this.actions);
        for (int index = 0; index < this.actions.size(); ++index) {
            ((InstallPiece) this.actions.elementAt(index)).setInstaller(this.getInstaller());
        }

        this.headerPanel.refresh();
        this.repaint();
        this.updateButtons(null);
        if (AppFlags.rulesEnabled && this.rulesPane != null) {
            this.rulesPane.setSelectedObject(null);
        }
    }

    // Tells the properties pane when the last action of a given class has been removed.
    private void checkRemovedType(Object removed) {
        boolean lastOfType = true;
        Enumeration elements = this.actions.elements();

        while (elements.hasMoreElements()) {
            Object element = elements.nextElement();
            if (element.getClass() == removed.getClass()) {
                lastOfType = false;
                break;
            }
        }

        if (lastOfType) {
            this.propertiesPane.classRemoved(removed.getClass());
        }
    }

    public void actionPerformed(ActionEvent event) {
        Object actionObj = null;
        Component eventPoster = (Component) event.getSource();
        Object selectedValue = null;
        int selectedIndex = -1;
        selectedValue = this.actionList.getSelectedValue();
        if (eventPoster == this.addButton) {
            actionObj = this.propertiesPane.createAction();
            if (actionObj != null) {
                selectedIndex = this.actionList.getSelectedIndex();
                if (selectedIndex >= 0) {
                    this.actions.insertElementAt(actionObj, selectedIndex + 1);
                } else {
                    this.actions.addElement(actionObj);
                }
                this.actionList.setListData(this.actions);
            } else if (selectedValue != null) {
                actionObj = selectedValue;
            }
        } else if (eventPoster == this.removeButton) {
            selectedIndex = this.actionList.getSelectedIndex();
            this.actions.removeElement(selectedValue);
            this.checkRemovedType(selectedValue);
            this.actionList.setListData(this.actions);
            if (selectedIndex > 0) {
                actionObj = this.actions.elementAt(selectedIndex - 1);
            } else {
                actionObj = null;
            }
        } else if (eventPoster == this.upButton) {
            selectedIndex = this.actionList.getSelectedIndex();
            this.actions.removeElement(selectedValue);
            this.actions.insertElementAt(selectedValue, --selectedIndex);
            this.actionList.setListData(this.actions);
            actionObj = selectedValue;
        } else if (eventPoster == this.downButton) {
            selectedIndex = this.actionList.getSelectedIndex();
            this.actions.removeElement(selectedValue);
            this.actions.insertElementAt(selectedValue, ++selectedIndex);
            this.actionList.setListData(this.actions);
            actionObj = selectedValue;
        }

        this.actionList.setSelectedValue(actionObj, true);
        this.updateButtons(this.actionList.getSelectedValue());
        this.updateSelection(actionObj);
        Graphics graphics = this.listScrollPane.getGraphics();
        this.listScrollPane.paintAll(graphics);
        graphics.dispose();
    }

    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            this.updateSelection(this.actionList.getSelectedValue());
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public Component getListComponent() {
        return this.actionList;
    }

    public TPreActions(ZGTaskButton button) {
        super(button);
    }
    class StartupActionsCellRenderer extends DefaultListCellRenderer {
        public final ImageIcon defaultIcon = new ImageIcon(AppFlags.loadImage("com/zerog/ia/designer/images/actionIcon.gif"));

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            InstallPiece piece = (InstallPiece) value;
            Image icon = piece.getInstanceIcon();

            if (icon != null) {
                this.setIcon(new ImageIcon(icon));
            } else {
                this.setIcon(this.defaultIcon);
            }

            this.setForeground(Color.blue);
            String text = piece.getVisualName();
            // Only the first line of the visual name is shown.
            StringTokenizer tokenizer = new StringTokenizer(text, "\u0009\n\f\r");
            if (tokenizer.hasMoreElements()) {
                text = tokenizer.nextToken();
            }

            return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        }
    }
}
