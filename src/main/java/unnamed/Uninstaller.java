/*
 * Drives an uninstall from a text install log in which each line starts with an action class name
 * followed by that action's data. A single shared instance is used in a fixed order: initialize
 * opens the log and reads the installer line. loadLogData reads the uninstaller lines and maps
 * each logged class name by reflection to an UninstallClass, grouped into eleven sequence-number
 * Categories. uninstallCategory feeds each matching log line to its class and collects the
 * returned entries in messages. prepareUninstall splits the log into install.log and
 * install.u.log, and cleanUp removes the installed paths by a platform-specific route. The log
 * reader is shared state, rewound with resetLogReader before each scan.
 */
package unnamed;

import com.zerog.ia.installer.actions.MakeRegEntry;
import com.zerog.ia.installer.actions.None;
import com.zerog.ia.platform.Sys;
import com.zerog.ia.platform.SysJD;
import com.zerog.ia.uninstaller.UnInstaller;
import com.zerog.util.nativelib.macos.MacFile;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

public
class Uninstaller
{
  /**
   * Indexed by category number in step with categoryErrorKeys and the eleven-slot categories
   * array; each label becomes a display name through lookupMessage and each error key becomes a
   * message prefix. Slots 2, 4, 6 and 8 hold null in both arrays.
   */
  public static final String[] categoryLabels = {"Preparing", "Files", null, "Links", null, "LAX", null, "Folders",
                                                 null, "SwDb", "CleaningUp"};
  public static final String[] categoryErrorKeys = {"UnablePrepare", "UnableFile", null, "UnableLink", null,
                                                    "UnableJavaVM", null, "UnableFolder", null, "UnableSwDb",
                                                    "UnableCleanUp"};
  /**
   * Set only at the end of a successful initialize; uninstallCategory refuses to run while it is
   * false.
   */
  public boolean initialized;
  /**
   * Shared cursor over logFile used by every log scan; methods that must start from the first line
   * call resetLogReader first.
   */
  public BufferedReader logReader;
  /**
   * Points at the log being read; splitLogFiles switches it to a temporary copy and then to the
   * rewritten install.log.
   */
  public java.io.File logFile;
  /**
   * Taken from the second token of the installer line in parseInstallerInfo.
   */
  public java.util.Locale locale;
  /**
   * Taken from the rest of the installer line after the locale; names the registry key removed on
   * Windows.
   */
  public java.lang.String uninstallKeyName;
  /**
   * Grows as categories are uninstalled; each element is "<category error text>: <entry>" for an
   * entry returned by an action and not covered by keepPrefixes.
   */
  public java.util.Vector messages;


  /**
   * Lazily creates the one instance on first call and returns that same object afterwards; the
   * constructor is private, so this is the only way to obtain it.
   */
  public static
  Uninstaller getInstance()
  {
    if (instance == null)
    {
      instance = new Uninstaller();
    }
    return instance;
  }



  public
  java.util.Locale getLocale()
  {
    return locale;
  }


  public
  java.lang.String getUninstallKeyName()
  {
    return uninstallKeyName;
  }



  public
  java.util.Vector getMessages()
  {
    return messages;
  }



  /**
   * Returns, in category-number order, only the categories whose class list is non-empty. The
   * position in this vector is the index uninstallCategory expects: if categories 0 and 2 are
   * empty, uninstallCategory(0) runs category 1. Requires loadLogData first, since categories are
   * created in loadActionIds.
   */
  public
  java.util.Vector getActiveCategories()
  {
    java.util.Vector categs = new Vector();
    for (int i = 0; i < 11; ++i)
    {
      Category c = categories[i];
      if (!c.isEmpty())
      {
        categs.addElement(c);
      }
    }
    return categs;
  }


  /**
   * Walks the categories in the same order and with the same emptiness test as
   * getActiveCategories, so name i belongs to the category that uninstallCategory(i) runs.
   */
  public
  java.util.Vector getActiveCategoryNames()
  {
    java.util.Vector v2 = new Vector(); // strings : names of categories
    for (int i = 0; i < 11; ++i)
    {
      Category c = categories[i];
      if (!c.isEmpty())
      {
        System.err.println(c.displayName);
        v2.addElement(c.displayName);
      }
    }
    return v2;
  }


  /**
   * The relative name resolves install.log against the working directory.
   */
  public
  boolean initializeDefault()
  throws LogException, UninstallException
  {
    return initialize( new java.io.File("install.log") );
  }


  /**
   * Loads native libraries first, then builds the fallback UninstallClass used for unusable
   * actions: sequence number 0, not reversed, with no display or file-path method. Because 0 is
   * below the first category's start of 1000, classes left mapped to it never enter any category.
   */
  public
  boolean initialize(java.io.File log)
  throws LogException, UninstallException
  {
    loadNativeLibs();

    try
    {
      noneUninstallClass =
        new UninstallClass("com.zerog.ia.installer.actions.None" ,
                           noneActionClass,
                           0,
                           UninstallClass.findUninstallMethod(noneActionClass),
                           false,
                           null,
                           null);
    } catch (Exception ex)
    {
      // Raised when the fallback action class has no public receiveUninstallData(String).
      throw new UninstallException("com.zerog.ia.installer.actions.None not found or not correct");
    }


    // The order matters: the log must exist before it is opened, and parseInstallerInfo reads
    // through the reader opened here.
    logFile = log;
    System.err.println("validateLogFile()");
    checkLogExists();
    System.err.println("makeLogReader()");
    openLogReader();
    System.err.println("parseInstallerInfo()");
    parseInstallerInfo();
    initialized = true;
    return initialized;
  }



  /**
   * This must run after initialize and before prepareUninstall, because log splitting needs
   * numUninstallerLines.
   */
  public
  void loadLogData()
  throws UninstallException, LogException
  {
    System.err.println("parseInstallerInfo()");
    // numUninstallerLines, the uninstaller home and the optional JRE home are all set here;
    // loadActionIds then rescans the whole, still unsplit, log.
    parseUninstallerInfo();
    try
    {
      System.err.println("loadIDs()");
      loadActionIds();
    } catch (LogException ex)
    {
      throw new UninstallException("couldn't load class ids from log");
    } catch (java.io.FileNotFoundException ex)
    {
      throw new UninstallException("couldn't load actions; action RTs not found");
    }
  }


  /**
   * Setting cleanUpPending makes cleanUp run the platform removal later.
   */
  public
  void prepareUninstall()
  throws LogException
  {
    // Set first, so a later cleanUp runs the platform removal even if the split below throws.
    cleanUpPending = true;
    // Must follow loadLogData, which sets numUninstallerLines, the size of the block moved to
    // install.u.log.
    splitLogFiles();
    if ( AppFlags.isWindows )
    {
      removeUninstallRegistryKey();
    }
  }

