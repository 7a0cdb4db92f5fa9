package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

import unnamed.InstallSetTree;

/**
 * Language task: chooses the locales an installer is built for.
 */
public class TLanguageKit extends TaskCustomizer
{
   public TLanguageKit(ZGTaskButton owner)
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

   public InstallSetTree getLocaleTree()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void refreshLocales()
   {
      throw new RuntimeException("UNFILLED");
   }
}
