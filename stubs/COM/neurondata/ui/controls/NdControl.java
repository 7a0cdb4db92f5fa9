// Stand-in for the Neuron Data cell control base (COM.neurondata.ui.controls.NdControl).
package COM.neurondata.ui.controls;

import COM.neurondata.ui.base.NdComponent;

public class NdControl extends NdComponent
{
}
