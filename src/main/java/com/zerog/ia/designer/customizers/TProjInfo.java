/*
 * Edits an installer's project-level settings: product name, installer name, default install
 * folder and splash screen image. buildLayout creates the widgets and registers this object as
 * their document, action and item listener. setup then copies the installer's current values into
 * them, so it needs the UI to exist first. Each edit goes back through BeanPanel.setProperty: the
 * names on every document change, the folder path when its field fires an action, the folder on a
 * choice change, and the splash image after a file dialog or confirmation. Insertions into the
 * installer name can also queue warning dialogs about length and spaces.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import unnamed.ContentPanel2;
import unnamed.AppFlags;
import unnamed.AliasFolderPanel;
import unnamed.DesignerFrame;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.FileDialog;
import unnamed.MessageCheckboxDialog;
import unnamed.ImageDialog;
import unnamed.DialogCenterer;

public class TProjInfo extends TaskCustomizer implements ActionListener, DocumentListener, ItemListener {
    /**
     * Backing documents of the two name fields. handleDocumentChange tells which field changed by
     * comparing the event's document with these references.
     */
    public DefaultStyledDocument nameDocument;
    public DefaultStyledDocument installerDocument;
    public JLabel productLabel;
    public JTextField productNameField;
    public JLabel installerLabel;
    public JTextField installerNameField;
    public MagicFolderChoice folderChoice;
    public TextField2 folderField;
    public TextField2 splashField;
    public Button chooseButton;
    public Button previewButton;
    public Button defaultButton;
    public JLabel fileLabel;
    public JLabel slashLabel;
    public JLabel folderLabel;
    /**
     * Set after the length/space warning has been shown once. Later edits then do not reopen it,
     * even while the preference still asks for it.
     */
    public boolean warningSuppressed;
    /**
     * Non-null only while a warning is queued or showing. insertUpdate checks it so that rapid
     * keystrokes queue at most one dialog, and the queued task clears it afterwards.
     */
    public MessageCheckboxDialog warningDialog;

    public void createUI() {
        setForeground(Color.black);
        setBackground(BeanPanel.DEFAULT_BACKGROUND);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.buildLayout();
    }

    public void buildLayout() {
        this.nameDocument = new DefaultStyledDocument();
        this.installerDocument = new DefaultStyledDocument();
        this.productLabel = new JLabel("Product Name:");
        this.productNameField = new JTextField(this.nameDocument, null, 40);
        this.installerLabel = new JLabel("Installer Name:");
        this.installerNameField = new JTextField(this.installerDocument, null, 40);
        this.folderLabel = new JLabel("Default Install Folder:");
        this.folderChoice = BeanPanel.createMagicFolderChoice();
        this.slashLabel = new JLabel("/");
        this.folderField = new TextField2();
        this.fileLabel = new JLabel("File:");
        this.splashField = new TextField2();
        this.chooseButton = new Button("Choose...");
        this.previewButton = new Button("Preview...");
        this.defaultButton = new Button("Default");
        JLabel note = new JLabel("(Displayed on Title Bar of Install Steps)");
        note.setFont(new Font("SansSerif", Font.PLAIN, 10));
        this.productNameField.setBackground(Color.white);
        this.installerNameField.setBackground(Color.white);
        this.folderField.setBackground(Color.white);
        // The splash path is display-only. It changes only through Choose or Default, which write
        // the installer properties and then rerun setup to refresh this field.
        this.splashField.setBackground(Color.lightGray);
        this.splashField.setEditable(false);
        this.productNameField.setMargin(new Insets(2, 3, 2, 3));
        this.installerNameField.setMargin(new Insets(2, 3, 2, 3));
        this.nameDocument.addDocumentListener(this);
        this.installerDocument.addDocumentListener(this);
        this.folderField.addActionListener(this);
        this.splashField.addActionListener(this);
        this.chooseButton.addActionListener(this);
        this.previewButton.addActionListener(this);
        this.defaultButton.addActionListener(this);
        // The mask and the added folders decide which folders the choice offers. The folder object
        // edited through getInstallDirFolder is fetched with the same id as the first one added.
        this.folderChoice.setFolderMask(132871);
        this.folderChoice.addFolder(MagicFolder.get(155));
        this.folderChoice.addFolder(MagicFolder.get(996));
        this.folderChoice.addFolder(MagicFolder.get(156));
        this.folderChoice.addFolder(MagicFolder.get(158));
        this.folderChoice.addFolder(MagicFolder.get(993));
        this.folderChoice.addItemListener(this);
        // Pixel spacing reused by the Insets below; padding * 2 gives the 20-pixel top and left
        // margins of the first name row.
        int padding = 10;
        int textPad = 10;
        int noteGap = 3;
        AliasFolderPanel folderPanel = new AliasFolderPanel();
        folderPanel.setBackground(this.getBackground());
        folderPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Default Install Folder", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
        folderPanel.addConstrainedComponent(this.folderChoice, 0, 0, 1, 1, 0, new Insets(0, padding, 8, 0), 10, 0, 0);
        folderPanel.addConstrainedComponent(this.slashLabel, 1, 0, 1, 1, 0, new Insets(0, padding, 8, 0), 10, 0, 0);
        folderPanel.addConstrainedComponent(this.folderField, 2, 0, 1, 1, 2, new Insets(0, padding, 8, padding), 10, 1, 0);

        AliasFolderPanel splashPanel = new AliasFolderPanel();
        splashPanel.setBackground(this.getBackground());
        splashPanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), "Installer Splash Screen Image", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
        ContentPanel2 splashButtons = new ContentPanel2();
        splashButtons.setLayout(new GridLayout(1, 3, 5, 0));
        splashButtons.add(this.chooseButton);
        splashButtons.add(this.defaultButton);
        splashButtons.add(this.previewButton);
        splashPanel.addConstrainedComponent(this.fileLabel, 0, 0, 1, 1, 0, new Insets(0, padding, 8, 0), 10, 0, 0);
        splashPanel.addConstrainedComponent(this.splashField, 1, 0, 1, 1, 2, new Insets(0, padding, 8, 0), 10, 1, 0);
        splashPanel.addConstrainedComponent(splashButtons, 2, 0, 1, 1, 0, new Insets(0, padding, 8, padding), 10, 0, 0);
        this.addComponent(this.productLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(padding * 2, padding * 2, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.addComponent(this.productNameField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(padding * 2, textPad, 0, 10), GridBagConstraints.WEST, 1, 0);
        this.addComponent(note, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(noteGap, 15, 0, 0), GridBagConstraints.WEST, 1, 0);
        this.addComponent(this.installerLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(padding, padding * 2, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.addComponent(this.installerNameField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(padding, textPad, 0, 10), GridBagConstraints.WEST, 1, 0);
        this.addComponent(folderPanel, 0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(padding + 10, padding, 0, padding), GridBagConstraints.WEST, 1, 0);
        // As the last row, taking the remaining rows and a vertical weight of 1, the splash panel
        // absorbs spare height. Its NORTHWEST anchor keeps the rows above packed at the top.
        this.addComponent(splashPanel, 0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(padding + 10, padding, 0, padding), GridBagConstraints.NORTHWEST, 1, 1);
    }

    /**
     * Listeners are ignored; edits reach the installer directly through BeanPanel.setProperty
     * instead.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public void setup() {
        // setText replaces the document content, which fires removeUpdate and insertUpdate, so
        // handleDocumentChange writes the same value back to the installer. The 28-character
        // warning is held back here by its focus check.
        this.productNameField.setText(this.getInstaller().getProductName());
        this.installerNameField.setText(this.getInstaller().getInstallerName());
        this.folderField.setText(getInstallDirFolder().getMagicFolderPath());
        this.folderChoice.setSelectedFolder(getInstallDirFolder().getMagicFolder());
        this.getInstaller().checkResources();
        // The field shows directory and file name joined as stored: path "images/" and name
        // "splash.gif" give "images/splash.gif". Preview loads that joined string.
        this.splashField.setText(this.getInstaller().getUserSplashPath() + this.getInstaller().getUserSplashName());
    }

    /**
     * Every item event, whichever item it names, writes the choice's current folder into the
     * magicFolder property of the install folder object.
     */
    public void itemStateChanged(ItemEvent event) {
        BeanPanel.setProperty(getInstallDirFolder(), "magicFolder", null, this.folderChoice.getSelectedFolder());
    }

    /**
     * The source is matched by identity. The folder-field test is a separate if, and the three
     * buttons form an else-if chain after it.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component) event.getSource();
        if (source == this.folderField) {
            BeanPanel.setProperty(getInstallDirFolder(), "magicFolderPath", null, this.folderField.getText());
        }

        if (source == this.chooseButton) {
            FileDialog fileDialog = new FileDialog(AppFlags.getFrame(this), "Select File", 0);
            DialogCenterer.centerWindow(fileDialog);
            fileDialog.setVisible(true);
            // A cancelled dialog (null file) or an empty file name leaves both splash properties
            // untouched, but setup still runs and reloads the fields from the installer.
            if (fileDialog.getFile() != null && fileDialog.getFile().length() != 0) {
                BeanPanel.setProperty(this.getInstaller(), "userSplashPath", null, fileDialog.getDirectory());
                BeanPanel.setProperty(this.getInstaller(), "userSplashName", null, fileDialog.getFile());
            }

            this.setup();
        } else if (source == this.defaultButton) {
            // Any answer but yes leaves the splash image unchanged.
            int choice = JOptionPane.showConfirmDialog(this, "Are you sure you want to use the default image?", "Use default image?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            switch(choice) {
                // Path and name are both replaced, so the field that setup rebuilds shows the
                // default image's joined path.
                case JOptionPane.YES_OPTION: BeanPanel.setProperty(this.getInstaller(), "userSplashPath", null, Installer.defaultSplashPath);
                    BeanPanel.setProperty(this.getInstaller(), "userSplashName", null, Installer.defaultSplashName);
                    this.setup();
                case 1:
                case 2:
            }
        } else if (source == this.previewButton) {
            // Loads whatever the display field holds, which is the value from the last setup.
            Image image = AppFlags.loadImage(this.splashField.getText(), this);
            ImageDialog previewDialog = new ImageDialog(AppFlags.getFrame(this), image, true);
            previewDialog.setVisible(true);
        }

    }

    /**
     * Returns the shared folder object stored under this id, cast to InstallDirMF. Its magicFolder
     * and magicFolderPath properties are what the folder choice and the folder field edit.
     */
    private static InstallDirMF getInstallDirFolder() {
        return (InstallDirMF) MagicFolder.get(155);
    }

    /**
     * Writes the field's whole current text rather than the event's change, so inserts and
     * removals are handled alike. For the installer name, the frame, cast to DesignerFrame, is
     * also told to refresh its shown installer name.
     */
    private void handleDocumentChange(Document document) {
        if (document == this.nameDocument) {
            BeanPanel.setProperty(this.getInstaller(), "productName", null, this.productNameField.getText());
        } else if (document == this.installerDocument) {
            BeanPanel.setProperty(this.getInstaller(), "installerName", null, this.installerNameField.getText());
            ((DesignerFrame) AppFlags.getFrame(this)).updateInstallerName();
        }

    }

    /**
     * Each insertion first saves the changed name. Only for the installer name does it then check
     * the text and possibly queue warnings.
     */
    public void insertUpdate(DocumentEvent e) {
        Document mainDoc = e.getDocument();
        this.handleDocumentChange(mainDoc);
        if (mainDoc == this.installerDocument) {
            Preferences prefs = Preferences.getInstance();
            String key = "ask.InstallerNameSpaces";
            String value = this.installerNameField.getText();
            // Warn once the name passes 8 characters or contains a space, unless the user turned the warning off.
            if ((value.length() > 8 || value.indexOf(" ") != -1) && prefs.getBooleanPropertyDefaultTrue(key)) {
                // final so the queued Runnable can read it after this method returns.
                final String[] msg = {"Some platforms only support file names in 8.3", "format when reading from ISO-9660 CD-ROMs.", "\n", "If you plan to distribute your installers via", "CD-ROM, limit the name of your installer to", "8 characters.", "\n", "\n", "Also, you may have entered some spaces in the", "Installer Name field.", "\n", "Each space will get replaced with %20 in the", "Web Installer and in the HTML pages."};
                // The dialog is created here, before the task runs, so keystrokes arriving in
                // between already see it non-null and queue nothing more.
                if (this.warningDialog == null && this.isShowing() && !this.warningSuppressed) {
                    this.warningDialog = new MessageCheckboxDialog();
                    this.warningDialog.setCheckboxLabel("Don't show again");
                    // Shown after the edit's notification has ended, on the event thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            TProjInfo.this.getWarningDialog().showDialog(TProjInfo.this, "Warning", msg, 2, new String[]{"OK"});
                            // The checkbox is read after showDialog returns. Ticking "Don't show
                            // again" stores false under the key, so getBooleanPropertyDefaultTrue
                            // fails the check on later edits; leaving it unticked stores true.
                            prefs.setBooleanProperty(key, !TProjInfo.this.getWarningDialog().isCheckboxSelected());
                            prefs.save();
                            // Suppresses the warning for this customizer and clears the dialog
                            // reference, so the guard above no longer sees one pending.
                            TProjInfo.this.setWarningSuppressed(true);
                            TProjInfo.this.setWarningDialog(null);
                        }
                    });
                }
            }

            // Fires only when an edit in the field leaves exactly 28 characters, one past the
            // 27-character limit in the message, so typing past it warns once; setup's reset
            // of the field does not.
            if (value.length() == 28 && this.installerNameField.hasFocus()) {
                // A single keystroke can queue this and the first warning together: at 28
                // characters the name is also longer than 8, so both tests pass.
                final String[] msg = {"Mac OS does not support file names greater than", "31 characters. InstallAnywhere requires 4 characters", "for its own use.", "\n", "If you plan to build installers for Mac OS, limit the", "name of your installer to 27 characters."};
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(TProjInfo.this, msg, "Warning - 27 character limit.", JOptionPane.WARNING_MESSAGE);
                    }
                });
            }
        }

    }

    /**
     * Deletions save the name but never warn, so shortening a name raises no dialog.
     */
    public void removeUpdate(DocumentEvent e) {
        Document mainDoc = e.getDocument();
        this.handleDocumentChange(mainDoc);
    }

    /**
     * Attribute-only changes carry no new text, so no property is written; the event is only
     * logged to standard output.
     */
    public void changedUpdate(DocumentEvent e) {
        System.out.println("*** ChangeUpdate() ***");
    }

    /**
     * Accessors used from the queued Runnable to read and reset the dialog state.
     */
    public MessageCheckboxDialog getWarningDialog() {
        return this.warningDialog;
    }

    public void setWarningSuppressed(boolean suppressed) {
        this.warningSuppressed = suppressed;
    }

    public void setWarningDialog(MessageCheckboxDialog dialog) {
        this.warningDialog = dialog;
    }

    /**
     * Only stores the task button through the superclass; no widgets exist until createUI is
     * called.
     */
    public TProjInfo(ZGTaskButton button) {
        super(button);
    }

}