  /**
   * Any Throwable from cleanUp is printed and swallowed, so exit never throws.
   */
  public static
  void exit()
  {
    System.err.println("exit()");
    try
    {
      getInstance().cleanUp();
    } catch (Throwable ex)
    {
      ex.printStackTrace();
    }
  }


  /**
   * Always closes the log reader. A removal route is chosen only after prepareUninstall has run:
   * non-silent Windows first, then non-silent Mac OS, then Unix, otherwise cleanUpOther. A silent
   * run on Windows or Mac OS therefore falls through to the Unix test and then to cleanUpOther.
   */
  public
  void cleanUp()
  throws Exception
  {
    System.err.println("cleanUp()");
    closeLogReader();
    if ( cleanUpPending )
    {
      if ( AppFlags.isWindows && !AppFlags.isSilent() )
      {
        System.err.println("calling cleanUpWin32()");
        cleanUpWin32();
      } else if ( AppFlags.isMacOS && !AppFlags.isSilent() )
      {
        System.err.println("calling cleanUpMacOS()");
        cleanUpMacOS();
      } else if (AppFlags.isUnix)
      {
        System.err.println("calling cleanUpUNIX()");
        cleanUpUnix();
      } else
      {
        System.err.println("calling cleanUpOther()");
        cleanUpOther();
      }
    }
    System.err.println("exiting cleanUp()");
  }



  /**
   * Builds n random decimal digits by taking the first character of 10 × Math.random(), a value in
   * [0, 10); for example 7.31… gives '7', so n = 3 might yield "731".
   */
  private
  String randomSuffix(int n)
  {
    String s = "";
    for (int i=0; i < n; ++i)
    {
      s += (new Double(10. * Math.random()).toString()).charAt(0);
    }
    return s;
  }


  /**
   * Copies resource/remove.sh to a new temp file in /tmp and launches it through nohup, passing
   * every removal path as an argument. The process is started without waiting for it, and any
   * exception is printed instead of thrown.
   */
  private
  void cleanUpUnix()
  throws Exception
  {
    try
    {

      java.io.File script = new java.io.File("resource" + "/" + "remove.sh");
      java.io.File scriptTarget = java.io.File.createTempFile("remove", ".sh", new java.io.File("/tmp"));

      copyFile(script,scriptTarget);


      String[] removalPaths = getRemovalPaths();
      // Three fixed slots come first (nohup, the shell and the script path), so removal path i
      // lands in slot i + 3.
      String[] execArguments = new String[removalPaths.length + 3];
      execArguments[0] = "nohup";
      execArguments[1] = "/bin/sh";
      execArguments[2] = scriptTarget.getPath();
      for (int i = 0; i < removalPaths.length; ++i)
      {
        execArguments[i + 3] = removalPaths[i];
      }


      java.io.File iLog, iULog;
      iLog = new java.io.File("install.u.log");
      iULog = new java.io.File("install.log");
      // Deleted only after getRemovalPaths has already read install.u.log.
      iLog.delete();
      iULog.delete();


      Runtime r = Runtime.getRuntime();
      // exec returns as soon as the process starts; nothing waits for the script to finish.
      r.exec(execArguments);
      return;
    } catch (Exception ex)
    {
      System.err.println("Could not complete native uninstall process.");
      ex.printStackTrace();
    }
  }


  /**
   * Copies resource\remove.exe into a freshly created temp directory named with a three-digit
   * random suffix, and builds its arguments as name<i>=<path> for each removal path plus delay and
   * loop settings.
   */
  private
  void cleanUpWin32()
  throws Exception
  {
    String td = findTempDir();
    String tp = null;
    // With no temp directory found, the ".tmp" directory is created relative to the working
    // directory.
    if (td == null)
    { tp = randomSuffix(3) + ".tmp"; }
    else
    { tp = td + File.separator + randomSuffix(3) + ".tmp"; }

    java.io.File temp = new java.io.File(tp);

    // mkdirs returns false when the directory already exists, so a clash with an earlier suffix
    // ends the cleanup with an IOException.
    if ( !temp.mkdirs() ) { throw new java.io.IOException("couldn't create temp dir " + tp); }

    java.io.File remove = new java.io.File("resource" + File.separator + "remove.exe");
    java.io.File tempRemove = new java.io.File(tp + File.separator + "remove.exe");
    copyFile(remove,tempRemove);




    String[] removalPaths = getRemovalPaths();
    // Two slots past the paths hold the fixed settings; with two paths the array is name0=…,
    // name1=…, delay=10, loops=5.
    String[] args = new String[removalPaths.length + 2];
    for (int i = 0; i < removalPaths.length; ++i)
    {
      args[i] = "name" + i + "=" + removalPaths[i];
    }
    args[args.length - 2] = "delay=10";
    args[args.length - 1] = "loops=5";

    for (int i = 0; i < args.length; ++i)
    {
      System.err.println("remove.exe: " + args[i]);
    }

    // Deleted after getRemovalPaths has read install.u.log.
    java.io.File iLog, iULog;
    iLog = new java.io.File("install.u.log");
    iULog = new java.io.File("install.log");
    iLog.delete();
    iULog.delete();

    Sys.a(new FileUtil(tempRemove), args, tp, false);
  }


  /**
   * Moves each existing removal path to the trash through MacFile, skipping directories that still
   * have contents.
   */
  private
  void cleanUpMacOS()
  throws Exception
  {
    String[] removalPaths = getRemovalPaths();

    java.io.File iLog, iULog;
    iLog = new java.io.File("install.u.log");
    iULog = new java.io.File("install.log");
    iLog.delete();
    iULog.delete();

    MacFile f;
    for (int i = 0; i < removalPaths.length; ++i)
    {
      f = new MacFile(removalPaths[i]);
      // Because getRemovalPaths lists children before their parents, a directory whose contents
      // were trashed earlier in this loop is empty by the time it is reached.
      if ( f.exists() && (!f.isDirectory() || (f.isDirectory() && isEmptyDirectory(f))) )
      {
        f.moveToTrash();
      }
    }
  }


  /**
   * Uses File.list, so it is true only for a directory with no entries at all.
   */
  public static
  boolean isEmptyDirectory(java.io.File f)
  {
    return f.list().length == 0;
  }




