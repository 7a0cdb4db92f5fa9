/*
 * Edits a CreateShortcut installer action in a form: where the shortcut goes, its name, the file
 * action it points to, its icon, and the Windows-only arguments and start-in directory. The
 * constructor builds the widgets, nests them into panels and then registers itself as listener on
 * every control. Each user event either writes one property to the object from getObject through
 * BeanPanel.setProperty or opens a chooser dialog. setup then reloads every field and both icon
 * previews from that object. The object is the one shared state, and the controls only mirror it
 * as of the last setup.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.MagicFolderChoice;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.AppFlags;
import unnamed.AliasFolderPanel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.IconChooserDialog;
import unnamed.ChoiceContext;
import unnamed.TreeChooserDialog;

public class ACreateShortcut extends ActionDashboard implements ItemListener, ActionListener {

    /**
     * Resource paths of the default icons, chosen once per platform in the static block below;
     * setup falls back to them when the shortcut has no image of its own.
     */
    public static String smallIconPath;
    public static String largeIconPath;
    /**
     * Fixed sizes of the two icon labels, matching the 32x32 and 16x16 scaling done in setup so
     * the layout does not shift when a new image is shown.
     */
    public static final Dimension largeIconSize = new Dimension(32, 32);
    public static final Dimension smallIconSize = new Dimension(16, 16);
    public Label shortcutPathLabel;
    public Label shortcutNameLabel;
    public Label targetPathLabel;
    public Label argumentsLabel;
    public Label startInLabel;
    public Label iconLabel;
    public TextField2 shortcutPathField;
    public TextField2 shortcutNameField;
    public TextField2 targetPathField;
    public TextField2 argsField;
    public TextField2 workingDirField;
    public MagicFolderChoice folderChoice;
    public Button chooseTargetButton;
    public Button changeIconButton;
    public Button sameAsTargetButton;
    public ImageIcon largeIcon;
    public ImageIcon smallIcon;
    public JLabel largeIconLabel;
    public JLabel smallIconLabel;
    public AliasFolderPanel mainPanel;
    public AliasFolderPanel argsPanel;
    public AliasFolderPanel iconPanel;
    public AliasFolderPanel targetPanel;
    public JPanel buttonPanel;
    /**
     * Stays null in this class, so adding or removing property listeners has no effect unless it
     * is set from outside.
     */
    public PropertyChangeSupport changeSupport = null;

    static {
        if (AppFlags.isMacOS) {
            ACreateShortcut.smallIconPath = "com/zerog/ia/designer/images/macIconSmall.gif";
            ACreateShortcut.largeIconPath = "com/zerog/ia/designer/images/macIconLarge.gif";
        } else {
            ACreateShortcut.smallIconPath = "com/zerog/ia/designer/images/winExeSmall.gif";
            ACreateShortcut.largeIconPath = "com/zerog/ia/designer/images/winExeLarge.gif";
        }
    }

    public ACreateShortcut() {
        super("Create Shortcut");
        // The 10-point font is copied to each sub-panel by stylePanel.
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        // Order matters: layoutComponents places and styles the widgets that initComponents
        // creates, and listeners are attached last, once every control exists.
        this.initComponents();
        this.layoutComponents();
        this.addListeners();
    }

    private void initComponents() {
        this.shortcutPathLabel = new Label("Shortcut Path:");
        this.shortcutNameLabel = new Label("Shortcut Name:");
        this.targetPathLabel = new Label("Target Path:");
        this.argumentsLabel = new Label("Arguments:");
        this.startInLabel = new Label("Start In:");
        this.iconLabel = new Label("Icon:");
        this.shortcutPathField = new TextField2();
        this.shortcutNameField = new TextField2();
        this.targetPathField = new TextField2();
        this.argsField = new TextField2();
        this.workingDirField = new TextField2();
        // The shortcut path and target path are display-only: setup fills the path from the
        // object, and the target changes only through the Choose Target dialog.
        this.shortcutPathField.setBackground(Color.lightGray);
        this.shortcutPathField.setEditable(false);
        this.targetPathField.setBackground(Color.lightGray);
        this.targetPathField.setEditable(false);
        (this.folderChoice = new MagicFolderChoice()).setFolderMask(132871);
        this.chooseTargetButton = new Button("Choose Target...");
        this.changeIconButton = new Button("Change Icon...");
        this.sameAsTargetButton = new Button("Same As Target");
        // Starts with the platform default images; setup later swaps the image inside these same
        // ImageIcon objects rather than creating new ones.
        this.largeIcon = new ImageIcon(AppFlags.loadImage(ACreateShortcut.largeIconPath));
        this.largeIconLabel = new JLabel(this.largeIcon);
        this.largeIconLabel.setSize(ACreateShortcut.largeIconSize);
        this.largeIconLabel.setMaximumSize(ACreateShortcut.largeIconSize);
        this.largeIconLabel.setMinimumSize(ACreateShortcut.largeIconSize);
        this.largeIconLabel.setPreferredSize(ACreateShortcut.largeIconSize);
        this.smallIcon = new ImageIcon(AppFlags.loadImage(ACreateShortcut.smallIconPath));
        this.smallIconLabel = new JLabel(this.smallIcon);
        this.smallIconLabel.setSize(ACreateShortcut.smallIconSize);
        this.smallIconLabel.setMaximumSize(ACreateShortcut.smallIconSize);
        this.smallIconLabel.setMinimumSize(ACreateShortcut.smallIconSize);
        this.smallIconLabel.setPreferredSize(ACreateShortcut.smallIconSize);
        this.mainPanel = new AliasFolderPanel();
        this.argsPanel = new AliasFolderPanel();
        this.iconPanel = new AliasFolderPanel();
        this.targetPanel = new AliasFolderPanel();
        // Two rows, one column and a 3-pixel vertical gap, so Change Icon is stacked above Same As
        // Target.
        this.buttonPanel = new JPanel(new GridLayout(2, 1, 0, 3));
    }

    private void layoutComponents() {
        this.addComponents();
        // mainPanel sits at row 0 with no vertical weight, while argsPanel at row 2 has vertical
        // weight 1, so any extra height of the dashboard goes to the row of argsPanel.
        this.gridLayout.addComponent(this.mainPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.NORTH, 1, 0);
        this.gridLayout.addComponent(this.argsPanel, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.CENTER, 1, 1);
    }

    private void addComponents() {
        this.stylePanel(this.mainPanel);
        this.stylePanel(this.argsPanel);
        this.stylePanel(this.iconPanel);
        this.stylePanel(this.targetPanel);
        this.stylePanel(this.buttonPanel);
        this.setBorderTitle(this.argsPanel, "Windows Only");
        this.buttonPanel.add(this.changeIconButton);
        this.buttonPanel.add(this.sameAsTargetButton);
        // The large preview, the small preview and the button column form one row of iconPanel,
        // and targetPanel pairs the read-only target field with its chooser button; both inner
        // panels are filled here before they are nested into mainPanel.
        this.iconPanel.addToGrid(this.largeIconLabel, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 3), 11, 0, 0);
        this.iconPanel.addToGrid(this.smallIconLabel, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 3), 11, 0, 0);
        this.iconPanel.addToGrid(this.buttonPanel, 3, 0, 1, 1, 0, new Insets(0, 3, 0, 3), 17, 1, 0);
        this.targetPanel.addToGrid(this.targetPathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 3), 17, 1, 0);
        this.targetPanel.addToGrid(this.chooseTargetButton, 1, 0, 1, 1, 0, new Insets(0, 3, 0, 0), 13, 0, 0);
        // mainPanel rows: path label, folder choice and path field; then name; then target; then
        // icon. The later rows span the two columns used by the folder choice and the path field.
        this.mainPanel.addToGrid(this.shortcutPathLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 3, 0), 17, 0, 0);
        this.mainPanel.addToGrid(this.folderChoice, 1, 0, 1, 1, 0, new Insets(0, 0, 3, 0), 17, 0, 0);
        this.mainPanel.addToGrid(this.shortcutPathField, 2, 0, 1, 1, 2, new Insets(0, 3, 3, 0), 17, 1, 0);
        this.mainPanel.addToGrid(this.shortcutNameLabel, 0, 1, 1, 1, 0, new Insets(0, 0, 3, 0), 17, 0, 0);
        this.mainPanel.addToGrid(this.shortcutNameField, 1, 1, 2, 1, 2, new Insets(0, 0, 3, 0), 17, 1, 0);
        this.mainPanel.addToGrid(this.targetPathLabel, 0, 2, 1, 1, 0, new Insets(3, 0, 3, 0), 17, 0, 0);
        this.mainPanel.addToGrid(this.targetPanel, 1, 2, 2, 1, 2, new Insets(3, 0, 3, 0), 17, 1, 0);
        this.mainPanel.addToGrid(this.iconLabel, 0, 3, 1, 1, 0, new Insets(3, 0, 3, 0), 18, 0, 0);
        this.mainPanel.addToGrid(this.iconPanel, 1, 3, 2, 1, 2, new Insets(3, 0, 3, 0), 17, 1, 0);
        // argsPanel holds the two Windows-only text fields, each beside its label.
        this.argsPanel.addToGrid(this.argumentsLabel, 0, 0, 1, 1, 0, new Insets(0, 3, 3, 0), 17, 0, 0);
        this.argsPanel.addToGrid(this.argsField, 1, 0, 1, 1, 2, new Insets(0, 0, 3, 3), 17, 1, 0);
        this.argsPanel.addToGrid(this.startInLabel, 0, 1, 1, 1, 0, new Insets(0, 3, 3, 0), 17, 0, 0);
        this.argsPanel.addToGrid(this.workingDirField, 1, 1, 1, 1, 2, new Insets(0, 0, 3, 3), 17, 1, 0);
    }

    private void stylePanel(final JPanel panel) {
        panel.setBackground(this.getBackground());
        panel.setFont(this.getFont());
    }

    private void setBorderTitle(final AliasFolderPanel panel, final String title) {
        // Gives the panel a black line border with a 9-point bold italic SansSerif caption at the
        // top left.
        panel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), title, TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 9)));
    }

    private void addListeners() {
        // Text fields write to the object only when they fire an action event, so text that was
        // not committed that way is replaced at the next setup.
        this.shortcutNameField.addActionListener(this);
        this.argsField.addActionListener(this);
        this.workingDirField.addActionListener(this);
        this.folderChoice.addItemListener(this);
        this.chooseTargetButton.addActionListener(this);
        this.changeIconButton.addActionListener(this);
        this.sameAsTargetButton.addActionListener(this);
    }

    /**
     * Reloads every control from the CreateShortcut returned by getObject; the cast fails if
     * getObject holds any other type. A missing target becomes placeholder text, and missing icon
     * images become the platform defaults.
     */
    public void setup() {
        final CreateShortcut createShortcut = (CreateShortcut)this.getObject();
        this.folderChoice.setSelectedFolder(createShortcut.getDestinationFolder());
        this.shortcutPathField.setText(createShortcut.getDestinationPath());
        this.shortcutNameField.setText(createShortcut.getDestinationName());
        this.argsField.setText(createShortcut.getArgs());
        this.workingDirField.setText(createShortcut.getWorkingDir());
        final FileAction targetAction = createShortcut.getTargetAction();
        if (targetAction == null) {
            this.targetPathField.setText("No Target Selected");
        } else {
            this.targetPathField.setText(targetAction.getClasspath());
        }
        Image largeImage = createShortcut.getLargeIconImage();
        Image smallImage = createShortcut.getSmallIconImage();
        // A null image falls back to the default loaded from the static paths, so a shortcut
        // without its own icon shows the platform default image.
        if (largeImage == null) {
            largeImage = AppFlags.loadImage(ACreateShortcut.largeIconPath);
        }
        if (smallImage == null) {
            smallImage = AppFlags.loadImage(ACreateShortcut.smallIconPath);
        }
        // On Mac the images are shown at their own size unless scaling is forced. Otherwise they
        // are scaled to 32x32 and 16x16.
        if (AppFlags.isMacOS && !AppFlags.scalesIcons) {
            this.largeIcon.setImage(largeImage);
            this.smallIcon.setImage(smallImage);
        } else {
            this.largeIcon.setImage(largeImage.getScaledInstance(32, 32, Image.SCALE_DEFAULT));
            this.smallIcon.setImage(smallImage.getScaledInstance(16, 16, Image.SCALE_DEFAULT));
        }
        // New icons of the images just replaced: a label shows the icon it already holds unchanged.
        this.largeIconLabel.setIcon(new ImageIcon(this.largeIcon.getImage()));
        this.smallIconLabel.setIcon(new ImageIcon(this.smallIcon.getImage()));
    }

    /**
     * Dispatches on the event source. The three text fields each write one named property, and the
     * buttons open a dialog or reset the icon. refresh runs after every branch, even though the
     * button branches have already reloaded through setup.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        if (component == this.shortcutNameField) {
            BeanPanel.setProperty(this.getObject(), "destinationName", null, this.shortcutNameField.getText());
        } else if (component == this.argsField) {
            BeanPanel.setProperty(this.getObject(), "args", null, this.argsField.getText());
        } else if (component == this.workingDirField) {
            BeanPanel.setProperty(this.getObject(), "workingDir", null, this.workingDirField.getText());
        } else if (component == this.chooseTargetButton) {
            this.chooseTarget();
        } else if (component == this.changeIconButton) {
            this.changeIcon();
        } else if (component == this.sameAsTargetButton) {
            // Same As Target passes null, which clears the shortcut's own icon binding.
            this.applyShortcutIcon(null);
        }
        this.refresh();
    }

    /**
     * Writes the new folder first, then selects the object in the tree, then reloads with setup,
     * so the path field shows the value the object reports for the new folder.
     */
    public void itemStateChanged(final ItemEvent itemEvent) {
        if (itemEvent.getSource() == this.folderChoice) {
            BeanPanel.setProperty(this.getObject(), "destinationFolder", null, this.folderChoice.getSelectedFolder());
            this.selectInTree(this.getObject());
            this.setup();
        }
    }

    /**
     * Opens a tree of the installer's actions filtered by the context's accepts method. If the
     * dialog returns nothing, the shortcut keeps its old target and no reload happens.
     */
    private void chooseTarget() {
        TreeChooserDialog treeChooserDialog = new TreeChooserDialog(AppFlags.getFrame(this), this.getInstaller(), new ChoiceContext() {
            {
                this.setOwner(ACreateShortcut.this);
            }

            // Only plain file actions can be a shortcut's target.
            public boolean accepts(final Object o) {
                return o instanceof FileAction && !(o instanceof CreateShortcut) && !(o instanceof ExecFile);
            }

            public void setOwner(final ACreateShortcut createShortcut) {
            }
        });
        // getSelected() is read as soon as setVisible returns, so the dialog must block until it
        // is closed.
        treeChooserDialog.setVisible(true);
        final FileAction action = (FileAction)treeChooserDialog.getSelected();
        if (action != null) {
            // The cast holds for choices that pass accepts, which admits only FileAction
            // instances.
            BeanPanel.setProperty(this.getObject(), "targetAction", null, action);
            this.setup();
        }
    }

    /**
     * Edits the shortcut's icon binding in a dialog. isConfirmed is read right after setVisible,
     * so this relies on the dialog blocking until it closes, just as chooseTarget does.
     */
    private void changeIcon() {
        final CreateShortcut createShortcut = (CreateShortcut)this.getObject();
        BindingWin32 shortcutIcon = createShortcut.getShortcutIcon();
        if (shortcutIcon == null) {
            // A shortcut without an icon gets a fresh binding tied to its installer and named
            // after the shortcut: reference name shortcut1 gives shortcut1Icon. The binding is
            // stored only on confirm, so cancelling leaves the shortcut without one.
            shortcutIcon = new BindingWin32(null, null, null, null);
            shortcutIcon.setInstaller(createShortcut.getInstaller());
            shortcutIcon.setReferenceName(createShortcut.getReferenceName() + "Icon");
        }
        // The dialog is handed the binding itself and returns no value; on confirm that same
        // object is stored, so the user's choice travels inside it.
        final IconChooserDialog iconChooserDialog = new IconChooserDialog(AppFlags.getFrame(this), createShortcut.getInstaller(), shortcutIcon, new Color(192, 192, 192));
        iconChooserDialog.setVisible(true);
        if (iconChooserDialog.isConfirmed()) {
            this.applyShortcutIcon(shortcutIcon);
        }
        // Disposed on both outcomes, after isConfirmed has been read.
        iconChooserDialog.dispose();
    }

    /**
     * Stores shortcutIcon, or null to give the shortcut no icon of its own, then refreshes the
     * previews through setup.
     */
    private void applyShortcutIcon(final BindingWin32 shortcutIcon) {
        final CreateShortcut createShortcut = (CreateShortcut)this.getObject();
        BeanPanel.setProperty(createShortcut, null, null, null);
        createShortcut.setShortcutIcon(shortcutIcon);
        this.setup();
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
}
