/*
 * Defines a file/folder date comparison rule that registers its step label when the class loads,
 * keeps a comparison criterion limited to 0 through 3 and names its serializable properties. As
 * shown, it reports itself compatible with no install piece and its check always returns false.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

import unnamed.StepLabels;

public class DateChk extends Rule {
    public static Class dateChkClass;

    static {
        // Registration runs once, the first time the class is initialised.
        StepLabels.register(
                ((dateChkClass == null) ? (dateChkClass = loadClass("com.zerog.ia.installer.rules.DateChk")) : dateChkClass),
                "Compare File/Folder Dates", null);
    }

    public int comparisonCriteria = 0;
    public boolean enabled = false;

    /**
     * DateChkBeanInfo.getScriptProperties returns this list as the bean's script properties.
     */
    public static String[] getSerializableProperties() {
        return new String[] {
                "enabled",
                "result",
                "description",
                "comparisonCriteria"
        };
    }

    public void setContainer(InstallPiece installPiece) {
        super.setContainer(installPiece);
    }

    public int getComparisonCriteria() {
        return comparisonCriteria;
    }

    public void setComparisonCriteria(int newComparisonCriteria) {
        // Values outside 0 to 3 are ignored silently, so setComparisonCriteria(5) keeps the
        // current criterion.
        if (newComparisonCriteria >= 0 && newComparisonCriteria <= 3) {
            comparisonCriteria = newComparisonCriteria;
        }
    }

    public static boolean isCompatibleWith(InstallPiece installPiece) {
        // Returns false for every install piece.
        return false;
    }

    public boolean checkSelf() {
        return false;
    }

    public static Class loadClass(String className) {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as NoClassDefFoundError from the static initialiser.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }
}
