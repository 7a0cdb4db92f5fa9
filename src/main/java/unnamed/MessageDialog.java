package unnamed;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

/**
 * Modal message box of the builder; setVisible(true) returns once it is closed.
 */
public class MessageDialog extends BaseDialog implements ActionListener
{
    public String message;

    public MessageDialog(Frame frame, String message)
    {
        this(frame, message, new String[] {"OK"});
    }

    /**
     * One line of text for each line of message; any of the buttons closes the box.
     */
    public MessageDialog(Frame frame, String message, String buttons[])
    {
        super(frame, null, true);
        this.message = message;
        StringTokenizer lines = new StringTokenizer(message, "\n", true);
        Panel text = new Panel(new GridLayout(0, 1));
        String last = "\n";
        while(lines.hasMoreTokens())
        {
            String line = lines.nextToken();
            if(!line.equals("\n"))
                text.add(new Label(line));
            else if(last.equals("\n"))
                text.add(new Label(""));
            last = line;
        }
        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
        for(int i = 0; i < buttons.length; i++)
        {
            Button button = new Button(buttons[i]);
            button.addActionListener(this);
            buttonPanel.add(button);
        }
        add("Center", text);
        add("South", buttonPanel);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
    }

    public void setVisible(boolean visible)
    {
        if(visible)
        {
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
