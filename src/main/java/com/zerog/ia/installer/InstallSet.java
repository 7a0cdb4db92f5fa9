/*
 * Defines a named, cloneable install set with an optional icon image, registered in the designer
 * as "Install Set". The name and explicit short name pass through variable substitution when read.
 * Zipping adds the icon image before the set's children. getInstallBundles() returns only the
 * child bundles whose rules pass.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ZipLayer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;

import unnamed.PostZipEvent;
import unnamed.PreZipEvent;
import unnamed.StepLabels;

public class InstallSet extends InstallPiece implements Cloneable, ShortName {
	private static Class installSetClass;
	static {
		StepLabels.register(
			(installSetClass == null)? 
				(installSetClass= loadClass(
					"com.zerog.ia.installer.InstallSet"))
			:installSetClass,
			"Install Set",
			"com/zerog/ia/designer/images/installSetIcon.gif");
	}
	
	public static String[] getSerializableProperties() {
		return new String[] { "imagePath", "description", "imageName", "shortName", "installSetName" };
	}

	public static final String V_TYPICAL= "typical";
	public static final String V_MINIMAL= "minimal";

	public String installSetName;
	public String shortName;
	public String imageName;
	public String imagePath;

	public String getInstallSetName() {
		// Substitution happens on every read; the field keeps the raw, unsubstituted text.
		return InstallPiece.variables.substitute(installSetName);
	}

	public void setInstallSetName(String newName) {
		installSetName= newName;
	}

	// reroute to new method
	public void setVisualName(String newName) {
		System.err.println("DEPRECATED, shouldn't be called");
		Thread.dumpStack();
		setInstallSetName(newName);
	}

	public String getVisualNameSelf() {
		return getInstallSetName();
	}

	public long resetAndGetSize() {
		resetSizeRead();
		return super.getSize();
	}

	public void zipTo(ZipLayer ziplayer) {
		processEvent(new PreZipEvent(this));
		// The image is added only when a name is set, under the property names "imagePath" and
		// "imageName" with deflate compression. A failure is printed, and zipping of the children
		// goes on.
		if (imageName!=null) {
			try {
				ziplayer.addFile(imagePath, "imagePath", imageName, "imageName", this, ZipEntry.DEFLATED);
			} catch(Exception e) { e.printStackTrace(); }
		}
		try {
			super.zipTo(ziplayer);
		} catch(Exception e) { e.printStackTrace(); }
		processEvent(new PostZipEvent(this));
	}

	public void setShortName(String newName) {
		shortName= newName;
	}

	/**
	 * An explicit short name is variable-substituted. Otherwise the visual name is cut to 7
	 * characters, for example "Typical Install" becomes "Typical".
	 */
	public String getShortName() {
		String shortName= this.getVisualName();
		if ((this.shortName!=null) && (this.shortName.length()!=0)) {
			return InstallPiece.variables.substitute(this.shortName);
		}
		if (shortName.length() > 7)
		{
			return shortName.substring(0, 7);
		}
		return shortName;
	}

	public void setImageAbsolute(boolean is) {
		System.err.println("DEPRECATED, shouldn't be called");
		Thread.dumpStack();
	}

	public void setImagePath(String newPath) {
		imagePath= newPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImageName(String newFile) {
		imageName= newFile;
	}

	public String getImageName() {
		return imageName;
	}

	/**
	 * Builds a snapshot of InstallBundle children whose checkRules() passes; other child types are
	 * skipped. With no children, the result is empty.
	 */
	public Enumeration getInstallBundles() {
		Vector v= new Vector();
		Enumeration e= getInstallChildren();

		if (e!=null) {
			while(e.hasMoreElements()) {
				Object o= e.nextElement();
				if (o instanceof InstallBundle) {
					InstallBundle b= (InstallBundle) o;
					if (b.checkRules()) {
						v.addElement(b);
					}
				}
			}
		}
		return v.elements();
	}

	public Object clone() {
		// Passes a fresh InstallSet to the superclass clone. Its constructor defaults are then
		// replaced by this set's name, short name and image fields.
		InstallSet theClone= (InstallSet) super.clone(new InstallSet());
		theClone.imagePath= imagePath;
		theClone.imageName= imageName;
		theClone.installSetName= installSetName;
		theClone.shortName= shortName;
		return theClone;
	}
	
	public String[] getExternalizedProperties() {
		return new String[] { "InstallSetName", "Description", "ImagePath", "ImageName" };
	}

	public void setVariant(String variantName) {
		variant= variantName;
	}
	
	private static Class loadClass(String className){
		Class result= null;
		try {
			result = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return result;
	}

	/**
	 * New sets start with placeholder text and the typical icon from the installer's image
	 * package.
	 */
	public InstallSet() {
		this.setInstallSetName("Untitled");
		this.setDescription("Enter InstallSet description here.");
		this.setImagePath("com/zerog/ia/installer/images/");
		this.setImageName("typicalIcon.gif");
	}

}
