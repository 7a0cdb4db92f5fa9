// Stand-in for the Neuron Data check box (COM.neurondata.ui.controls.NdCheck): a box, ticked when
// checked, centred in its cell.
package COM.neurondata.ui.controls;

import java.awt.Color;
import java.awt.Graphics;

public class NdCheck extends NdControl
{
    private boolean checked;

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    protected void paintComponent(Graphics g)
    {
        int x = (getWidth() - 12) / 2, y = (getHeight() - 12) / 2;
        g.setColor(getBackground());
        g.fillRect(x, y, 12, 12);
        g.setColor(Color.black);
        g.drawRect(x, y, 11, 11);
        for (int i = 0; checked && i < 2; i++)
        {
            g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
            g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
        }
    }
}
