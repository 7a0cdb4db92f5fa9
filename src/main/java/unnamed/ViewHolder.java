package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

import java.awt.Component;
import java.awt.Panel;

/**
 * Properties tab of the action-list tasks: shows the editor of the selected action, one cached
 * editor per action class.
 */
public class ViewHolder extends Panel
{
   public ViewHolder(TaskCustomizer owner)
   {
   }

   public void showProperties(Object object)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void showObject(Object object)
   {
      showProperties(object);
   }

   /**
    * Returns the new action, or null when the user cancels.
    */
   public Object createAction()
   {
      throw new RuntimeException("UNFILLED");
   }

   public Object createObject()
   {
      return createAction();
   }

   public void classRemoved(Class type)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void removeType(Class type)
   {
      classRemoved(type);
   }

   public Component getView()
   {
      throw new RuntimeException("UNFILLED");
   }
}