  /**
   * Collects the install-directory chain, then each file path the logged actions report for lines
   * in install.u.log, then the JRE home contents, and returns them in reverse. The reversal puts
   * the JRE contents and files first and the directories last, innermost before outermost, so each
   * folder comes after what it contains.
   */
  private
  String[] getRemovalPaths()
  throws java.io.IOException
  {
    Vector paths = new Vector(25);
    Vector dirs = getInstallDirChain();
    for (int i = 0; i < dirs.size(); ++i)
    {
      paths.addElement(dirs.elementAt(i));
    }


    File uLog = new File("install.u.log");

    BufferedReader r = new BufferedReader(new FileReader(uLog));
    String s = null;
    String path;
    UninstallClass uninstallClass;

    s = r.readLine();
    int nRead = 0;
    // Reading stops at end of file or at a line exactly equal to the uninstaller class name; lines
    // whose class is not in classMap, or whose class reports no path, add nothing.
    while (s != null && !s.equals("com.zerog.ia.installer.actions.InstallUninstaller"))
    {
      // The first token of a log line is its action class name.
      uninstallClass = (UninstallClass)classMap.get( getToken(s,0) );
      if (uninstallClass != null)
      {
        path = uninstallClass.getFilePath(s);
        if (path != null)
        {
          paths.addElement(path);
        }
      }
      s = r.readLine();
    }
    r.close();

    // jreHomeDir is null when the log has no second uninstaller line.
    if (jreHomeDir != null)
    {
      FileUtil jreHomeFile = new FileUtil(jreHomeDir);
      String[] jres = null;
      if ( jreHomeFile.exists() && jreHomeFile.isDirectory() )
      {
        // FileUtil.listContents(true) supplies the entries added below; a null result adds
        // nothing.
        jres = jreHomeFile.listContents(true);
      }
      if (jres != null)
      {
        for (int i = 0; i < jres.length; ++i)
        {
          paths.addElement(jres[i]);
        }
      }
    }

    String[] pathArr = new String[paths.size()];
    for (int i = 0; i < paths.size(); ++i)
    {
      // Fills the array from the back of the vector: paths [a, b, c] give [c, b, a].
      pathArr[i] = (String)paths.elementAt(pathArr.length - 1 - i);
      System.err.println(pathArr[i]);
    }
    return pathArr;
  }



  /**
   * Walks up numUninstallerParentSegs levels from the uninstaller home and returns the absolute
   * paths outermost first. For home /opt/App/Uninstall and 2 segments it returns [/opt/App,
   * /opt/App/Uninstall].
   */
  private
  Vector getInstallDirChain()
  {
    Vector v = new Vector();
    File f = new File(uninstallerHomeDir);
    v.addElement(f.getAbsolutePath());
    // Runs segments minus one times because the home directory itself is already the first
    // element.
    for (int i = 0; i < numUninstallerParentSegs - 1; ++i)
    {
      f = new File(f.getParent());
      v.addElement(f.getAbsolutePath());
    }

    Vector v2 = new Vector(v.size());
    for (int i = 0; i < v.size(); ++i)
    {
      v2.addElement( v.elementAt(v.size() - 1 - i) );
    }
    return v2;
  }


  /**
   * Deletes each existing removal path with File.delete. A non-empty directory is not deleted, so
   * the children-first order from getRemovalPaths matters here too.
   */
  private
  void cleanUpOther()
  throws Exception
  {
    String[] removalPaths = getRemovalPaths();

    java.io.File iLog, iULog;
    iLog = new java.io.File("install.u.log");
    iULog = new java.io.File("install.log");
    iLog.delete();
    iULog.delete();

    File f;
    for (int i = 0; i < removalPaths.length; ++i)
    {
      f = new java.io.File(removalPaths[i]);
      if (f.exists())
      {
        f.delete();
      }
    }
  }



  /**
   * Picks a temp directory for the Windows cleanup. It tries the lax.nl.env.tmp property, then
   * lax.nl.env.temp, accepting each only if it has at least two characters and is an existing
   * directory. Failing both, it uses a Temp folder derived from the Windows directory, and returns
   * null when that folder does not exist.
   */
  private
  String findTempDir()
  {
    String tmp1 = AppFlags.getProperty("lax.nl.env.tmp");
    String tmp2 = AppFlags.getProperty("lax.nl.env.temp");
    System.err.println("lax.nl.env.tmp = " + tmp1);
    System.err.println("lax.nl.env.temp = " + tmp2);

    if (tmp1 != null && tmp1.length() >= 2 && new File(tmp1).exists() && new File(tmp1).isDirectory() )
    {
      System.err.println("using tmp");
      return tmp1;
    } else
    if (tmp2 != null && tmp2.length() >= 2 && new File(tmp2).exists() && new File(tmp2).isDirectory() )
    {
      System.err.println("using temp");
      return tmp2;
    } else
    {
      String winDir;
      try
      {
        winDir = SystemDirectory.getWindowsDirectory(255);
      } catch (Exception e)
      {
        // Used when the directory lookup throws an Exception.
        winDir = "C:\\Windows";
      }
      if ( AppFlags.usesDriveTemp )
      {
        // Keeps the part before the first separator: "C:\Windows" becomes "C:", so the guess is
        // "C:\Temp".
        String winRoot = winDir.substring(0, winDir.indexOf( java.io.File.separator ));
        String winTemp = winRoot + java.io.File.separator + "Temp";
        File f = new File(winTemp);
        if (f.exists() && f.isDirectory())
        {
          System.err.println("guessing temp = " + winTemp);
          return winTemp;
        } else
        {
          return null;
        }
      } else
      {
        // Otherwise the guess sits inside the Windows directory, for example "C:\Windows\Temp".
        String winTemp = winDir + java.io.File.separator + "Temp";
        File f = new File(winTemp);
        if (f.exists() && f.isDirectory())
        {
          System.err.println("guessing temp = " + winTemp);
          return winTemp;
        } else
        {
          return null;
        }
      }
    }
  }




  /**
   * Opens logFile with the platform default charset behind a 64 KB buffer, replacing logReader; an
   * open failure becomes a LogException naming the absolute path.
   */
  private void openLogReader()
  throws LogException
  {
    java.io.InputStream is;
    try
    {
      is = new java.io.FileInputStream(logFile);
    } catch (java.io.IOException ex)
    {
      throw new LogException("couldn't open log " + logFile.getAbsolutePath());
    }
    logReader = new java.io.BufferedReader(new java.io.InputStreamReader(is), 65536);
  }


  /**
   * Rewinds the shared reader to the first line by closing and reopening it. It does nothing
   * before the first open, so it never opens the log on its own.
   */
  private void resetLogReader()
  throws LogException
  {
    if (logReader == null) { return; }
    try
    {
      logReader.close();
    } catch (java.io.IOException ex)
    {
      throw new LogException("couldn't close reader to reset");
    }
    openLogReader();
  }


  /**
   * Leaves logReader non-null, so a later resetLogReader closes it again and reopens it; closing
   * an already closed BufferedReader has no effect.
   */
  private void closeLogReader()
  throws LogException
  {
    if (logReader == null) { return; }
    try
    {
      logReader.close();
    } catch (java.io.IOException ex)
    {
      throw new LogException("couldn't close reader to reset");
    }
  }


