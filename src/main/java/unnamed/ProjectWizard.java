/*
 * Runs a card-based Swing wizard that creates or opens an installer project and can hand off to a
 * separate designer frame. The constructor builds seven step panels and stacks them in a card
 * layout. It wires their Back and Next buttons to actionPerformed, which moves between steps
 * through showPanel; showPanel rebinds the shared exit and advanced or learn-more listeners to
 * whichever step is showing. Opening an existing project runs on a loadInstallerThread that ends
 * in finishLoading, and launching the designer runs on its own thread, each with a splash shown
 * meanwhile. The current Installer is shared state pushed to every step by setInstaller, and exit
 * checks it for unsaved changes before System.exit.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.Beans;
import java.io.File;
import java.util.StringTokenizer;

/**
 * Acts as its own listener for button actions, resizes and window events, so all navigation
 * decisions sit in actionPerformed and the minimum-size rule sits in componentResized.
 */
public class ProjectWizard extends JFrame implements ActionListener, ComponentListener, WindowListener {

    /**
     * Every panel is constructed before any is initialized, and layoutPanels then builds their
     * layouts. Must run after contentPane is assigned in the constructor, because layoutPanels
     * installs the card layout on it. Five of the step constructors receive this wizard;
     * AdvancedPanel is built without it.
     */
    private void createPanels()
    {
        introPanel = new ProjectChooserStep(this);
        locationPanel = new LocationPanel(this);
        optionsPanel = new OptionsPanel(this);
        mainClassPanel = new MainClassPanel(this);
        jarPanel = new JarPanel(this);
        mainClassChooserPanel = new MainClassChooserPanel(this);
        advancedPanel = new AdvancedPanel();
        introPanel.initialize();
        locationPanel.initialize();
        optionsPanel.initialize();
        mainClassPanel.initialize();
        jarPanel.initialize();
        mainClassChooserPanel.initialize();
        advancedPanel.initialize();
        layoutPanels();
    }

    /**
     * Each step is added under its getName() key, which showPanel later hands to cardLayout.show,
     * so the names must differ. Listeners are attached only once every panel exists, and the intro
     * step is shown last so the exit and learn-more buttons are bound from the first frame.
     */
    private void layoutPanels()
    {
        introPanel.buildLayout();
        locationPanel.buildLayout();
        optionsPanel.buildLayout();
        mainClassPanel.buildLayout();
        jarPanel.buildLayout();
        mainClassChooserPanel.buildLayout();
        advancedPanel.buildLayout();
        // cardLayout must be assigned before the first showPanel call at the end of this method,
        // since showPanel flips cards through it.
        contentPane.setLayout(cardLayout = new CardLayoutManager());
        contentPane.add(introPanel.getName(), introPanel);
        contentPane.add(locationPanel.getName(), locationPanel);
        contentPane.add(optionsPanel.getName(), optionsPanel);
        contentPane.add(mainClassPanel.getName(), mainClassPanel);
        contentPane.add(jarPanel.getName(), jarPanel);
        contentPane.add(mainClassChooserPanel.getName(), mainClassChooserPanel);
        contentPane.add(advancedPanel.getName(), advancedPanel);
        addListeners();
        showPanel(introPanel);
    }

