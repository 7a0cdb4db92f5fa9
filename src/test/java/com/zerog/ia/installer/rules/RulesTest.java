/*
 * Checks that rules attached to an install bundle decide its checkRules result. A fresh bundle is
 * made for each test and placed under a new Installer before any rule is added. Each test then
 * changes one rule in steps and reads the verdict after each change.
 */
package com.zerog.ia.installer.rules;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.beans.Beans;

import org.junit.Before;
import org.junit.Test;

import unnamed.AppFlags;

/**
 * Rules give their verdict on the piece they are added to, at install time.
 */
public class RulesTest
{
    private InstallBundle piece = new InstallBundle();

    @Before
    public void startInstall()
    {
        // Beans.setDesignTime sets a flag for the whole JVM, so it is switched off before each
        // test to have rules judged as at install time.
        Beans.setDesignTime(false);
        new Installer().addVisualChild(piece);
    }

    @Test
    public void platformChkInstallsOnTheListedPlatformsOnly()
    {
        PlatformChk rule = new PlatformChk();
        piece.addRule(rule);
        // The same rule object changes step by step. With only "Another OS" listed, the verdict is
        // false. Adding the running platform makes it true. Moving the running platform to the
        // do-not list while emptying the install list makes it false again.
        rule.addInstallOnPlatform("Another OS");
        assertEquals(false, piece.checkRules());
        rule.addInstallOnPlatform(AppFlags.platformName);
        assertEquals(true, piece.checkRules());
        rule.removeInstallOnPlatform(AppFlags.platformName);
        rule.addDoNotInstallOnPlatform(AppFlags.platformName);
        rule.removeInstallOnPlatform("Another OS");
        assertEquals(false, piece.checkRules());
    }

    @Test
    public void compareVariableAppliesEachOperatorToTheSubstitutedOperands()
    {
        CompareVariable rule = new CompareVariable();
        piece.addRule(rule);
        // InstallPiece.variables is static, so EDITION stays set for later tests. Operand 1 is
        // "$EDITION$" and becomes "Home Edition" on each check.
        InstallPiece.variables.setVariable("EDITION", "Home Edition");
        rule.setOperand1("$EDITION$");
        // Each row holds an operator, operand 2 and the expected verdict. "contains" with "e E" is
        // true because it spans the space in "Home Edition".
        String[][] cases = { { "equals", "Home Edition", "true" }, { "equals", "Home", "false" }, { "does not equal", "Home", "true" },
            { "begins with", "Home", "true" }, { "ends with", "Home", "false" }, { "contains", "e E", "true" } };
        for (int i = 0; i < cases.length; i++)
        {
            rule.setOperator(cases[i][0]);
            rule.setOperand2(cases[i][1]);
            assertEquals(cases[i][0] + " " + cases[i][1], Boolean.valueOf(cases[i][2]).booleanValue(), piece.checkRules());
        }
    }
}
