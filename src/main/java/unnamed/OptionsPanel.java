package unnamed;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Wizard step "Add Files": the files and folders installed into the install folder.
 */
public class OptionsPanel extends WizardStep implements ActionListener
{
   public DefaultListModel fileNames = new DefaultListModel();
   public JList fileList = new JList(fileNames);
   /**
    * The pieces listed, in list order.
    */
   public Vector pieces = new Vector();
   public JButton addFilesButton = new JButton("Add Files...");
   public JButton addFolderButton = new JButton("Add Folder...");
   public JButton removeButton = new JButton("Remove");

   public OptionsPanel(ProjectWizard wizard)
   {
   }

   public void initComponents()
   {
      setDescription("Add the files and folders of your product. They are installed into the install folder.");
      JPanel buttons = new JPanel(new GridLayout(3, 1, 0, 5));
      buttons.add(addFilesButton);
      buttons.add(addFolderButton);
      buttons.add(removeButton);
      addBodyComponent(new JScrollPane(fileList), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
      addBodyComponent(buttons, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.NORTH, 0, 0);
      addFilesButton.addActionListener(this);
      addFolderButton.addActionListener(this);
      removeButton.addActionListener(this);
      setHint(fileList, "The files and folders your product installs.");
      setHint(addFilesButton, "Click to add a file.");
      setHint(addFolderButton, "Click to add a folder and all it holds: choose any file in it.");
      setHint(removeButton, "Click to remove the selected file or folder.");
      setHint(getButtonBar().getBackButton(), "Click to go back to the \"Set Info\" step.");
      setHint(getButtonBar().getNextButton(), "Click to go to the \"Choose Main Class\" step.");
   }

   public GhostDirectory getInstallFolder()
   {
      return getInstaller2().getGhostDirectory(MagicFolder.get(155));
   }

   public void onEnter()
   {
      onReset();
   }

   /**
    * Lists the files and folders of the install folder; the launcher and the uninstaller there
    * are not the user's.
    */
   public void onReset()
   {
      fileNames.removeAllElements();
      pieces.removeAllElements();
      for (Enumeration e = getInstallFolder().getVisualChildren(); e.hasMoreElements(); )
      {
         Object piece = e.nextElement();
         if (piece instanceof InstallFile || piece instanceof InstallDirectory)
         {
            pieces.addElement(piece);
            fileNames.addElement(((FileAction) piece).getOriginalFile());
         }
      }
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == removeButton)
      {
         if (fileList.getSelectedIndex() < 0)
            return;
         ((InstallPiece) pieces.elementAt(fileList.getSelectedIndex())).removeFromTrees();
      }
      else
      {
         FileDialog dialog = new FileDialog(AppFlags.getFrame(this), e.getSource() == addFilesButton ? "Add File" : "Add Folder (choose a file in it)", FileDialog.LOAD);
         dialog.setVisible(true);
         if (dialog.getFile() == null)
            return;
         if (e.getSource() == addFilesButton)
            FileAction.addFile(getInstallFolder(), new File(dialog.getDirectory(), dialog.getFile()));
         else
            FileAction.addDir(getInstallFolder(), new File(dialog.getDirectory()));
      }
      WizardStep.firePropertyChange(getInstaller2(), null, null, null);
      onReset();
   }
}