  private
  void checkLogExists()
  throws LogException
  {
    if ( !logFile.exists() ) { throw new LogException("log doesn't exist at " + logFile.getAbsolutePath()); }
  }



  /**
   * Returns the n-th token, counting from 0, of s split on spaces, or null if there are fewer. For
   * "A B C", n = 1 gives "B" and n = 5 gives null; an empty line gives null even for n = 0.
   */
  private String getToken(String s, int n)
  {
    java.util.StringTokenizer st = new java.util.StringTokenizer(s, " ");
    String tok = null;
    int i = -1;
    while (st.hasMoreElements()) { i++;  tok = (String)st.nextElement(); if (i == n) { break; } }
    if (i == n) return tok;
    else return null;
  }




  /**
   * Rescans from the first line for the installer line. Its first two tokens are the class name
   * and a locale, and the remainder is the uninstall key name.
   */
  private void parseInstallerInfo()
  throws LogException
  {
    resetLogReader();
    String s;
    try
    {
      s = findLogLine( "com.zerog.ia.installer.Installer" );
    } catch (java.io.IOException ex)
    {
      throw new LogException("error reading from log");
    }

    if ( s == null ) { throw new LogException("Installer data not found in log"); }

    java.util.Vector v = new java.util.Vector();
    java.util.StringTokenizer st = new java.util.StringTokenizer(s, " ");
    for (int i = 0; i < 2; ++i)
    { v.addElement( (String)st.nextElement() ); }

    if (! ((String)v.elementAt(0)).equals("com.zerog.ia.installer.Installer"))
    { throw new LogException("first line wasn't the INST installer line"); }

    locale = AppFlags.parseLocale((String)v.elementAt(1));

    // The search starts one past the class name, so the space found is the one after the locale:
    // for "<class> en_US My App" the key name is "My App", inner spaces kept.
    uninstallKeyName = s.substring( s.indexOf(" ", "com.zerog.ia.installer.Installer".length() + 1) + 1 );
  }





  /**
   * Scans the log twice from the top for InstallUninstaller lines, first with second token "1",
   * then with "2". The first is required and gives the uninstaller home; the second is optional
   * and gives the JRE home, which stays null when absent.
   */
  private void parseUninstallerInfo()
  throws LogException
  {
    try
    {
      String s = null;
      for (int i = 1; i <= 2; ++i)
      {
        resetLogReader();
        s = findLogLine("com.zerog.ia.installer.actions.InstallUninstaller");
        // Each findLogLine call resumes after the previous match, so lines numbered for the other
        // pass are skipped over.
        while (s != null &&
              !getToken(s,1).equals( (new Integer(i)).toString() )
              )
        {
          s = findLogLine("com.zerog.ia.installer.actions.InstallUninstaller");
        }

        if (s == null)
        {
          switch (i)
          {
            case 1  : throw new LogException("Uninstaller data not found in log");
            default : jreHomeDir = null; break ;
          }
        } else
        {
          switch (i)
          {
            case 1  : parseUninstallerHome(s); break ;
            case 2  : parseJreHome(s); break ;
            default : throw new LogException("(shouldn't happen) in parseUninstallerInfo");
          }
        }
      }
    } catch (java.io.IOException ex)
    {
      throw new LogException("error reading from log");
    }
  }




  /**
   * Expects "<class> 1 <line count> <parent segments> <home path>". The path is cut by counting
   * four spaces rather than tokenising, so spaces inside it survive: "X 1 42 2 /opt/My App" sets
   * 42 lines, 2 segments and home "/opt/My App".
   */
  private
  void parseUninstallerHome(String line)
  {
    java.util.Vector args = new java.util.Vector();

    java.util.StringTokenizer st = new java.util.StringTokenizer(line, " ");
    for (int i = 0; i < 4; ++i) { args.addElement( (String)st.nextElement()); }

    numUninstallerLines = new Integer( (String)args.elementAt(2) ).intValue();
    numUninstallerParentSegs = new Integer( (String)args.elementAt(3) ).intValue();

    System.err.println("@@@@ Set numUninstallerLines to " + numUninstallerLines);
    System.err.println("@@@@ Set numUninstallerParentSegs to " + numUninstallerParentSegs);

    int i = 0;
    int tokenCount = 0;
    while ( i < line.length() && tokenCount < 4 )
    { if (line.charAt(i) == ' ') { tokenCount++; } i++; }
    uninstallerHomeDir = line.substring(i); // uninstallerHome

    // Recorded so addPendingEntries never reports the uninstaller home or any directory above it.
    keepPrefixes.addElement(uninstallerHomeDir);

    System.err.println("@@@@ Set uninstallerHomeDir to " + uninstallerHomeDir);
  }




  /**
   * Expects "<class> 2 <path>" and takes everything after the second space as the JRE home, spaces
   * included, then protects it through keepPrefixes.
   */
  private
  void parseJreHome(String line)
  {
    int i = 0;
    int tokenCount = 0;
    while ( i < line.length() && tokenCount < 2 )
    { if (line.charAt(i) == ' ') { tokenCount++; } i++; }
    jreHomeDir = line.substring(i);

    keepPrefixes.addElement(jreHomeDir);

    System.err.println("@@@@ Set jreHomeDir to " + jreHomeDir);
  }




  /**
   * Skipped in silent mode. Otherwise it calls MakeRegEntry's static receiveUninstallData, the
   * same entry point the action classes expose, for the HKEY_LOCAL_MACHINE uninstall key named by
   * uninstallKeyName. The results only decide which log message is printed.
   */
  private
  void removeUninstallRegistryKey()
  {
    if ( AppFlags.isSilent() ) { return; }
    String[] receiveResults = MakeRegEntry.receiveUninstallData
    (
      5
      + " "
      + "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall"
      + "\\"
      + uninstallKeyName
    );
    if (receiveResults != null && receiveResults.length > 0)
    {
      System.err.println("While removing uninstall key:");
    } else
    {
      System.err.println("no results from removing uninstall key:");
    }
  }


