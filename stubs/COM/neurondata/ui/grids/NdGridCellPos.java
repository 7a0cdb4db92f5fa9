// Stand-in for the Neuron Data grid cell position (COM.neurondata.ui.grids.NdGridCellPos).
package COM.neurondata.ui.grids;

public class NdGridCellPos
{
}
