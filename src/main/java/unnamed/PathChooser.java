package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * A path field with Choose and Restore Default buttons, for the installer's folder steps and
 * file and folder panels. A folder is chosen by picking a file in it.
 */
public class PathChooser extends Panel implements ActionListener {
	public TextField field = new TextField(40);
	public Button choose = new Button(MessageBundle.getString("PathChooser.choose"));
	public Button restore = new Button(MessageBundle.getString("PathChooser.restore"));
	public String defaultPath;
	public boolean folders;

	public PathChooser(String defaultPath, boolean folders) {
		super(new BorderLayout());
		this.defaultPath = defaultPath;
		this.folders = folders;
		field.setText(defaultPath);
		Panel row = new Panel(new BorderLayout(5, 0));
		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		buttons.add(restore);
		buttons.add(choose);
		restore.addActionListener(this);
		choose.addActionListener(this);
		row.add("Center", field);
		row.add("East", buttons);
		add("North", row);
	}

	public String getPath() {
		return field.getText().trim();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == restore) {
			field.setText(defaultPath);
			return;
		}
		File current = new File(getPath());
		FileDialog dialog = new FileDialog(AppFlags.getFrame(this), choose.getLabel(), FileDialog.LOAD);
		dialog.setDirectory(folders || current.getParent() == null ? current.getPath() : current.getParent());
		dialog.setVisible(true);
		if (dialog.getFile() != null) {
			field.setText(folders ? new File(dialog.getDirectory()).getPath() : new File(dialog.getDirectory(), dialog.getFile()).getPath());
		}
	}
}
