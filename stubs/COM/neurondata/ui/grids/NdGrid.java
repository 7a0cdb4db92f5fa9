// Stand-in for the Neuron Data grid (COM.neurondata.ui.grids.NdGrid), on Swing: rows of equal
// height in a scroll pane, one of them selected.
package COM.neurondata.ui.grids;

import COM.neurondata.ui.base.NdComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JScrollPane;

public class NdGrid extends NdComponent
{
    /**
     * The row objects in display order.
     */
    protected Vector rows = new Vector();
    protected Object selected;
    protected int rowHeight = 18;
    protected JScrollPane scrollPane = new JScrollPane();

    public NdGrid()
    {
        setLayout(new BorderLayout());
        add(scrollPane);
        setPreferredSize(new Dimension(100, 100));
        scrollPane.getVerticalScrollBar().setUnitIncrement(rowHeight);
    }

    public void deselectAll()
    {
        selected = null;
        repaint();
    }

    /**
     * The index of the selected row, or -1.
     */
    public int getSelectedRow()
    {
        return rows.indexOf(selected);
    }

    /**
     * Scrolls the given row to the top, as far as the rows below it reach.
     */
    public void setVerticalScrollPos(int row)
    {
        scrollPane.getVerticalScrollBar().setValue(Math.max(row, 0) * rowHeight);
    }
}
