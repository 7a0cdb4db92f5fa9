package unnamed;

import COM.neurondata.ui.grids.NdTree;

/**
 * Tree table of the project used by the task pages.
 */
public class InstallSetTree extends NdTree {
}
