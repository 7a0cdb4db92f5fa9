package com.zerog.ia.designer.customizers;

import java.beans.Customizer;

import unnamed.ContentPanel;
import unnamed.InstallSetTree;

/**
 * Properties editor of one install set: name, short name, description and image.
 */
public class InstallSetCust extends ContentPanel implements Customizer
{
   public InstallSetTree _tree;

   public void setObject(Object object)
   {
      throw new RuntimeException("UNFILLED");
   }
}