  /**
   * Moves the uninstaller block to install.u.log and rewrites install.log without it. The block is
   * the first line starting with the InstallUninstaller class followed by " 1 ", plus the
   * numUninstallerLines lines after it. Lines before and after the block go to install.log in
   * their original order.
   */
  private
  void splitLogFiles()
  throws LogException
  {
    try
    {
      closeLogReader();
      // The source is copied to log.temp and read from there because install.log is truncated
      // below, and logFile may be install.log itself.
      java.io.File temp = new java.io.File("log.temp");
      copyFile(logFile, temp);
      logFile.delete();
      logFile = temp;
      openLogReader();

      java.io.BufferedWriter iWriter = new java.io.BufferedWriter(new java.io.FileWriter(new java.io.File("install.log")));

      java.io.File iLog = new java.io.File("install.u.log");
      if ( iLog.exists() ) { iLog.delete(); }
      java.io.BufferedWriter uWriter =
            new java.io.BufferedWriter(new java.io.FileWriter(new java.io.File("install.u.log")));

      String s = readLogLine();
      while ( s != null &&
                  !s.startsWith("com.zerog.ia.installer.actions.InstallUninstaller" + " 1 "))
      {
        iWriter.write(s);
        iWriter.newLine();
        s = readLogLine();
      }

      uWriter.write(s);
      uWriter.newLine();

      // Copies exactly numUninstallerLines lines, the count parsed from the block's own first
      // line.
      for (int j = 0; j < numUninstallerLines; ++j)
      {
        uWriter.write( readLogLine() );
        uWriter.newLine();
      }

      uWriter.close();

      s = readLogLine();
      while (s != null)
      {
        iWriter.write(s);
        iWriter.newLine();
        s = readLogLine();
      }

      iWriter.close();

      // Afterwards the reader is open on the new install.log, and log.temp is removed.
      closeLogReader();
      temp.delete();
      logFile = new java.io.File("install.log");
      openLogReader();
    } catch (java.io.IOException ex)
    {
      throw new LogException("couldn't split logs");
    }
  }



  /**
   * Streams fr into to through a 64 KB buffer; any failure, whatever the file, is reported as a
   * LogException.
   */
  private
  void copyFile(java.io.File fr, java.io.File to)
  throws LogException
  {
    try
    {
      java.io.InputStream is = new java.io.FileInputStream(fr);
      java.io.OutputStream os = new java.io.FileOutputStream(to);
      AppFlags.copyStream(is,os, new byte[65536]);
      os.flush();
      os.close();
      is.close();
    } catch (Exception ex)
    {
      throw new LogException("couldn't duplicate the installer log");
    }
  }


  /**
   * Suffix for message keys: ".mac" on Mac OS, ".win" on Windows, otherwise empty.
   */
  private
  String getPlatformSuffix()
  {
    if (AppFlags.isMacOS)
    {
      return ".mac";
    } else if (AppFlags.isWindows)
    {
      return ".win";
    } else
    {
      return "";
    }
  }



  /**
   * Only Windows and Mac OS load native code; other platforms load nothing here.
   */
  private
  void loadNativeLibs()
  {
    if (AppFlags.isWindows)
    {
      loadWin32Libs();
    } else if (AppFlags.isMacOS)
    {
      loadMacLibrary();
    }
  }



  /**
   * Loads the native library by name through java.library.path; an UnsatisfiedLinkError is not
   * caught here.
   */
  private
  void loadMacLibrary()
  {
    System.loadLibrary("ZGUninstallerLib");
  }



  /**
   * On Windows, loads iawin32 from a resource directory, using JNI when the lowest bit of
   * AppFlags.getFlags() is set and SysJD otherwise. Under Java 2 the directory is the first
   * class-path entry ending in "resource", ignoring case; on older VMs it is "resource" under the
   * working directory. A link failure is only logged, so later native calls may fail.
   */
  private
  void loadWin32Libs()
  {
    System.err.println("loading native libs");
    try
    {
      if (AppFlags.isJava2)
      {
        System.err.println("loadLibsWin32: Java 2 vm detected");
        String classPath = System.getProperty("java.class.path");
        java.util.StringTokenizer st =
          new java.util.StringTokenizer(classPath, System.getProperty("path.separator"));
        String resourceDir = null;
        while (resourceDir == null && st.hasMoreElements())
        {
          String s = (String)st.nextElement();
          if ( s.toLowerCase().endsWith("resource") )
          {
            resourceDir = s;
          }
        }

        // The JNI branch passes the full file name with .dll, while the SysJD branch passes the
        // base name.
        if ( (AppFlags.getFlags() & 1) != 0 )
        {
          String libPath = resourceDir + File.separator  + "iawin32.dll";
          System.err.println("loadLibsWin32: loading libs for JNI");
          System.err.println("loadLibsWin32: loading " + libPath);
          System.load(libPath);
          System.err.println("loadLibsWin32: native libs loaded for JNI");
        } else
        {
          String libPath = resourceDir + File.separator + "iawin32";
          System.err.println("loadLibsWin32: loading libs for JDIRECT");
          System.err.println("loadLibsWin32: loading " + libPath);
          SysJD.loadLibrary
          (resourceDir + File.separator + "iawin32");
          System.err.println("loadLibsWin32: native libs loaded for JDIRECT");
        }
      } else
      {
        System.err.println("loadLibsWin32: Java 1.x vm detected");
        System.err.println("loadLibsWin32: using alternate load method");
        if ( (AppFlags.getFlags() & 1) != 0 )
        {
          System.err.println("loadLibsWin32: loading libs for JNI");
          // resource subdirectory relative to the working directory
          String resourceDirectory = "resource";
          String libPath = resourceDirectory + File.separator + "iawin32.dll";
          System.err.println("loadLibsWin32: loading " + libPath);
          System.load(libPath);
          System.err.println("loadLibsWin32: native libs loaded for JNI");
        } else
        {
          System.err.println("loadLibsWin32: loading libs for JDIRECT");
          // resource subdirectory relative to the working directory
          String resourceDirectory = "resource";
          String libPath = resourceDirectory + File.separator + "iawin32";
          System.err.println("loadLibsWin32: loading " + libPath);
          SysJD.loadLibrary(libPath);
          System.err.println("loadLibsWin32: native libs loaded for JDIRECT");
        }
      }
    } catch (UnsatisfiedLinkError err)
    {
      System.err.println("couldn't load native libraries, some actions may fail to uninstall");
    }
  }


  /**
   * Thin wrapper over UninstallClass.getEntries.
   */
  private String[] getEntriesFor(String s, UninstallClass uc)
  {
    return uc.getEntries(s);
  }

  /**
   * Appends one message per entry unless some keep prefix starts with the entry, meaning the entry
   * is that kept path or one of its ancestors. With home "/opt/App/Uninstall" kept, entries
   * "/opt/App" and "/opt/App/Uninstall" are dropped but "/opt/App/lib" is reported. A null array
   * adds nothing.
   */
  private void addPendingEntries(String[] entries, Category category)
  {
    if (entries == null) { return; }
    for (int i = 0; i < entries.length; ++i)
    {
      boolean isKept = false;
      for (int j = 0; j < keepPrefixes.size(); ++j)
      {
        if ( ((String)keepPrefixes.elementAt(j)).startsWith(entries[i]) )
        {
          isKept = true;
          break;
        }
      }
      if (!isKept)
      {
        messages.addElement(category.messagePrefix + ": " + entries[i]);
      }
    }
  }




