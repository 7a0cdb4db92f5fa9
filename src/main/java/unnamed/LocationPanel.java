/*
 * Binds two text fields to the project: the product name to the installer, and the install folder
 * name to magic folder 155. onReset copies the project values into the fields, and each later edit
 * is sent back at once through WizardStep.firePropertyChange. The resetting flag keeps these two
 * directions apart, because setText itself raises document events.
 */
package unnamed;

import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wizard step "Set Info": the product name and the install folder made in the Programs folder.
 */
public class LocationPanel extends WizardStep implements DocumentListener
{
   public JTextField productNameField = new JTextField(25);
   public JTextField installFolderField = new JTextField(25);
   /**
    * Set while the fields are filled from the project, so that filling writes nothing back.
    */
   public boolean resetting;

   public LocationPanel(ProjectWizard wizard)
   {
   }

   public void initComponents()
   {
      setDescription("Enter the name of your product and the name of the folder it is installed into.");
      addBodyComponent(new JLabel("Product Name:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), GridBagConstraints.WEST, 0, 0);
      addBodyComponent(productNameField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), GridBagConstraints.WEST, 1, 0);
      addBodyComponent(new JLabel("Install Folder:"), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.NORTHWEST, 0, 1);
      addBodyComponent(installFolderField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      productNameField.getDocument().addDocumentListener(this);
      installFolderField.getDocument().addDocumentListener(this);
      setHint(productNameField, "The name of your product, as the installer shows it.");
      setHint(installFolderField, "The folder made for your product in the Programs folder.");
      setHint(getButtonBar().getBackButton(), "Click to go back to the \"Project\" step.");
      setHint(getButtonBar().getNextButton(), "Click to go to the \"Add Files\" step.");
   }

   public void onEnter()
   {
      onReset();
   }

   public void onReset()
   {
      // setText raises remove and insert events; without the flag, the values just read would be
      // sent back to the project as edits.
      resetting = true;
      productNameField.setText(getInstaller2().getProductName());
      // Folder 155 is cast to InstallDirMF to read its path; changedUpdate sends edits back to the
      // same folder.
      installFolderField.setText(((InstallDirMF) MagicFolder.get(155)).getMagicFolderPath());
      resetting = false;
   }

   public void insertUpdate(DocumentEvent e)
   {
      // Insertions and removals take the same path, so every keystroke sends the field's full
      // text.
      changedUpdate(e);
   }

   public void removeUpdate(DocumentEvent e)
   {
      changedUpdate(e);
   }

   public void changedUpdate(DocumentEvent e)
   {
      if (resetting)
         return;
      // The event's document tells the fields apart, and any other document is treated as the
      // install folder field. The old value is passed as null, and the whole current text is
      // passed as the new value.
      if (e.getDocument() == productNameField.getDocument())
         WizardStep.firePropertyChange(getInstaller2(), "productName", null, productNameField.getText());
      else
         WizardStep.firePropertyChange(MagicFolder.get(155), "magicFolderPath", null, installFolderField.getText());
   }
}
