package unnamed;

/**
 * Wizard step "Set Info".
 */
public class LocationPanel extends WizardStep
{
   public LocationPanel(ProjectWizard wizard)
   {
   }

   public void onEnter()
   {
      throw new RuntimeException("UNFILLED");
   }
}
