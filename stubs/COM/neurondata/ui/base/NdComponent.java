// Stand-in for the Neuron Data widget base class (COM.neurondata.ui.base.NdComponent), on Swing.
package COM.neurondata.ui.base;

import javax.swing.JComponent;

public class NdComponent extends JComponent
{
    /**
     * Repaints the widget after a change of the model it shows.
     */
    public void redraw()
    {
        repaint();
    }
}
