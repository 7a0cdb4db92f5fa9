/*
 * Defines the installer step for choosing where shortcuts, aliases or links go, with a separate
 * title for each platform family. The constructor loads all four titles from the message bundle,
 * then picks the caption and base title for the running platform. getTitle repeats that choice on
 * every call and substitutes installer variables. The step can be enabled only at design time or
 * where shortcuts are supported.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.beans.Beans;

import unnamed.AppFlags;
import unnamed.MessageBundle;
import unnamed.ShortcutLocUI;
import unnamed.StepLabels;

public class ShortcutLoc extends Step {

  // member variables section

  public String win32Title;
  public String solarisTitle;
  public String macOSTitle;
  public String os2Title;
  /**
   * Set only in the constructor and left null when no platform flag matches; transient, so it is
   * not saved with the step.
   */
  public transient String aboveCaption;

  // static variable section
  public static Class shortcutLocClass;


  // static initializer section
  static {
    StepLabels.register((shortcutLocClass!= null ? shortcutLocClass : (shortcutLocClass = classForName("com.zerog.ia.installer.steps.ShortcutLoc"))),"Choose Shortcut/Alias/Link Location", null);

  }

  // static method section

  public static String[] getSerializableProperties() {

    return  new String [] {

      "os2Title",
      "enabled",
      "solarisTitle",
      "title",
      "win32Title",
      "description",
      "macOSTitle"
    };
  }

  /**
   * Does nothing; the constructor already applies the bundle defaults.
   */
  public void setDefaultLocaleStrings () {
  }

  public boolean canBeEnabled() {
    // In the designer the step is always available, whatever the host platform.
    if (Beans.isDesignTime()) {
      return true;
    }

    if (AppFlags.isShortcutUnsupported()) {
      return false;
    }
    else {
      return true;
    }
  }

  public String getTitle() {
    // Checks run in the order macOS, Unix, Windows, OS/2, and the first true flag wins, so a Mac
    // that also reports isUnix gets the Mac title. When no flag is set, the base class title is
    // used.
    if (AppFlags.isMacOS) {
      return getMacOSTitle();
    }

    if (AppFlags.isUnix) {
      return getSolarisTitle();
    }

    if (AppFlags.isWindows) {
      return getWin32Title();
    }

    if (AppFlags.isOS2) {
      return getOs2Title();
    }

    return super.getTitle();
  }

  public void setWin32Title(String value) {

    win32Title = value;
  }

  public String getWin32Title() {

    // Substitution happens on every read, so variables changed later show up in the title.
    return InstallPiece.variables.substitute(win32Title);
  }

  public void setSolarisTitle(String value) {

    solarisTitle = value;
  }

  public String getSolarisTitle() {

    return InstallPiece.variables.substitute(solarisTitle);
  }

  public void setMacOSTitle(String value) {

    macOSTitle = value;
  }

  public String getMacOSTitle() {

    return InstallPiece.variables.substitute(macOSTitle);
  }

  public void setOs2Title(String value) {

    os2Title = value;
  }

  public String getOs2Title() {

    return InstallPiece.variables.substitute(os2Title);
  }

  public String getAboveCaption() {

    return aboveCaption;
  }

  public synchronized StepUI getStepUI() {

    if (stepUI == null) {
        stepUI = new ShortcutLocUI(this);
    }
    return super.getStepUI();
  }

  public String[] getExternalizedProperties() {
      // Only the four platform titles are listed; the inherited Title is not, unlike in the other
      // steps.
      return new String[] {"Win32Title", "MacOSTitle", "SolarisTitle", "Os2Title"};
  }



  public ShortcutLoc() {

    win32Title = MessageBundle.getString("ShortcutLoc.Win32Title");
    solarisTitle = MessageBundle.getString("ShortcutLoc.SolarisTitle");
    macOSTitle = MessageBundle.getString("ShortcutLoc.MacOSTitle");
    os2Title = MessageBundle.getString("ShortcutLoc.Os2Title");

    // Uses the same platform order as getTitle; setTitle receives the already substituted title,
    // so later variable changes reach only getTitle's result.
    if (AppFlags.isMacOS) {
      aboveCaption = MessageBundle.getString("ShortcutLoc.MACOS.aboveCaption");
      setTitle(getMacOSTitle());
    }
    else {
      if (AppFlags.isUnix) {
        aboveCaption = MessageBundle.getString("ShortcutLoc.UNIX.aboveCaption");
        setTitle(getSolarisTitle());
      }
      else {
        if (AppFlags.isWindows) {
          aboveCaption = MessageBundle.getString("ShortcutLoc.WIN32.aboveCaption");
          setTitle(getWin32Title());
        }
        else {
          if (AppFlags.isOS2) {
            aboveCaption = MessageBundle.getString("ShortcutLoc.OS2.aboveCaption");
            setTitle(getOs2Title());
          }
        }
      }
    }
  }

  public static Class classForName(String name) {

    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
