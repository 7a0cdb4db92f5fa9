/*
 * Serves as the base panel for the step customizers here. It draws a titled frame around itself
 * and gives subclasses a contentPanel to fill with widgets. The constructor keeps the title for
 * painting, and adds contentPanel with margins that leave room for the frame and title. Each
 * subclass in this set builds its widgets into contentPanel and overrides setup to copy bean
 * values into them. paint draws the frame and title first, then calls super.paint to draw the
 * children.
 */
package com.zerog.ia.designer.customizers;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.Customizer;

import unnamed.BeanPanel;
import unnamed.ContentPanel;

public abstract class StepDashboard extends BeanPanel
    implements Customizer
{

    public StepDashboard(String stepTitle)
    {
        super(stepTitle);
        // Kept here as well because paint measures and draws stepTitle on every repaint.
        this.stepTitle = stepTitle;
        setBackground(BeanPanel.DEFAULT_BACKGROUND);
        setLayoutManager(null);
        contentPanel = new ContentPanel();
        contentPanel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        // The 20 pixel top margin keeps the content clear of the frame line at y 6 and the title
        // drawn at baseline y 11.
        addComponent(contentPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(20, 15, 15, 15), GridBagConstraints.CENTER, 1.0D, 1.0D);
    }

    // Draws a titled frame around the panel with the step title in its top edge
    public void paint(Graphics g)
    {
        Font f = new Font("SansSerif", Font.BOLD | Font.ITALIC, 12);
        g.setFont(f);
        int x = 3;
        int y = 6;
        int w = getSize().width;
        int h = getSize().height;
        int titleX = 15;
        int titleY = 11;
        FontMetrics fm = g.getFontMetrics(g.getFont());
        int titleWidth = fm.stringWidth(stepTitle);
        int inset = 3;
        // The top edge is split around the title. For a title 100 pixels wide, the line runs from
        // x 3 to 10, then resumes at 15 + 100 + 5 = 120.
        g.drawLine(x, y, titleX - 5, y);
        g.drawLine(titleX + titleWidth + 5, y, w - inset, y);
        g.drawLine(x, y, x, h - inset);
        g.drawLine(x, h - inset, w - inset, h - inset);
        g.drawLine(w - inset, y, w - inset, h - inset);
        g.setColor(getBackground());
        g.drawLine(w - inset + 1, y, w - inset + 1, y);
        g.drawLine(w - inset + 1, h - inset, w - inset + 1, h - inset);
        g.setColor(Color.black);
        g.drawString(stepTitle, titleX, titleY);
        // Children are painted after the frame, so widgets draw on top of it.
        super.paint(g);
    }

    public ContentPanel contentPanel;
    public String stepTitle;
}
