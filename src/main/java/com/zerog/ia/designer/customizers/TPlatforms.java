/*
 * Hosts three platform customizers, for Win32, Mac OS and UNIX, as cards switched by a column of
 * tab buttons. createUI builds each child with its own ZGTaskButton, and buildCards adds each
 * child under its button's title, the key that refreshCard and actionPerformed later pass to
 * cardLayout.show. setObject hands the installer to all three children. Painting is
 * double-buffered through an offscreen image, with a black line above the tab column and a blue
 * line below it.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import unnamed.BeanPanel;
import unnamed.CardHost;
import unnamed.CardLayoutManager;
import unnamed.ContentPanel2;
import unnamed.TabButtonStyle;
import unnamed.TabImages;

public class TPlatforms extends TaskCustomizer implements ActionListener 
{
   public Container tabPanel;
   public Container cardPanel;
   public CardLayoutManager cardLayout;

   public TWin32 win32Customizer;
   public TMacOS macOSCustomizer;
   public TSolaris solarisCustomizer;

   public Dimension lastSize;
   public Image offscreenImage;
   public Graphics offscreenGraphics;
   
   /**
    * Must run before setObject, refreshCard or actionPerformed, since those use the child
    * customizers and cardLayout created here.
    */
   public void createUI() 
   {
      setBackground(BeanPanel.DEFAULT_BACKGROUND);
      
      TabImages images = new TabImages(
         getImagePath() + "tabOverMid.gif", 
         getImagePath() + "tabDownMid.gif", 
         getImagePath() + "tabUpMid.gif", 
         getImagePath() + "tabDownMid.gif",
         getImagePath() + "tabOverMid.gif"
      );
      TabButtonStyle buttonStyle = new TabButtonStyle();

      win32Customizer = 
         new TWin32(new ZGTaskButton("Win32", images, buttonStyle));
      macOSCustomizer = 
         new TMacOS(new ZGTaskButton("Mac OS", images, buttonStyle));
      solarisCustomizer = 
         new TSolaris(new ZGTaskButton("UNIX", images, buttonStyle));

      // Each child builds its own UI before it is added as a card in buildCards.
      win32Customizer.createUI();
      macOSCustomizer.createUI();
      solarisCustomizer.createUI();

      buildCards();
   }
   
   private void buildCards() 
   {
      cardPanel = new ContentPanel2();
      cardLayout = new CardLayoutManager();
      cardPanel.setLayout(cardLayout);
      
      // Card names are the button titles; actionPerformed passes the event's action command as the
      // card name, so it switches cards only when that command matches one of these titles.
      cardPanel.add(win32Customizer.getTaskButton().getTitle(), win32Customizer);
      cardPanel.add(macOSCustomizer.getTaskButton().getTitle(), macOSCustomizer);
      cardPanel.add(solarisCustomizer.getTaskButton().getTitle(), solarisCustomizer);

      // The Win32 tab starts selected, the same state refreshCard restores later.
      win32Customizer.getTaskButton().setSelected(true);
      win32Customizer.getTaskButton().addTaskListener(this);
      macOSCustomizer.getTaskButton().addTaskListener(this);
      solarisCustomizer.getTaskButton().addTaskListener(this);

      tabPanel = new CardHost();
      tabPanel.add(win32Customizer.getTaskButton());
      tabPanel.add(macOSCustomizer.getTaskButton());
      tabPanel.add(solarisCustomizer.getTaskButton());
      
      // The tab column sits at grid x 0 under a 42-pixel top inset with no horizontal weight, so
      // the card panel at x 1 takes all spare width and height.
      addComponent(tabPanel, 
         0, 0, 
         1, 1, GridBagConstraints.NONE, 
         new Insets(42, 3, 0, 0), 
         GridBagConstraints.NORTH, 
         0, 1);

      addComponent(cardPanel, 
         1, 0, 
         1, 1, GridBagConstraints.BOTH, 
         new Insets(12, 0, 0, 0), 
         GridBagConstraints.CENTER, 
         1, 1);
   }

   public void setObject(Object object)
   {
      super.setObject(object);
      // Each child receives getInstaller() rather than the object passed in; the setup call that
      // follows does nothing because setup is empty.
      win32Customizer.setObject(getInstaller());
      macOSCustomizer.setObject(getInstaller());
      solarisCustomizer.setObject(getInstaller());

      setup();
   }
   
   public void addPropertyChangeListener(PropertyChangeListener listener) {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
   }

   public void setup() 
   {
   }

   public void refreshCard()
   {
      win32Customizer.getTaskButton().setSelected(true);
      cardLayout.show(cardPanel, win32Customizer.getTaskButton().getTitle());
   }
   
   public void actionPerformed(ActionEvent event) 
   {
      final Component source = (Component)event.getSource();

      if (source instanceof ZGTaskButton)
      {
         cardLayout.show(cardPanel, event.getActionCommand());
      }
   }

   /** 
    * update
    * Overridden so the component is not erased before painting; all the
    * drawing is done in paint().
    */
   public void update(Graphics g)
   {
      paint(g);
   }

   public void paint(Graphics g) 
   {
      Dimension size = getSize();
      
      // A zero width or height returns before any offscreen image is created or drawn.
      if (size.width == 0 || size.height == 0)
      {
         return;
      }

      // The buffer is rebuilt only on the first paint or when the size changes; testing
      // offscreenGraphics first keeps lastSize from being read while it is still null.
      if (offscreenGraphics == null ||
          size.width != lastSize.width || size.height != lastSize.height)
      {
         lastSize = size;
         offscreenImage = createImage(size.width, size.height);
         offscreenGraphics = offscreenImage.getGraphics();
      }
      // The whole buffer is cleared to the background here because update does not erase the
      // component first.
      offscreenGraphics.setColor(getBackground());
      offscreenGraphics.fillRect(0, 0, size.width, size.height);
      
      //Draw outline
      offscreenGraphics.setColor(Color.black);
      // Black line one pixel above the tab panel, spanning its full width.
      offscreenGraphics.drawLine(
         tabPanel.getLocation().x, 
         tabPanel.getLocation().y - 1, 
         tabPanel.getLocation().x + tabPanel.getSize().width, 
         tabPanel.getLocation().y - 1
      );
      offscreenGraphics.setColor(new Color(65, 197, 246));
      // Light blue line along the tab panel's bottom edge, at y plus its height.
      offscreenGraphics.drawLine(
         tabPanel.getLocation().x, 
         tabPanel.getLocation().y + tabPanel.getSize().height, 
         tabPanel.getLocation().x + tabPanel.getSize().width, 
         tabPanel.getLocation().y + tabPanel.getSize().height 
      );

      // Children paint into the buffer over the lines, then the finished image is copied to the
      // screen with one drawImage.
      super.paint(offscreenGraphics);
      g.drawImage(offscreenImage, 0, 0, this);
   }
   
   public TPlatforms(ZGTaskButton owner) 
   {
      super(owner);
   }
}
