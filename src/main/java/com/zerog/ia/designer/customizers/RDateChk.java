package com.zerog.ia.designer.customizers;

/**
 * Editor panel for a DateChk rule.
 */
public class RDateChk extends RuleDashboard
{
   public RDateChk()
   {
      super("Check Date");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }
}
