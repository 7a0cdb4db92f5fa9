/*
 * Builds the designer form that edits the executable action held by the dashboard: its destination
 * folder and name, main class, arguments, icon and property list. Each handler writes one change
 * onto that object through BeanPanel.setProperty or a direct setter. It then calls updateFields to
 * re-read the model into the controls and the icon previews, and refreshes the dashboard. The main
 * class and arguments are not separate fields of the action; they are entries in its property list
 * under fixed keys. Most handlers and updateFields cast the dashboard's object to MakeExecutable,
 * so the panel only works on such an object.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.MagicFolderChoice;
import com.zerog.ia.installer.util.PropertyData;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AliasFolderPanel;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel;
import unnamed.FormPanel;
import unnamed.IconChooserDialog;
import unnamed.MainClassFinderDialog;
import unnamed.PropertyEditorDialog;
import unnamed.TextField2;

/**
 * The panel is its own listener: the folder choice reaches itemStateChanged, and the text fields
 * and buttons reach actionPerformed, each handler telling sources apart by object identity.
 */
public class AExecutableGeneral extends ContentPanel implements ItemListener, ActionListener
{
    /**
     * Size of the large icon.
     */
    public static final Dimension LARGE_ICON_SIZE = new Dimension( 32, 32 );

    /**
     * Size of the small icon.
     */
    public static final Dimension SMALL_ICON_SIZE = new Dimension( 16, 16 );

    /**
     * Path to the small icon image.
     *
     */
    public static String SMALL_ICON_PATH;

    /**
     * Path to the large icon image.
     *
     */
    public static String LARGE_ICON_PATH;

    /**
     * Runs once at class load and picks the bundled default images by platform: Mac uses the Mac
     * icon pair and every other platform the Windows executable pair. updateFields falls back to
     * these paths whenever no custom image loads.
     */
    static
    {
        if (AppFlags.isMacOS)
        {
            SMALL_ICON_PATH = "com/zerog/ia/designer/images/macIconSmall.gif";
            LARGE_ICON_PATH = "com/zerog/ia/designer/images/macIconLarge.gif";
        }
        else
        {
            SMALL_ICON_PATH = "com/zerog/ia/designer/images/winExeSmall.gif";
            LARGE_ICON_PATH = "com/zerog/ia/designer/images/winExeLarge.gif";
        }
    }

    /**
     * These controls are public, created once in the constructor, and updateFields assumes every
     * one of them is non-null.
     */
    public MagicFolderChoice destinationFolderChoice;
    public TextField2 destinationPathField;
    public TextField2 destinationNameField;
    public TextField2 mainClassField;
    public TextField2 argumentsField;

    //the dashboard on which this is displayed
    public ActionDashboard dashboard;

    //these are just the sub-components
    public JLabel largeIconLabel;
    public JLabel smallIconLabel;
    public Button changeIconButton;
    public Button defaultIconButton;
    public Button editPropertiesButton;
    public Button findMainClassesButton;
    /**
     * These hold the images currently shown; updateFields swaps their images in place and then
     * gives the labels new ImageIcon objects built from them.
     */
    public ImageIcon largeIcon;
    public ImageIcon smallIcon;

    /**
     * Copies this panel's background and font onto a plain JPanel child so the nested button and
     * icon panels match the surrounding form.
     */
    private void applyPanelStyle(JPanel thePanel)
    {
        thePanel.setBackground( getBackground() );
        thePanel.setFont( getFont() );
    }

