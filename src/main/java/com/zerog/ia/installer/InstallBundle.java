/*
 * Defines a named group of install pieces, registered in the designer as "Bundle". It holds a
 * display name, an optional short name, and flags that say whether the description is text or an
 * image. Zipping is wrapped in pre- and post-zip events. Deprecated setters log a stack trace when
 * called.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ZipLayer;

import unnamed.PostZipEvent;
import unnamed.PreZipEvent;
import unnamed.StepLabels;

public class InstallBundle extends InstallPiece implements ShortName {
    public String                            bundleName;
    public String                            shortName;
    /**
     * The defaults describe a text description with no image.
     */
    public boolean                           descriptionIsImage = false;
    public boolean                           descriptionIsText = true;
    private static Class                     installBundleClass;

    public static final String V_APPLICATION = "application";
    public static final String V_HELP = "help";

    static {
        StepLabels.register(installBundleClass == null ? (installBundleClass = loadClass("com.zerog.ia.installer.InstallBundle")) : installBundleClass, "Bundle", "com/zerog/ia/designer/images/bundlesIcon.gif");
    }

    public static String[] getSerializableProperties() {
        return new String[]
                { "bundleName","description",
                        "shortName",
                        "descriptionIsText", "descriptionIsImage"};
    }

    public InstallBundle() {
        // New bundles start with placeholder name and description text.
        this.setBundleName("Untitled");
        this.setDescription("Enter Bundle description here.");
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String newName) {
        bundleName = newName;
    }

    public void setVisualName(String newName) {
        // Logs a stack trace to show the caller, but still applies the new name as the bundle
        // name.
        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
        setBundleName(newName);
    }


    public String getVisualNameSelf() {
        return bundleName;
    }

    /**
     * Exceptions from zipping the contents are printed and swallowed, so the PostZipEvent is
     * always fired after the PreZipEvent.
     */
    public void zipTo(ZipLayer ziplayer) {
        processEvent(new PreZipEvent(this));
        try {
            super.zipTo(ziplayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        processEvent(new PostZipEvent(this));
    }

    public long resetAndGetSize() {
        // The size-read state is cleared before the superclass computes the size.
        resetSizeRead();
        return super.getSize();
    }

    public void setShortName(String newName) {
        shortName = newName;
    }

    /**
     * A non-empty explicit short name wins. Otherwise the visual name is cut to its first 7
     * characters, for example "Application Files" becomes "Applica"; names of 7 or fewer
     * characters are returned unchanged.
     */
    public String getShortName() {
        String shortName = this.getVisualName();
        if (this.shortName != null && this.shortName.length() != 0) {
            return this.shortName;
        }
        if (shortName.length() > 7) {
            return shortName.substring(0, 7);
        }
        return shortName;
    }

    public boolean getDescriptionIsImage() {
        return descriptionIsImage;
    }

    public void setDescriptionIsImage(boolean descriptionIsImage) {
        this.descriptionIsImage = descriptionIsImage;
    }

    public boolean getDescriptionIsText() {
        return descriptionIsText;
    }

    public void setDescriptionIsText(boolean descriptionIsText) {
        this.descriptionIsText = descriptionIsText;
    }


    /**
     * The image setters here only log a stack trace and store nothing.
     */
    public void setImageAbsolute(boolean is) {
        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
    }

    public void setImagePath(String newDir) {
        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
    }

    public void setImageName(String newName) {
        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
    }

    public String[] getExternalizedProperties() {
        return new String[]{"BundleName", "Description"};
    }

    public void setVariant(String variantName) {
        variant = variantName;
    }

    private static Class loadClass(String className) {
        Class result;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

}
