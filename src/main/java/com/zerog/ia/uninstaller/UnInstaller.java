package com.zerog.ia.uninstaller;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import unnamed.Uninstaller;

/**
 * Main class of the uninstaller: a window that drives unnamed.Uninstaller over install.log and
 * shows the categories, the progress, the current item and what could not be removed.
 */
public class UnInstaller
{
    static JLabel headingLabel = new JLabel("Uninstalling...");
    /** The active categories while the uninstall runs, then what could not be removed. */
    static JList itemList = new JList();
    static JLabel statusLabel = new JLabel();
    static JProgressBar progressBar = new JProgressBar(0, 100);
    static JButton doneButton = new JButton("Done");

    /**
     * Runs the whole uninstall, then leaves the window open until Done, which removes the
     * uninstaller itself and quits.
     */
    public static void main(String args[])
    {
        JFrame frame = new JFrame("Uninstaller");
        JPanel south = new JPanel(new GridLayout(3, 1, 0, 4));
        south.add(statusLabel);
        south.add(progressBar);
        south.add(doneButton);
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(headingLabel, BorderLayout.NORTH);
        content.add(new JScrollPane(itemList), BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        frame.setContentPane(content);
        doneButton.setEnabled(false);
        doneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                Uninstaller.exit();
                System.exit(0);
            }
        });
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                doneButton.doClick();
            }
        });
        frame.setSize(480, 360);
        frame.setVisible(true);

        Uninstaller engine = Uninstaller.getInstance();
        Vector failures;
        String heading;
        try
        {
            engine.initializeDefault();
            Locale.setDefault(engine.getLocale());
            frame.setTitle("Uninstall " + engine.getUninstallKeyName());
            headingLabel.setText("Uninstalling " + engine.getUninstallKeyName() + "...");
            engine.loadLogData();
            itemList.setListData(engine.getActiveCategoryNames());
            engine.prepareUninstall();
            for (int i = 0; i < itemList.getModel().getSize(); i++)
            {
                itemList.setSelectedIndex(i);
                engine.uninstallCategory(i);
            }
            failures = engine.getMessages();
            heading = failures.isEmpty() ? "The uninstall is complete." : "The uninstall is complete. These items could not be removed:";
        }
        catch (Exception e)
        {
            failures = new Vector();
            failures.addElement(e.getMessage());
            heading = "The uninstall could not be completed:";
        }
        headingLabel.setText(heading);
        itemList.setListData(failures);
        setStatus("");
        doneButton.setEnabled(true);
    }

    /**
     * Shows the progress in percent; values above 100 are taken as 100.
     */
    public static void setProgress(int percent)
    {
        progressBar.setValue(percent);
    }

    /**
     * Shows the item being removed; "" clears it.
     */
    public static void setStatus(String status)
    {
        statusLabel.setText(status);
    }
}