    /**
     * Uses the window's current size, so it must be called after pack or setSize. Example: a
     * 1024x768 screen and a 525x414 window give location (249, 177), the odd half pixel dropped by
     * integer division.
     */
    public static void centerWindow(Window window)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        window.setLocation((screenSize.width - window.getSize().width) / 2, (screenSize.height - window.getSize().height) / 2);
    }

    /**
     * Centers the given window over this frame when the frame is showing, otherwise over the whole
     * screen. Example: frame at (100, 50) sized 525x414 and a 200x100 window give (262, 207).
     */
    public void positionWindow(Window window)
    {
        // getLocationOnScreen throws when the component is not showing, so the hidden-frame case
        // is handled first and returns early.
        if(!isShowing())
        {
            centerWindow(window);
            return;
        }
        Point point = PlatformInfo.hasLocationOnScreen ? getLocationOnScreen() : getLocation();
        Dimension frameSize = getSize();
        Dimension windowSize = window.getSize();
        window.setLocation(point.x + (frameSize.width - windowSize.width) / 2, point.y + (frameSize.height - windowSize.height) / 2);
    }

    /**
     * Only step-to-step buttons are bound here. The intro step's Back and the Next buttons of
     * mainClassChooserPanel and advancedPanel get no listener from this class. The exit and
     * advanced or learn-more buttons are bound per step by showPanel instead.
     */
    private void addListeners()
    {
        introPanel.getButtonBar().getNextButton().addActionListener(this);
        locationPanel.getButtonBar().getBackButton().addActionListener(this);
        locationPanel.getButtonBar().getNextButton().addActionListener(this);
        optionsPanel.getButtonBar().getBackButton().addActionListener(this);
        optionsPanel.getButtonBar().getNextButton().addActionListener(this);
        mainClassPanel.getButtonBar().getBackButton().addActionListener(this);
        mainClassPanel.getButtonBar().getNextButton().addActionListener(this);
        jarPanel.getButtonBar().getBackButton().addActionListener(this);
        jarPanel.getButtonBar().getNextButton().addActionListener(this);
        mainClassChooserPanel.getButtonBar().getBackButton().addActionListener(this);
        advancedPanel.getButtonBar().getBackButton().addActionListener(this);
        // In restricted mode no component listener is added, so componentResized never runs and
        // the minimum size is not enforced there.
        if(!PlatformInfo.restrictedMode)
            addComponentListener(this);
        addWindowListener(this);
    }

    /**
     * Matches the event source by object identity, first against the cached exit, learn-more and
     * advanced buttons, then against each step's Back and Next. The forward order is intro,
     * location, options, mainClass, then jar or mainClassChooser. advancedPanel is reached only
     * through showAdvancedPanel.
     */
    public void actionPerformed(ActionEvent event)
    {
        Component component = (Component)event.getSource();
        if(component == exitButton)
        {
            requestExit();
            return;
        }
        if(component == learnMoreButton)
        {
            // The button stays disabled while the splash dialog is open, so repeated clicks cannot
            // stack dialogs; the windowClosed listener re-enables it when that dialog is disposed.
            learnMoreButton.setEnabled(false);
            SplashDialog splash = new SplashDialog(this, false);
            splash.getDialog().addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent e)
                {
                    getLearnMoreButton().setEnabled(true);
                }
            });

            splash.setDialogVisible(true);
            return;
        }
        if(component == advancedButton)
        {
            // The dialog object is created even when the preference skips the prompt; only
            // showConfirm puts it on screen.
            AdvancedModeDialog dialog = new AdvancedModeDialog();
            String lines[] = {
                "The Advanced Mode allows greater flexibility and more", "options, such as defining install sets and bundles,", "assigning rules, setting defaults, determining and", "customizing installer steps, assigning billboards to", "bundles, creating custom icons, and other advanced", "features.", " ", "At any point, you can easily return to the Wizard.", " ", "Are you sure you want to switch to the Advanced Mode?"
            };
            Preferences preferences = Preferences.getInstance();
            boolean confirmed = true;
            // The preference defaults to true, so the confirmation appears until the user ticks
            // "do not ask again". After that, confirmed stays true and Advanced Mode opens directly.
            if(preferences.getBooleanPropertyDefaultTrue("ask.advancedMode"))
            {
                confirmed = dialog.showConfirm(this, "Launch Advanced Mode?", lines, 3, null);
                preferences.setBooleanProperty("ask.advancedMode", !dialog.isDoNotAskAgainSelected());
            }
            // From the intro step with "open existing" selected, showWizard is cleared so the load
            // path ends in launchDesigner rather than in the location step. From any other step
            // the designer is launched directly with the current installer.
            if(confirmed)
                if(currentPanel == introPanel && introPanel.getOpenExistingRadio().isSelected())
                {
                    showWizard = false;
                    openFile(getSelectedFile());
                } else
                {
                    launchDesigner();
                }
            return;
        }
        // Opening an existing project loads the file chosen earlier into selectedFile; a new
        // project simply moves on to the location step.
        if(component == introPanel.getButtonBar().getNextButton())
        {
            if(introPanel.getOpenExistingRadio().isSelected())
            {
                openFile(getSelectedFile());
            } else
            {
                showPanel(locationPanel);
            }
        } else
        if(component == locationPanel.getButtonBar().getBackButton())
        {
            showPanel(introPanel);
        } else
        if(component == locationPanel.getButtonBar().getNextButton())
        {
            showPanel(optionsPanel);
        } else
        if(component == optionsPanel.getButtonBar().getBackButton())
        {
            showPanel(locationPanel);
        } else
        if(component == optionsPanel.getButtonBar().getNextButton())
        {
            showPanel(mainClassPanel);
        } else
        if(component == mainClassPanel.getButtonBar().getBackButton())
        {
            showPanel(optionsPanel);
        } else
        if(component == mainClassPanel.getButtonBar().getNextButton())
        {
            // A null, empty or all-blank main class counts as unset. For example "  " trims to ""
            // and triggers the prompt, while "Main" goes straight to jarPanel.
            String mainClass = getInstaller().getWizardME().getMainClass();
            if(mainClass == null || mainClass.trim().equals(""))
            {
                String lines[] = {
                    "You did not specify a main class.", "Would you like to choose one now?"
                };
                // Yes (0) keeps the user on this step. No (1) or closing the dialog (-1) goes to
                // mainClassChooserPanel, skipping jarPanel.
                int answer = JOptionPane.showConfirmDialog(this, lines, "Choose a main class?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                switch(answer)
                {
                case 0:
                default:
                    break;

                case -1:
                case 1:
                    showPanel(mainClassChooserPanel);
                    break;
                }
            } else
            {
                showPanel(jarPanel);
            }
        } else
        if(component == jarPanel.getButtonBar().getBackButton())
        {
            showPanel(mainClassPanel);
        } else
        if(component == jarPanel.getButtonBar().getNextButton())
        {
            showPanel(mainClassChooserPanel);
        } else
        if(component == mainClassChooserPanel.getButtonBar().getBackButton())
        {
            // Back mirrors the forward path. Without a main class, jarPanel was skipped on the way
            // here, so Back returns to mainClassPanel; with one, it returns to jarPanel.
            String mainClass = getInstaller().getWizardME().getMainClass();
            if(mainClass == null || mainClass.trim().equals(""))
                showPanel(mainClassPanel);
            else
                showPanel(jarPanel);
        } else
        if(component == advancedPanel.getButtonBar().getBackButton())
            showPanel(mainClassChooserPanel);
    }

    public void componentHidden(ComponentEvent componentevent)
    {
    }

    public void componentMoved(ComponentEvent componentevent)
    {
    }

    public void componentShown(ComponentEvent componentevent)
    {
    }

    /**
     * Clamps width and height to the minimum independently. With dialog windows (525x414 minimum),
     * 400x600 becomes 525x600, 600x300 becomes 600x414, and 400x300 becomes 525x414. The setSize
     * call raises a further resize event, which then finds both dimensions in range and changes
     * nothing.
     */
    public void componentResized(ComponentEvent componentevent)
    {
        if(getSize().width < minWidth)
            if(getSize().height < minHeight)
                setSize(minWidth, minHeight);
            else
                setSize(minWidth, getSize().height);
        else
        if(getSize().height < minHeight)
            setSize(getSize().width, minHeight);
    }

    /**
     * Routes the window's close box through the same unsaved-changes check as the exit buttons.
     */
    public void windowClosing(WindowEvent event)
    {
        requestExit();
    }

    /**
     * Hides the startup splash once the main frame first appears; splashScreen is null when the
     * wizard was built without a splash.
     */
    public void windowOpened(WindowEvent event)
    {
        if(splashScreen != null)
            splashScreen.setDialogVisible(false);
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
    }

    public void windowIconified(WindowEvent event)
    {
    }

    /**
     * Every step owns its own button bar, so the exit and advanced or learn-more buttons are
     * different objects per step. The listener is taken off the previous step's button before the
     * new one is bound; without that, revisiting a step would register this wizard twice and fire
     * actionPerformed twice. The old panel's onHide runs before the new panel's onRefresh, and
     * currentPanel is updated before the card is flipped.
     */
    private void showPanel(WizardStep wizardstep)
    {
        if(exitButton != null)
            exitButton.removeActionListener(this);
        exitButton = wizardstep.getButtonBar().getExitButton();
        exitButton.addActionListener(this);
        wizardstep.setHint(exitButton, "Exit InstallAnywhere.");
        if(advancedModeEnabled)
        {
            if(advancedButton != null)
                advancedButton.removeActionListener(this);
            // When advanced mode is enabled, every step's button bar is an AdvancedButtonBar;
            // otherwise it must be a LearnMoreButtonBar. Any other bar type throws
            // ClassCastException.
            advancedButton = wizardstep.getButtonBar().getAdvancedButton();
            advancedButton.addActionListener(this);
            advancedButton.putClientProperty("default", "Switch to InstallAnywhere's Advanced " + "installer designer mode.");
            wizardstep.setHint(advancedButton, (String)advancedButton.getClientProperty("default"));
        } else
        {
            if(learnMoreButton != null)
                learnMoreButton.removeActionListener(this);
            learnMoreButton = ((LearnMoreButtonBar) wizardstep.getButtonBar()).getLearnMoreButton();
            learnMoreButton.addActionListener(this);
            wizardstep.setHint(learnMoreButton, "Click to find out more about InstallAnywhere.");
        }
        // currentPanel is null only on the very first call, made from layoutPanels.
        if(currentPanel != null)
            currentPanel.onHide();
        wizardstep.onRefresh();
        currentPanel = wizardstep;
        cardLayout.show(contentPane, wizardstep.getName());
        // Focus moves to Next only when that button is enabled; otherwise the focus owner is left
        // unchanged.
        if(wizardstep.getButtonBar().getNextButton().isEnabled())
            wizardstep.getButtonBar().getNextButton().requestFocus();
    }

    /**
     * The build settings are handed to advancedPanel before showPanel runs that panel's onRefresh.
     */
    public void showAdvancedPanel(BuildSettings buildsettings)
    {
        advancedPanel.setBuildSettings(buildsettings);
        showPanel(advancedPanel);
    }

    /**
     * The title is the static windowTitle joined to the installer's visual name with " - ", e.g.
     * windowTitle followed by " - My_Product".
     */
    public void setWindowTitle(Installer installer)
    {
        setTitle(windowTitle + " - " + installer.getVisualName());
    }

    public JarPanel getJarPanel()
    {
        return jarPanel;
    }

    public ClassSearchTask getProjectFile()
    {
        return projectFile;
    }

    public void setProjectFile(ClassSearchTask classsearchtask)
    {
        projectFile = classsearchtask;
    }

    /**
     * An installer whose project file equals the current one's is ignored, so reopening the same
     * project keeps the existing object and leaves projectFile untouched. Otherwise projectFile is
     * cleared and the new installer is pushed to all seven steps. The argument is cast to
     * Installer, so any other type throws ClassCastException.
     */
    public void setInstaller(Object obj)
    {
        if(installer != null && ((Installer)obj).getProjectFile().equals(installer.getProjectFile()))
            return;
        installer = (Installer)obj;
        setProjectFile(null);
        introPanel.setObject(installer);
        locationPanel.setObject(installer);
        optionsPanel.setObject(installer);
        mainClassPanel.setObject(installer);
        jarPanel.setObject(installer);
        mainClassChooserPanel.setObject(installer);
        advancedPanel.setObject(installer);
    }

    public Installer getInstaller()
    {
        return installer;
    }

    /**
     * Returns true when the caller may go on (Save or Don't Save) and false for Cancel or a closed
     * dialog. The installer's visual name is shown on its own centered row, 10 px below the
     * question, in a bolder font.
     */
    private boolean promptSave()
    {
        JLabel questionLabel = new JLabel("Do you want to save the current installer?");
        JLabel nameLabel = new JLabel(getInstaller().getVisualName());
        Font font = questionLabel.getFont();
        // Adds BOLD to the label font's style; styles are bit flags, so a plain font turns bold.
        nameLabel.setFont(new Font(font.getName(), font.getStyle() + Font.BOLD, font.getSize()));
        FormPanel formPanel = new FormPanel();
        formPanel.addComponent(questionLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0.0D, 0.0D);
        formPanel.addComponent(nameLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.CENTER, 0.0D, 0.0D);
        String options[] = {
            "Save", "Don't Save", "Cancel"
        };
        // The result is the index into the options array, or -1 if the dialog was closed.
        int choice = JOptionPane.showOptionDialog(this, formPanel, "Save " + getInstaller().getVisualName() + "?", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        switch(choice)
        {
        case 0:
            // Save writes the installer first and then takes the same "go on" result as Don't
            // Save.
            saveInstaller();
            // fall through

        case 1:
        default:
            return true;

        case -1:
        case 2:
            return false;
        }
    }

    /**
     * Returns true at once when there is no installer or nothing has changed; only a modified
     * installer reaches the three-way prompt.
     */
    public boolean checkUnsaved()
    {
        if(getInstaller() == null)
            return true;
        if(!getInstaller().isModified())
            return true;
        return promptSave();
    }

    /**
     * Does nothing for an unmodified installer. updateComponents is passed true here but false
     * right after a new project is created in saveAsNewProject.
     */
    public void saveInstaller()
    {
        if(getInstaller().isModified())
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            BuildInstaller.getInstance(getInstaller()).updateComponents(this, true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Returns false when the unsaved-changes check is cancelled or the dialog yields no file. The
     * chosen name is cut at its first dot and ".iap" appended, so "My.Product.iap" becomes a
     * project named "My" stored as "My.iap" in the chosen directory.
     */
    public boolean saveAsNewProject()
    {
        if(!checkUnsaved())
            return false;
        ProjectFileDialog fileDialog = new ProjectFileDialog(this, "Save new project as", FileDialog.SAVE);
        fileDialog.setFile("My_Product.iap");
        fileDialog.setVisible(true);
        if(fileDialog.getFile() != null)
        {
            String name = fileDialog.getFile();
            if(name.indexOf('.') != -1)
                name = name.substring(0, name.indexOf('.'));
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Installer newInstaller = Installer.createNew(new FileUtil(fileDialog.getDirectory() + name + ".iap"), name);
            newInstaller.setInstallerWindowName(name);
            // The new installer becomes the current one before updateComponents and the background
            // build run, because both act on getInstaller().
            setWindowTitle(newInstaller);
            setInstaller(newInstaller);
            BuildInstaller.getInstance(getInstaller()).updateComponents(this, false);
            Thread thread = BuildInstaller.getInstance(getInstaller()).startBackgroundBuild();
            getInstaller().setSkeletonThread(thread);
            // Recording the project file lets a later openFile with the same File object skip
            // reloading.
            installerFile = newInstaller.getProjectFile();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Reopens the file dialog until the chosen name ends in ".iap" or the user cancels. Nothing is
     * loaded here; the pick only lands in selectedFile, and a rejected pick stays there until the
     * next one replaces it.
     */
    public boolean openProject()
    {
        boolean notProject = false;
        if(!checkUnsaved())
            return false;
        ProjectFileDialog fileDialog = new ProjectFileDialog(this, "Open", FileDialog.LOAD);
        do
        {
            fileDialog.setVisible(true);
            if(fileDialog.getFile() == null)
                return false;
            File file = new File(fileDialog.getDirectory() + fileDialog.getFile());
            setSelectedFile(file);
            if(!FileUtil.nameOf(getSelectedFile()).endsWith(".iap"))
            {
                showSelectFileError(this);
                notProject = true;
            } else
            {
                notProject = false;
            }
        } while(notProject);
        return true;
    }

    /**
     * Builds a fresh installer for a path with no file on disk, synchronously on the caller's
     * thread, unlike the threaded load in openFile. createNew receives FileUtil.nameOf(file) as
     * is, while the window name is that value cut at its first dot.
     */
    private void loadInstaller(File file)
    {
        Installer newInstaller = Installer.createNew(file, FileUtil.nameOf(file));
        String name = FileUtil.nameOf(file);
        if(name.indexOf('.') != -1)
            name = name.substring(0, name.indexOf('.'));
        newInstaller.setInstallerWindowName(name);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setWindowTitle(newInstaller);
        setInstaller(newInstaller);
        Thread thread = BuildInstaller.getInstance(getInstaller()).startBackgroundBuild();
        getInstaller().setSkeletonThread(thread);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        installerFile = newInstaller.getProjectFile();
        // showWizard decides the destination in the same way as openFile and finishLoading: the
        // designer when cleared, the location step when set.
        if(!showWizard)
            launchDesigner();
        else
            showPanel(locationPanel);
    }

    /**
     * Handles three cases. The same File object that was last loaded simply moves on; a path with
     * no file on disk becomes a new project through loadInstaller; an existing file loads on
     * loadInstallerThread, which ends in finishLoading. The first test compares references, so an
     * equal path held in a different File object takes the load path.
     */
    public void openFile(File file)
    {
        if(installerFile == file)
        {
            if(!showWizard)
                launchDesigner();
            else
                showPanel(locationPanel);
            return;
        }
        if(!file.exists())
        {
            loadInstaller(new File(file.getAbsolutePath()));
            return;
        }
        // installerFile is set before the thread starts; finishLoading resets it to null if the
        // load returns nothing.
        installerFile = file;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The wait cursor is also put on the current step's Next button, because finishLoading
        // resets that same button's cursor.
        currentPanel.getButtonBar().getNextButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The loading splash appears only in wizard mode, matching finishLoading, which hides it
        // only in that mode.
        if(showWizard)
            showLoadingSplash();
        Thread thread = new loadInstallerThread(installerFile);
        thread.start();
    }

    /**
     * Called on loadInstallerThread rather than the event thread. A null loaded means the load
     * failed.
     */
    public void finishLoading(File file, Installer loaded)
    {
        if(loaded != null)
        {
            setWindowTitle(loaded);
            loaded.setProjectFile(file);
            setInstaller(loaded);
            BuildInstaller.getInstance(getInstaller()).startBackgroundBuild();
        } else
        {
            installerFile = null;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        currentPanel.getButtonBar().getNextButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // In designer mode a failed load sets showWizard back to true, so the next open returns to
        // the normal wizard flow.
        if(!showWizard)
        {
            if(loaded != null)
                launchDesigner();
            else
                showWizard = true;
        } else
        {
            if(loaded != null)
            {
                showPanel(locationPanel);
                // Runs only after a successful load in wizard mode, following the switch to the
                // location step.
                disposeFrame(this);
                // In restricted mode the location step's Back button is disabled and its hint
                // blanked, so the user cannot return to the intro step.
                if(PlatformInfo.restrictedMode)
                {
                    locationPanel.getButtonBar().getBackButton().setEnabled(false);
                    locationPanel.setHint(locationPanel.getButtonBar().getBackButton(), " ");
                }
            }
            // Runs after both success and failure in wizard mode, pairing with showLoadingSplash
            // in openFile.
            hideLoadingWindow();
        }
    }

    public File getSelectedFile()
    {
        return selectedFile;
    }

    public void setSelectedFile(File file)
    {
        selectedFile = file;
    }

    /**
     * Only registers the frame with FrameManager when that manager is available; the frame itself
     * is not disposed here.
     */
    public static void disposeFrame(Frame frame)
    {
        if(FrameManager.isAvailable())
            FrameManager.manage(frame);
    }

    public static void showSelectFileError(Component component)
    {
        JOptionPane.showMessageDialog(component, "You must select a \".iap\" (InstallAnywhere Project) file.", "Select a \".iap\" file", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * hideLaunchWindow must later see the same useDialogWindows value, because it disposes only
     * the field that this branch filled.
     */
    private void showLaunchSplash()
    {
        if(PlatformInfo.useDialogWindows)
            createLaunchDialog();
        else
            createLaunchWindow();
    }

    public void hideLaunchWindow()
    {
        if(PlatformInfo.useDialogWindows)
            launchDialog.dispose();
        else
            launchWindow.dispose();
    }

    /**
     * The undecorated JWindow gets a raised bevel plus a black line border to outline it; the
     * dialog variant has a title bar and no border. launchAnimation is set here, and the designer
     * thread reads it through getLaunchComponent, so this must run before that thread starts.
     */
    private void createLaunchWindow()
    {
        launchWindow = new JWindow(this);
        launchAnimation = new LaunchAnimation();
        LaunchPanel launchPanel = new LaunchPanel();
        JLabel titleLabel = new JLabel("Launching Advanced Mode");
        launchPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray), BorderFactory.createLineBorder(Color.black, 1)));
        // A 5 px gap pads the title, placed top-anchored in row 0, and the animation, placed
        // bottom-anchored in row 1; the animation row also gets bottom padding.
        int gap = 5;
        launchPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(launchAnimation, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), GridBagConstraints.SOUTH, 0, 0);
        launchWindow.getContentPane().add(launchPanel);
        launchWindow.pack();
        // launchDesigner hides the wizard before calling showLaunchSplash, so isShowing is false
        // here and positionWindow centers this window on the screen.
        positionWindow(launchWindow);
        launchWindow.setVisible(true);
    }

    private void createLaunchDialog()
    {
        launchDialog = new JDialog(this, " ");
        launchAnimation = new LaunchAnimation();
        LaunchPanel launchPanel = new LaunchPanel();
        JLabel titleLabel = new JLabel("Launching Advanced Mode");
        int gap = 5;
        launchPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(launchAnimation, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), GridBagConstraints.SOUTH, 0, 0);
        launchDialog.getContentPane().add(launchPanel);
        launchDialog.pack();
        // As with the JWindow variant, the wizard is already hidden when this runs, so the dialog
        // ends up centered on the screen.
        positionWindow(launchDialog);
        launchDialog.setVisible(true);
    }

    private void showLoadingSplash()
    {
        if(PlatformInfo.useDialogWindows)
            createLoadingDialog();
        else
            createLoadingWindow();
    }

    public void hideLoadingWindow()
    {
        if(PlatformInfo.useDialogWindows)
            loadingDialog.dispose();
        else
            loadingWindow.dispose();
    }

    /**
     * Unlike the launch splash, the loading window is always centered on the screen rather than
     * over the frame, and it stacks three rows: title, wait label and busy indicator.
     */
    private void createLoadingWindow()
    {
        loadingWindow = new JWindow(this);
        loadingAnimation = new BusyIndicator();
        LaunchPanel launchPanel = new LaunchPanel();
        JLabel titleLabel = new JLabel("Loading Project");
        JLabel waitLabel = new JLabel("Please Wait...");
        launchPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray), BorderFactory.createLineBorder(Color.black, 1)));
        int gap = 5;
        launchPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(waitLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(loadingAnimation, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), GridBagConstraints.SOUTH, 0, 0);
        loadingWindow.getContentPane().add(launchPanel);
        loadingWindow.pack();
        centerWindow(loadingWindow);
        loadingWindow.setVisible(true);
    }

    private void createLoadingDialog()
    {
        loadingDialog = new JDialog(this, " ");
        loadingAnimation = new BusyIndicator();
        LaunchPanel launchPanel = new LaunchPanel();
        JLabel titleLabel = new JLabel("Loading Project");
        JLabel waitLabel = new JLabel("Please Wait...");
        int gap = 5;
        launchPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(waitLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, gap), GridBagConstraints.NORTH, 0, 0);
        launchPanel.addComponent(loadingAnimation, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), GridBagConstraints.SOUTH, 0, 0);
        loadingDialog.getContentPane().add(launchPanel);
        loadingDialog.pack();
        centerWindow(loadingDialog);
        loadingDialog.setVisible(true);
    }

    /**
     * designerLaunched makes this a one-time action: later calls return at once, and nothing here
     * clears the flag. The wizard is hidden and the splash shown on the calling thread, while the
     * designer frame is built on a separate thread. The wait cursor is reset right after that
     * thread starts, not once the designer is ready.
     */
    private void launchDesigner()
    {
        if(designerLaunched)
            return;
        designerLaunched = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setVisible(false);
        showLaunchSplash();
        Thread thread = new Thread() {

            public void run()
            {
                Thread.currentThread().setName("launchDesigner");
                // The thread is only raised to NORM_PRIORITY, never lowered.
                if(Thread.currentThread().getPriority() < Thread.NORM_PRIORITY)
                    Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                // Progress reaches 90 once the designer is initialized and holds the installer,
                // and 100 once it is visible; after that the splash is disposed.
                DesignerFrame designerframe = new DesignerFrame(false, getTempDir());
                designerframe.setLaunchAnimation(getLaunchComponent());
                designerframe.initialize();
                // Passes the wizard's installer field as it stands when the thread reaches this
                // line.
                designerframe.setInstaller(installer);
                getLaunchComponent().setProgress(90);
                designerframe.setVisible(true);
                getLaunchComponent().setProgress(100);
                hideLaunchWindow();
            }
        }
;
        thread.start();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Always asks about unsaved changes before leaving.
     */
    public void requestExit()
    {
        exit(true);
    }

    /**
     * askToSave false skips the unsaved-changes prompt. Otherwise Cancel in that prompt keeps the
     * application running.
     */
    public void exit(boolean askToSave)
    {
        boolean proceed = true;
        if(askToSave)
            proceed = checkUnsaved();
        if(proceed)
        {
            // VersionInfo.onExit is called only when an installer exists.
            if(getInstaller() != null)
                VersionInfo.onExit(this, getInstaller());
            if(tempDir.exists())
                tempDir.delete();
            // The frame is hidden and disposed before System.exit ends the process, so nothing
            // after this call runs.
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }

    // Returns the first class path entry ending with the given name, or the last entry if none does.
    private static String findClassPathEntry(String name)
    {
        // Splits the class path on the platform's path separator and compares the
        // PlatformInfo.normalizePath forms of each entry and of the name. With no entries at all,
        // the result is null.
        StringTokenizer tokenizer = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
        String entry = null;
        while(tokenizer.hasMoreElements())
        {
            entry = (String)tokenizer.nextElement();
            if(PlatformInfo.normalizePath(entry).endsWith(PlatformInfo.normalizePath(name)))
                break;
        }

        return entry;
    }

    /**
     * With "-b" as the first argument, the whole argument array goes to the batch build; anything
     * else, including no arguments, opens the wizard.
     */
    public static void main(String argv[])
    {
        if(argv.length > 0 && argv[0].equals("-b"))
            BuildInstaller.runBatch(argv);
        else
            runWizard();
    }

    public static void runWizard()
    {
        startWizard(null);
    }

    /**
     * Always builds the wizard with the startup splash and makes it visible.
     */
    public static void startWizard(String s)
    {
        new ProjectWizard(true).setVisible(true);
    }

    public JButton getLearnMoreButton()
    {
        return learnMoreButton;
    }

    public File getTempDir()
    {
        return tempDir;
    }

    public LaunchAnimation getLaunchComponent()
    {
        return launchAnimation;
    }

    public ProjectWizard()
    {
        this(true);
    }

    /**
     * tempDir is a field initializer, so it is already set when this body runs. Calling mkdirs on
     * a child path creates wizardTemp and also makes "dummy.txt" an empty directory; deleting that
     * leaf leaves wizardTemp in place.
     */
    public ProjectWizard(boolean showSplash)
    {
        super(windowTitle);
        File file = new FileUtil(tempDir.getPath(), "dummy.txt");
        file.mkdirs();
        file.delete();
        FocusManager.disableSwingFocusManager();
        // Sets the JavaBeans design-time flag, which is a process-wide setting and not tied to
        // this frame.
        Beans.setDesignTime(true);
        // The splash appears before Installer.initialize and panel creation, and waitForReady is
        // called only after both are done.
        if(showSplash)
        {
            splashScreen = new SplashDialog(null, true);
            splashScreen.setDialogVisible(true);
        }
        contentPane = getContentPane();
        Installer.initialize();
        // Packing realizes the frame, and setSize then overrides the packed size so the wizard
        // opens at exactly the minimum size.
        pack();
        setSize(minWidth, minHeight);
        setIconImage(PlatformInfo.loadImage("com/zerog/ia/designer/images/" + "IAIconSmall.gif", this));
        centerWindow(this);
        createPanels();
        if(showSplash)
            splashScreen.waitForReady();
    }

    /**
     * Builds the wizard without a splash and opens directly on the location step for the given
     * installer, bypassing the intro step.
     */
    public ProjectWizard(Installer installer)
    {
        this(false);
        setWindowTitle(installer);
        setInstaller(installer);
        showPanel(locationPanel);
        setVisible(true);
    }

    public static final boolean versionAtLeast116;
    public static final String javaVersion;
    public Container contentPane;
    public CardLayoutManager cardLayout;
    public ProjectChooserStep introPanel;
    public LocationPanel locationPanel;
    public OptionsPanel optionsPanel;
    public MainClassPanel mainClassPanel;
    public JarPanel jarPanel;
    public MainClassChooserPanel mainClassChooserPanel;
    public AdvancedPanel advancedPanel;
    public static final int minWidth;
    public static final int minHeight;
    public SplashDialog splashScreen;
    /**
     * While true, a finished load returns to the location step; when false, it launches the
     * designer. Cleared by the advanced button on the open-existing path and set back after a
     * failed load.
     */
    public boolean showWizard = true;
    public JWindow launchWindow;
    public JDialog launchDialog;
    public LaunchAnimation launchAnimation;
    public JWindow loadingWindow;
    public JDialog loadingDialog;
    public BusyIndicator loadingAnimation;
    /**
     * Guards launchDesigner so the designer frame is built at most once.
     */
    public boolean designerLaunched;
    /**
     * These three hold the buttons of the step now showing; showPanel swaps them, and
     * actionPerformed compares event sources against them.
     */
    public JButton exitButton;
    public JButton advancedButton;
    public JButton learnMoreButton;
    public static final boolean advancedModeEnabled;
    public static String windowTitle;
    /**
     * Null until the first showPanel call; openFile and finishLoading use it to set and clear the
     * Next button's cursor.
     */
    public WizardStep currentPanel;
    public Installer installer;
    public File selectedFile;
    /**
     * Project file last created or loaded, compared by reference in openFile; null after a failed
     * load.
     */
    public File installerFile;
    public ClassSearchTask projectFile;
    /**
     * Placed under the class path entry found for "resource", or the last entry when none matches;
     * the constructor creates it and exit removes it.
     */
    public File tempDir = new File(findClassPathEntry("resource"), "wizardTemp");

    /**
     * The minimum frame size is 14 px larger in each dimension under dialog windows, 525x414
     * against 511x400. advancedModeEnabled is fixed at class load, so showPanel's choice of button
     * bar never changes while the program runs.
     */
    static 
    {
        javaVersion = System.getProperty("java.version");
        versionAtLeast116 = javaVersion.compareTo("1.1.6") >= 0;
        advancedModeEnabled = Installer.featureIsEnabled(16384);
        minWidth = PlatformInfo.useDialogWindows ? 525 : 511;
        minHeight = PlatformInfo.useDialogWindows ? 414 : 400;
    }

    static {
        // Ranks 5, 10, 15 and 20 get a title built from the edition string appended to the product
        // name; any other rank gets the generic project-wizard title.
        switch(Installer.rankEdition()) {
        
        case 5:
        case 10:
        case 15:
        case 20:
            windowTitle = (new StringBuffer("InstallAnywhere ")).append(Installer.getEditionString()).toString();
            break;

        default:
            windowTitle = "InstallAnywhere Project Wizard";
            break;
        }
    }

    /**
     * Inner class so it can reach getTempDir and finishLoading on the enclosing wizard. Both the
     * project load and the UI updates in finishLoading run on this thread, not on the event
     * thread.
     */
    class loadInstallerThread extends Thread
    {

        public void run()
        {
            Installer loaded = BuildInstaller.loadProject(file, getTempDir());
            finishLoading(file, loaded);
        }

        /**
         * Set once by the constructor and passed unchanged to loadProject and finishLoading.
         */
        public File file;

        public loadInstallerThread(File file)
        {
            this.file = file;
        }
    }

}
