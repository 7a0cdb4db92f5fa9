package unnamed;

import java.awt.Dialog;
import java.awt.EventQueue;

/**
 * Runs a ClassSearchTask and closes its modal busy dialog when the task ends.
 */
public class TaskThread extends Thread
{
   public ClassSearchTask task;
   public Dialog busyDialog;
   public boolean finished;

   public TaskThread(ClassSearchTask task, Dialog busyDialog, boolean flag)
   {
      this.task = task;
      this.busyDialog = busyDialog;
   }

   /**
    * The dialog is closed on the event thread, after the caller, which checks isFinished, has
    * shown it or not.
    */
   public void run()
   {
      try
      {
         task.run();
      }
      finally
      {
         finished = true;
         EventQueue.invokeLater(new Runnable()
         {
            public void run()
            {
               busyDialog.dispose();
            }
         });
      }
   }

   public boolean isFinished()
   {
      return finished;
   }
}
