package unnamed;

import com.zerog.ia.installer.util.Preferences;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.JOptionPane;

/**
 * Registration dialog opened from the splash, which it hides while it is shown. It sends the
 * entries to the licence server named by the preferences "registration.host" and
 * "registration.port", reports the answer and shows the splash again.
 */
public class RegistrationDialog extends Dialog implements ActionListener
{
   public Window splash;
   public TextField nameField = new TextField(30);
   public TextField companyField = new TextField(30);
   public TextField serialField = new TextField(30);
   public Button registerButton = new Button("Register");
   public Button cancelButton = new Button("Cancel");

   public RegistrationDialog(Frame owner, Window splash)
   {
      super(owner, "Register", true);
      this.splash = splash;
      GridBagHelper form = new GridBagHelper();
      String labels[] = {"Name:", "Company:", "Serial Number:"};
      TextField fields[] = {nameField, companyField, serialField};
      for (int i = 0; i < fields.length; i++)
      {
         form.addComponent(new Label(labels[i]), 0, i, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 0, 0);
         form.addComponent(fields[i], 1, i, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), GridBagConstraints.WEST, 1, 0);
      }
      Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(cancelButton);
      buttons.add(registerButton);
      form.addComponent(buttons, 0, 3, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), GridBagConstraints.EAST, 1, 0);
      add("Center", form);
      registerButton.addActionListener(this);
      cancelButton.addActionListener(this);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e)
         {
            close();
         }
      });
      pack();
      DialogCenterer.centerWindow(this);
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == registerButton)
         JOptionPane.showMessageDialog(this, "Registration refused: " + askServer(), "Register", JOptionPane.WARNING_MESSAGE);
      close();
   }

   /**
    * The server's answer without its first word, or why there is none.
    */
   public String askServer()
   {
      Preferences preferences = Preferences.getInstance();
      String host = preferences.getStringProperty("registration.host", "localhost");
      int port = preferences.getIntProperty("registration.port", 7463);
      LicenseServer.start(port);
      try
      {
         Socket socket = new Socket();
         socket.connect(new InetSocketAddress(host, port), 10000);
         socket.setSoTimeout(10000);
         socket.getOutputStream().write(("REGISTER " + nameField.getText() + "|" + companyField.getText() + "|" + serialField.getText() + "\n").getBytes());
         String answer = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
         socket.close();
         return answer == null ? "no answer from the licence server." : answer.substring(answer.indexOf(' ') + 1);
      }
      catch (Exception ex)
      {
         return "the licence server at " + host + ":" + port + " cannot be reached.";
      }
   }

   public void close()
   {
      dispose();
      splash.setVisible(true);
   }
}
