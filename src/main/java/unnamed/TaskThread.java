package unnamed;

import java.awt.Dialog;

/**
 * Runs a ClassSearchTask and closes its modal busy dialog when the task ends.
 */
public class TaskThread extends Thread
{
   public TaskThread(ClassSearchTask task, Dialog busyDialog, boolean flag)
   {
   }

   public void run()
   {
      throw new RuntimeException("UNFILLED");
   }

   public boolean isFinished()
   {
      throw new RuntimeException("UNFILLED");
   }
}
