// Stand-in for the Neuron Data tree-table content provider
// (COM.neurondata.ui.grids.NdTreeTableContentProvider): the tree pulls its nodes and cells from it.
package COM.neurondata.ui.grids;

import java.awt.Component;

public interface NdTreeTableContentProvider
{
    int getColCount();

    int getColWidth(int col);

    /**
     * The cell of node in column col (1 and up), or null for an empty cell.
     */
    Component getNodeCellComponent(Object node, int col, NdTreeNodeInfo info);

    Component getColHeaderComponent(int col, NdTreeNodeInfo info);

    Object getFirstRootNode();

    Object getFirstChildOfNode(Object node);

    Object getNextSiblingOfNode(Object node);

    boolean isNodeLeaf(Object node);

    boolean isNodeExpanded(Object node);

    void setNodeExpanded(Object node, boolean expanded);

    /**
     * The tree column's cell of node.
     */
    Component getNodeComponent(Object node, NdTreeNodeInfo info);
}
