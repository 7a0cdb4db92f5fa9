package unnamed;

/**
 * Wizard step "Set Classpath".
 */
public class JarPanel extends WizardStep
{
   public JarPanel(ProjectWizard wizard)
   {
   }

   public void onEnter()
   {
      throw new RuntimeException("UNFILLED");
   }
}
