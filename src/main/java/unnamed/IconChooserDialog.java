/*
 * A modal Swing dialog that lets the user pick a 32x32 and a 16x16 GIF icon for a BindingWin32 and
 * shows a preview of each. The constructor copies the binding's four icon values into
 * originalBinding. It then builds, lays out and wires the components, fills the fields and packs
 * and centres the dialog. Each choose button writes the picked directory and file name straight
 * into the caller's binding and refreshes the fields and previews. Cancel restores the copied
 * values and OK only sets confirmed, which the caller reads through isConfirmed after showing the
 * dialog.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultStyledDocument;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BindingWin32;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

public class IconChooserDialog extends JDialog implements ActionListener {

	// Static Declarations 
	public static String defaultSmallIconPath;
	public static String defaultLargeIconPath;
	static {
		// Resolved once when the class loads; updatePreviews falls back to these bundled images
		// whenever the binding has no icon name.
		if (AppFlags.isMacOS) {
			defaultSmallIconPath = "com/zerog/ia/designer/images/macIconSmall.gif";
			defaultLargeIconPath = "com/zerog/ia/designer/images/macIconLarge.gif";
		} else {
			defaultSmallIconPath = "com/zerog/ia/designer/images/winExeSmall.gif";
			defaultLargeIconPath = "com/zerog/ia/designer/images/winExeLarge.gif";
		}
	}

	/**
	 * Static, so every dialog instance shares it; each choose action overwrites it with the
	 * directory the file dialog reports.
	 */
	public static String lastDirectory = System.getProperty("user.dir");

	// Fields
	public boolean confirmed = false;

	/**
	 * These documents back the four text fields; createComponents creates them and the fields only
	 * ever receive text through setText in updateFields.
	 */
	public DefaultStyledDocument largePathDocument;
	public DefaultStyledDocument largeNameDocument;
	public DefaultStyledDocument smallPathDocument;
	public DefaultStyledDocument smallNameDocument;

	/**
	 * The preview icons hold the scaled image; updatePreviews hands each label a new ImageIcon
	 * wrapping that image rather than these objects.
	 */
	public ImageIcon largePreviewIcon;
	public ImageIcon smallPreviewIcon;

	public JButton largeChooseButton;
	public JButton smallChooseButton;
	public JButton okButton;
	public JButton cancelButton;

	public AliasFolderPanel mainPanel;
	public AliasFolderPanel largePanel;
	public AliasFolderPanel smallPanel;

	public JLabel largeIconLabel;
	public JLabel smallIconLabel;

	public JPanel buttonPanel;

	public JTextField largePathField;
	public JTextField largeNameField;
	public JTextField smallPathField;
	public JTextField smallNameField;

	public Container contentPane;
	public Frame owner;

	public Installer installer;
	public BindingWin32 binding;
	/**
	 * A separate object holding the values the binding had when the dialog opened, because the
	 * choose actions change binding in place.
	 */
	public BindingWin32 originalBinding;
	/**
	 * May be null, since the three-argument constructor passes null; createComponents then
	 * replaces it with the dialog background.
	 */
	public Color borderBaseColor;

	/**
	 * Must run before layoutComponents, addListeners and updateFields, which all dereference the
	 * fields created here.
	 */
	private void createComponents() {
		mainPanel = new AliasFolderPanel();
		largePanel = new AliasFolderPanel();
		smallPanel = new AliasFolderPanel();
		buttonPanel = new JPanel();

		if (borderBaseColor == null)
			borderBaseColor = this.getBackground();

		// The etched border's highlight and shadow are the brighter and darker shades of
		// borderBaseColor, so the border follows whatever base colour was given.
		largePanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(borderBaseColor.brighter(), borderBaseColor.darker()), "32x32 Icon", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));
		smallPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(borderBaseColor.brighter(), borderBaseColor.darker()), "16x16 Icon", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 12)));

		largeIconLabel = new JLabel(largePreviewIcon = new ImageIcon());
		smallIconLabel = new JLabel(smallPreviewIcon = new ImageIcon());

		largeChooseButton = new JButton("Choose GIF File...");
		smallChooseButton = new JButton("Choose GIF File...");

		largePathDocument = new DefaultStyledDocument();
		largeNameDocument = new DefaultStyledDocument();
		smallPathDocument = new DefaultStyledDocument();
		smallNameDocument = new DefaultStyledDocument();

		// Passing null text keeps the empty document's content, and 20 columns set the preferred
		// width that pack uses.
		largePathField = new JTextField(largePathDocument, null, 20);
		largeNameField = new JTextField(largeNameDocument, null, 20);
		smallPathField = new JTextField(smallPathDocument, null, 20);
		smallNameField = new JTextField(smallNameDocument, null, 20);

		// Read-only because the path and name must come only from a file chosen in the file
		// dialog.
		largePathField.setEditable(false);
		largeNameField.setEditable(false);
		smallPathField.setEditable(false);
		smallNameField.setEditable(false);

		largePathField.setBackground(Color.lightGray);
		largeNameField.setBackground(Color.lightGray);
		smallPathField.setBackground(Color.lightGray);
		smallNameField.setBackground(Color.lightGray);

		largePathField.setMargin(new Insets(2, 3, 2, 3));
		largeNameField.setMargin(new Insets(2, 3, 2, 3));
		smallPathField.setMargin(new Insets(2, 3, 2, 3));
		smallNameField.setMargin(new Insets(2, 3, 2, 3));

		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
	}
	
	private void layoutComponents() {

		// Pad stuff away from edges of dialog
		int padding = 5;

		// Layout large icon panel
		largePanel.addComponent(largeIconLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, 0, 0), GridBagConstraints.NORTH, 0, 0);
		largePanel.addComponent(largeChooseButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), GridBagConstraints.CENTER, 0, 0);

		largePanel.addComponent(new JLabel("Path:"), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, 0, 0), GridBagConstraints.WEST, 0, 0);
		largePanel.addComponent(largePathField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, 0, padding), GridBagConstraints.CENTER, 1, 0);

		largePanel.addComponent(new JLabel("Name:"), 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(padding, padding, padding, 0), GridBagConstraints.WEST, 0, 0);
		largePanel.addComponent(largeNameField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(padding, padding, padding, padding), GridBagConstraints.CENTER, 1, 0);

		// Layout small icon panel
		smallPanel.addComponent(smallIconLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, 0, 0), GridBagConstraints.NORTH, 0, 0);
		smallPanel.addComponent(smallChooseButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), GridBagConstraints.CENTER, 0, 0);

		smallPanel.addComponent(new JLabel("Path:"), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, 0, 0), GridBagConstraints.WEST, 0, 0);
		smallPanel.addComponent(smallPathField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, 0, padding), GridBagConstraints.CENTER, 1, 0);

		smallPanel.addComponent(new JLabel("Name:"), 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(padding, padding, padding, 0), GridBagConstraints.WEST, 0, 0);
		smallPanel.addComponent(smallNameField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(padding, padding, padding, padding), GridBagConstraints.CENTER, 1, 0);

		// Layout button panel
		buttonPanel.setLayout(new GridLayout(1, 2, padding, 0));
		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);

		// Layout main panel
		mainPanel.addComponent(largePanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(padding - 2, padding - 2, 0, padding - 2), GridBagConstraints.CENTER, 1, 1);
		mainPanel.addComponent(smallPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(padding - 2, padding - 2, 0, padding - 2), GridBagConstraints.CENTER, 1, 1);
		mainPanel.addComponent(buttonPanel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(padding, 0, padding, 0), GridBagConstraints.CENTER, 0, 0);

		contentPane.add(mainPanel);
	}

	/**
	 * The icon name alone decides whether a side is set; when it is null, both the path and name
	 * fields are cleared even if a path is still stored.
	 */
	private void updateFields() {
		if (binding.getLargeIconName() != null) {
			largePathField.setText(binding.getLargeIconPath());
			largeNameField.setText(binding.getLargeIconName());
		} else {
			largePathField.setText("");
			largeNameField.setText("");
		}

		if (binding.getSmallIconName() != null) {
			smallPathField.setText(binding.getSmallIconPath());
			smallNameField.setText(binding.getSmallIconName());
		} else {
			smallPathField.setText("");
			smallNameField.setText("");
		}

		updatePreviews(binding);
	}

	/**
	 * For a set icon, the installer resolves the stored path and name into a loadable location;
	 * otherwise the platform default image is used.
	 */
	private void updatePreviews(BindingWin32 b) {
		Image largeImage;
		Image smallImage;

		if (b.getLargeIconName() != null) {
			largeImage = AppFlags.loadImage(installer.resolvePath(b.getLargeIconPath(), b.getLargeIconName()));
		} else {
			largeImage = AppFlags.loadImage(defaultLargeIconPath);
		}

		if (b.getSmallIconName() != null) {
			smallImage = AppFlags.loadImage(installer.resolvePath(b.getSmallIconPath(), b.getSmallIconName()));
		} else {
			smallImage = AppFlags.loadImage(defaultSmallIconPath);
		}

		// Off macOS, or when the scalesIcons flag is set, images are scaled to exactly 32x32 and
		// 16x16; otherwise they are shown at their own size.
		if (!AppFlags.isMacOS || AppFlags.scalesIcons) {
			largePreviewIcon.setImage(largeImage.getScaledInstance(32, 32, Image.SCALE_DEFAULT));
			smallPreviewIcon.setImage(smallImage.getScaledInstance(16, 16, Image.SCALE_DEFAULT));
		} else {
			largePreviewIcon.setImage(largeImage);
			smallPreviewIcon.setImage(smallImage);
		}

		// A fresh ImageIcon gives setIcon a different object from the one it holds, so the label
		// revalidates and repaints with the new image.
		largeIconLabel.setIcon(new ImageIcon(largePreviewIcon.getImage()));
		smallIconLabel.setIcon(new ImageIcon(smallPreviewIcon.getImage()));
	}

	/**
	 * Example: owner at (100, 50) sized 800x600 and dialog sized 400x300 gives (100 + 200, 50 +
	 * 150) = (300, 200); a dialog larger than its owner gets a smaller coordinate than the
	 * owner's.
	 */
	private void centerOnOwner() {
		Point ownerLoc = null;
		if (AppFlags.isMacOS) {
			ownerLoc = owner.getLocationOnScreen();
		} else {
			ownerLoc = owner.getLocation();
		}
		Dimension ownerSize = owner.getSize();
		Dimension dialogSize = this.getSize();
		// Relies on pack having already set the dialog's size.
		this.setLocation(ownerLoc.x + (ownerSize.width - dialogSize.width) / 2, ownerLoc.y + (ownerSize.height - dialogSize.height) / 2);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	private void addListeners() {
		largeChooseButton.addActionListener(this);
		smallChooseButton.addActionListener(this);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
	}

	/**
	 * All four buttons share this listener and are told apart by comparing the event source with
	 * each field.
	 */
	public void actionPerformed(ActionEvent event) {
		Component source = (Component) event.getSource();

		if (source == largeChooseButton) {
			FileDialog fileDialog = new FileDialog(owner, "Choose .gif file", FileDialog.LOAD);
			fileDialog.setFilenameFilter(
				new FilenameFilter() {
					public boolean accept(File file, String name) {
						return name.toLowerCase().endsWith(".gif");
					}
				}
			);
			DialogCenterer.centerWindow(fileDialog);
			fileDialog.setVisible(true);

			// Read after setVisible returns, once the file dialog has been closed.
			String selectedPath = fileDialog.getDirectory();
			String selectedFile = fileDialog.getFile();

			lastDirectory = selectedPath;

			// With no file chosen, the binding and fields are left unchanged.
			if (selectedFile != null) {
				// If the chosen file does not exist, path and name both become null. This clears
				// the large icon in the binding, so the default preview is shown.
				File file = new FileUtil(selectedPath, selectedFile);
				if (!file.exists()) {
					selectedFile = null;
					selectedPath = null;
				}

				// Changes the caller's binding at once; only Cancel undoes this, through
				// originalBinding.
				binding.setLargeIconPath(selectedPath);
				binding.setLargeIconName(selectedFile);

				updateFields();
			}
		} else if (source == smallChooseButton) {
			FileDialog fileDialog = new FileDialog(owner, "Choose .gif file", FileDialog.LOAD);
			fileDialog.setFilenameFilter(
				new FilenameFilter() {
					public boolean accept(File file, String name) {
						return name.toLowerCase().endsWith(".gif");
					}
				}
			);
			DialogCenterer.centerWindow(fileDialog);
			fileDialog.setVisible(true);

			String selectedPath = fileDialog.getDirectory();
			String selectedFile = fileDialog.getFile();

			lastDirectory = selectedPath;

			if (selectedFile != null) {
				// Same rule as the large icon: a missing file clears the small icon's path and
				// name.
				File file = new FileUtil(selectedPath, selectedFile);
				if (!file.exists()) {
					selectedFile = null;
					selectedPath = null;
				}

				binding.setSmallIconPath(selectedPath);
				binding.setSmallIconName(selectedFile);

				updateFields();
			}
		} else if (source == cancelButton) {
			// All four values are copied back, undoing every choose action made while the dialog
			// was open.
			binding.setLargeIconPath(originalBinding.getLargeIconPath());
			binding.setLargeIconName(originalBinding.getLargeIconName());
			binding.setSmallIconPath(originalBinding.getSmallIconPath());
			binding.setSmallIconName(originalBinding.getSmallIconName());

			confirmed = false;
			// Hiding the modal dialog returns control to the code that showed it, which can then
			// check isConfirmed.
			this.setVisible(false);
		} else if (source == okButton) {
			confirmed = true;
			this.setVisible(false);
		}
	}

	// Public Constructors
	public IconChooserDialog(Frame owner, Installer installer, BindingWin32 binding, Color c) {
		// Modal, so showing the dialog blocks the caller until OK or Cancel hides it.
		super(owner, "Choose Icon", true);
		
		this.owner = owner;
		this.installer = installer;
		this.binding = binding;
		this.borderBaseColor = c;

		// Copies values rather than keeping a reference, since the choose actions change binding
		// itself.
		originalBinding = new BindingWin32(
			binding.getLargeIconPath(),
			binding.getLargeIconName(),
			binding.getSmallIconPath(),
			binding.getSmallIconName()
		);

		originalBinding.setInstaller(installer);

		// Must be set before layoutComponents, which adds mainPanel to it.
		contentPane = this.getContentPane();

		createComponents();
		layoutComponents();

		addListeners();

		updateFields();

		// pack must come before centerOnOwner, which uses the packed size to work out the
		// position.
		pack();
		centerOnOwner();
	}

	/**
	 * Passing null makes createComponents use the dialog's background as the border base colour.
	 */
	public IconChooserDialog(Frame owner, Installer installer, BindingWin32 binding) {
		this(owner, installer, binding, null);
	}

} // IconChooserDialog