  /**
   * First maps every first token in the log to the fallback class. It then replaces each with a
   * real UninstallClass when the class loads and has both an uninstall method and a sequence
   * number; the display, file-path and reverse lookups are optional. Each class's entryCount comes
   * from a fresh scan, and finally all eleven categories are rebuilt from classMap.
   */
  private void loadActionIds()
  throws LogException, java.io.FileNotFoundException
  {
    try
    {
      resetLogReader();

      String s = readLogLine();
      while (s != null)
      {
        String className = getToken(s,0);
        // Hashtable keys are unique, so repeated class names collapse into one entry.
        classMap.put(className, noneUninstallClass);
        s = readLogLine();
      }
      java.util.Enumeration e = classMap.keys();
      java.lang.reflect.Method uMethod;
      // action class ids were loaded, allocate the corresponding classes
      while ( e.hasMoreElements() )
      {
        Class c = null;
        String className = ((String)e.nextElement());
        System.err.println("\nprocessing " + className);
        try
        {
          c = Class.forName(className);
        } catch (Exception ex)
        {
          // the classMap entry stays mapped to None
          System.err.println("action " + className + " will be mapped to ");
          System.err.println("None since it could not be loaded");
          continue;
        }

        java.lang.reflect.Method displayMethod = null;
        try
        {
          displayMethod = UninstallClass.findDisplayNameMethod(c);
        } catch (Exception migraineInducer) {}

        java.lang.reflect.Method filePathMethod = null;
        try
        {
          filePathMethod = UninstallClass.findFilePathMethod(c);
        } catch (Exception migraineInducer) {}

        uMethod = null;
        try
        {
          uMethod = UninstallClass.findUninstallMethod(c);
        } catch (Exception ex)
        {
          // the classMap entry stays mapped to None
          System.err.println("action " + className + " will be mapped to ");
          System.err.println("None since it did not have an uninstall method.");
          continue;
        }

        int num = 0;
        try
        {
          num = UninstallClass.readSequenceNum(c);
        } catch (Exception ex)
        {
          System.err.println("action " + className + " will be mapped to ");
          System.err.println("None since it could not return a sequence number.");
          continue;
        }


        boolean reverse = false;
        try
        {
          reverse = UninstallClass.readReverseFlag(c);
        } catch (Exception nixId) {}

        UninstallClass uc = new UninstallClass(className, c, num, uMethod, reverse, displayMethod, filePathMethod);
        resetLogReader();
        s = findLogLine(className);
        // Each findLogLine resumes after the last match, so this loop counts every line for the
        // class.
        while ( s != null ) { uc.incrementCount(); s = findLogLine(className); }
        System.err.println("uc : " + uc.actionName + "  n = " + uc.entryCount);
        // Replacing the value of an existing key leaves the key set being enumerated unchanged.
        classMap.put(className, uc);
      }
    } catch (java.io.IOException ex)
    {
      throw new LogException("error reading log while loading class IDs");
    }

    for (int i = 0; i < categories.length; ++i)
    {
      // Category i covers 1000 × (i + 1) through that value plus 999: i = 0 gives 1000–1999, and i
      // = 10 gives 11000–11999.
      int start = 1000 + 1000 * i;
      int end = start + 999;
      String name = lookupMessage(categoryLabels[i]);
      String err = lookupMessage(categoryErrorKeys[i]);
      categories[i] = new Category(start, end, name, err);
      java.util.Enumeration e = classMap.elements();
      while ( e.hasMoreElements() )
      {
        // addClass keeps only classes whose sequence number falls in the range; the ranges do not
        // overlap, so each class joins at most one category.
        categories[i].addClass( (UninstallClass)e.nextElement() );
      }
    }
  }




  /**
   * Prefers the platform-specific key, such as UninstallMgr.Files.win on Windows, and falls back
   * to the plain key when that one has no message.
   */
  private
  String lookupMessage(String key)
  {
    String platformSuffix = getPlatformSuffix();
    String message = MessageBundle.getMessage("UninstallMgr." + key + platformSuffix);
    if (message == null)
    {
      message = MessageBundle.getMessage("UninstallMgr." + key);
    }
    return message;
  }





  private String readLogLine()
  throws java.io.IOException
  {
    return logReader.readLine();
  }


  /**
   * Reads forward from the reader's current position to the next line whose first token equals
   * className and returns it, or null at end of log. Repeated calls return the matches in log
   * order until resetLogReader rewinds.
   */
  private String findLogLine(String className)
  throws java.io.IOException
  {
    String s;
    do
    {
      s = readLogLine();
    } while (s != null && !getToken(s,0).equals(className));
    if (s != null && getToken(s, 0) != null && getToken(s,0).equals(className))
    {
      return s;
    }
    return null;
  }

  /**
   * i indexes getActiveCategories, not the categories array. A log read failure is rethrown as
   * UninstallException.
   */
  public
  void uninstallCategory(int i)
  throws UninstallException
  {
    if ( !initialized ) { throw new UninstallException("initialize() must be called before go()"); }
    Category category = (Category)getActiveCategories().elementAt(i);
    try
    {
      dispatchCategory(category);
    } catch (LogException e)
    {
      throw new UninstallException("couldn uninstall category " + category + " ; problem reading log");
    }
  }

  /**
   * Works through the category's classes in the order getClasses returns. Reverse classes go to
   * processClass; the others are read from the top in log order, each line setting the status text
   * and adding its entries as messages. Progress is currentEntry / totalEntries × 99 in floating
   * point because totalEntries is a float: entry 3 of 12 shows 24. The closing steps pin progress
   * at 100 and clear the status.
   */
  private
  void dispatchCategory(Category category)
  throws LogException
  {
    try
    {
      UninstallClass[] classes = category.getClasses();
      float totalEntries = 0.0f;
      for (int i = 0; i < classes.length; ++i)
      {
        totalEntries += classes[i].entryCount;
      }
      int currentEntry = 0;

      for (int i = 0; i < classes.length; ++i)
      {
        if (classes[i].reverse)
        {
          currentEntry = processClass( classes[i], totalEntries, currentEntry, category );
          continue;
        }
        resetLogReader();
        System.err.println("um: processIDs(): " + classes[i].actionName);
        String s = null;
        do
        {
          UnInstaller.setProgress( (int)((currentEntry / totalEntries) * 99.0) );
          s = findLogLine(classes[i].actionName);
          if (s != null)
          {
            UnInstaller.setStatus(classes[i].getDisplayName(s));
            String[] entries = getEntriesFor(s, classes[i]);
            addPendingEntries(entries, category);
          }
          ++currentEntry;
        } while (s != null);
      }

      try
      { Thread.currentThread().sleep(300); } catch (Exception ex) {}
      UnInstaller.setProgress(100);
      UnInstaller.setStatus("");

      try
      { Thread.currentThread().sleep(200); } catch (Exception ex) {}
      UnInstaller.setProgress(100);
      UnInstaller.setStatus("");

      try
      { Thread.currentThread().sleep(100); } catch (Exception ex) {}
      UnInstaller.setProgress(100);
      UnInstaller.setStatus("");

    } catch (java.io.IOException f)
    {
      throw new LogException("error reading log while dispatching uninstall information");
    }
  }

