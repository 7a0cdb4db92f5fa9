package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.StepLabels;

/**
 * The "Get User Input" action: a panel with a prompt and input widgets whose answer is stored in
 * a variable. The input method is one of "Text Fields", "Check Boxes", "Radio Buttons",
 * "Popup Menu" and "List". The title and prompt keep their variables, which are substituted on
 * every read.
 */
public class CreateDialog extends InstallPanelAction
{
    public String title;
    public String prompt;
    public String variableName = "$USER_INPUT$";
    public String value;
    public String inputMethod = "Text Fields";
    public Vector choiceValues = new Vector();
    /** The TextFields or Checkboxes of the last input component made. */
    public transient Vector componentFields = new Vector();

    static
    {
        StepLabels.register(CreateDialog.class, "Show User Input Panel", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "title", "prompt", "variableName", "value", "inputMethod", "choiceList", "description", "shouldUninstall" };
    }

    /**
     * Quotes one answer so that answers can be joined with commas: one holding a comma or a quote
     * is put in quotes, its quotes doubled.
     */
    public static String quoteValue(String value)
    {
        if (value.indexOf(',') == -1 && value.indexOf('"') == -1)
            return value;
        StringBuffer quoted = new StringBuffer("\"");
        for (int i = 0; i < value.length(); i++)
            quoted.append(value.charAt(i) == '"' ? "\"\"" : String.valueOf(value.charAt(i)));
        return quoted.append('"').toString();
    }

    public String getTitle()
    {
        return InstallPiece.variables.substitute(title);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPrompt()
    {
        return InstallPiece.variables.substitute(prompt);
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public String getVariableName()
    {
        return variableName;
    }

    public void setVariableName(String variableName)
    {
        this.variableName = variableName;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getInputMethod()
    {
        return inputMethod;
    }

    public void setInputMethod(String inputMethod)
    {
        this.inputMethod = inputMethod;
    }

    public Enumeration getChoiceValues()
    {
        return choiceValues.elements();
    }

    public Vector getChoiceList()
    {
        return choiceValues;
    }

    public void setChoiceList(Vector choiceValues)
    {
        this.choiceValues = choiceValues;
    }

    public void addChoiceValue(String choice)
    {
        choiceValues.addElement(choice);
    }

    public void removeChoiceValue(String choice)
    {
        choiceValues.removeElement(choice);
    }

    /**
     * Returns the Choice or List for "Popup Menu" and "List", else a panel of a labelled
     * TextField, or a Checkbox, for each choice value (with variables substituted).
     */
    public Component getInputComponent()
    {
        componentFields = new Vector();
        Component input = inputMethod.equals("Popup Menu") ? new Choice() : inputMethod.equals("List") ? (Component)new List(6, true) : new Panel(new BorderLayout());
        Panel fields = new Panel(new GridLayout(0, inputMethod.equals("Text Fields") ? 2 : 1));
        CheckboxGroup group = inputMethod.equals("Radio Buttons") ? new CheckboxGroup() : null;
        for (Enumeration e = choiceValues.elements(); e.hasMoreElements(); )
        {
            String label = InstallPiece.variables.substitute((String)e.nextElement());
            if (input instanceof Choice)
                ((Choice)input).add(label);
            else if (input instanceof List)
                ((List)input).add(label);
            else
            {
                Component field = inputMethod.equals("Text Fields") ? (Component)new TextField() : new Checkbox(label, group, false);
                if (field instanceof TextField)
                    fields.add(new Label(label));
                fields.add(field);
                componentFields.addElement(field);
            }
        }
        if (input instanceof Panel)
            ((Panel)input).add("North", fields);
        return input;
    }

    /**
     * Returns the TextFields or Checkboxes that the last getInputComponent made.
     */
    public Vector getComponentFields()
    {
        return componentFields;
    }

    /**
     * Stores the answer in the variable.
     */
    public void installSelf()
    {
        InstallPiece.variables.setVariable(variableName, value);
    }
}
