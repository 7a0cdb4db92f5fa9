package unnamed;

/**
 * Wizard page of the advanced build settings, reached from the "Build Installer" step.
 */
public class AdvancedPanel extends WizardStep
{
   public BuildSettings buildSettings;

   public void setBuildSettings(BuildSettings buildSettings)
   {
      this.buildSettings = buildSettings;
   }

   public void onEnter()
   {
      throw new RuntimeException("UNFILLED");
   }
}
