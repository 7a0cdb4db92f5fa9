package unnamed;

import com.zerog.ia.installer.Installer;

import java.util.Vector;

/**
 * Scans the project's class path for classes with a main(String[]) method, and can add the
 * archives found to the launcher class path.
 */
public class ClassSearchTask implements Runnable
{
   public ClassSearchTask(Installer installer)
   {
   }

   public void run()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void cancel()
   {
      throw new RuntimeException("UNFILLED");
   }

   public boolean isValid()
   {
      throw new RuntimeException("UNFILLED");
   }

   public boolean hasResults()
   {
      throw new RuntimeException("UNFILLED");
   }

   public Vector getResults()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void applyClasspath()
   {
      throw new RuntimeException("UNFILLED");
   }
}
