/*
 * Builds the installer's task customizer: tab buttons in a bar beside a card-layout content area,
 * one card per task tab. createUI creates each tab and calls its createUI, adding the Rules and
 * Billboards tabs only when their installer features are enabled. layoutTabs then adds each card
 * under its button's title, and clicking a button shows the card with that title. setObject hands
 * the installer to every tab that exists, and paint draws through an offscreen image with a line
 * above and a line below the tab bar.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Installer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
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

public class TInstaller extends TaskCustomizer implements ActionListener {

   public Container _tabBar;
   public Container _content;
   public CardLayoutManager _cardLayout;
   public TOperation operationTab;
   /**
    * rulesTab and billboardsTab stay null when their features are disabled, and every later use
    * checks for that.
    */
   public TRules rulesTab;
   public TStartupActions startupActionsTab;
   public TPreActions preActionsTab;
   public TSteps stepsTab;
   public TPostActions postActionsTab;

   public TBillboards billboardsTab;


   public void createUI() {

      setBackground(BeanPanel.panelBackground);
      _content = new ContentPanel2();
      _cardLayout = new CardLayoutManager();

      // All tab buttons share this one image set and one style; the over and down images are each
      // passed twice.
      TabImages tabImages = new TabImages(getImagePath()+"tabOverMid.gif", getImagePath()+"tabDownMid.gif",
         getImagePath()+"tabUpMid.gif", getImagePath()+"tabDownMid.gif",
         getImagePath()+"tabOverMid.gif");
      ZGTaskButton taskButton;
      TabButtonStyle tabButtonStyle = new TabButtonStyle();
      taskButton = new ZGTaskButton("Classpath", tabImages, tabButtonStyle);
      operationTab = new TOperation(taskButton);
      operationTab.createUI();
      // The Rules tab is created only when this installer feature is enabled.
      if  (Installer.featureIsEnabled(4)){
         taskButton = new ZGTaskButton("Rules", tabImages, tabButtonStyle);
         rulesTab = new TRules(taskButton);
         rulesTab.createUI();
      }
      taskButton = new ZGTaskButton("Startup", tabImages, tabButtonStyle);
      startupActionsTab = new TStartupActions(taskButton);
      startupActionsTab.createUI();
      taskButton = new ZGTaskButton("Pre-Install", tabImages, tabButtonStyle);
      preActionsTab = new TPreActions(taskButton);
      preActionsTab.createUI();
      taskButton = new ZGTaskButton("Steps", tabImages, tabButtonStyle);
      stepsTab = new TSteps(taskButton);
      stepsTab.createUI();
      taskButton = new ZGTaskButton("Post-Install", tabImages, tabButtonStyle);
      postActionsTab = new TPostActions(taskButton);
      postActionsTab.createUI();
      if  (Installer.featureIsEnabled(16)){
         taskButton = new ZGTaskButton("Billboards", tabImages, tabButtonStyle);
         billboardsTab = new TBillboards(taskButton);
         billboardsTab.createUI();
      }
      layoutTabs();
   }

   private void layoutTabs() {


      _content.setLayout(_cardLayout);

      _tabBar = new CardHost();

      // Each card is keyed by its button's title, the same string actionPerformed passes to show,
      // so titles must be unique.
      _content.add(operationTab.getTaskButton().getTitle(), operationTab);
      operationTab.getTaskButton().addTaskListener(this);
      _tabBar.add(operationTab.getTaskButton());

      // The Classpath tab's button starts selected.
      operationTab.getTaskButton().setSelected(true);

      if (rulesTab != null){
         _content.add(rulesTab.getTaskButton().getTitle(), rulesTab);
         rulesTab.getTaskButton().addTaskListener(this);
         _tabBar.add(rulesTab.getTaskButton());
      }

      _content.add(startupActionsTab.getTaskButton().getTitle(), startupActionsTab);
      startupActionsTab.getTaskButton().addTaskListener(this);
      _tabBar.add(startupActionsTab.getTaskButton());

      _content.add(preActionsTab.getTaskButton().getTitle(), preActionsTab);
      preActionsTab.getTaskButton().addTaskListener(this);
      _tabBar.add(preActionsTab.getTaskButton());

      _content.add(stepsTab.getTaskButton().getTitle(), stepsTab);
      stepsTab.getTaskButton().addTaskListener(this);
      _tabBar.add(stepsTab.getTaskButton());


      _content.add(postActionsTab.getTaskButton().getTitle(), postActionsTab);
      postActionsTab.getTaskButton().addTaskListener(this);
      _tabBar.add(postActionsTab.getTaskButton());

      if  (billboardsTab != null){

         _content.add(billboardsTab.getTaskButton().getTitle(), billboardsTab);
         billboardsTab.getTaskButton().addTaskListener(this);
         _tabBar.add(billboardsTab.getTaskButton());
      }

      // The tab bar sits in column 0, pinned north below a 42-pixel inset. The content in column 1
      // takes all extra space.
      addComponent(_tabBar, 0, 0, 1, 1, GridBagConstraints.NONE,
         new Insets(42, 3, 0, 0),
         GridBagConstraints.NORTH, 0, 1);

      addComponent(_content, 1, 0, 1, 1, GridBagConstraints.BOTH,
         new Insets(12, 0, 0, 0),
         GridBagConstraints.CENTER, 1, 1);
   }

   public void actionPerformed(ActionEvent event) {

      // Works for any registered tab button, because each card was added under its button's title.
      _cardLayout.show(_content,
         ((ZGTaskButton)event.getSource()).getTitle());

   }

   /**
    * Must run after createUI, since it uses the tab fields. After super.setObject, each existing
    * tab receives the result of getInstaller().
    */
   public void setObject(Object object) {

      super.setObject(object);

      Installer installer = getInstaller();

      operationTab.setObject(installer);
      if (rulesTab != null){
         rulesTab.setObject(installer);
      }
      startupActionsTab.setObject(installer);
      preActionsTab.setObject(installer);
      stepsTab.setObject(installer);
      postActionsTab.setObject(installer);

      if  (billboardsTab != null){
         billboardsTab.setObject(installer);
      }

      setup();
   }

   public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) {
   }

   public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
   }

   public void setup() {
   }

   /**
    * Both selecting the button and showing its card are needed, so the highlighted tab and the
    * visible card agree.
    */
   public void showDefaultTab() {
          operationTab.getTaskButton().setSelected(true);
          _cardLayout.show(_content, operationTab.getTaskButton().getTitle());
      }

   public TInstaller(ZGTaskButton taskButton) {

      super(taskButton);
   }




   /**
    * Offscreen buffer state. _lastSize is compared with the current size so the buffer is rebuilt
    * after a resize.
    */
   public Dimension _lastSize;
   public Image _offscreenImage;
   public Graphics _offscreenGraphics;


   /**
    * Skips the default update, which clears the background first, and paints directly; the
    * offscreen frame covers the whole area.
    */
   public void update(Graphics graphics) {

      paint(graphics);
  }

   public void paint(Graphics g) {

      Dimension frameSize = getSize();
      // A zero-width or zero-height component has nothing to draw, so painting stops here.
      if ((frameSize.width == 0)||(frameSize.height == 0)){
         return;
      }

      // Initialize the offscreen image
      if ((_offscreenGraphics == null) ||
         (frameSize.width != _lastSize.width) ||
         (frameSize.height != _lastSize.height)) {

         // On the first paint _offscreenGraphics is null, so the test short-circuits before the
         // still-null _lastSize is read.
         _lastSize = frameSize;
         _offscreenImage = createImage(frameSize.width, frameSize.height);
         _offscreenGraphics = _offscreenImage.getGraphics();
      }

      // The reused buffer is cleared to the background before each frame.
      _offscreenGraphics.setColor(getBackground());
      _offscreenGraphics.fillRect(0, 0, getSize().width, getSize().height);
      _offscreenGraphics.setColor(Color.black);

      //top line
      _offscreenGraphics.drawLine(_tabBar.getLocation().x,
         _tabBar.getLocation().y - 1,
         _tabBar.getLocation().x + _tabBar.getSize().width,
         _tabBar.getLocation().y - 1);

      _offscreenGraphics.setColor(new Color(65, 197, 246));


      //bottom line
      _offscreenGraphics.drawLine(_tabBar.getLocation().x,
         _tabBar.getLocation().y + _tabBar.getSize().height,
         _tabBar.getLocation().x + _tabBar.getSize().width,
         _tabBar.getLocation().y + _tabBar.getSize().height);


      // Children are painted into the buffer after the lines, and the finished frame is then
      // copied to the screen in one draw.
      super.paint(_offscreenGraphics);

      g.drawImage(_offscreenImage, 0, 0, this);
   }
}
