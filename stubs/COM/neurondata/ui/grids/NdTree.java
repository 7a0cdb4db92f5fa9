// Stand-in for the Neuron Data tree table (COM.neurondata.ui.grids.NdTree), on Swing: the nodes and
// cells come from an NdTreeTableContentProvider; column 0 holds the tree, the other columns the
// provider's cells.
package COM.neurondata.ui.grids;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

import unnamed.TreeEventAdapter;
import unnamed.TreeNodeAdapter;

public class NdTree extends NdGrid
{
    private static final Color SELECTION = new Color(0xC8D8F0);
    private NdTreeTableContentProvider provider;
    /**
     * The depth of each row, as Integer; a root is at depth 0.
     */
    private Vector depths = new Vector();
    /**
     * The column widths read at the last bind.
     */
    private int widths[] = new int[0];
    private Vector treeListeners = new Vector();
    private Vector nodeListeners = new Vector();
    private CellRendererPane cells = new CellRendererPane();
    private Cells body = new Cells(false);
    private Cells header = new Cells(true);

    public NdTree()
    {
        body.add(cells);
        scrollPane.setViewportView(body);
        setShowColHeaders(true);
    }

    /**
     * The provider is read at the next bind.
     */
    public void setTreeTableContentProvider(NdTreeTableContentProvider provider)
    {
        this.provider = provider;
    }

    public void setShowColHeaders(boolean show)
    {
        scrollPane.setColumnHeaderView(show ? header : null);
    }

    /**
     * Pixels per level of the tree are twice this.
     */
    public int getIndent()
    {
        return 8;
    }

    /**
     * Selection changes reach listener.onTreeEvent.
     */
    public void addTreeListener(TreeEventAdapter listener)
    {
        treeListeners.addElement(listener);
    }

    /**
     * Clicks on a cell of columns 1 and up reach listener.onNodeCellEvent, clicks on a column
     * header listener.onColHeaderEvent.
     */
    public void addTreeTableNodeListener(TreeNodeAdapter listener)
    {
        nodeListeners.addElement(listener);
    }

    /**
     * Reads the columns and the shown nodes (roots, and the children of expanded nodes) from the
     * provider again; the selection stays if its node is still shown.
     */
    public void bind()
    {
        rows.removeAllElements();
        depths.removeAllElements();
        widths = new int[provider == null ? 0 : provider.getColCount()];
        for (int c = 0; c < widths.length; c++)
            widths[c] = provider.getColWidth(c);
        if (provider != null)
            addRows(provider.getFirstRootNode(), 0);
        if (getSelectedRow() < 0)
            selected = null;
        body.revalidate();
        header.revalidate();
        scrollPane.validate();
        repaint();
    }

    private void addRows(Object node, int depth)
    {
        for (; node != null; node = provider.getNextSiblingOfNode(node))
        {
            rows.addElement(node);
            depths.addElement(new Integer(depth));
            if (!provider.isNodeLeaf(node) && provider.isNodeExpanded(node))
                addRows(provider.getFirstChildOfNode(node), depth + 1);
        }
    }

    public Object getSelectedNode()
    {
        return selected;
    }

    /**
     * Selects node, which is shown as selected once a bind has shown it; no event is sent.
     */
    public void selectNode(Object node)
    {
        selected = node;
        repaint();
    }

    /**
     * The left edge of each column, then the right edge of the last: column 0 takes the width
     * the others leave, and at least its own.
     */
    private int[] colEdges(int width)
    {
        int e[] = new int[widths.length + 1], rest = 0;
        for (int c = 1; c < widths.length; c++)
            rest += widths[c];
        for (int c = 0; c < widths.length; c++)
            e[c + 1] = e[c] + (c == 0 ? Math.max(widths[0], width - rest) : widths[c]);
        return e;
    }

    /**
     * The left edge of the expander box of row r, in front of its label.
     */
    private int indentOf(int r)
    {
        return ((Integer)depths.elementAt(r)).intValue() * 2 * getIndent();
    }

    private void paintCell(Graphics g, JComponent c, Component cell, int x, int y, int w)
    {
        if (cell != null)
            cells.paintComponent(g, cell, c, x, y, w, rowHeight, true);
    }

