package com.zerog.ia.designer.customizers;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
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
        this.stepTitle = stepTitle;
        setBackground(BeanPanel.DEFAULT_BACKGROUND);
        setLayoutManager(null);
        contentPanel = new ContentPanel();
        contentPanel.setFont(new Font("SansSerif", 0, 10));
        // The top inset of 20 is larger than the other sides, leaving room for the title drawn
        // across the top edge in paint.
        addComponent(contentPanel, 0, 0, 1, 1, 1, new Insets(20, 15, 15, 15), 10, 1.0D, 1.0D);
    }

    // Draws a titled frame around the panel with the step title in its top edge
    public void paint(Graphics g)
    {
        Font f = new Font("SansSerif", 3, 12);
        g.setFont(f);
        int x = 3;
        int y = 6;
        int w = getSize().width;
        int h = getSize().height;
        int titleX = 15;
        int titleY = 11;
        FontMetrics fm = g.getFontMetrics(g.getFont());
        int width = fm.stringWidth(stepTitle);
        int wid = 3;
        // The top edge stops 5 pixels before the title and resumes 5 after it; a 60-pixel title
        // leaves a gap from x=10 to x=80.
        g.drawLine(x, y, titleX - 5, y);
        g.drawLine(titleX + width + 5, y, w - wid, y);
        g.drawLine(x, y, x, h - wid);
        g.drawLine(x, h - wid, w - wid, h - wid);
        g.drawLine(w - wid, y, w - wid, h - wid);
        g.setColor(getBackground());
        g.drawLine(w - wid + 1, y, w - wid + 1, y);
        g.drawLine(w - wid + 1, h - wid, w - wid + 1, h - wid);
        g.setColor(Color.black);
        // The title is drawn in black after the frame, and super.paint then draws the children
        // over it.
        g.drawString(stepTitle, titleX, titleY);
        super.paint(g);
    }

    public ContentPanel contentPanel;
    public String stepTitle;
}
