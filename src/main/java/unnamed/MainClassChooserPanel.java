package unnamed;

/**
 * Wizard step "Build Installer".
 */
public class MainClassChooserPanel extends WizardStep
{
   public MainClassChooserPanel(ProjectWizard wizard)
   {
   }

   public void onEnter()
   {
      throw new RuntimeException("UNFILLED");
   }
}
