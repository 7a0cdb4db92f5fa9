/*
 * Defines the license agreement step, which points at a license file by path and file name.
 * loadLicenseText reads that file as text for LicenseAgrUI, zipTo packs it into the installer
 * archive, and checkResources tests that it exists. The loaded text is cached in the transient
 * licenseText field, which is not among the serializable properties. When the file is missing,
 * checkResources resets the path and file name to the bundle defaults.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipEntry;

import unnamed.AppFlags;
import unnamed.FileUtil;
import unnamed.HtmlToText;
import unnamed.LicenseAgrUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;
import unnamed.ZipBeginEvent;
import unnamed.ZipEndEvent;

public class LicenseAgr extends Step {

  // member variables section

  public String path;
  public String fileName;
  public boolean agreeWithLicenseByDefault = false;
  /**
   * Empty means not yet loaded; loadLicenseText uses its length as the cache test.
   */
  public transient String licenseText = "";

  //static variable section
  public static int bufferSize;
  public static Class licenseAgrClass;

  // static initializer section

  static {
    StepLabels.register((licenseAgrClass!= null ? licenseAgrClass : (licenseAgrClass = classForName("com.zerog.ia.installer.steps.LicenseAgr"))), "License Agreement", null);
    // Reader buffer size in chars: 34816 = 34 × 1024.
    bufferSize = 34816;
  }

  // static method section

  public static String[] getSerializableProperties() {

    return new String[] {
      "path",
      "agreeWithLicenseByDefault",
      "enabled",
      "title",
      "description",
      "fileName"
    };
  }


  public void setDefaultLocaleStrings () {
      // set any locale Strings to para file defaults
      setTitle(MessageBundle.getString("LicenseAgr.Title"));
      setPath(MessageBundle.getString("LicenseAgr.Path"));
      setFileName(MessageBundle.getString("LicenseAgr.FileName"));
  }

  public void setAgreeWithLicenseByDefault(boolean flag) {

    agreeWithLicenseByDefault = flag;
  }

  public boolean getAgreeWithLicenseByDefault() {

    return agreeWithLicenseByDefault;
  }

  public void setPath(String value) {

    path = value;
  }

  public String getPath() {

    return path;
  }

  public void setFileName(String value) {

    fileName = value;
  }

  public String getFileName() {

    return fileName;
  }

  public synchronized StepUI getStepUI() {

    if (stepUI == null) {
      stepUI = new LicenseAgrUI(this);
    }
    return super.getStepUI();
  }

  public synchronized String loadLicenseText() {
    InputStream instream;
    Reader inputreader;
    int installerMode = getInstaller().getMode();
    // Outside mode 1541 the text is loaded only once
    if (installerMode != 1541 && licenseText.length() != 0) {
        return licenseText;
    }
    try {
        // In mode 56234 the file is read through getSourceResource, otherwise through getResource;
        // both take the same path and file name.
        if (installerMode == 56234) {
            instream = AppFlags.openStream(getInstaller().getSourceResource(getPath(), getFileName()));
        } else {
            instream = AppFlags.openStream(getInstaller().getResource(getPath(), getFileName()));
        }
        // The extension test ignores case, so LICENSE.HTM goes through HTML-to-text conversion,
        // while any other name is decoded as UTF-8.
        if (fileName.toLowerCase().endsWith(".html") || fileName.toLowerCase().endsWith(".htm")){
            licenseText = HtmlToText.htmlToText(instream);
        } else {
            inputreader = new InputStreamReader(instream, "UTF-8");
            char[] buffer = new char[bufferSize];
            // Cleared before the loop because chunks are appended to it; each read adds up to
            // bufferSize chars, e.g. a 50000-char file arrives as 34816 then 15184.
            licenseText = "";
            int count;
            while((count = inputreader.read(buffer)) != -1) {
                licenseText += new String(buffer, 0, count);
            }
            instream = null;
        }
        // Both branches feed the same normalization before the text is cached and returned.
        licenseText = AppFlags.normalizeText(licenseText);
    }
    catch(Exception exception) {
        // Any exception while opening or reading returns a bundle message in place of the text;
        // that message is not stored in licenseText.
        return(MessageBundle.getString("LicenseAgrUI.noFileText"));
    }
    return licenseText;
  }

  public void zipTo(ZipLayer ziplayer) throws Exception {

    // Begin and end events bracket the archiving; when fileName is null nothing is added, but both
    // events still fire.
    processEvent(new ZipBeginEvent(this));
    String filen = getFileName();
    String startpath = getPath();
    if (filen != null) {
      try {
        // The property names "path" and "fileName" are passed with their values, and the entry is
        // stored deflated.
        ziplayer.addFile(startpath, "path", filen, "fileName", this,ZipEntry.DEFLATED);
      }
      catch (Exception exception) {
        throw exception;
      }
    }
    processEvent(new ZipEndEvent(this));
  }

  public String[] getExternalizedProperties() {
      return new String[] {"Title", "Path", "FileName"};
  }


  /*
   To check for the presence of the license agreement file.
  */
  public boolean checkResources(){
      FileUtil testFile;
      boolean rc = false;

      if ((fileName != null) && !fileName.equals("") ) {
          testFile = new FileUtil(AppFlags.resolvePath(this.path), this.fileName);
          if (testFile.exists()) {
              rc = true;
          }
      }
      // A failed check rewrites this step's path and file name, so calling it changes what
      // loadLicenseText will read.
      if (!rc) {
          // reset to defaults
          setPath(MessageBundle.getString("LicenseAgr.Path"));
          setFileName(MessageBundle.getString("LicenseAgr.FileName"));
      }
      return rc;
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