  public
  int processClass(UninstallClass uc, float totalEntries, int currentEntry, Category category)
  throws LogException
  {
    System.err.println("um: processIDs(): " + uc.actionName);
    try
    {
      // entries are processed in reverse log order, one batch of perCall at a time,
      // the remaining first rem entries last
      int perCall = 50;
      int n = uc.entryCount;
      int nTimes = n/perCall;
      int rem = n%perCall;

      Vector v;
      for (; nTimes > 0; --nTimes)
      {
        v = new Vector(perCall);
        resetLogReader();
        // These skips position the batch past the rem lines and past every batch still to come,
        // which are the earlier ones in the log.
        for (int i = 0; i < rem; ++i)
        {
          findLogLine(uc.actionName);
        }
        for (int i = 0; i < (nTimes - 1) * perCall; ++i)
        {
          findLogLine(uc.actionName);
        }
        for (int i = 0; i < perCall; ++i)
        {
          v.addElement(findLogLine(uc.actionName));
        }

        // now get the uninstallable entries and do stuff with them
        String s = null;
        for (int i = v.size() - 1; i >= 0; --i)
        {
          UnInstaller.setProgress( (int)((currentEntry / totalEntries) * 99.0) );
          s = (String)v.elementAt(i);
          if (s != null)
          {
            String[] entries = getEntriesFor(s, uc);
            addPendingEntries(entries, category);
          }
          ++currentEntry;
        }
      }

      // The first rem lines in the log are left for this last pass, again handled last to first.
      if (rem != 0)
      {
        v = new Vector(rem);
        resetLogReader();
        for (int i = 0; i < rem; ++i)
        {
          v.addElement(findLogLine(uc.actionName));
        }
        // now get the uninstallable entries and do stuff with them
        String s = null;
        for (int i = v.size() - 1; i >= 0; --i)
        {
          UnInstaller.setProgress( (int)((currentEntry / totalEntries) * 99.0) );
          s = (String)v.elementAt(i);
          if (s != null)
          {
            UnInstaller.setStatus(uc.getDisplayName(s));
            String[] entries = getEntriesFor(s, uc);
            addPendingEntries(entries, category);
          }
          ++currentEntry;
        }

        return currentEntry;
      }

      return currentEntry;
    } catch (java.io.IOException f)
    {
      throw new LogException("io error reading log");
    }
  }


  /**
   * categories starts as eleven null slots, which loadActionIds fills.
   */
  private Uninstaller()
  {
    initialized = false;
    classMap = new java.util.Hashtable();
    messages = new java.util.Vector();
    keepPrefixes = new java.util.Vector();
    categories = new Category[11];
  }



/**
 * Set by prepareUninstall; cleanUp runs a platform removal only when this is true.
 */
public boolean cleanUpPending = false;

/**
 * Held by getInstance; set to null in the static block.
 */
public static Uninstaller instance;

/**
 * Fallback action class for log lines whose class cannot be used.
 */
public static final Class noneActionClass = None.class;


static
{
  // Clears the java.beans design-time flag when this class is initialised.
  Beans.setDesignTime(false);
  instance = null;
}



/**
 * Maps each logged action class name to its UninstallClass, or to noneUninstallClass when the
 * class could not be used.
 */
public Hashtable classMap;
/**
 * Paths that addPendingEntries never reports, together with their ancestors: the uninstaller home
 * and, when logged, the JRE home.
 */
public java.util.Vector keepPrefixes;

/**
 * Number of lines after the first uninstaller line that splitLogFiles moves with it into
 * install.u.log.
 */
public int numUninstallerLines;
/**
 * Number of directories, the home itself included, that getInstallDirChain returns.
 */
public int numUninstallerParentSegs;
public String uninstallerHomeDir;
public String jreHomeDir;
public UninstallClass noneUninstallClass;
/**
 * Indexed like categoryLabels and filled by loadActionIds.
 */
public Category[] categories;


// category of uninstall actions, selected by a range of sequence numbers


static
class Category
{
  /**
   * Both bounds are inclusive, as containsClass shows.
   */
  public int startId;
  public int endId;
  public String displayName;
  /**
   * UninstallClass members accepted by addClass, in insertion order.
   */
  public Vector classes;
  /**
   * Localised error text that addPendingEntries puts before each entry.
   */
  public String messagePrefix;

  /**
   * Classes outside the range are ignored without notice.
   */
  public void addClass(UninstallClass uc)
  {
    if ( containsClass(uc) )
    { classes.addElement(uc); }
  }

  /**
   * Returns a copy of the class list, passed to AppFlags.sortRange over indices 0 to length − 1
   * with UninstallClassCompare, so the category's own vector keeps its insertion order.
   */
  public UninstallClass[] getClasses()
  {
    if (classes != null)
    {
      UninstallClass[] result = new UninstallClass[classes.size()];
      classes.copyInto(result);
      AppFlags.sortRange(result, 0, result.length - 1, new Uninstaller.UninstallClassCompare() );
      return result;
    } else
    {
      return new UninstallClass[0];
    }

  }

  public boolean containsClass(UninstallClass uc)
  {
    // The range includes both ends. For example, category 1 (startId 2000, endId 2999) holds
    // sequence numbers 2000 to 2999.
    return uc.sequenceNum >= startId && uc.sequenceNum <= endId;
  }

  /**
   * True until addClass has accepted a class; getActiveCategories drops such categories.
   */
  public boolean isEmpty()
  {
    return classes.isEmpty();
  }

  public Category(int start, int end, String name, String errPrefix)
  {
    startId = start;
    endId = end;
    displayName = name;
    classes = new java.util.Vector();
    messagePrefix = errPrefix;
  }
}

/**
 * Wraps one action class with its reflected methods, each invoked statically with a null target,
 * plus the count of log lines that name it.
 */
static
class UninstallClass
{

