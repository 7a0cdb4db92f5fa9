package com.zerog.ia.designer;

import COM.neurondata.ui.grids.NdTree;

import java.awt.Panel;

/**
 * Properties tab of the Actions task: shows the editor of the selected node and adds files and
 * actions to the tree.
 */
public class ActionsContainer extends Panel
{
   public ActionsContainer(TaskCustomizer owner)
   {
   }

   public void setSelectedObject(Object object)
   {
      throw new RuntimeException("UNFILLED");
   }

   /**
    * Returns the new node to select.
    */
   public Object addFiles()
   {
      throw new RuntimeException("UNFILLED");
   }

   /**
    * Returns the new node to select.
    */
   public Object addAction()
   {
      throw new RuntimeException("UNFILLED");
   }

   public NdTree getTree()
   {
      throw new RuntimeException("UNFILLED");
   }
}