    /**
     * Only the destination folder choice is handled here. The folder is written to the action,
     * then the dashboard refreshes and updateFields re-reads the model so the read-only path field
     * shows the action's destination path after the change.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Component source = (Component)e.getSource();
        FileAction action = (FileAction)dashboard.getObject();
        if (source == destinationFolderChoice)
        {
            BeanPanel.setProperty(action, "destinationFolder", null, destinationFolderChoice.getSelectedFolder());
            dashboard.refresh();
            updateFields();
        }
    }

    /**
     * Dispatches on the event source. The text fields each write one property, while the icon,
     * properties and find-main-class branches open dialogs and always end by re-reading the model
     * and refreshing the dashboard, whether or not the dialog changed anything.
     */
    public void actionPerformed(ActionEvent event)
    {
        Component source = (Component) event.getSource();
        MakeExecutable exe = (MakeExecutable) dashboard.getObject();
        if (source == destinationPathField)
        {
            BeanPanel.setProperty(exe, "destinationPath", null, destinationPathField.getText());
        }
        else if (source == destinationNameField)
        {
            // A name change is followed by a dashboard refresh and a field reload, so other views
            // and this panel show the stored name.
            BeanPanel.setProperty(exe, "destinationName", null, destinationNameField.getText());
            dashboard.refresh();
            updateFields();
        }
        else if (source == mainClassField)
        {
            // The main class is stored as a property-list entry keyed lax.main.class with a
            // description. updateFields reads it back by the same key, so the two key strings must
            // stay identical.
            PropertyData newData = new PropertyData("lax.main.class", mainClassField.getText(), "the class that contains the main method for the application", exe.getInstaller());
            BeanPanel.setProperty(exe, "propertyList", null, newData);
        }
        else if (source == argumentsField)
        {
            // Arguments go into the same list under lax.command.line.args. The text is stored as
            // typed, so quoting arguments that contain spaces is left to the user, as the entry's
            // description says.
            PropertyData newData = new PropertyData("lax.command.line.args", argumentsField.getText(), "what will be passed to the main method -- be sure to quote arguments with spaces in them", exe.getInstaller());
            BeanPanel.setProperty(exe, "propertyList", null, newData);
        }
        else if (source == changeIconButton)
        {
            // The executable's existing icon binding is reused if it has one. Otherwise an empty
            // binding is built, tied to the same installer and named after the executable:
            // reference name Launcher gives LauncherIcon.
            BindingWin32 newIcon = exe.getExecutableIcon();
            if (newIcon == null)
            {
                newIcon = new BindingWin32(null, null, null,  null);
                newIcon.setInstaller( exe.getInstaller() );
                newIcon.setReferenceName( exe.getReferenceName() + "Icon" );
            }
            IconChooserDialog iconChooser = new IconChooserDialog(AppFlags.getFrame(this), exe.getInstaller(), newIcon, new Color(192, 192, 192));
            iconChooser.setVisible(true);
            // A cancelled dialog leaves the model untouched, but the fields and the dashboard are
            // still refreshed below.
            if (iconChooser.isConfirmed())
            {
                BeanPanel.setProperty(exe, null, null, null);
                // A newly built binding is attached only when the executable still has no icon and
                // the dialog named at least one image, large or small. A confirmed dialog with
                // neither name attaches nothing, so the default images stay.
                if (exe.getExecutableIcon() == null && (newIcon.getLargeIconName() != null || newIcon.getSmallIconName() != null))
                {
                    exe.setExecutableIcon(newIcon);
                }
            }
            updateFields();
            dashboard.refresh();
            iconChooser.dispose();
        }
        else if (source == defaultIconButton)
        {
            BeanPanel.setProperty(exe, null, null, null);
            // Default removes the custom binding. updateFields then finds a null icon and loads
            // the platform paths chosen in the static block.
            exe.setExecutableIcon(null);
            updateFields();
            dashboard.refresh();
        }
        else if (source == editPropertiesButton)
        {
            // The dialog starts from the executable's current property list. The list it returns
            // after show() replaces the propertyList property, and updateFields then re-reads both
            // keyed entries, so edits to the main class or arguments appear in their fields.
            PropertyEditorDialog propDialog = new PropertyEditorDialog(AppFlags.getFrame(this), true, exe.getPropertyList(), exe.getInstaller());
            propDialog.show();
            BeanPanel.setProperty(exe, "propertyList", null, propDialog.getProperties());
            updateFields();
            dashboard.refresh();
        } else if(source == findMainClassesButton)
        {
            // The finder gets the dashboard's container and the executable as its target. A result
            // is applied only when a class was selected, and updateFields then re-reads the main
            // class entry so any change shows.
            MainClassFinderDialog finder = new MainClassFinderDialog(dashboard.container,AppFlags.getFrame(this));
            finder.setTarget(exe);
            finder.runSearch();
            if(finder.getSelectedClass() != null)
                finder.applySelection();
            finder.dispose();
            updateFields();
            dashboard.refresh();
        }
    }

