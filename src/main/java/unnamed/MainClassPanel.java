/*
 * Lets the user name an application's main class, either by typing it or by running a background
 * search whose results fill a list, and pick the launcher icon shown as 32x32 and 16x16 previews.
 * The base step is expected to call initComponents before buildLayout, because buildLayout lays
 * out, hints and wires components that initComponents creates. Edits to the text field fire a
 * "mainClass" property change on the object from getWizardME() and switch the Next button's hint.
 * Picking an entry in the list copies it into the field. The find button starts a thread that runs
 * run(), which passes the results back to the event thread to fill the list and close the search
 * indicator; the icon buttons change that object's executable icon and then reload the previews.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.BindingWin32;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

public class MainClassPanel
    extends WizardStep
    implements Runnable, ActionListener, DocumentListener, ListSelectionListener
{
    // UI Components:


    public JButton cancelButton;
    public JButton changeIconButton;
    /**
     * Alias of the action bar's Next button, captured in initComponents so its hint texts can be
     * stored on it as client properties.
     */
    public JButton nextButton;
    public JButton findButton;
    public JButton defaultIconButton;
    /**
     * Grid-based container that holds the list column and the field column side by side under one
     * titled border.
     */
    public AliasFolderPanel chooserPanel;
    public AliasFolderPanel listPanel;
    public AliasFolderPanel fieldPanel;
    public JLabel largeIconLabel;
    public JLabel smallIconLabel;
    public JLabel mainClassLabel;

    public MainClassList mainClassList;
    public JScrollPane listScrollPane;
    public JTextField mainClassField;

    // Search Window (for showing search status):

    public JDialog searchDialog;
    /**
     * Only one of searchDialog and searchWindow is built for a search, chosen by
     * showSearchIndicator; the show and hide helpers try the dialog first.
     */
    public JWindow searchWindow;

    // Icons:

    public ImageIcon largeIcon;
    public ImageIcon smallIcon;
    /**
     * Fallback icon resources set once per class load by the static block below; used for the
     * first preview and whenever the chosen icon yields no image.
     */
    public static String smallIconPath;
    public static String largeIconPath;

    // Icon Constants:

    public static final Dimension LARGE_ICON_SIZE = new Dimension(32, 32);
    /**
     * Target size of the small preview; updateIcons scales images to this and the large size
     * unless the Mac branch keeps them unscaled.
     */
    public static final Dimension SMALL_ICON_SIZE = new Dimension(16, 16);

    // Images:

    public String imageDirectory;
    /**
     * File name appended to imageDirectory to load this step's banner image.
     */
    public String chooseImageName = "wChooseMain.gif";

    // Data Models:

    public DefaultStyledDocument mainClassDocument;
    public DefaultStyledDocument fallbackDocument;
    /**
     * Backing model of the list; emptied whenever the step is entered and refilled only by
     * populateList.
     */
    public DefaultListModel mainClassListModel;

    public ProjectWizard wizardFrame;

    /**
     * Set false when a search starts and true in finishSearch, which runs on the event thread once
     * the search thread is done.
     */
    public boolean searchFinished;

    /**
     * Picks the default icon pair by platform, so a Mac build previews one image pair and every
     * other platform another.
     */
    static
    {
        if (AppFlags.isMacOS)
        {
            smallIconPath   = "com/zerog/ia/designer/images/macIconSmall.gif";
            largeIconPath   = "com/zerog/ia/designer/images/macIconLarge.gif";
        }
        else
        {
            smallIconPath   = "com/zerog/ia/designer/images/winExeSmall.gif";
            largeIconPath   = "com/zerog/ia/designer/images/winExeLarge.gif";
        }
    }

