package com.zerog.ia.designer.customizers;

/**
 * Editor panel for a CompareVariable rule.
 */
public class RCompareVariable extends RuleDashboard
{
   public RCompareVariable()
   {
      super("Compare Variable");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }
}
