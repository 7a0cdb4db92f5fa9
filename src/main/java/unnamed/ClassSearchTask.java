package unnamed;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallZipfile;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Scans the project's class path for classes with a main(String[]) method, and can add the
 * archives found to the launcher class path. The archives are the project's zip and jar files;
 * its top folders count as class folders.
 */
public class ClassSearchTask implements Runnable
{
   public Installer installer;
   public Vector results = new Vector();

   /**
    * The archives and class folders that hold classes.
    */
   public Vector roots = new Vector();

   /**
    * The pieces the search read: the project's archives and top folders at that time.
    */
   public Vector searched = new Vector();
   public boolean finished;
   public boolean cancelled;

   public ClassSearchTask(Installer installer)
   {
      this.installer = installer;
   }

   public void run()
   {
      Vector names = new Vector();
      Vector urls = new Vector();
      searched = getSearchRoots();
      for (Enumeration e = searched.elements(); e.hasMoreElements() && !cancelled; )
      {
         FileAction piece = (FileAction)e.nextElement();
         File root = new File(piece.makeSourcePath());
         int found = names.size();
         try
         {
            if (piece instanceof InstallZipfile)
            {
               ZipFile zip = new ZipFile(root);
               for (Enumeration entries = zip.entries(); entries.hasMoreElements(); )
                  addClassName(((ZipEntry)entries.nextElement()).getName(), names);
               zip.close();
            }
            else
               listClasses(root, "", names);
            if (names.size() > found)
            {
               roots.addElement(piece);
               urls.addElement(root.toURI().toURL());
            }
         }
         catch (Exception ex)
         {
            System.err.println("ClassSearchTask: cannot read " + root + ": " + ex);
         }
      }
      ClassLoader loader = new URLClassLoader((URL[])urls.toArray(new URL[urls.size()]), ClassLoader.getPlatformClassLoader());
      for (int i = 0; i < names.size() && !cancelled; i++)
      {
         try
         {
            Method main = Class.forName((String)names.elementAt(i), false, loader).getMethod("main", new Class[] {String[].class});
            if (Modifier.isStatic(main.getModifiers()) && !results.contains(names.elementAt(i)))
               results.addElement(names.elementAt(i));
         }
         catch (Throwable t)
         {
            // no main, or a class that does not load on its own
         }
      }
      finished = true;
   }

   /**
    * The project's zip and jar files and its top folders.
    */
   public Vector getSearchRoots()
   {
      Vector pieces = new Vector();
      for (Enumeration e = installer.getChildrenOfType(FileAction.class); e.hasMoreElements(); )
      {
         FileAction piece = (FileAction)e.nextElement();
         if (piece instanceof InstallZipfile || piece instanceof InstallDirectory && !(piece.getVisualParent() instanceof InstallDirectory))
            pieces.addElement(piece);
      }
      return pieces;
   }

   private void listClasses(File folder, String prefix, Vector names)
   {
      String[] files = folder.list();
      for (int i = 0; files != null && i < files.length && !cancelled; i++)
      {
         if (new File(folder, files[i]).isDirectory())
            listClasses(new File(folder, files[i]), prefix + files[i] + "/", names);
         else
            addClassName(prefix + files[i], names);
      }
   }

   /**
    * A top-level class file "a/b/C.class" gives "a.b.C".
    */
   private static void addClassName(String path, Vector names)
   {
      if (path.endsWith(".class") && path.indexOf('$') == -1)
         names.addElement(path.substring(0, path.length() - 6).replace('/', '.'));
   }

   public void cancel()
   {
      cancelled = true;
   }

   /**
    * Whether a whole search has run over the project's archives and folders as they are now, so
    * its results stand.
    */
   public boolean isValid()
   {
      return finished && !cancelled && searched.equals(getSearchRoots());
   }

   /**
    * Whether the search, run first if it has not, ended with a result, which may list no class.
    */
   public boolean hasResults()
   {
      getResults();
      return !cancelled;
   }

   /**
    * The names of the classes with main; the search runs first if it has not.
    */
   public Vector getResults()
   {
      if (!finished)
         run();
      return results;
   }

   /**
    * Puts the archives and class folders found into the installer's class path.
    */
   public void applyClasspath()
   {
      for (int i = 0; i < roots.size(); i++)
         ((FileAction)roots.elementAt(i)).addToClasspath();
   }
}