//////////////////////////
//
// WizardStep Overrides
//
//////////////////////////

    public void initComponents()
    {
        // Runs the base step's setup before this step creates its own components.
        super.initComponents();

        imageDirectory = getResourceLocator().getResourceDirectory();
        // The banner image is resolved against the resource directory of this step's resource locator.
        setImage(AppFlags.loadImage(imageDirectory + chooseImageName, this));

        setDescription
        (
            "Type in the full package name of your main class, or "  +
            "press the \"Automatically Find Main Classes\" button to " +
            "have InstallAnywhere find all main classes.  " +
            "Also, specify an icon for your \"LaunchAnywhere\" application " +
            "launcher."
        );

        // The field is built on this document and the listener is attached to the document, so
        // text set through the field reaches onDocumentChanged too.
        mainClassDocument =
            new DefaultStyledDocument();
        fallbackDocument =
            new DefaultStyledDocument();

        chooserPanel =
            new AliasFolderPanel();

        listPanel =
            new AliasFolderPanel();

        fieldPanel =
            new AliasFolderPanel();

        findButton =
            new JButton("Automatically Find Main Classes");

        mainClassListModel =
            new DefaultListModel();

        mainClassList =
            new MainClassList(mainClassListModel);

        // The vertical scrollbar always shows, so the list keeps the same width whether it is
        // empty or full.
        listScrollPane =
            new JScrollPane
                (mainClassList,
                 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        mainClassLabel =
            new JLabel("Main Class (Full Package Name):");

        // A null initial text leaves the document's content as it is; 20 is the preferred width in
        // columns.
        mainClassField =
            new JTextField(mainClassDocument, null, 20);

        nextButton =
            super.actionBar.getNextButton();

        // The list starts disabled and greyed; only a search with results enables it.
        setListEnabled(false);

        mainClassField.setMargin
            (new Insets(2, 3, 2, 3));

        chooserPanel.setBorder(BorderFactory.createTitledBorder
            (new EtchedBorder(getBackground().brighter(), getBackground().darker()),
            "Choose Your Main Class",
            TitledBorder.LEFT,
            TitledBorder.TOP,
            new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
    }

    /**
     * Both sub-panels go into chooserPanel, the list on the left and the field with the icon box
     * on the right. setToolTips and registerListeners run last because they use components created
     * in initComponents and createIconPanel.
     */
    public void buildLayout()
    {
        super.buildLayout();

        listPanel.addComponent
            (listScrollPane, 0, 0, 1, 1, GridBagConstraints.BOTH,    new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

        listPanel.addComponent
            (findButton,     0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);

        fieldPanel.addComponent
            (mainClassLabel, 0, 1, 1, 1, GridBagConstraints.NONE,       new Insets(10, 0, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);

        fieldPanel.addComponent
            (mainClassField, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);

        fieldPanel.addComponent
            (createIconPanel(), 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), GridBagConstraints.SOUTH, 1, 1);

        chooserPanel.addComponent
            (listPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0,  5, 3, 0), GridBagConstraints.CENTER, 1, 1);

        chooserPanel.addComponent
            (fieldPanel, 1, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0,  10, 0, 5), GridBagConstraints.CENTER, 1, 1);



        addBodyComponent
            (chooserPanel, 0, 0,                     1, 1, GridBagConstraints.BOTH,       new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

        // Must follow initComponents, since it stores hint texts on nextButton, which is assigned
        // there.
        setToolTips();
        registerListeners();
    }

    /**
     * Builds the icon box: two previews next to a column with the Change and Default buttons. It
     * also assigns largeIcon and smallIcon, which updateIcons later rewrites, so this must run
     * before any reset or icon button click.
     */
    private AliasFolderPanel createIconPanel()
    {
        AliasFolderPanel iconPanel =
            new AliasFolderPanel();

        AliasFolderPanel previewPanel =
            new AliasFolderPanel();

        largeIcon =
            new ImageIcon(AppFlags.loadImage(largeIconPath));

        largeIconLabel =
            new JLabel(largeIcon);

        // Setting size, minimum, maximum and preferred to 32x32 keeps the grid layout from
        // stretching or shrinking the preview whatever image is loaded.
        largeIconLabel.setSize(LARGE_ICON_SIZE);
        largeIconLabel.setMaximumSize(LARGE_ICON_SIZE);
        largeIconLabel.setMinimumSize(LARGE_ICON_SIZE);
        largeIconLabel.setPreferredSize(LARGE_ICON_SIZE);

        smallIcon =
            new ImageIcon(AppFlags.loadImage(smallIconPath));

        smallIconLabel =
            new JLabel(smallIcon);

        smallIconLabel.setSize(SMALL_ICON_SIZE);
        smallIconLabel.setMaximumSize(SMALL_ICON_SIZE);
        smallIconLabel.setMinimumSize(SMALL_ICON_SIZE);
        smallIconLabel.setPreferredSize(SMALL_ICON_SIZE);

        changeIconButton =
            new JButton("Change...");

        defaultIconButton =
            new JButton("Default");

        JPanel buttonPanel =
            new JPanel();

        // Two rows, one column and a 5-pixel vertical gap stack the Change and Default buttons at
        // equal size.
        buttonPanel.setLayout(new GridLayout(2,  1,  0,  5));
        buttonPanel.add(changeIconButton);
        buttonPanel.add(defaultIconButton);

        iconPanel.setBorder(BorderFactory.createTitledBorder
            (new EtchedBorder(getBackground().brighter(), getBackground().darker()),
            "LaunchAnywhere Icon",
            TitledBorder.LEFT,
            TitledBorder.TOP,
            new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));

        previewPanel.addComponent
            (largeIconLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);

        previewPanel.addComponent
            (smallIconLabel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.NORTH, 1, 0);

        iconPanel.addComponent
            (previewPanel, 0, 0, 1, 0, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);

        iconPanel.addComponent
            (buttonPanel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), GridBagConstraints.CENTER, 1, 0);

        return iconPanel;
    }

    /**
     * The Next button carries two hint texts under the client keys "default" and "alternate"; it
     * starts with the default one, and updateNextButton switches between them.
     */
    public void setToolTips()
    {
        setHint
            (mainClassList, "Displays all automatically-found main classes in your project.");

        setHint
            (findButton, "Click to automatically find all main classes in your project.");

        setHint
        (
            mainClassField,
            "Type the name of your project's main class, or select a main " +
            "class from the list."
        );

        setHint
            (largeIconLabel, "32x32 \"LaunchAnywhere\" application launcher icon.");

        setHint
            (smallIconLabel, "16x16 \"LaunchAnywhere\" application launcher icon.");

        setHint
            (changeIconButton, "Click to change the LaunchAnywhere executable icon.");

        setHint
            (defaultIconButton, "Click to reset the LaunchAnywhere executable icon to its default.");

        nextButton.putClientProperty
            ("default", "Click to go to the \"Build Installer\" step.");

        nextButton.putClientProperty
            ("alternate", "Click to go to the \"Set Classpath\" step.");

        setHint
            (super.actionBar.getBackButton(), "Click to go back to the \"Add Files\" step.");

        setHint
            (nextButton, (String)nextButton.getClientProperty("default"));
    }

    /**
     * Each entry to the step starts with an empty, disabled list, so earlier search results are
     * never shown again without a new search.
     */
    public void onEnter()
    {
        setListEnabled(false);
        mainClassListModel.removeAllElements();
    }

    /**
     * Reads the executable icon from the object returned by getWizardME(). If an icon is set, each
     * size's file is resolved through the installer's resolvePath. Otherwise, or for any size that
     * loads no image, the static platform defaults are used. The images are then written into
     * largeIcon and smallIcon and the labels are given new icons.
     */
    private void updateIcons()
    {
        MakeExecutable me =
            getInstaller2().getWizardME();

        BindingWin32 icon =
            me.getExecutableIcon();

        Image largeImage = null;
        Image smallImage = null;

        if (icon != null)
        {
            largeImage =
                AppFlags.loadImage(me.getInstaller().resolvePath(icon.getLargeIconPath(), icon.getLargeIconName()));

            smallImage =
                AppFlags.loadImage(me.getInstaller().resolvePath(icon.getSmallIconPath(), icon.getSmallIconName()));
        }
        else
        {
            largeImage =
                AppFlags.loadImage(largeIconPath);

            smallImage =
                AppFlags.loadImage(smallIconPath);
        }

        // A size the binding names no icon for shows the platform default image too.
        if (largeImage == null) largeImage = AppFlags.loadImage(largeIconPath);
        if (smallImage == null) smallImage = AppFlags.loadImage(smallIconPath);

        // Images are scaled to 32x32 and 16x16 except on Mac without scalesIcons; for example a
        // 48x48 file shows at 32x32 here, but at its own size on that Mac branch.
        if (!AppFlags.isMacOS || AppFlags.scalesIcons)
        {
            largeIcon.setImage(largeImage.getScaledInstance(LARGE_ICON_SIZE.width, LARGE_ICON_SIZE.height, Image.SCALE_DEFAULT));
            smallIcon.setImage(smallImage.getScaledInstance(SMALL_ICON_SIZE.width, SMALL_ICON_SIZE.height, Image.SCALE_DEFAULT));
        }
        else
        {
            largeIcon.setImage(largeImage);
            smallIcon.setImage(smallImage);
        }

        // A fresh ImageIcon differs from the label's current icon object, so setIcon registers a
        // change and repaints the preview.
        largeIconLabel.setIcon(new ImageIcon(largeIcon.getImage()));
        smallIconLabel.setIcon(new ImageIcon(smallIcon.getImage()));
    }

    /**
     * A refresh does the same full resync as a reset.
     */
    public void onRefresh()
    {
        onReset();
    }

    /**
     * Brings the step back in line with the stored settings: the list state when there is no
     * usable project file, the field text from the stored main class, and the icon previews.
     */
    public void onReset()
    {
        super.onReset();

        // With no project file, or an invalid one, the list is set to mode 1 and disabled, unless
        // it is already in mode 0.
        if (wizardFrame.getProjectFile() == null ||
            !wizardFrame.getProjectFile().isValid())
        {
            if (mainClassList.getMode() != 0)
            {
                mainClassList.setMode(1);
                setListEnabled(false);
            }
        }

        // setText replaces the document text, which reaches the document listener. The stored main
        // class is then fired back as a change and the Next hint is recomputed. A field that shows
        // it already is left alone: the replacement would empty it on the way, a change.
        if (!mainClassField.getText().equals(getInstaller2().getWizardME().getMainClass()))
            mainClassField.setText
                (getInstaller2().getWizardME().getMainClass());

        // Runs after the field sync, so the previews always match the current executable icon
        // after a reset.
        updateIcons();
    }

    /**
     * Reads the value from getWizardME() rather than the field, so the hint follows whatever that
     * object reports after the property change. Blank text counts as empty: "   " trims to "" and
     * gets the default hint.
     */
    private void updateNextButton()
    {
        String mainClass =
            getInstaller2().getWizardME().getMainClass();

        if (mainClass != null && !mainClass.trim().equals(""))
        {
            setHint
                (nextButton, (String)nextButton.getClientProperty("alternate"));
        }
        else
        {
            setHint
                (nextButton, (String)nextButton.getClientProperty("default"));
        }
    }

    /**
     * Rebuilds the list from the project file's results and skips duplicates with contains. For
     * example, results A, B, A give a list of A and B with no selection. Results A, A give a
     * single A, which is selected, so valueChanged copies it into the field. With no results the
     * list goes to mode 2 and is disabled.
     */
    private void populateList()
    {
        if (!mainClassListModel.isEmpty())
        {
            mainClassListModel.removeAllElements();
        }

        // Needs a project file to be set; run creates one before this is scheduled.
        Enumeration e =
            wizardFrame.getProjectFile().getResults().elements();

        if (e.hasMoreElements())
        {
            mainClassList.setMode(0);
            setListEnabled(true);

            while (e.hasMoreElements())
            {
                Object o = e.nextElement();

                if (!mainClassListModel.contains(o))
                {
                    mainClassListModel.addElement(o);
                }
            }

            // Selecting index 0 fires the selection listener, which fills the text field without a
            // click.
            if (mainClassListModel.getSize() == 1)
            {
                mainClassList.setSelectedIndex(0);
            }
        }
        else
        {
            mainClassList.setMode(2);
            setListEnabled(false);
        }
    }

    /**
     * A disabled list takes the panel background and an enabled one turns white, so its state is
     * visible even when it is empty.
     */
    private void setListEnabled
        (boolean enabled)
    {
        mainClassList.setEnabled(enabled);
        mainClassList.setBackground(enabled ? Color.white : getBackground());
        mainClassList.repaint();
    }

    /**
     * Builds a titled dialog only when useSearchDialog is set and versionAtLeast116 is false; in
     * every other case it builds a SearchWindow.
     */
    private void showSearchIndicator()
    {
        if (AppFlags.useSearchDialog && !ProjectWizard.versionAtLeast116)
        {
            createSearchDialog();
        }
        else
        {
            createSearchWindow();
        }
    }

    private void showSearchUI()
    {
        if (searchDialog != null)
        {
            searchDialog.setVisible(true);
        }
        else if (searchWindow != null)
        {
            searchWindow.setVisible(true);
        }
    }

    /**
     * Disposing releases the window; the next search builds a new one through showSearchIndicator.
     */
    private void hideSearchUI()
    {
        if (searchDialog != null)
        {
            searchDialog.dispose();
        }
        else if (searchWindow != null)
        {
            searchWindow.dispose();
        }
    }

    /**
     * Each call makes a new Cancel button and registers this panel on it; actionPerformed compares
     * the event source against the most recent one held in cancelButton.
     */
    private void createSearchDialog()
    {
        searchDialog = new JDialog
            (wizardFrame, "Finding main classes");

        AliasFolderPanel indicatorPanel =
            new AliasFolderPanel();

        JLabel titleLabel =
            new JLabel("Finding main classes");

        JLabel waitLabel =
            new JLabel("Please wait...");

        BusyIndicator busyIndicator =
            new BusyIndicator();

        cancelButton =
            new JButton("Cancel");

        cancelButton.addActionListener(this);

        indicatorPanel.addComponent
            (titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (waitLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (busyIndicator, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (cancelButton, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.CENTER, 0, 0);

        searchDialog.getContentPane().add(indicatorPanel);
        searchDialog.pack();

        // The frame positions the new dialog before showSearchUI makes it visible.
        wizardFrame.positionWindow(searchDialog);
    }

    private void createSearchWindow()
    {
        searchWindow = new SearchWindow
            (wizardFrame, false);

        AliasFolderPanel indicatorPanel =
            new AliasFolderPanel();

        JLabel titleLabel =
            new JLabel("Finding main classes");

        JLabel waitLabel =
            new JLabel("Please wait...");

        BusyIndicator busyIndicator =
            new BusyIndicator();

        cancelButton =
            new JButton("Cancel");

        cancelButton.addActionListener(this);

        // A raised bevel outside a one-pixel black line draws the window's edge.
        indicatorPanel.setBorder(BorderFactory.createCompoundBorder
            (BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray),
             BorderFactory.createLineBorder(Color.black, 1)));

        indicatorPanel.addComponent
            (titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (waitLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (busyIndicator, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);

        indicatorPanel.addComponent
            (cancelButton, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.CENTER, 0, 0);

        searchWindow.getContentPane().add(indicatorPanel);
        searchWindow.pack();

        wizardFrame.positionWindow(searchWindow);
    }

    /**
     * Order matters: the wait cursor, the indicator and the disabled buttons are all in place
     * before the thread starts, so Find, Back and Next cannot be pressed while the search runs.
     */
    private void startSearch()
    {
        searchFinished = false;

        wizardFrame.setCursor
            (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        showSearchIndicator();
        showSearchUI();
        setButtonsEnabled(false);

        // The new thread runs this panel's run method.
        Thread searchThread = new Thread(this);

        // The search runs one priority step below the caller so the interface stays responsive. At
        // the normal priority of 5 the search gets 4. At the minimum of 1 nothing lower exists, so
        // the caller is raised to 2 and the search keeps 1.
        int currentPriority =
            Thread.currentThread().getPriority();

        if (currentPriority <= Thread.MIN_PRIORITY)
        {
            Thread.currentThread().setPriority(currentPriority + 1);
            searchThread.setPriority(currentPriority);
        }
        else
        {
            searchThread.setPriority(currentPriority - 1);
        }

        searchThread.start(); // This invokes the run() method below.
    }

    /**
     * Runs on the search thread. It creates a ClassSearchTask when there is no usable project
     * file, then asks it for results.
     */
    public void run()
    {
        searchFinished = false;

        if (wizardFrame.getProjectFile() == null ||
            !wizardFrame.getProjectFile().isValid())
        {
            wizardFrame.setProjectFile(new ClassSearchTask(getInstaller2()));
        }

        // A cancelled search leaves the list with its current contents and mode. The list, the
        // buttons and the indicator are Swing's, so they change on the event thread.
        final boolean hasResults = wizardFrame.getProjectFile().hasResults();

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (hasResults)
                {
                    populateList();
                }

                // Runs whether or not results were found, so the buttons are always enabled again
                // and the indicator always closes.
                finishSearch();
            }
        });
    }

    /**
     * Undoes what startSearch set up: it marks the search finished, enables the buttons, closes
     * the indicator and restores the cursor.
     */
    private void finishSearch()
    {
        searchFinished = true;
        setButtonsEnabled(true);
        hideSearchUI();

        wizardFrame.setCursor
            (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void setButtonsEnabled(boolean enabled)
    {
        // Expects actionBar to be a ButtonPanelAlt when advanced mode is off; the cast is the only
        // way the advanced button is reached in that case.
        if (!ProjectWizard.advancedModeEnabled)
        {
            ((ButtonPanelAlt)super.actionBar).
                getAdvancedButton().setEnabled(enabled);
        }
        else
        {
            super.actionBar.
                getAdvancedButton().setEnabled(enabled);
        }

        super.actionBar.getBackButton().setEnabled(enabled);
        super.actionBar.getNextButton().setEnabled(enabled);
        findButton.setEnabled(enabled);
    }

    /**
     * Only stores the frame; every component stays null until initComponents runs.
     */
    public MainClassPanel(ProjectWizard frame)
    {
        wizardFrame = frame;
    }

    private void registerListeners()
    {
        findButton.addActionListener(this);
        changeIconButton.addActionListener(this);
        defaultIconButton.addActionListener(this);

        // The listener is put on the document, not the field, so setText in onReset and
        // valueChanged also counts as a change.
        mainClassDocument.addDocumentListener(this);
        mainClassList.addListSelectionListener(this);
    }

/////////////////
//
// Listeners:
//
/////////////////

    // Buttons:

    public void actionPerformed(ActionEvent event)
    {
        // Every registered source is a button, so the cast to Component holds for the events this
        // panel receives.
        Component source = (Component)event.getSource();

        if (source == findButton)
        {
            startSearch();
            // Focus moves to Next, which is disabled until finishSearch enables it again.
            super.actionBar.getNextButton().requestFocus();
        }
        else if (source == cancelButton)
        {
            // Only asks the project file to cancel; the search thread still returns through run,
            // which schedules finishSearch.
            wizardFrame.getProjectFile().cancel();
        }
        else if (source == changeIconButton)
        {
            MakeExecutable me =
                getInstaller2().getWizardME();

            BindingWin32 icon =
                me.getExecutableIcon();

            // With no icon yet, a new binding with four null values is made, tied to the installer
            // and named from the reference name plus "Icon" (a reference name "App" gives
            // "AppIcon").
            if (icon == null)
            {
                icon =
                    new BindingWin32(null, null, null, null);

                icon.setInstaller(me.getInstaller());
                icon.setReferenceName(me.getReferenceName() + "Icon");
            }

            IconChooserDialog chooser = new IconChooserDialog
                (AppFlags.getFrame(this), me.getInstaller(), icon);

            chooser.setVisible(true);

            // isConfirmed is read once setVisible returns. On a confirmed choice a change event is
            // fired, and a new binding is attached only if it names at least one image, so an
            // empty choice leaves the executable without an icon.
            if (chooser.isConfirmed())
            {
                WizardStep.firePropertyChange(me, null, null, null);

                if (me.getExecutableIcon() == null && (icon.getLargeIconName() != null || icon.getSmallIconName() != null))
                {
                    me.setExecutableIcon(icon);
                }
            }

            // Runs even when the chooser was cancelled, so the previews are always resynced before
            // the chooser is disposed.
            updateIcons();
            chooser.dispose();
        }
        else if (source == defaultIconButton)
        {
            MakeExecutable me =
                getInstaller2().getWizardME();

            // Fires the change event before the icon is cleared; updateIcons then finds no icon
            // and falls back to the platform defaults.
            WizardStep.firePropertyChange
                (me, null, null, null);

            me.setExecutableIcon(null);

            updateIcons();
        }
    }

    // Document:

    private void onDocumentChanged
        (Document doc)
    {
        // Passes null as the old value and the field's full current text as the new one under the
        // "mainClass" property.
        WizardStep.firePropertyChange
        (
            getInstaller2().getWizardME(),
            "mainClass",
            null,
            mainClassField.getText()
        );

        // Runs after the property change, so the hint is computed from the value stored just
        // before.
        updateNextButton();
    }

    // DocumentListener Interface:

    public void insertUpdate(DocumentEvent e)
    {
        // Inserts and removals both go through onDocumentChanged, so typing, deleting and setText
        // each fire a property change.
        onDocumentChanged(e.getDocument());
    }

    public void removeUpdate(DocumentEvent e)
    {
        onDocumentChanged(e.getDocument());
    }

    public void changedUpdate(DocumentEvent e)
    {
        // Attribute-only changes leave the text unchanged, so they only print a trace line.
        System.out.println("*** ChangedUpdate() ***");
    }

    // ListSelectionListener Interface:

    public void valueChanged(ListSelectionEvent e)
    {
        // Ignoring adjusting events copies the selection into the field once per selection
        // gesture, not on every intermediate drag step.
        if (e.getValueIsAdjusting())
        {
            return;
        }

        // Clearing the selection leaves the field's text as it is.
        if (!mainClassList.isSelectionEmpty())
        {
            // Expects list entries to be Strings; setting the text goes through the document
            // listener, which stores it as the main class.
            mainClassField.setText((String)mainClassList.getSelectedValue());
        }
    }
}
