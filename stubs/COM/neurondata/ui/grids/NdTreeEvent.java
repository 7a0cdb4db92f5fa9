// Stand-in for the Neuron Data tree event (COM.neurondata.ui.grids.NdTreeEvent).
package COM.neurondata.ui.grids;

import java.awt.AWTEvent;

public class NdTreeEvent extends AWTEvent
{
    /**
     * The id of the event sent when the user has selected another row.
     */
    public static final int SELECTION_CHANGED = 2017;

    public NdTreeEvent(Object source, int id)
    {
        super(source, id);
    }
}
