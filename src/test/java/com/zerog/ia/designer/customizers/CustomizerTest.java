/*
 * Each test builds a fresh project whose modified flag is cleared, binds a designer customizer to
 * a step, action or rule with setObject, and checks that its widgets show the bean's values. It
 * then simulates an edit, either as Enter through a dispatched ActionEvent or as a focus gain and
 * loss. The test checks that the value reached the bean and that the project reads as modified.
 * The property editor dialog and the platform rule's two lists are checked the same way.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.Exec;
import com.zerog.ia.installer.actions.FindFileOrFolder;
import com.zerog.ia.installer.actions.PrintToConsole;
import com.zerog.ia.installer.rules.PlatformChk;
import com.zerog.ia.installer.steps.Intro;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Component;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import org.junit.Test;

import unnamed.PropertyEditorDialog;

/**
 * The customizers as the designer drives them: setObject shows the bean's values, and an edit
 * reaches the bean and marks the project modified.
 */
public class CustomizerTest {

    private Installer project() {
        Installer installer = Installer.createNew(new File("Demo.iap"), "Demo");
        // Cleared so that a later true from isModified can come only from the edit under test.
        installer.setScriptChanged(false);
        return installer;
    }

    private static void enter(Component field) {
        // dispatchEvent delivers the ActionEvent at once on the test thread, standing for Enter in
        // a text field or a click on a button.
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void stepCustomizerShowsAndWritesTitle() {
        Installer installer = project();
        Intro intro = (Intro)installer.steps.elementAt(0);
        intro.setTitle("Welcome");
        SIntro customizer = new SIntro();
        customizer.setObject(intro);
        assertEquals("Welcome", customizer.titleField.getText());
        // Showing the values alone must not mark the project modified.
        assertFalse(installer.isModified());

        customizer.titleField.setText("Hello");
        enter(customizer.titleField);
        assertEquals("Hello", intro.getTitle());
        assertTrue(installer.isModified());
    }

    @Test
    public void actionCustomizerWritesTextWhenAreaLosesFocus() {
        Installer installer = project();
        PrintToConsole action = new PrintToConsole();
        action.setTheString("first");
        installer.getGhostDirectory(MagicFolder.get(155)).addVisualChild(action);
        APrintToConsole customizer = new APrintToConsole();
        customizer.setObject(action);
        assertEquals("first", customizer.textArea.getText());

        type(customizer.textArea, "second");
        assertEquals("second", action.getTheString());
        assertTrue(installer.isModified());
    }

    @Test
    public void actionCustomizerWritesFieldWhenItLosesFocus() {
        Installer installer = project();
        Exec action = new Exec();
        installer.getGhostDirectory(MagicFolder.get(155)).addVisualChild(action);
        AExec customizer = new AExec();
        customizer.setObject(action);
        assertFalse(installer.isModified());

        type(customizer.commandField, "ls -l");
        assertEquals("ls -l", action.getCommandLineArgs());
        assertTrue(installer.isModified());
    }

    @Test
    public void eachFindFileCustomizerListsTheActionsStartFolders() {
        Installer installer = project();
        FindFileOrFolder action = new FindFileOrFolder();
        installer.getGhostDirectory(MagicFolder.get(155)).addVisualChild(action);
        // A first customizer is bound to the same action beforehand, so the second must still list
        // each folder choice once: with 3 and 2 choices it must hold 5 items, not 10.
        new AFindFileOrFolder().setObject(action);
        AFindFileOrFolder customizer = new AFindFileOrFolder();
        customizer.setObject(action);
        assertEquals(action.getFolderChoices().size() + action.getAdditionalFolderChoices().size(), customizer.magicFolderChoice.getItemCount());
    }

    /**
     * Gives the field the focus, types text into it and takes the focus away, without Enter.
     */
    private static void type(TextComponent field, String text) {
        // Takes the field's first focus listener, so the customizer must have registered one, or
        // the array access throws.
        FocusListener focus = field.getFocusListeners()[0];
        // Calling the listener directly needs no shown window or real focus.
        focus.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        field.setText(text);
        focus.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    @Test
    public void propertyEditorOpensOnAPropertyWithoutComment() {
        Installer installer = project();
        // The property has a name and a value but no comment.
        installer.getWizardME().setPropertyList(new PropertyData("lax.command.line.args", "-v"));
        PropertyEditorDialog dialog = new PropertyEditorDialog(null, true, installer.getWizardME().getPropertyList(), installer);
        // Building the dialog must not fail on the missing comment, and revert starts disabled
        // before any edit.
        assertFalse(dialog.revertButton.isEnabled());
        dialog.dispose();
    }

    @Test
    public void platformRuleMovesPlatformBetweenLists() {
        Installer installer = project();
        Action action = installer.getWizardME();
        PlatformChk rule = new PlatformChk();
        // Added in this order, so index 1 in the list is Windows.
        rule.addInstallOnPlatform("Linux");
        rule.addInstallOnPlatform("Windows");
        action.addRule(rule);
        RPlatformChk customizer = new RPlatformChk();
        customizer.setObject(rule);
        assertEquals(2, customizer.installOnList.getItemCount());
        assertEquals(0, customizer.doNotInstallOnList.getItemCount());

        // Selecting index 1 and pressing remove moves Windows to the other list: the customizer
        // shows Linux alone in one list and Windows in the other, and the rule keeps one install
        // platform and lists Windows as do-not-install.
        customizer.installOnList.select(1);
        enter(customizer.removeInstallOnButton);
        assertEquals("Linux", customizer.installOnList.getItem(0));
        assertEquals("Windows", customizer.doNotInstallOnList.getItem(0));
        assertEquals(1, rule.getInstallOnPlatformList().size());
        assertEquals("Windows", rule.getDoNotInstallOnPlatformList().elementAt(0));
        assertTrue(installer.isModified());
    }
}
