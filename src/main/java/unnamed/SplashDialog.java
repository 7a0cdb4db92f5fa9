package unnamed;

import com.zerog.ia.installer.Installer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SplashDialog implements ActionListener
{
   public Button okButton;
   public Button creditsButton;
   public Button registerButton;
   public Button openExistingButton;
   public Button newInstallerButton;
   public Button quitButton;
   
   public Font titleFont;

   public final String aboutLabel    = "About...";
   public final String creditsLabel  = "Credits...";
   public final String registerLabel = "Register...";
   public final String reRegisterLabel = "Re-Register...";
   
   /**
    * Holds the "image" card always, and the "credits" card only in the about box.
    */
   public ContentPanel2 cardPanel;
   public CardLayoutManager cardLayout;

   /**
   * The frame which parents the dialog.  A frame owned by this dialog
   * is only displayed when in native look & feel mode.
   */
   public Frame frame;
   
   /**
   * The dialog that displays the splash screen, credits and
   * registration buttons.
   */
   public Window dialog;

   /**
   * Indicates whether this splash dialog actually owns the frame
   * object.
   */
   public boolean ownsFrame = false;
   
   public boolean pending = false;

   /**
    * Stays true unless the about box is built for a full installer without a license; then the
    * first OK press sets it, which releases callers blocked in hideDialog or waitForReady.
    */
   public boolean ready = true;


   /**
    * Text buttons are told apart by action command, which for an AWT Button defaults to its label,
    * so relabelling creditsButton changes which branch its next press takes.
    */
   public void actionPerformed(ActionEvent e)
   {
      Component c = (Component)e.getSource();

      if (c == okButton)
      {
         // When not ready, the first OK press only sets the flag and disables every button; the
         // window is not hidden here.
         if(!ready)
         {
            ready = true;
            setButtonsEnabled(false);
         }
         else
         {
            // Once ready, OK hides the window and then disposes it along with any owned frame.
            setDialogVisible(false);
            disposeDialog();
         }
      }
      else if (e.getActionCommand().equals(creditsLabel))
      {
         // The Credits button becomes the About button, so its next press returns to the image
         // card.
         cardLayout.show(cardPanel,"credits");
         creditsButton.setLabel(aboutLabel);
      }
      else if (e.getActionCommand().equals(aboutLabel))
      {
         cardLayout.show(cardPanel,"image");
         creditsButton.setLabel(creditsLabel);
      }
      else if (e.getActionCommand().equals(registerLabel) 
            || e.getActionCommand().equals(reRegisterLabel))
      {
         // The registration dialog gets both the frame and this window, and this window is hidden
         // while it is open.
         RegistrationDialog d = new RegistrationDialog(frame, dialog);
         dialog.setVisible(false);
         d.setVisible(true);
      }
   }

   /**
    * Centering happens before the grow, so the window ends up 4 pixels larger on every side around
    * the centered spot. For example, a packed 400 by 300 window at (100, 50) becomes 408 by 308 at
    * (96, 46).
    */
   public void showDialog()
   {
      //
      // Center the frame owned by this dialog in native or compact
      // mode.
      //
      if (ownsFrame && (AppFlags.nativeLook || AppFlags.compactLayout)) {
         // Only an owned frame is moved; a caller's frame keeps its place.
         DialogCenterer.centerWindow(frame);
      }
      
      //
      // Center the dialog, in every look and layout alike.
      //
      if (!AppFlags.nativeLook && !AppFlags.compactLayout) {
         DialogCenterer.centerWindow(dialog);
      } else {
         DialogCenterer.centerWindow(dialog);
      }
     
      //
      // Grow the dialog by four pixels on each side.
      //
      Rectangle bounds = dialog.getBounds();
      bounds.grow(4, 4);
      dialog.setBounds(bounds);
      
      //
      // Show the dialog that the user can interact with.
      //
      dialog.show();
     
      //
      // In native mode, show the owned frame after the dialog is
      // displayed.
      //
      if (ownsFrame && AppFlags.nativeLook) {
         // In compact layout without native look, the owned frame is centered but never made
         // visible.
         frame.setVisible(true);
      }
   }
   
   public void hideDialog()
   {
      // Sit here in a loop until the dialog becomes ready before we close it down.
      try
      {
         // Polls every 100 ms; since only the OK handler sets ready, the wait lasts until an OK
         // press is handled. An interrupt during the sleep ends the wait, and the window is hidden
         // anyway.
         while(!ready)
         {
            Thread.sleep(100);
         }
      }
      catch(Exception e)
      {
      }
      
      // The frame is hidden only when this object created it.
      if (ownsFrame) {
         frame.setVisible(false);
      }
      dialog.setVisible(false);
   }
   /**
   * Returns when this dialog is ready to be hidden.
   */
   public void waitForReady()
   {
      // Sit here in a loop until the dialog becomes ready.
      try
      {
         // Same polling as hideDialog, but leaves the window visible.
         while(!ready)
         {
            Thread.sleep(100);
         }
      }
      catch(Exception e)
      {
      }
      
   }

   public void setDialogVisible(boolean isVisible)
   {
      if(isVisible)
      {
         showDialog();
      }
      else
      {
         hideDialog();
      }
   }
   
   public void disposeDialog()
   {
      // A caller-supplied frame is left alone.
      if (ownsFrame) {
         frame.dispose();
      }
      dialog.dispose();
   }

   /**
    * Each layout creates a different set of buttons, so each one is null-checked. The start screen
    * has three, the unlicensed or non-full-installer about box has three others, and a licensed
    * full-installer about box has none.
    */
   public void setButtonsEnabled(boolean enable)
   {
      if (okButton != null)
      {
         okButton.setEnabled(enable);
      }
      if (creditsButton != null)
      {
         creditsButton.setEnabled(enable);
      }
      if (registerButton != null)
      {
         registerButton.setEnabled(enable);
      }
      if (openExistingButton != null)
      {
         openExistingButton.setEnabled(enable);
      }
      if (newInstallerButton != null)
      {
         newInstallerButton.setEnabled(enable);
      }
      if (quitButton != null)
      {
         quitButton.setEnabled(enable);
      }

   }
   
   /**
   * Returns the dialog that is displayed to the user.
   */
   public Window getDialog() {
      return dialog;
   }

   public SplashDialog(Frame parent, boolean fullInstaller)
   {
      // Always builds the about layout.
      this(parent, fullInstaller, true);
   }
      
   public SplashDialog(Frame parent, boolean fullInstaller, boolean isAbout)
   { 
   
      // Without a parent, creates a titled frame with a small icon and marks it owned, so show,
      // hide and dispose also handle it.
      if (parent == null) {
         frame = new Frame("InstallAnywhere");
         String name = "com/zerog/ia/designer/images/IAIconSmall.gif";
         Image image = AppFlags.loadImage(name, frame);
         frame.setIconImage(image);
         ownsFrame = true;
      } else {
         frame = parent;
         ownsFrame = false;
      }
      
      // The default look gets a titled centering dialog; native look or compact layout gets a
      // plain Window on the frame.
      if (!AppFlags.nativeLook && !AppFlags.compactLayout) {
         DialogCenterer d = new DialogCenterer(frame);
         d.setTitle("InstallAnywhere");
         dialog = d;
      } else {
         dialog = new Window(frame);
      }
   
      // Uses a 10-point font in compact layout and 12-point otherwise.
      int size = 12;
      if (AppFlags.compactLayout) {
         size = 10;
      }
      dialog.setFont(new Font("SansSerif", Font.BOLD, size));
      
      titleFont = new Font("SansSerif", Font.BOLD, 12);
      // Fills its background, then draws a two-pixel bevel, light gray outside and gray inside,
      // before painting children over it.
      final GridBagHelper backPanel =new GridBagHelper(){
         public void paint(Graphics g){
            //paint border
            g.setColor(getBackground());
            g.fillRect(0,0,getSize().width, getSize().height);

            g.setColor(Color.lightGray);
            g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
            g.setColor(Color.gray);
            g.drawRect(1, 1, getSize().width - 3, getSize().height - 3);
            super.paint(g);
         }
      };
      backPanel.setBackground(Color.black);
            
      cardPanel = new ContentPanel2();      
      cardLayout = new CardLayoutManager();
      cardPanel.setLayout(cardLayout);

      String versionString = "Version " +Installer.getVersionString() + "  " + Installer.getDateString();
      String keyString = Installer.getKeyInfo();
      String title = VersionInfo.getVersionInfo();
      // A license counts as present when the key text starts with "Licensed". This picks the
      // license note and, in the about layout, whether buttons appear at all.
      boolean keyExist = keyString.startsWith("Licensed");
      
      String ext = null;
      if (Installer.rankEdition() == 10){ //edition rank 10 has a gif splash
         ext = "gif";
      } else {
         ext = "jpg";
      }

      // For example, an edition short string of "ABC" with a rank other than 10 gives
      // com/zerog/ia/designer/images/abcSplash.jpg.
      String imagePath = "com/zerog/ia/designer/images/"+Installer.getEditionShortString().toLowerCase()+"Splash."+ext;
               
      ImagePanel aboutImagePanel = new ImagePanel();
      aboutImagePanel.setImagePath(imagePath);

      Component versionLabel = new CaptionLabel(versionString);
      Component productLabel = new CaptionLabel(title);
      Component copyrightLabel = new CaptionLabel(Installer.getIACopyright());
         
      versionLabel.setForeground(Color.white);
      productLabel.setForeground(Color.white);
      copyrightLabel.setForeground(Color.white);

      //main panel      
      GridBagHelper rightPanel = new GridBagHelper();
      // The image spans every column of row 0, and the three captions stack in rows 1 to 3 of
      // column 0.
      rightPanel.addComponent(aboutImagePanel,0,0,GridBagConstraints.REMAINDER,1, GridBagConstraints.NONE, new Insets(0,0,0,0),GridBagConstraints.CENTER,0,0);
      rightPanel.addComponent(versionLabel,0,1, 1,1,GridBagConstraints.NONE,new Insets(0,5,0,0),GridBagConstraints.WEST,0,0);
      rightPanel.addComponent(productLabel,0,2,1,1,GridBagConstraints.NONE,new Insets(0,5,0,0),GridBagConstraints.WEST,0,0);
      rightPanel.addComponent(copyrightLabel,0,3,1,1,GridBagConstraints.NONE,new Insets(0,5,0,0),GridBagConstraints.WEST,0,0);
      
      // Licensed copies show the product code. Unlicensed ones show a red trial note, except at
      // edition rank 5, which shows no note.
      if(keyExist){
         Component pcLabel = new CaptionLabel("Product Code:");
         String p = ProductCode.getProductCode();
         Component pcLabel2 = new CaptionLabel(p);
         pcLabel.setForeground(Color.white);
         pcLabel2.setForeground(Color.white);            
         FormPanel licPanel = new FormPanel();
         licPanel.addComponent(pcLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(0,0,0,0), GridBagConstraints.WEST,0,0);
         licPanel.addComponent(pcLabel2,0,1,1,1,GridBagConstraints.NONE,new Insets(0,15,0,0),GridBagConstraints.WEST,0,0);
         // The note sits in column 1 from row 1 down, pinned to the top right opposite the
         // captions.
         rightPanel.addComponent(licPanel,1,1,1,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,0,0,5),GridBagConstraints.NORTHEAST, 0, 0);         
      } else if (Installer.rankEdition() != 5) {
         String psl = "(Choose \"Register\" in the help menu)";
         // The about box has its own Register button, so its hint names that button instead of the
         // help menu.
         if (isAbout) {
            psl = "(Click \"Register...\" to License)";
         }
         Component licLabel = new CaptionLabel("Unlicensed Trial Edition");
         Component licLabel2 = new CaptionLabel(psl);
         licLabel.setForeground(Color.red);
         licLabel2.setForeground(Color.white);
         FormPanel licPanel = new FormPanel();
         licPanel.addComponent(licLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(0,0,0,0), GridBagConstraints.WEST,0,0);
         licPanel.addComponent(licLabel2,0,1,1,1,GridBagConstraints.NONE,new Insets(0,15,0,0),GridBagConstraints.WEST,0,0);
         rightPanel.addComponent(licPanel,1,1,1,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,0,0,5),GridBagConstraints.NORTHEAST, 0, 0);         
      }
            
      cardPanel.add("image", rightPanel);

      // The card panel spans three columns in row 0, so the button row below can use columns 0 and
      // 2.
      backPanel.addComponent(cardPanel, 0, 0, 3, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);

      if (!isAbout)
      {
         // Start-screen layout: three equal-width buttons stretched across row 1.
         openExistingButton = new Button("Open Existing...");
         newInstallerButton = new Button("New Installer...");
         quitButton = new Button("Quit");

         openExistingButton.setFont(titleFont);
         newInstallerButton.setFont(titleFont);
         quitButton.setFont(titleFont);

         if (!AppFlags.nativeLook && !AppFlags.compactLayout)
         {
            openExistingButton.setForeground(Color.white);
            newInstallerButton.setForeground(Color.white);
            quitButton.setForeground(Color.white);
         }
         if (AppFlags.compactLayout)
         {
            openExistingButton.setBackground(Color.lightGray);
            newInstallerButton.setBackground(Color.lightGray);
            quitButton.setBackground(Color.lightGray);
         }

         openExistingButton.addActionListener(this);
         newInstallerButton.addActionListener(this);
         quitButton.addActionListener(this);

         Container buttonPanel = new ContentPanel2();
         GridLayout buttonPanelLayout=new GridLayout(1,0,10,0);
         buttonPanel.setLayout(buttonPanelLayout);
         buttonPanel.add(newInstallerButton);
         buttonPanel.add(openExistingButton);
         buttonPanel.add(quitButton);
         backPanel.addComponent(buttonPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10),GridBagConstraints.CENTER,1,0);
         
      }
      else if ((!fullInstaller) || (!keyExist))
      {

         // A full installer only reaches this branch when unlicensed, so its first OK press merely
         // releases the waiting callers.
         if (fullInstaller)
         {
            ready = false;
         }
         FormPanel creditsTextPanel = new FormPanel();
         ImagePanel creditsPanel = new ImagePanel();
         String creditsPath = "com/zerog/ia/designer/images/credits.gif";
         Image creditsImage =  AppFlags.loadImage(creditsPath);
         creditsPanel.setImage(creditsImage);
         creditsTextPanel.addComponent(creditsPanel,0,0,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.CENTER,0,0);
         cardPanel.add("credits",creditsTextPanel);

         okButton = new Button("OK");
         creditsButton = new Button("Credits...");
         okButton.setFont(titleFont);
         creditsButton.setFont(titleFont);

         if (!AppFlags.nativeLook && !AppFlags.compactLayout)
         {
            okButton.setForeground(Color.white);
            creditsButton.setForeground(Color.white);
         }
         else
         {
            okButton.setForeground(Color.black);
            creditsButton.setForeground(Color.black);
         }
         if (AppFlags.compactLayout)
         {
            okButton.setBackground(Color.lightGray);
            creditsButton.setBackground(Color.lightGray);
         }

         okButton.addActionListener(this);
         creditsButton.addActionListener(this);

         //and now the button panel
         Panel buttonPanel=new java.awt.Panel();
         GridLayout buttonPanelLayout=new GridLayout(1,2,5,0);
         buttonPanel.setLayout(buttonPanelLayout);
         buttonPanel.add(creditsButton);
         buttonPanel.add(okButton);
         // Credits and OK sit right-aligned in column 2 of row 1.
         backPanel.addComponent(buttonPanel, 2, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 0, 5, 10),GridBagConstraints.EAST,0,0);
         // Licensed copies get the re-register label; both labels reach the same registration
         // branch.
         registerButton = new Button(keyExist ? reRegisterLabel : registerLabel);
         registerButton.setFont(titleFont);
         if (!AppFlags.nativeLook && !AppFlags.compactLayout)
         {
            registerButton.setForeground(Color.white);
         }
         else
         {
            registerButton.setForeground(Color.black);
         }
         if (AppFlags.compactLayout)
         {
            registerButton.setBackground(Color.lightGray);
         }
         registerButton.addActionListener(this);
         Panel regPanel = new Panel();
         regPanel.add(registerButton);
         // Register sits at column 0 of row 1, on the left.
         backPanel.addComponent(regPanel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), GridBagConstraints.CENTER,0,0);
      }

      // Starts on the splash image; the credits card is reached only through the Credits button.
      cardLayout.show(cardPanel, "image");
   
      dialog.add("Center", backPanel);
      // Packing sizes the window to its contents before showDialog centers and grows it.
      dialog.pack();
   }
}