    /**
     * Re-reads every control from the dashboard's object, which must be a MakeExecutable or the
     * cast fails. A missing main class or arguments entry shows as empty text rather than null.
     */
    public void updateFields()
    {
        MakeExecutable exe = (MakeExecutable) dashboard.getObject();
        destinationFolderChoice.setSelectedFolder(exe.getDestinationFolder());
        destinationPathField.setText(exe.getDestinationPath());
        destinationNameField.setText(exe.getDestinationName());
        String mainClass = (String) exe.getPropertyValue("lax.main.class");
        String args = (String) exe.getPropertyValue("lax.command.line.args");
        if (mainClass == null) mainClass = "";
        if (args == null) args = "";
        mainClassField.setText(mainClass);
        argumentsField.setText(args);
        BindingWin32 icon = exe.getExecutableIcon();
        Image largeImage = null;
        Image smallImage = null;
        // A custom binding is resolved per size through the installer from that size's path and
        // name, so the large and small images can each fail to load on their own.
        if (icon != null)
        {
            largeImage = AppFlags.loadImage(exe.getInstaller().resolvePath(icon.getLargeIconPath(), icon.getLargeIconName()));
            smallImage = AppFlags.loadImage(exe.getInstaller().resolvePath(icon.getSmallIconPath(), icon.getSmallIconName()));
        }
        else
        {
            largeImage = AppFlags.loadImage(LARGE_ICON_PATH);
            smallImage = AppFlags.loadImage(SMALL_ICON_PATH);
        }
        // A size the custom icon names no image for shows the platform default on its own.
        if (largeImage == null) largeImage = AppFlags.loadImage(LARGE_ICON_PATH);
        if (smallImage == null) smallImage = AppFlags.loadImage(SMALL_ICON_PATH);

		// On Mac, unless icons are scaled, images are shown at their own size. Otherwise they are
		// scaled to 32x32 and 16x16 to match the labels, which are fixed at those sizes.
		if (AppFlags.isMacOS && !AppFlags.scalesIcons)
		{
			largeIcon.setImage(largeImage);
			smallIcon.setImage(smallImage);
		}
		else
		{
			// Example: a 48x48 custom image is drawn at 32x32, and its small image at 16x16, with
			// the default scaling hint.
			largeIcon.setImage(largeImage.getScaledInstance(LARGE_ICON_SIZE.width, LARGE_ICON_SIZE.height, Image.SCALE_DEFAULT));
			smallIcon.setImage(smallImage.getScaledInstance(SMALL_ICON_SIZE.width, SMALL_ICON_SIZE.height, Image.SCALE_DEFAULT));
		}
		largeIconLabel.setIcon(new ImageIcon(largeIcon.getImage()));
		smallIconLabel.setIcon(new ImageIcon(smallIcon.getImage()));
    }

