package unnamed;

/**
 * Wizard step "Add Files".
 */
public class OptionsPanel extends WizardStep
{
   public OptionsPanel(ProjectWizard wizard)
   {
   }

   public void onEnter()
   {
      throw new RuntimeException("UNFILLED");
   }
}
