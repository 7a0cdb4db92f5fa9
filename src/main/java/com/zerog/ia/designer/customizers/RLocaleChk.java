package com.zerog.ia.designer.customizers;

/**
 * Editor panel for a LocaleChk rule.
 */
public class RLocaleChk extends RuleDashboard
{
   public RLocaleChk()
   {
      super("Check Locale");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }
}