    /**
     * Builds and wires every control, then lays them out as label and field pairs in two columns.
     * updateFields is not called here, so the fields stay empty and the icons show the platform
     * defaults until updateFields is called.
     */
    public AExecutableGeneral(ActionDashboard dashboard)
    {
        this.dashboard = dashboard;
        CaptionLabel destinationLabel = new CaptionLabel("Destination:");
        CaptionLabel appNameLabel = new CaptionLabel("App Name:");
        CaptionLabel mainClassLabel = new CaptionLabel("Main class:");
        CaptionLabel argumentsLabel = new CaptionLabel("Arguments:");
        CaptionLabel iconLabel = new CaptionLabel("Icon:");
        CaptionLabel laxLabel = new CaptionLabel("LAX:");
        destinationFolderChoice = BeanPanel.createFolderChoice(true);
        // The folder mask limits which folders the choice offers; the other two panels here pass
        // the same value.
        destinationFolderChoice.setFolderMask(132871);
        destinationFolderChoice.addItemListener(this);
        destinationPathField = new TextField2();
        // The path field is read-only and grayed; its text comes from the model through
        // updateFields.
        destinationPathField.setEditable(false);
        destinationPathField.setBackground(Color.lightGray);
        destinationPathField.addActionListener(this);
        destinationNameField = new TextField2();
        destinationNameField.setBackground(Color.white);
        destinationNameField.addActionListener(this);
        mainClassField = new TextField2();
        mainClassField.setBackground(Color.white);
        mainClassField.addActionListener(this);
        argumentsField = new TextField2();
        argumentsField.setBackground(Color.white);
        argumentsField.addActionListener(this);
        changeIconButton = new Button("Change Icon...");
        changeIconButton.addActionListener(this);
        largeIcon = new ImageIcon(AppFlags.loadImage(LARGE_ICON_PATH));
        largeIconLabel = new JLabel(largeIcon);
        // Size, minimum, maximum and preferred size are all pinned, so the layout keeps this label
        // at 32x32 whatever image it holds. The small label below is pinned to 16x16 the same way.
        largeIconLabel.setSize(LARGE_ICON_SIZE);
        largeIconLabel.setMaximumSize(LARGE_ICON_SIZE);
        largeIconLabel.setMinimumSize(LARGE_ICON_SIZE);
        largeIconLabel.setPreferredSize(LARGE_ICON_SIZE);
        smallIcon = new ImageIcon(AppFlags.loadImage(SMALL_ICON_PATH));
        smallIconLabel = new JLabel(smallIcon);
        smallIconLabel.setSize(SMALL_ICON_SIZE);
        smallIconLabel.setMaximumSize(SMALL_ICON_SIZE);
        smallIconLabel.setMinimumSize(SMALL_ICON_SIZE);
        smallIconLabel.setPreferredSize(SMALL_ICON_SIZE);
        defaultIconButton = new Button("Default");
        defaultIconButton.addActionListener(this);
        editPropertiesButton = new Button("Edit Properties...");
        editPropertiesButton.addActionListener(this);
        findMainClassesButton = new Button("Automatically Find Main Classes...");
        findMainClassesButton.addActionListener(this);

        //layout constants
        int left = 10;
        // Insets: left is the form margin, small (zero) is the default gap, and med_up spaces
        // stacked rows and side-by-side controls.
        int small = 0;
        int med_up = 5;

        FormPanel destinationPanel = new FormPanel();
        FormPanel mainClassPanel = new FormPanel();
        // Two rows and one column with a 3-pixel vertical gap, so Change Icon sits above Default.
        JPanel iconButtonPanel = new JPanel(new GridLayout(2, 1, 0, 3));
        AliasFolderPanel iconPanel = new AliasFolderPanel();
		applyPanelStyle(iconButtonPanel);
		applyPanelStyle(iconPanel);

        destinationPanel.add(destinationFolderChoice, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(small, small, small, small), GridBagConstraints.CENTER, 0.0, 0.0);
        destinationPanel.add(destinationPathField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(small, med_up, small, small), GridBagConstraints.CENTER, 1.0, 0.0);

        mainClassPanel.add(mainClassField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(small, small, small, small), GridBagConstraints.CENTER, 1.0, 0.0);
        mainClassPanel.add(findMainClassesButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(small, med_up, small, small), GridBagConstraints.CENTER, 0.0, 0.0);

        iconButtonPanel.add(changeIconButton);
        iconButtonPanel.add(defaultIconButton);

        iconPanel.add(largeIconLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(small, small, small, med_up), GridBagConstraints.NORTH, 0, 0);
        iconPanel.add(smallIconLabel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(small, small, small, med_up), GridBagConstraints.NORTH, 0, 0);
        iconPanel.add(iconButtonPanel, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(small, med_up, small, med_up), GridBagConstraints.WEST, 1, 0);

        // y counts form rows; the y++ on each right-hand cell moves the next label and field pair
        // down one row.
        int y = 0;
        add(destinationLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(small, left, small, small), GridBagConstraints.WEST, 0, 0);
        add(destinationPanel, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(small, small, small, left), GridBagConstraints.CENTER, 1, 0);

        add(appNameLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(med_up, left, small, small), GridBagConstraints.WEST, 0, 0);
        add(destinationNameField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(med_up, small, small, left), GridBagConstraints.WEST, 1, 0);

        add(mainClassLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(med_up, left, small, small), GridBagConstraints.WEST, 0, 0);
        add(mainClassPanel, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(med_up, small, small, left), GridBagConstraints.CENTER, 1, 0);

        add(argumentsLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(med_up, left, small, small), GridBagConstraints.WEST, 0, 0);
        add(argumentsField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(med_up, small, small, left), GridBagConstraints.CENTER, 1, 0);

        add(iconLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(med_up, left, small, small), GridBagConstraints.WEST, 0, 0);
        add(iconPanel, 1, y++, 1, 1, GridBagConstraints.NONE, new Insets(med_up, small, small, small), GridBagConstraints.WEST, 1, 0);

        // The last row spans the remaining rows with vertical weight 1, so spare height collects
        // there and the rows above stay packed at the top.
        add(laxLabel, 0, y, 1, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(med_up, left, small, small), GridBagConstraints.NORTHWEST, 0, 1);
        add(editPropertiesButton, 1, y++, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(med_up, small, small, small), GridBagConstraints.NORTHWEST, 1, 1);
    }
}
