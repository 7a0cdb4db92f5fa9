// Stand-in for the Neuron Data per-node layout info (COM.neurondata.ui.grids.NdTreeNodeInfo); the
// project's providers never read it.
package COM.neurondata.ui.grids;

public class NdTreeNodeInfo
{
}
