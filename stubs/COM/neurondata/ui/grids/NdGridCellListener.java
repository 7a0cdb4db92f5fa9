// Stand-in for the Neuron Data grid cell listener (COM.neurondata.ui.grids.NdGridCellListener).
package COM.neurondata.ui.grids;

import java.awt.AWTEvent;

public interface NdGridCellListener
{
    void onCellEvent(NdGridCellPos pos, AWTEvent event);
}
