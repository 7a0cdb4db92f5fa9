/*
 * Handles clicks in a locale tree's check column by toggling the clicked locale in the installer's
 * locales-to-build list, keyed by Locale.toString(). A listed locale is removed, and any other is
 * appended. Either way the installer is marked as having script and locale changes, and then the
 * locale tree is rebound and the kit's locales refreshed.
 */
package com.zerog.ia.designer.customizers;

import java.awt.AWTEvent;
import java.util.Locale;

import unnamed.InstallSetTree;
import unnamed.TreeNodeAdapter;

public class TLanguageKit$1 extends TreeNodeAdapter {
    public final TLanguageKit languageKit;

    public TLanguageKit$1(TLanguageKit tLanguageKit, InstallSetTree installSetTree) {
	super(installSetTree);
	languageKit = tLanguageKit;
	// init is an empty hook called at the end of the constructor.
	init(tLanguageKit, installSetTree);
    }

    public void onNodeCellEvent(Object object, int i, AWTEvent awtevent){
	Locale locale = (Locale)object;
	int index = languageKit.getInstaller().getLocalesToBuild().indexOf(locale.toString());
	if (index != -1){
	    languageKit.getInstaller().getLocalesToBuild().removeElementAt(index);
	}
	else{
	    languageKit.getInstaller().getLocalesToBuild().addElement(locale.toString());
	}
	languageKit.getInstaller().setScriptChanged(true);
	languageKit.getInstaller().setLocalesChanged(true);
	languageKit.getLocaleTree().bind();
	languageKit.refreshLocales();
    }


    public void onColHeaderEvent(int i, AWTEvent awtevent){
    }

    public void init(TLanguageKit tLanguageKit, InstallSetTree tree){}

}
