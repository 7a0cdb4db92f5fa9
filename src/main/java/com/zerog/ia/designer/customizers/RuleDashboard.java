/*
 * Provides an abstract base panel that draws a titled frame and keeps a ContentPanel inside it.
 * Subclasses place their controls in contentPanel. Each paint resizes that panel to fit within the
 * margin and draws four border lines, with a gap in the top line where the title text sits. Hiding
 * the dashboard notifies visibilityListener before the component is hidden.
 */
package com.zerog.ia.designer.customizers;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import unnamed.BeanPanel;
import unnamed.ContentPanel;

public abstract class RuleDashboard extends BeanPanel
{
	public String title;
	public ContentPanel contentPanel;
	public int margin;
	public PropertyChangeListener visibilityListener;
	public boolean backgroundCleared;
	public void paint(Graphics g)
	{
		// The background is matched to the parent and cleared only on the first paint; later
		// paints draw straight over it.
		if (!backgroundCleared)
		{
			setBackground(getParent().getBackground());
			g.clearRect(0, 0, getSize().width, getSize().height);
			backgroundCleared = true;
		}
		// Measuring the title with the current font lets the top border stop before the text and
		// resume after it.
		int titleWidth = g.getFontMetrics(g.getFont()).stringWidth(title);
		Rectangle rectangle = getBounds();
		// The content panel is refitted on every paint so it tracks resizing. With margin 3 it
		// starts at (5, 12) and is 10 pixels narrower and 16 pixels shorter than the dashboard.
		contentPanel.setBounds(new Rectangle(margin + 2, margin + 9, rectangle.width - (margin * 2 + 4), rectangle.height - (margin * 2 + 10)));
		contentPanel.doLayout();
		g.drawLine(margin, margin + 1, margin + 5, margin + 1);
		// With margin 3 and a title 40 pixels wide, the left segment runs from x 3 to 8, the text
		// starts at x 11 and this segment resumes at x 54.
		g.drawLine(margin + 8 + titleWidth + 3, margin + 1, rectangle.width - margin, margin + 1);
		g.drawLine(margin, margin + 1, margin, rectangle.height - margin);
		g.drawLine(rectangle.width - margin, rectangle.height - margin, margin, rectangle.height - margin);
		g.drawLine(rectangle.width - margin, rectangle.height - margin, rectangle.width - margin, margin + 1);
		g.drawString(title, margin + 8, margin + 7);
	}
	public void setVisible(boolean b)
	{
		// The listener is called only when hiding and receives null, so visibilityListener must be
		// set before any setVisible(false) call, or a NullPointerException is thrown.
		if (!b) visibilityListener.propertyChange(null);
		super.setVisible(b);
	}
        public RuleDashboard(String titleText)
        {
        super(titleText);
        title = "Rule";
        margin = 3;
        backgroundCleared = false;

        // The caller's text replaces the default title that paint would otherwise draw.
        title = titleText;
        setLayout(new FlowLayout());
          {
          final RuleDashboard owner = this;
          contentPanel = new ContentPanel()
          {
            public Insets getInsets()
            {
             // Keeps controls 5 pixels from the top and bottom and 15 pixels from the sides of the
             // framed area.
             return new Insets(5, 15, 5, 15);
             }
              public void setDashboard(RuleDashboard dashboard)
              {
              }


            {
            setDashboard(owner);
            }
            };
            }
          // paint recomputes these bounds from the real size, so the values computed here are
          // replaced on the first paint.
          contentPanel.setBounds(new Rectangle(margin + 2, margin + 9, getBounds().width - (margin * 2 + 4), getBounds().height - (margin * 2 + 10)));
		  // Child controls use a 9-point plain font, while the dashboard's own bold italic
		  // 12-point font is the one paint uses to draw the title.
		  contentPanel.setFont(new Font("Dialog", Font.PLAIN, 9));
		  setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 12));
		  add(contentPanel);
	}
}
