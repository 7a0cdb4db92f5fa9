/*
 * Builds one check box per options row through BuildSettings.createBoxes, with this page as their
 * listener, so each toggle goes to buildSettings.set; onReset makes the boxes show the current
 * settings again. buildSettings must be set before a reset or a click, as both use it without a
 * null check.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Wizard page of the advanced build settings, reached from the "Build Installer" step.
 */
public class AdvancedPanel extends WizardStep implements ActionListener
{
   /**
    * Each row pairs the box label with a second string; both are handed to
    * BuildSettings.createBoxes.
    */
   public static final String options[][] = {{"Windows installer with a bundled Java VM", "wantWindows"}, {"Mac OS installer with a bundled Java VM", "wantMacOS"}, {"Solaris installer with a bundled Java VM", "wantSolaris"}, {"CD-ROM installers", "CDAnyway"}};
   public BuildSettings buildSettings;
   public JPanel boxes;

   public void setBuildSettings(BuildSettings buildSettings)
   {
      this.buildSettings = buildSettings;
   }

   public void initComponents()
   {
      setDescription("Choose the further installers to build.");
      boxes = BuildSettings.createBoxes(options, this);
      addBodyComponent(boxes, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      // Next stays disabled, so the way on from this page is Back to the "Build Installer" step.
      getButtonBar().getNextButton().setEnabled(false);
      setHint(getButtonBar().getBackButton(), "Click to go back to the \"Build Installer\" step.");
   }

   /**
    * The settings come with setBuildSettings each time the page is shown.
    */
   public void onEnter()
   {
   }

   public void onReset()
   {
      buildSettings.show(boxes);
   }

   public void actionPerformed(ActionEvent e)
   {
      // The cast holds because this page listens only to the boxes created in initComponents.
      buildSettings.set((JCheckBox) e.getSource());
   }
}
