/*
 * Lists each zip archive and folder action under the install folder's ghost directory as a check
 * box. A box's label is the action's class-path entry, and its starting state is isInClasspath.
 * Each box stores its action under the client property "piece", so the listener can change that
 * action directly. onEnter rebuilds the list, so it reflects files added in earlier steps.
 */
package unnamed;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Wizard step "Set Classpath": a check box for each archive and folder installed, on the class
 * path when checked.
 */
public class JarPanel extends WizardStep implements ActionListener
{
   public JPanel boxes = new JPanel(new GridLayout(0, 1));

   public JarPanel(ProjectWizard wizard)
   {
   }

   public void initComponents()
   {
      setDescription("Check the archives and folders your product needs on its class path.");
      JPanel top = new JPanel(new BorderLayout());
      top.add("North", boxes);
      addBodyComponent(new JScrollPane(top), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
      setHint(getButtonBar().getBackButton(), "Click to go back to the \"Choose Main Class\" step.");
      setHint(getButtonBar().getNextButton(), "Click to go to the \"Build Installer\" step.");
   }

   public void onEnter()
   {
      onReset();
   }

   public void onReset()
   {
      // Clearing first keeps repeated entries into this step from stacking duplicate boxes.
      boxes.removeAll();
      for (Enumeration e = getInstaller2().getGhostDirectory(MagicFolder.get(155)).getVisualDescendance(); e.hasMoreElements(); )
      {
         Object piece = e.nextElement();
         // Only InstallZipfile and InstallDirectory pieces get a box; other descendants are
         // skipped.
         if (piece instanceof InstallZipfile || piece instanceof InstallDirectory)
         {
            JCheckBox box = new JCheckBox(((FileAction) piece).getClasspath(), ((FileAction) piece).isInClasspath());
            box.putClientProperty("piece", piece);
            box.addActionListener(this);
            boxes.add(box);
         }
      }
      // With no matching pieces, a label is shown in place of the boxes, so the panel is never
      // blank.
      if (boxes.getComponentCount() == 0)
         boxes.add(new JLabel("No .jar or .zip file or folder was added in the \"Add Files\" step."));
      // The boxes were added after layout, so revalidate and repaint are needed for them to
      // appear.
      boxes.revalidate();
      boxes.repaint();
   }

   public void actionPerformed(ActionEvent e)
   {
      JCheckBox box = (JCheckBox) e.getSource();
      // The box's new state chooses the change, so a second click puts the action back where it
      // was.
      if (box.isSelected())
         ((FileAction) box.getClientProperty("piece")).addToClasspath();
      else
         ((FileAction) box.getClientProperty("piece")).removeFromClasspath();
   }
}
