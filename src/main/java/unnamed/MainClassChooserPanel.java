/*
 * Shows a check box for each platform in the platforms table, plus build and settings buttons.
 * onReset builds a fresh BuildSettings from the project and shows it in the boxes. Box clicks go
 * to that BuildSettings, and the settings button opens the advanced panel with the same object.
 * build starts the build thread, then a second thread that waits for it and reports the outcome in
 * resultLabel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard step "Build Installer": the platforms to build for, the build and its outcome.
 */
public class MainClassChooserPanel extends WizardStep implements ActionListener
{
   /**
    * Each row pairs the label shown with a key, and the rows are passed as they stand to
    * BuildSettings.createBoxes.
    */
   public static final String platforms[][] = {{"Windows", "wantWindowsNoVM"}, {"Mac OS", "wantMacOSNoVM"}, {"UNIX", "wantUnixNoVM"}, {"Other Java-enabled platforms", "wantPureJava"}};
   public ProjectWizard wizard;
   public BuildSettings settings;
   public JPanel boxes;
   public JButton buildButton = new JButton("Build Installers");
   public JButton settingsButton = new JButton("Advanced Settings...");
   public JLabel resultLabel = new JLabel(" ");

   public MainClassChooserPanel(ProjectWizard wizard)
   {
      this.wizard = wizard;
   }

   public void initComponents()
   {
      setDescription("Choose the platforms to build installers for, then build them. The project is saved first.");
      boxes = BuildSettings.createBoxes(platforms, this);
      addBodyComponent(boxes, 0, 0, 1, 2, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.NORTHWEST, 1, 0);
      addBodyComponent(buildButton, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), GridBagConstraints.NORTH, 0, 0);
      addBodyComponent(settingsButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 0, 0);
      addBodyComponent(resultLabel, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      buildButton.addActionListener(this);
      settingsButton.addActionListener(this);
      // Next stays disabled on this step.
      getButtonBar().getNextButton().setEnabled(false);
      setHint(buildButton, "Click to save the project and build the installers.");
      setHint(settingsButton, "Click to set the advanced build settings.");
      setHint(getButtonBar().getBackButton(), "Click to go back to the previous step.");
   }

   public void onEnter()
   {
      onReset();
   }

   public void onReset()
   {
      settings = new BuildSettings(getInstaller2());
      // A new BuildSettings is made on every entry, so the boxes are read again from the project
      // and not carried over from an earlier visit.
      settings.show(boxes);
   }

   public void actionPerformed(ActionEvent e)
   {
      // Any source other than the two buttons is one of the platform check boxes, which registered
      // this panel as their listener.
      if (e.getSource() == settingsButton)
         wizard.showAdvancedPanel(settings);
      else if (e.getSource() == buildButton)
         build();
      else
         settings.set((JCheckBox) e.getSource());
   }

   /**
    * Starts the build with its progress window and shows the outcome here when it ends.
    */
   public void build()
   {
      final BuildResult result = new BuildResult();
      final Thread buildThread = BuildInstaller.getInstance(getInstaller2()).startBuild(wizard, result, true);
      // Null means no build started, and the label is left unchanged.
      if (buildThread == null)
         return;
      resultLabel.setText("Building...");
      // join blocks, so the wait runs on its own thread and the caller returns at once.
      new Thread() {
         public void run()
         {
            try
            {
               // An interrupt ends the wait early, and the result is read as it stands.
               buildThread.join();
            }
            catch (InterruptedException e)
            {
            }
            // Result code 1 reports success and names the installers folder; any other code
            // reports failure.
            resultLabel.setText(result.getResult() == 1 ? "The installers were built in " + result.installersDir.getPath() : "The build failed.");
         }
      }.start();
   }
}
