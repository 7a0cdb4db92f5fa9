package com.zerog.ia.installer.actions;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The "Get User Input" action: a panel with a prompt and input widgets whose answer is stored in
 * a variable. The input method is one of "Text Fields", "Check Boxes", "Radio Buttons",
 * "Popup Menu" and "List".
 */
public class CreateDialog extends InstallPanelAction
{
    public String title;
    public String prompt;
    public String variableName;
    public String value;
    public String inputMethod;
    public Vector choiceValues = new Vector();

    /**
     * Quotes one answer so that answers can be joined with commas.
     */
    public static String quoteValue(String value)
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPrompt()
    {
        return prompt;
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

    public void addChoiceValue(String choice)
    {
        choiceValues.addElement(choice);
    }

    public void removeChoiceValue(String choice)
    {
        choiceValues.removeElement(choice);
    }

    /**
     * Returns the Choice or List for "Popup Menu" and "List".
     */
    public Component getInputComponent()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Returns the TextFields or Checkboxes for the other input methods.
     */
    public Vector getComponentFields()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Stores the answer in the variable.
     */
    public void installSelf() throws Exception
    {
        throw new RuntimeException("UNFILLED");
    }
}