  /**
   * Looks up a public getUninstallDisplayName(String); loadActionIds treats a
   * NoSuchMethodException as "no display name".
   */
  public static
  java.lang.reflect.Method findDisplayNameMethod(Class c)
  throws java.lang.NoSuchMethodException
  {
    Class[] paraClasses = new Class[1];
    paraClasses[0] = String.class;
    return c.getMethod("getUninstallDisplayName", paraClasses);
  }


  /**
   * Looks up a public getUninstallFilePath(String), whose results getRemovalPaths collects.
   */
  public static
  java.lang.reflect.Method findFilePathMethod(Class c)
  throws java.lang.NoSuchMethodException
  {
    Class[] paraClasses = new Class[1];
    paraClasses[0] = String.class;
    return c.getMethod("getUninstallFilePath", paraClasses);
  }


  /**
   * Invokes the class's public no-argument getUninstallReverse and unboxes the Boolean;
   * loadActionIds ignores any failure, leaving reverse false.
   */
  public static
  boolean readReverseFlag(Class c)
  throws java.lang.NoSuchMethodException,
         java.lang.reflect.InvocationTargetException,
         IllegalAccessException
  {
    java.lang.reflect.Method m = c.getMethod("getUninstallReverse");
    return ( (Boolean)(m.invoke(null)) ).booleanValue();
  }


  /**
   * Invokes getUninstallSequenceNum the same way; a failure here leaves the class mapped to the
   * fallback.
   */
  public static
  int readSequenceNum(Class c)
  throws java.lang.NoSuchMethodException,
         java.lang.reflect.InvocationTargetException,
         IllegalAccessException
  {
    java.lang.reflect.Method m = c.getMethod("getUninstallSequenceNum");
    return ( (Integer)(m.invoke(null)) ).intValue();
  }

  /**
   * Looks up the required public receiveUninstallData(String).
   */
  public static
  java.lang.reflect.Method findUninstallMethod(Class c)
  throws java.lang.NoSuchMethodException
  {
    Class[] paraClasses = new Class[1];
    paraClasses[0] = String.class;
    return c.getMethod("receiveUninstallData", paraClasses);
  }

  /**
   * Passes the log line with its first token and space removed; a line with no space is passed
   * whole, since indexOf gives −1. An exception inside the method yields "", while an access
   * failure also disables the method for all later lines.
   */
  public String getDisplayName(String data)
  {
    if (displayMethod == null) { return ""; }
    String arg = data.substring( data.indexOf(" ") + 1 );
    String displayName = "";
    try
    {
      displayName = (String)
        ( displayMethod.invoke(null, arg) );
    } catch (java.lang.reflect.InvocationTargetException invokeEx)
    {
      System.err.println("display method threw the following exception:");
      Throwable ex = invokeEx.getTargetException();
      ex.printStackTrace();
      return "";
    } catch (java.lang.IllegalAccessException accessEx)
    {
      System.err.println("class " + actionClass + " has method " + "getUninstallDisplayName");
      System.err.println("but it has an incorrect access class");
      System.err.println("won't try to display any more for this class");
      displayMethod = null;
      return "";
    }
    return displayName;
  }

  /**
   * Uses the same argument handling as getDisplayName. It returns null when there is no method,
   * when the method throws, or when access fails, and an access failure disables the method
   * afterwards.
   */
  public String getFilePath(String data)
  {
    if (filePathMethod == null) { return null; }
    String arg = data.substring( data.indexOf(" ") + 1 );
    String filePath = null;
    try
    {
      filePath = (String)
        ( filePathMethod.invoke(null, arg) );
    } catch (java.lang.reflect.InvocationTargetException invokeEx)
    {
      System.err.println("file path method threw the following exception:");
      Throwable ex = invokeEx.getTargetException();
      ex.printStackTrace();
      return null;
    } catch (java.lang.IllegalAccessException accessEx)
    {
      System.err.println("class " + actionClass + " has method " + "getUninstallFilePath");
      System.err.println("but it has an incorrect access class");
      System.err.println("won't try to delete any more for files for this class");
      filePathMethod = null;
      return null;
    }
    return filePath;
  }


    /**
     * Invokes receiveUninstallData with the log line minus its class token and returns the array
     * it gives back. If the method throws, the result is null and addPendingEntries adds nothing.
     * On an access failure it returns one message stored under
     * UninstallMgr.ActUnableToUninstMessage and sets actionClass to the fallback class.
     */
    public String[] getEntries(String data)
    {
      String arg = data.substring( data.indexOf(" ") + 1 );
      String[] entries = null;
      try
      {
        entries = (String[])
          ( uninstallMethod.invoke(null, arg) );
      } catch (java.lang.reflect.InvocationTargetException invokeEx)
      {
        System.err.println("uninstall method threw the following exception:");
        Throwable ex = invokeEx.getTargetException();
        ex.printStackTrace();
      } catch (java.lang.IllegalAccessException accessEx)
      {
        System.err.println("class " + actionClass + " has method " + "receiveUninstallData");
        System.err.println("but it has an incorrect access class");
        System.err.println("mapping to the null action");
        actionClass = noneActionClass;
        return new String[] { MessageBundle.getMessage( "UninstallMgr." + "ActUnableToUninstMessage" ) };
      }
      return entries;
    }

  public void incrementCount()
  {
    // Called once per matching log line during loadActionIds.
    ++entryCount;
  }

  public String toString()
  { return sequenceNum + "  " + actionClass + "  n=" + entryCount; }

  public java.lang.String actionName;
  public Class actionClass;
  public int sequenceNum;
  public java.lang.reflect.Method uninstallMethod;
  public java.lang.reflect.Method displayMethod;
  public java.lang.reflect.Method filePathMethod;
  /**
   * Number of log lines whose first token is actionName; it sets the progress total and the batch
   * counts in processClass.
   */
  public int entryCount;
  /**
   * When true, dispatchCategory hands the class to processClass, which reads its lines last to
   * first.
   */
  public boolean reverse;
  public
  UninstallClass
  (
  String name,
  Class ac,
  int num,
  java.lang.reflect.Method um,
  boolean rev,
  java.lang.reflect.Method dm,
  java.lang.reflect.Method fpm
  )
  {
    actionName = name;
    actionClass = ac;
    sequenceNum = num;
    uninstallMethod = um;
    entryCount = 0;
    reverse = rev;
    displayMethod = dm;
    filePathMethod = fpm;
  }
}


    /**
     * Orders classes by sequence number; for members of a category, all within 1000–11999, the
     * subtraction cannot overflow.
     */
    static
    class UninstallClassCompare
                            implements
                                Comparator
    {
      public int compare(Object obj, Object obj1)
      {
        return ((UninstallClass)obj).sequenceNum - ((UninstallClass)obj1).sequenceNum;
      }

      public UninstallClassCompare()
      {
      }
    }

}
