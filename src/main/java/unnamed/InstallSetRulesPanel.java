package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

import java.awt.Color;
import java.awt.Panel;

/**
 * Rules tab of a task: lists the rules of the selected piece, adds and removes them, and shows
 * the editor of the selected rule.
 */
public class InstallSetRulesPanel extends Panel
{
   public InstallSetRulesPanel(TaskCustomizer owner)
   {
   }

   public void setListBackground(Color color)
   {
      throw new RuntimeException("UNFILLED");
   }

   /**
    * Shows the rules of the given piece; null shows none.
    */
   public void setSelectedObject(Object object)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setObject(Object object)
   {
      setSelectedObject(object);
   }

   public void setTargetObject(Object object)
   {
      setSelectedObject(object);
   }

   public void setTarget(Object object)
   {
      setSelectedObject(object);
   }

   public void setRuleHolder(Object object)
   {
      setSelectedObject(object);
   }

   public void showRules(Object object)
   {
      setSelectedObject(object);
   }
}
