/*
 * Builds an installer panel that shows a CreateDialog action's prompt above its input component.
 * When the user leaves the panel, it reads the entries back into one comma-joined string, stores
 * that string on the action and runs the action. setupUI must run first, because it copies the
 * input component, the field list and the input method name from the action into the fields that
 * okToContinue reads.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.CreateDialog;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.awt.TextField;
import java.util.Vector;

import unnamed.CustomPanel;
import unnamed.PromptLabel;

public class CreateDialogPanel extends CustomPanel {
    public static final String NULL_STR = "";
    public static final String COMMA = ",";
    public static final String SPACE = " ";
    public CreateDialog my_action;
    public Component inputter;
    public String componentType;
    /**
     * Holds one AWT component per entry; okToContinue casts each to TextField or Checkbox
     * according to componentType.
     */
    public Vector componentFields;

    public boolean setupUI() {
        return setupUI(null);
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        inputter = my_action.getInputComponent();
        componentFields = my_action.getComponentFields();
        componentType = my_action.getInputMethod();
        PromptLabel promptLabel = new PromptLabel(my_action.getPrompt(), 0);
        // Only when a proxy is given does the prompt take the panel's font name and size, made
        // bold or plain by the external property setting.
        if (customCodePanelProxy != null) {
            int style = ExternalPropertyLoader.isBold() ? Font.BOLD : Font.PLAIN;
            promptLabel.setFont(new Font(getFont().getName(), style, getFont().getSize()));
        }
        // The prompt takes row 0 and the input takes row 1. The 0.2 and 0.8 weights share spare
        // height between them in a 1 to 4 ratio.
        addComponent(promptLabel, 0, 0,
                1, 1,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                GridBagConstraints.WEST,
                1.0, 0.2);
        addComponent(inputter, 0, 1,
                1, 1,
                GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5),
                GridBagConstraints.NORTHWEST,
                1.0, 0.8);
        return true;
    }

    public boolean okToContinue() {
        String value = null;
        // The input method name is matched exactly, and each branch joins entries with commas in
        // field order.
        if (componentType.compareTo("Text Fields") == 0) {
            value = NULL_STR;
            String currVal = NULL_STR;
            for (int i = 0; i < componentFields.size(); i++) {
                TextField currField = (TextField) componentFields.elementAt(i);
                currVal = currField.getText();
                if (currVal.equals(NULL_STR) || currVal == null) {
                    currVal = SPACE;
                } else {
                    currVal = CreateDialog.quoteValue(currVal);
                }
                // Empty fields become a single space so that every field keeps its slot. For
                // fields "a", "", "b" the result is quoteValue("a") + ", ," + quoteValue("b").
                value = (i == 0) ? currVal : value + COMMA + currVal;
            }
        } else if (componentType.compareTo("Check Boxes") == 0) {
            value = NULL_STR;
            for (int i = 0; i < componentFields.size(); i++) {
                Checkbox checkbox = (Checkbox) componentFields.elementAt(i);
                if (checkbox.getState()) {
                    value = (i == 0) ? CreateDialog.quoteValue(checkbox.getLabel()) :
                            (value + COMMA + CreateDialog.quoteValue(checkbox.getLabel()));
                } else {
                    // An unchecked box adds a space in its slot, just as an empty text field does.
                    value = (i == 0) ? SPACE :
                            (value + COMMA + SPACE);
                }
            }
        } else if (componentType.compareTo("Radio Buttons") == 0) {
            value = NULL_STR;
            // If several buttons report as checked, only the last one's label survives; if none is
            // checked, the value stays empty.
            for (int i = 0; i < componentFields.size(); i++) {
                Checkbox checkbox = (Checkbox) componentFields.elementAt(i);
                if (checkbox.getState()) {
                    value = CreateDialog.quoteValue(checkbox.getLabel());
                }
            }
        } else if (componentType.compareTo("Popup Menu") == 0) {
            Choice choice = (Choice) inputter;
            value = CreateDialog.quoteValue(choice.getSelectedItem());
        } else if (componentType.compareTo("List") == 0) {
            value = NULL_STR;
            List list = (List) inputter;
            String[] selected = (String[]) list.getSelectedObjects();
            // With no selection the loop never runs and the value stays empty.
            for (int i = 0; i < selected.length; i++) {
                value = (i == 0) ? CreateDialog.quoteValue(selected[i]) :
                        (value + COMMA + CreateDialog.quoteValue(selected[i]));
            }
        }
        // An empty result leaves the action's stored value as it was.
        if (value.equals(NULL_STR) || value == null) {
        } else {
            my_action.setValue(value);
        }
        // Failures from installSelf are only printed, and the panel still returns true so the user
        // moves on.
        try {
            my_action.installSelf();
        } catch (Exception e) {
            System.err.println("Get User Input failed in some way:");
            e.printStackTrace();
        }
        return true;
    }

    public String getTitle() {
        return my_action.getTitle();
    }

    /**
     * The action must be a CreateDialog, because the cast throws for any other action type.
     */
    public CreateDialogPanel(InstallPanelAction action) {
        super(action);
        my_action = (CreateDialog) action;
    }
}
