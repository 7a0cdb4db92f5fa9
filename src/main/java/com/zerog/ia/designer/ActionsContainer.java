package com.zerog.ia.designer;

import COM.neurondata.ui.grids.NdTree;

import com.zerog.ia.designer.customizers.TActions;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

import javax.swing.JFileChooser;

import unnamed.FileDialog;
import unnamed.ViewHolder;

/**
 * Properties tab of the Actions task: shows the editor of the selected node and adds files and
 * actions to the tree.
 */
public class ActionsContainer extends ViewHolder
{
   public ActionsContainer(TaskCustomizer owner)
   {
      super(owner);
   }

   public void setSelectedObject(Object object)
   {
      showProperties(object);
   }

   /**
    * Adds the files and folders the user chooses under the selected folder. Returns the new node
    * to select.
    */
   public Object addFiles()
   {
      JFileChooser chooser = new JFileChooser(FileDialog.defaultDirectory);
      chooser.setDialogTitle("Add Files");
      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      chooser.setMultiSelectionEnabled(true);
      if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
         return null;
      FileDialog.defaultDirectory = chooser.getCurrentDirectory().getPath();
      InstallPiece parent = getTargetFolder();
      File[] files = chooser.getSelectedFiles();
      Object added = null;
      for (int i = 0; i < files.length; i++)
         added = files[i].isDirectory() ? FileAction.addDir(parent, files[i]) : FileAction.addFile(parent, files[i]);
      return added;
   }

   /**
    * Adds an action of the kind the user chooses under the selected folder. Returns the new node
    * to select.
    */
   public Object addAction()
   {
      Action action = (Action)createAction();
      if (action != null)
      {
         getTargetFolder().addVisualChild(action);
         action.addToInstallTree();
      }
      return action;
   }

   /**
    * The selected folder, the folder of the selected piece, or else the install folder; opened in
    * the tree so that new pieces show.
    */
   public InstallPiece getTargetFolder()
   {
      InstallPiece folder = (InstallPiece)getTree().getSelectedNode();
      if (folder != null && !(folder instanceof GhostDirectory) && !(folder instanceof InstallDirectory))
         folder = folder.getVisualParent();
      if (folder == null)
         folder = owner.getInstaller().getGhostDirectory(MagicFolder.get(155));
      folder.setNodeExpanded(true);
      return folder;
   }

   public NdTree getTree()
   {
      return ((TActions)owner).getTree();
   }
}
