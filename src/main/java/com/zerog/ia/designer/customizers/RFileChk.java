package com.zerog.ia.designer.customizers;

/**
 * Editor panel for a FileChk rule.
 */
public class RFileChk extends RuleDashboard
{
   public RFileChk()
   {
      super("Check File");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }
}
