/*
 * Rule whose checkSelf resolves variables in both operands, maps the operator name to a
 * one-character code through VariableManager.comparisonOperators, and lets the matching
 * VariableManager test decide the outcome.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.VariableManager;

import unnamed.StepLabels;

/**
 * Rule that compares a variable with a value: both operands have their variables substituted and
 * are compared with one of VariableManager's operators ("equals", "does not equal", "begins with",
 * "ends with", "contains").
 */
public class CompareVariable extends Rule
{
    public String operand1 = "";
    /**
     * Must be a key of VariableManager.comparisonOperators. Otherwise the lookup yields no
     * Character and checkSelf throws instead of returning.
     */
    public String operator = "equals";
    public String operand2 = "";

    static
    {
        StepLabels.register(CompareVariable.class, "Compare Variable", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "enabled", "result", "description", "operand1", "operator", "operand2" };
    }

    public String getOperand1()
    {
        return operand1;
    }

    public void setOperand1(String operand1)
    {
        this.operand1 = operand1;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    public String getOperand2()
    {
        return operand2;
    }

    public void setOperand2(String operand2)
    {
        this.operand2 = operand2;
    }

    public boolean checkSelf()
    {
        VariableManager variables = InstallPiece.variables;
        // Resolved at check time. For example, operand1 "$OS$" compares the variable's current
        // value, not the literal text.
        String value = variables.substitute(operand1);
        String test = variables.substitute(operand2);
        // Codes '=', '!', 'b' and 'e' pick their own tests. Every other code falls through to the
        // default, the contains test.
        switch (((Character)VariableManager.comparisonOperators.get(operator)).charValue())
        {
            case '=':
                return variables.isEqual(value, test);
            case '!':
                return variables.isNotEqual(value, test);
            case 'b':
                return variables.beginsWith(value, test);
            case 'e':
                return variables.endsWith(value, test);
            default:
                return variables.contains(value, test);
        }
    }
}
