/*
 * Edits the Solaris link-folder default and the installer's umask. createUI lays out a folder
 * chooser, a path field and a umask field in two titled panels, and registers this object as the
 * listener on all three. The listener callbacks write each edited value into a bean property,
 * either on the shortcuts magic folder or on the installer. setup reads the stored values back
 * into the controls. createUI must run before setup, because setup writes to the controls that
 * initComponents creates.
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

import unnamed.AppFlags;
import unnamed.AliasFolderPanel;
import unnamed.BeanPanel;
import unnamed.TextField2;

public class TSolaris extends TaskCustomizer implements ActionListener, ItemListener {
    /**
     * These controls are created by initComponents and stay null until createUI runs; setup and
     * the listener callbacks both rely on them being present.
     */
    public MagicFolderChoice magicFolderChoice;
    public JLabel slashLabel;
    public JLabel umaskLabel;
    public TextField2 folderPathField;
    public TextField2 umaskField;

    public void createUI() {
        setCornerImage(AppFlags.loadImage(getImageDirectory() + "cornerMid.gif", this));
        setForeground(Color.black);
        setBackground(BeanPanel.backgroundColor);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        // initComponents runs after the colors are set because both child panels copy
        // getBackground().
        initComponents();
    }

    private void initComponents() {
        magicFolderChoice = new MagicFolderChoice();
        slashLabel = new JLabel("/");
        folderPathField = new TextField2(20);
        umaskLabel = new JLabel("File Mode Creation Mask (umask):");
        umaskField = new TextField2(4);
        magicFolderChoice.setFolderMask(131588);
        folderPathField.setBackground(Color.white);
        umaskField.setBackground(Color.white);
        // All three controls report to this object. actionPerformed and itemStateChanged tell them
        // apart by comparing the event source with each field.
        folderPathField.addActionListener(this);
        umaskField.addActionListener(this);
        magicFolderChoice.addItemListener(this);
        // pad is the shared spacing, and bottom insets use pad - 2, so there are 8 pixels below
        // each row.
        int pad = 10;
        AliasFolderPanel aliasFolderPanel = new AliasFolderPanel();
        aliasFolderPanel.setBackground(getBackground());
        aliasFolderPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Default Link Folder", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
        aliasFolderPanel.addGridItem(magicFolderChoice, 0, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), 10, 0, 0);
        aliasFolderPanel.addGridItem(slashLabel, 1, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), 10, 0, 0);
        aliasFolderPanel.addGridItem(folderPathField, 2, 0, 0, 1, 2, new Insets(0, pad, pad - 2, pad), 10, 1, 0);
        AliasFolderPanel permissionsPanel = new AliasFolderPanel();
        permissionsPanel.setBackground(getBackground());
        permissionsPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Default Permissions", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
        permissionsPanel.addGridItem(umaskLabel, 0, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), 17, 0, 0);
        permissionsPanel.addGridItem(umaskField, 1, 0, 1, 1, 0, new Insets(0, pad, pad - 2, pad), 17, 1, 0);
        addGridComponent(aliasFolderPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);
        addGridComponent(permissionsPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 1);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Component component = (Component) actionEvent.getSource();
        if (component == folderPathField) {
            // The text is passed exactly as typed, and the shortcuts folder is looked up again on
            // each call.
            BeanPanel.setBeanProperty(getShortcutsFolder(), "solarisMagicFolderPath", null, folderPathField.getText());
        } else if (component == umaskField) {
            BeanPanel.setBeanProperty(installer, "unixUmask", null, umaskField.getText());
            // After the umask is stored, setup reloads all three controls from the model, so the
            // field shows what getUnixUmask returns rather than the typed text.
            setup();
        }
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        Component component = (Component) itemEvent.getSource();
        if (component == magicFolderChoice) {
            // The chooser's selected folder object, not any text, is written to the
            // solarisMagicFolder property.
            BeanPanel.setBeanProperty(getShortcutsFolder(), "solarisMagicFolder", null, magicFolderChoice.getSelectedFolder());
        }
    }

    /**
     * Registration is ignored, so this panel never notifies property change listeners itself.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    public void setup() {
        // Each value is read from the model on every call; this panel caches nothing.
        magicFolderChoice.setSelectedFolder(getShortcutsFolder().getSolarisMagicFolder());
        folderPathField.setText(getShortcutsFolder().getSolarisMagicFolderPath());
        umaskField.setText(getInstaller().getUnixUmask());
    }

    private static ShortcutsMF getShortcutsFolder() {
        // The magic folder is looked up by its fixed numeric id on every call. The cast throws
        // ClassCastException if that folder is not a ShortcutsMF.
        return (ShortcutsMF) MagicFolder.get(158);
    }

    /**
     * The constructor builds no components; they exist only once createUI has run.
     */
    public TSolaris(ZGTaskButton taskButton) {
        super(taskButton);
    }
}