    private void paintRows(Graphics g, JComponent c)
    {
        int e[] = colEdges(c.getWidth()), sel = getSelectedRow();
        Rectangle clip = g.getClipBounds();
        g.setColor(getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        for (int r = clip.y / rowHeight; r < rows.size() && r * rowHeight < clip.y + clip.height; r++)
        {
            Object node = rows.elementAt(r);
            int x = indentOf(r), y = r * rowHeight;
            if (r == sel)
            {
                g.setColor(SELECTION);
                g.fillRect(0, y, c.getWidth(), rowHeight);
            }
            g.setColor(Color.gray);
            if (!provider.isNodeLeaf(node) && provider.isNodeExpanded(node))
                g.fillPolygon(new int[] {x + 4, x + 12, x + 8}, new int[] {y + 7, y + 7, y + 12}, 3);
            else if (!provider.isNodeLeaf(node))
                g.fillPolygon(new int[] {x + 6, x + 6, x + 11}, new int[] {y + 5, y + 13, y + 9}, 3);
            paintCell(g, c, provider.getNodeComponent(node, null), x + 16, y, e[1] - x - 16);
            for (int col = 1; col < widths.length; col++)
                paintCell(g, c, provider.getNodeCellComponent(node, col, null), e[col], y, e[col + 1] - e[col]);
        }
    }

    private void paintHeader(Graphics g, JComponent c)
    {
        int e[] = colEdges(c.getWidth());
        g.setColor(getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        g.setColor(Color.gray);
        g.drawLine(0, rowHeight - 1, c.getWidth(), rowHeight - 1);
        for (int col = 0; col < widths.length; col++)
            paintCell(g, c, provider.getColHeaderComponent(col, null), e[col], 0, e[col + 1] - e[col]);
    }

    /**
     * A press on an expander box opens or closes the node; one elsewhere on a row selects it,
     * and on a cell of columns 1 and up also counts as a click on that cell.
     */
    private void pressed(MouseEvent event, boolean onHeader)
    {
        int e[] = colEdges(body.getWidth()), col = widths.length - 1, row = event.getY() / rowHeight;
        while (col > 0 && event.getX() < e[col])
            col--;
        if (col < 0)
            return;
        if (onHeader)
        {
            for (int i = 0; i < nodeListeners.size(); i++)
                ((TreeNodeAdapter)nodeListeners.elementAt(i)).onColHeaderEvent(col, event);
            return;
        }
        if (row >= rows.size())
            return;
        Object node = rows.elementAt(row);
        if (col == 0 && !provider.isNodeLeaf(node) && event.getX() >= indentOf(row) && event.getX() < indentOf(row) + 16)
        {
            provider.setNodeExpanded(node, !provider.isNodeExpanded(node));
            bind();
            return;
        }
        if (node != selected)
        {
            selectNode(node);
            NdTreeEvent treeEvent = new NdTreeEvent(this, NdTreeEvent.SELECTION_CHANGED);
            for (int i = 0; i < treeListeners.size(); i++)
                ((TreeEventAdapter)treeListeners.elementAt(i)).onTreeEvent(treeEvent);
        }
        if (col > 0 && provider.getNodeCellComponent(node, col, null) != null)
            for (int i = 0; i < nodeListeners.size(); i++)
                ((TreeNodeAdapter)nodeListeners.elementAt(i)).onNodeCellEvent(node, col, event);
    }

    /**
     * The rows, or the column headers, of the table.
     */
    class Cells extends JComponent
    {
        boolean isHeader;

        Cells(boolean isHeader)
        {
            this.isHeader = isHeader;
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }

        public Dimension getPreferredSize()
        {
            int w = 0;
            for (int c = 0; c < widths.length; c++)
                w += widths[c];
            return new Dimension(w, isHeader ? rowHeight : rows.size() * rowHeight);
        }

        protected void paintComponent(Graphics g)
        {
            if (isHeader)
                paintHeader(g, this);
            else
                paintRows(g, this);
        }

        protected void processMouseEvent(MouseEvent event)
        {
            super.processMouseEvent(event);
            if (event.getID() == MouseEvent.MOUSE_PRESSED)
            {
                // The press takes the focus, as a Swing tree's does, and is handled after the
                // focus has moved: a text box that commits on losing it does so before the row
                // changes.
                requestFocus();
                final MouseEvent press = event;
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        pressed(press, isHeader);
                    }
                });
            }
        }
    }
}
