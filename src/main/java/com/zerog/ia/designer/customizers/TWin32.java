package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

/**
 * Win32 settings tab of the Platforms task.
 */
public class TWin32 extends TaskCustomizer
{
   public TWin32(ZGTaskButton owner)
   {
      super(owner);
   }

   public void createUI()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }
}
