/*
 * Defines the installer's introduction step. It holds one display text, registers itself under the
 * label "Introduction" when the class loads, and builds its IntroUI lazily. The stored text keeps
 * its raw placeholders, and installer variables are substituted only when it is read, so what
 * getDisplayText returns can differ from what setDisplayText stored.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.IntroUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

public class Intro extends Step {

  // member variables section
  /*
   DisplayText support
  */
  public String displayText;


   // static member variable section
  public static Class introClass;

  // static initializer section
  static {
    // Registration runs once at class load, so the label is known before any instance exists.
    StepLabels.register((introClass!= null ? introClass : (introClass = classForName("com.zerog.ia.installer.steps.Intro"))),"Introduction", null);

  }

  // static method section
  public static String[] getSerializableProperties() {
    return  new String [] {
			    "enabled",
				"title",
					"displayText",
				"description"

    };
  }


   public void setDefaultLocaleStrings () {
       // set any locale Strings to para file defaults
       setTitle(MessageBundle.getString("Intro.Title"));
       // Both defaults come from the message bundle and overwrite any title or text already set.
       setDisplayText(MessageBundle.getString("Intro.DisplayText"));
   }

  public boolean canBeDisabled() {
    return true;
  }

  /*
  DisplayText support
   */
  public void setDisplayText(String messageText) {
    displayText = messageText;
  }

  public String getDisplayText() {
    return InstallPiece.variables.substitute(displayText);
  }

  public String getDefaultDisplayText(){
      return MessageBundle.getString("Intro.DisplayText");
  }

  public synchronized StepUI getStepUI() {

    if (stepUI == null) {
      // The UI is built on the first call only and then the base class handles the return;
      // synchronized keeps concurrent first calls from creating two IntroUI objects.
      stepUI = new IntroUI(this);
    }
    return super.getStepUI();
  }


  /*
   Overridden method to support externalization of strings
  */
  public String[] getExternalizedProperties() {
      // These names are capitalized like the accessor suffixes (setDisplayText, setTitle), unlike
      // the lower-case serializable names.
      return new String[] {"DisplayText", "Title"};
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
