/*
 * Lets the user either name a new project through a Save As dialog or pick an existing one, from
 * up to five recent files or through an Open Other browse. The Next controls are enabled only once
 * a project file is chosen. Two radio buttons switch a card layout between the new-project and
 * open-project panels, and the radios, list and buttons all report to this object's listener
 * methods. Hints for the Next controls are swapped between "default" and "alternate" client
 * properties to match their enabled state. The constructor must set the wizard before initialize
 * runs, and initialize must run before buildLayout, which adds the panels that initialize builds.
 * Chosen files go to the wizard and to the preferences' recent list, which is saved when Next is
 * pressed.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import com.zerog.ia.installer.util.Preferences;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

public class ProjectChooserStep extends WizardStep implements ActionListener, ItemListener, ListSelectionListener {
  /**
   * Display names of the recent files, kept in the same order as the preferences' project file
   * list, because valueChanged looks a file up in preferences by the selected list index.
   */
  public DefaultListModel recentProjects;
  public ButtonGroup projectTypeGroup;
  public JButton saveAsButton;
  public JButton openOtherButton;
  public JButton nextButton;
  public JButton aboutButton;
  public AliasFolderPanel newProjectPanel;
  public AliasFolderPanel openProjectPanel;
  public JLabel fileNameLabel;
  public JList recentList;
  public JRadioButton createNewRadio;
  public JRadioButton openExistingRadio;
  public JScrollPane listScroll;
  public JTextField projectFileField;
  public CardLayout cardLayout;
  public JPanel cardContainer;

  
  /**
   * Pixel gap for the insets around the panels' components; the recent list uses half of it, 5
   * pixels.
   */
  public final int spacing = 10;
  
  
  public GridBagConstraints constraints = null;
  public String installDir;
  /**
   * Icon file names; each is appended to installDir when its card is shown, so the picture follows
   * the chosen radio button.
   */
  public String newProjectIcon = "wNewProj.gif";
  public String openProjectIcon = "wOpenProj.gif";
  
  /**
   * Same text as the placeholder put into projectFileField, which itemStateChanged compares
   * against to tell whether a file has been saved yet.
   */
  public final String selectSaveAsHint = "Click \"Save As...\"";

  public Preferences preferences;
  public ProjectWizard installerWizard;
  /**
   * One-shot flag: addRecentProject sets it when it removes an existing entry, and valueChanged
   * clears it while ignoring the next completed selection event.
   */
  public boolean suppressSelection = false;

   /**
    * Nothing to do when the wizard hands this step a new object.
    */
   public void onEnter() 
   {
   }
   
   

  /**
   * Builds every control and hint but leaves the Next controls disabled, even when a recent
   * project was preselected, because the new-project card is shown first; choosing the open radio
   * enables them again. The order matters: panels come before mnemonics and listeners, and hints
   * come before the enable calls, which read the hint client properties.
   */
  public void initialize() {
    super.initialize();
    // Must be set before createOpenProjectPanel, which reads the stored project files.
    preferences = Preferences.getInstance();
    installDir = getResourceLocator().getResourceDirectory();
    setImage(AppFlags.loadImage(installDir + newProjectIcon, this));
    projectTypeGroup = new ButtonGroup();
    createNewRadio = new JRadioButton("Create New Project", true);
    openExistingRadio = new JRadioButton("Open Existing Project", false);
    // The cast assumes buttonPanel is a ButtonPanelAlt outside advanced mode. nextButton stays
    // null outside advanced mode, so every use of it is guarded by the same flag.
    if (ProjectWizard.advancedModeEnabled) {
      nextButton = buttonPanel.getAdvancedButton();
      aboutButton = buttonPanel.getAboutButton();
    } else {
      aboutButton = ((ButtonPanelAlt) buttonPanel).getLearnMoreButton();
      buttonPanel.getAboutButton().setVisible(false);
    }
    // Either button is relabelled, so the about action shows the same text in both modes.
    aboutButton.setText("About...");
    projectTypeGroup.add(createNewRadio);
    projectTypeGroup.add(openExistingRadio);
    createNewProjectPanel();
    createOpenProjectPanel();
    setMnemonics();
    addListeners();
    setHints();
    setBrowseEnabled(false);
    setSaveEnabled(false);
    
  }

  public void buildLayout() {
    super.buildLayout();
    // The card names given below must match the ones itemStateChanged shows.
    cardLayout = new CardLayoutManager();
    cardContainer = new JPanel();
    cardContainer.setLayout(cardLayout);
    
    cardContainer.add("newProjP", newProjectPanel);
    cardContainer.add("openProjP", openProjectPanel);
    
    JPanel radioPanel = new JPanel();
    // One row, two columns, 40 pixels apart.
    radioPanel.setLayout(new GridLayout(1,2,40,0));
    radioPanel.add(createNewRadio);
    radioPanel.add(openExistingRadio);

    addBodyComponent(radioPanel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
    // Row 1 takes all extra space (weights 1, 1), so the cards grow with the window while the
    // radios keep their size.
    addBodyComponent(cardContainer, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    // Matches createNewRadio, which starts selected.
    cardLayout.show(cardContainer, "newProjP");
    updateHint(newProjectPanel);
  }

  private void createNewProjectPanel() {
    newProjectPanel = new AliasFolderPanel();
    
    fileNameLabel = new JLabel("Project File Name:");
    projectFileField = new JTextField("Click \"Save As...\"");
    saveAsButton = new JButton("Save As...");
    // Read-only: only onSaveAs changes its text, after a successful save.
    projectFileField.setEditable(false);
    projectFileField.setMargin(new Insets(2,3,2,3));
    if (AppFlags.darkTheme) {
      projectFileField.setBackground(getBackground().darker());
    } else {
      projectFileField.setBackground(Color.lightGray);
    }
    
    
    newProjectPanel.setBorder(BorderFactory.createTitledBorder(
        new EtchedBorder( getBackground().brighter(), getBackground().darker()),
        "New Project",
        TitledBorder.LEFT,
        TitledBorder.TOP,
        new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
    
    // Row 0 holds the label, the field and the button; only the field has a horizontal weight, so
    // it takes the leftover width.
    newProjectPanel.addComponent(fileNameLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, spacing, 0, 0), GridBagConstraints.CENTER, 0, 0);
    newProjectPanel.addComponent(projectFileField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, spacing, 0, 0), GridBagConstraints.CENTER, 1, 0);
    newProjectPanel.addComponent(saveAsButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, spacing, 0, spacing), GridBagConstraints.CENTER, 0, 0);
  }

  private void createOpenProjectPanel() {
    openProjectPanel = new AliasFolderPanel();
    
    // The model is created here and filled at once by populateRecentProjects.
    recentList = new JList(recentProjects = new DefaultListModel());
    listScroll = new JScrollPane(recentList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    openOtherButton = new JButton("Open Other...");
    recentList.setBackground(Color.white);
    openProjectPanel.setBorder(BorderFactory.createTitledBorder(
        new EtchedBorder(getBackground().brighter(), getBackground().darker()),
        "Open Recent Project",
        TitledBorder.LEFT,
        TitledBorder.TOP,
        new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));


    // Runs after openOtherButton exists, since with no recent files that button's label goes into
    // the list hint.
    populateRecentProjects();
    
    openProjectPanel.addComponent(listScroll, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, spacing/2, spacing/2, 0), GridBagConstraints.CENTER, 1, 1);
    openProjectPanel.addComponent(openOtherButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, spacing, 0, spacing), GridBagConstraints.CENTER, 0, 0);
  }

  /**
   * The save-as hint is stored as the button's "default" client property so the same text serves
   * both the button and the file field.
   */
  public void setHints() {
    saveAsButton.putClientProperty("default", "Specify the file name of your installer project by clicking " + 
                                              "\"" + saveAsButton.getLabel() + "\".");
    setHint(createNewRadio, "Select if you want to create a new InstallAnywhere project.");
    setHint(openExistingRadio, "Select if you want to open an existing InstallAnywhere project.");
    setHint(saveAsButton, (String)saveAsButton.getClientProperty("default"));
    setHint(projectFileField, (String)saveAsButton.getClientProperty("default"));
    setHint(openOtherButton, "Click to open another InstallAnywhere project.");
    // The two texts cover the enabled and disabled states; setBrowseEnabled, setSaveEnabled and
    // onRefresh pick one by the enabled flag.
    buttonPanel.getNextButton().putClientProperty("default", "Click to go to the \"Set Info\" step.");
    buttonPanel.getNextButton().putClientProperty("alternate", "Please create a new project or open an " +
                                                  "existing InstallAnywhere project first.");
    if (ProjectWizard.advancedModeEnabled) {
      // The advanced button gets the same disabled-state text as the standard Next button.
      nextButton.putClientProperty("alternate", buttonPanel.getNextButton().getClientProperty("alternate"));
    }
    setHint(buttonPanel.getAboutButton(), "Click to find out more about InstallAnywhere.");
    setHint(buttonPanel.getNextButton(), (String)buttonPanel.getNextButton().getClientProperty("default"));
  }

  /**
   * Shows at most the first five stored files. With eight stored, items 0 to 4 are listed, and
   * item 0 is selected and handed to the wizard. This runs before addListeners, so the selection
   * does not reach valueChanged. With no stored files nothing is selected, and the hint points to
   * Open Other.
   */
  private void populateRecentProjects() {
    final int maxRecent = 5;
    Vector files = preferences.getProjectFiles();
    for (int i = 0; i < files.size() && i < maxRecent; i++) {
      recentProjects.addElement(FileUtil.getDisplayName((File)files.elementAt(i)));
    }
    if (preferences.getProjectFiles().size() > 0) {
      final int selected = 0;
      recentList.setSelectedIndex(selected);
      installerWizard.setSelectedFile(preferences.getProjectFile(selected));
      setHint(recentList, preferences.getProjectFile(selected).getAbsolutePath());
    } else {
      setHint(recentList, "Press " + openOtherButton.getLabel() + " to browse for older InstallAnywhere project files.");
    }
  }

  /**
   * Any card other than the new-project panel gets the open-project text.
   */
  private void updateHint(Component card) {
    if (card == newProjectPanel) {
      setDescription("Click the \"Save As...\" button and specify a file name " +
                    "for your InstallAnywhere project.");
    } else {
      setDescription("Select a project from the list of recent projects, " +
                    "or click \"Open Other\" to browse for other projects.");
    }
  }

  /**
   * After the base refresh, which runs onReset, re-syncs the Next hints with the buttons' current
   * enabled state.
   */
  public void onRefresh() {
    super.onRefresh();
    if (ProjectWizard.advancedModeEnabled) {
      setHint(nextButton, (String)nextButton.getClientProperty((nextButton.isEnabled()) ? "default" : "alternate"));
    }
    setHint(buttonPanel.getNextButton(), (String)buttonPanel.getNextButton().getClientProperty((buttonPanel.getNextButton().isEnabled()) ? "default" : "alternate"));
  }
  
  private void setSaveEnabled(boolean enabled) {
    // The advanced button exists only in advanced mode, so this is a no-op otherwise.
    if (!ProjectWizard.advancedModeEnabled) {
      return;
    }
    nextButton.setEnabled(enabled);
    setHint(nextButton, (String)nextButton.getClientProperty((enabled) ? "default" : "alternate"));
  }
  
  /**
   * Controls the standard Next button and its hint.
   */
  private void setBrowseEnabled(boolean enabled) {
  
    buttonPanel.getNextButton().setEnabled(enabled);
    setHint(buttonPanel.getNextButton(), (String)buttonPanel.getNextButton().getClientProperty((enabled) ? "default" : "alternate"));

  }
  
  private void setMnemonics() {
    createNewRadio.setMnemonic('c');
    openExistingRadio.setMnemonic('E');
    saveAsButton.setMnemonic('s');
    openOtherButton.setMnemonic('o');
  }
  
  private void addListeners() {
    saveAsButton.addActionListener(this);
    openOtherButton.addActionListener(this);
    // The about button gets a listener here only in advanced mode.
    if (ProjectWizard.advancedModeEnabled) {
      nextButton.addActionListener(this);
      aboutButton.addActionListener(this);
    }
    buttonPanel.getNextButton().addActionListener(this);
    createNewRadio.addItemListener(this);
    openExistingRadio.addItemListener(this);
    recentList.addListSelectionListener(this);
  }
  
  public void actionPerformed(ActionEvent e) {
    Component c = (Component)e.getSource();
    if (c == saveAsButton) {
      onSaveAs();
    } else if (c == openOtherButton) {
      // When openProject returns false, the list and the buttons are left untouched.
      if (installerWizard.openProject()) {
        addRecentProject(installerWizard.getSelectedFile());
        setBrowseEnabled(true);
        setSaveEnabled(true);
      }
    } else if (c == buttonPanel.getNextButton() || c == nextButton) {
      // Both Next controls save preferences, persisting the recent-file list as addRecentProject
      // left it.
      preferences.save();
    } else if (c == aboutButton) {
      // Opens the about box. The wizard is the parent frame, and false marks it as not a full
      // installer. The two-argument constructor asks for the about layout, so ready stays true and
      // OK closes the box at once.
      SplashDialog splash = new SplashDialog(installerWizard, false);
      splash.setDialogVisible(true);
    }
  }



  /**
   * Switches the card and the icon, then sets the Next controls from what the chosen card already
   * holds.
   */
  public void itemStateChanged(ItemEvent e) {
    Component c = (Component)e.getSource();
    if (c == createNewRadio) {
      cardLayout.show(cardContainer, "newProjP");
      setImage(AppFlags.loadImage(installDir + newProjectIcon, this));
      updateHint(newProjectPanel);
      // A saved file name has replaced the placeholder, so the new-project choice is complete and
      // Next stays enabled.
      if (!projectFileField.getText().equals("Click \"Save As...\"")) {
        return;
      }
      if (buttonPanel.getNextButton().isEnabled()) {
        setBrowseEnabled(false);
        setSaveEnabled(false);
      }
    } else if (c == openExistingRadio) {
      cardLayout.show(cardContainer, "openProjP");
      setImage(AppFlags.loadImage(installDir + openProjectIcon, this));
      updateHint(openProjectPanel);
      // With no recent selection, the enabled state is left as it is.
      if (recentList.isSelectionEmpty()) {
        return;
      }
      if (!buttonPanel.getNextButton().isEnabled()) {
        setBrowseEnabled(true);
        setSaveEnabled(true);
      }

    }
  }

  public void valueChanged(ListSelectionEvent e) {
    // Ignores intermediate events while the selection is still being dragged.
    if (e.getValueIsAdjusting()) {
      return;
    }
    // Skips the one event caused by addRecentProject's reshuffle.
    if (suppressSelection) {
      suppressSelection = false;
      return;
    } else {
      if (recentList.getSelectedValue() != null) {
        setBrowseEnabled(true);
        setSaveEnabled(true);
        // The list index is used as an index into the preferences list, which is why both are kept
        // in the same order.
        installerWizard.setSelectedFile(preferences.getProjectFile(recentList.getSelectedIndex()));
        setHint(recentList, preferences.getProjectFile(recentList.getSelectedIndex()).getAbsolutePath());
      } else {
        setHint(recentList, "Press " + openOtherButton.getLabel() + " to browse for older InstallAnywhere project files.");
      }
    }
  }

  private void onSaveAs() {
    // Only a successful save updates the field, the recent list and the buttons.
    if (installerWizard.saveAsNewProject()) {
      // The name comes from the installer of this step's object; getInstaller2 returns null when
      // that object is not an InstallPiece.
      projectFileField.setText(FileUtil.getDisplayName(getInstaller2().getProjectFile()));
      addRecentProject(getInstaller2().getProjectFile());
      setBrowseEnabled(true);
      setSaveEnabled(true);
      buttonPanel.getNextButton().requestFocus();
    }
  }

  /**
   * Puts the file at the top of the recent list and selects it. A non-negative position from
   * addProjectFile is treated as the index of an older entry for the same file, which is removed
   * first. For example, position 3 removes item 3, the file goes in at 0, and old items 0 to 2
   * shift down by one.
   */
  private void addRecentProject(File file) {
    int position = preferences.addProjectFile(file);
    if (position >= 0) {
      suppressSelection= true;
      recentProjects.removeElementAt(position);
    }
    recentProjects.add(0, FileUtil.getDisplayName(file));
    recentList.setSelectedIndex(0);
  }

  public JRadioButton getOpenExistingRadio(){
    return openExistingRadio;
  }
  
  /**
   * The wizard must be passed here, because populateRecentProjects, called from initialize, uses
   * it when any recent file exists.
   */
  public ProjectChooserStep(ProjectWizard installWiz){
    super();
    this.installerWizard = installWiz;
  }
}
