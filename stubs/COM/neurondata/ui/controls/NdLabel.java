// Stand-in for the Neuron Data label (COM.neurondata.ui.controls.NdLabel): an image, then the text.
package COM.neurondata.ui.controls;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class NdLabel extends NdControl
{
    private String text;
    private Image image;
    /**
     * Pixels between the image and the text.
     */
    private int gap;

    public void setText(String text)
    {
        this.text = text;
    }

    public void setImage(Image image)
    {
        this.image = image;
    }

    public void setInternalGap(int gap)
    {
        this.gap = gap;
    }

    protected void paintComponent(Graphics g)
    {
        int x = 0;
        if (image != null && image.getWidth(this) > 0)
        {
            g.drawImage(image, 0, (getHeight() - image.getHeight(this)) / 2, this);
            x = image.getWidth(this) + gap;
        }
        if (text != null)
        {
            g.setColor(getForeground());
            g.setFont(getFont());
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, x, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
        }
    }

    /**
     * A label painted into a table cell is not showing itself: the first showing component above
     * it is repainted once the image has come in.
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
    {
        Component c = this;
        while (c != null && !c.isShowing())
            c = c.getParent();
        if (c != null && (flags & (ALLBITS | FRAMEBITS)) != 0)
            c.repaint();
        return (flags & (ALLBITS | ABORT)) == 0;
    }
}
