/*
 * Edits a DumpDebugInfo action: which debug modules to dump, whether to print to the console, to a
 * file or both, and the file path. setObject keeps the object in dumpInfo and fills the module
 * list the first time it runs. setup copies the object's flags, path and module selection into the
 * controls. Item and action events each write one property back through BeanPanel.setProperty
 * without reloading the other controls. The file checkbox also greys out the path controls while
 * file output is off.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DumpDebugInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;

public class ADumpDebugInfo extends ActionDashboard implements ActionListener, ItemListener {

    /**
     * Layout values and texts, set in the static block; margin2 is the side inset, and the
     * indented rows use three times that value.
     */
    public static int margin2;
    public static int indent;
    public static String selectModulesLabelText;
    public static String destinationLabelText;
    public static String consoleOptionText;
    public static String fileOptionText;
    public static String outputPathLabelText;
    public static String outputPathExample;
    /**
     * The module list shows five rows and allows several items to be selected at once.
     */
    public static int visibleRows;
    public static boolean multipleSelect;
    /**
     * The object being edited. setObject sets it, and setup and every handler read it, so
     * setObject must run before any of them.
     */
    public DumpDebugInfo dumpInfo;
    public PropertyChangeSupport changeSupport;
    /**
     * Set by the first setObject, so later objects reuse the module list that is already filled.
     */
    public boolean modulesLoaded;
    public Label selectModulesLabel;
    public Label destinationLabel;
    public Label outputPathLabel;
    public Label exampleLabel;
    public List moduleList;
    public AllowCustomizeCheckBox consoleCheckbox;
    public AllowCustomizeCheckBox fileCheckbox;
    public TextField2 outputPathField;

    static {
        ADumpDebugInfo.margin2 = 10;
        ADumpDebugInfo.indent = 30;
        ADumpDebugInfo.selectModulesLabelText = "Please select the information to be dumped:";
        ADumpDebugInfo.destinationLabelText = "Please select the destination of the output:";
        ADumpDebugInfo.consoleOptionText = "Output to console";
        ADumpDebugInfo.fileOptionText = "Output to file";
        ADumpDebugInfo.outputPathLabelText = "Path to Output File:";
        ADumpDebugInfo.outputPathExample = "ex.: DebugDir/Debug.txt";
        ADumpDebugInfo.visibleRows = 5;
        ADumpDebugInfo.multipleSelect = true;
    }

    public ADumpDebugInfo() {
        super("Output Debug Information");
        this.dumpInfo = null;
        this.changeSupport = null;
        this.modulesLoaded = false;
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        this.initComponents();
        this.layoutComponents();
        this.addListeners();
    }

    private void initComponents() {
        this.selectModulesLabel = new Label(ADumpDebugInfo.selectModulesLabelText);
        this.moduleList = new List(ADumpDebugInfo.visibleRows, ADumpDebugInfo.multipleSelect);
        this.destinationLabel = new Label(ADumpDebugInfo.destinationLabelText);
        this.consoleCheckbox = new AllowCustomizeCheckBox(ADumpDebugInfo.consoleOptionText);
        this.fileCheckbox = new AllowCustomizeCheckBox(ADumpDebugInfo.fileOptionText);
        this.outputPathLabel = new Label(ADumpDebugInfo.outputPathLabelText);
        this.outputPathField = new TextField2();
        this.exampleLabel = new Label(ADumpDebugInfo.outputPathExample);
    }

    private void layoutComponents() {
        final Insets insets = new Insets(0, ADumpDebugInfo.margin2, 0, ADumpDebugInfo.margin2);
        // The path label, field and example are inset 3 * 10 = 30 pixels from the left, under the
        // file checkbox.
        final Insets indentedInsets = new Insets(0, 3 * ADumpDebugInfo.margin2, 0, ADumpDebugInfo.margin2);
        // A single column: rows 0 to 7 run from the module prompt down to the example text, each
        // with horizontal weight 1 and no vertical weight.
        this.gridLayout.addComponent(this.selectModulesLabel, 0, 0, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.moduleList, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.destinationLabel, 0, 2, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.consoleCheckbox, 0, 3, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.fileCheckbox, 0, 4, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.outputPathLabel, 0, 5, 1, 1, GridBagConstraints.NONE, indentedInsets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.outputPathField, 0, 6, 1, 1, GridBagConstraints.HORIZONTAL, indentedInsets, GridBagConstraints.WEST, 1, 0);
        this.gridLayout.addComponent(this.exampleLabel, 0, 7, 1, 1, GridBagConstraints.NONE, indentedInsets, GridBagConstraints.WEST, 1, 0);
    }

    public void setObject(final Object o) {
        this.dumpInfo = (DumpDebugInfo)o;
        // The module list is filled only once, from the first object shown.
        if (!this.modulesLoaded) {
            this.moduleList.removeAll();
            // Items are added in the order getAvailableModules returns them, each cast to String.
            final Vector modules = this.dumpInfo.getAvailableModules();
            for (int i = 0; i < modules.size(); ++i) {
                this.moduleList.addItem((String)modules.elementAt(i));
            }
            this.modulesLoaded = true;
        }
        // The list is filled before the base class receives the object.
        super.setObject(o);
    }

    private void addListeners() {
        this.moduleList.addItemListener(this);
        this.consoleCheckbox.addItemListener(this);
        this.fileCheckbox.addItemListener(this);
        this.outputPathField.addActionListener(this);
    }

    public void setup() {
        this.consoleCheckbox.setChecked(this.dumpInfo.getPrintingToConsole());
        this.fileCheckbox.setChecked(this.dumpInfo.getPrintingToFile());
        this.outputPathField.setText(this.dumpInfo.getOutputPath());
        // The path controls follow the checkbox state that was just loaded.
        this.setFileOutputEnabled(this.fileCheckbox.isChecked());
        final int itemCount = this.moduleList.getItemCount();
        final Vector selectedModules = this.dumpInfo.getSelectedModules();
        // Each list item is selected if the object's selected modules contain its text, and
        // deselected otherwise; names in the vector with no matching item are ignored. For
        // example, items A, B and C with selection [B] leave only B selected.
        for (int i = 0; i < itemCount; ++i) {
            if (selectedModules.contains(this.moduleList.getItem(i))) {
                this.moduleList.select(i);
            } else {
                this.moduleList.deselect(i);
            }
        }
    }

    /**
     * Turns the output-file controls on or off together: when off, the field is read-only and grey
     * and both labels are disabled.
     */
    public void setFileOutputEnabled(final boolean editable) {
        this.outputPathField.setEditable(editable);
        this.outputPathField.setBackground(editable ? Color.white : Color.lightGray);
        this.outputPathLabel.setEnabled(editable);
        this.exampleLabel.setEnabled(editable);
    }

    /**
     * The path is written only on an action event, so typed text that was not committed that way
     * is replaced at the next setup.
     */
    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == this.outputPathField) {
            BeanPanel.setProperty(this.dumpInfo, "outputPath", null, this.outputPathField.getText());
        }
    }

    public void itemStateChanged(final ItemEvent itemEvent) {
        final Component component = (Component)itemEvent.getSource();
        if (component == this.moduleList) {
            // Every change writes the whole current selection as a new Vector; with nothing
            // selected, that Vector is empty.
            BeanPanel.setProperty(this.dumpInfo, "selectedModules", null, this.toVector(this.moduleList.getSelectedItems()));
        } else if (component == this.consoleCheckbox) {
            BeanPanel.setProperty(this.dumpInfo, "printingToConsole", null, new Boolean(this.consoleCheckbox.isChecked()));
        } else if (component == this.fileCheckbox) {
            BeanPanel.setProperty(this.dumpInfo, "printingToFile", null, new Boolean(this.fileCheckbox.isChecked()));
            // Only the file checkbox affects other controls here; the path controls follow it as
            // soon as it is toggled.
            this.setFileOutputEnabled(this.fileCheckbox.isChecked());
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }

    /**
     * Copies the array into a new Vector in the same order; an empty array gives an empty Vector.
     */
    private Vector toVector(final String[] array) {
        final Vector v = new Vector();
        for (int i = 0; i < array.length; ++i) {
            v.addElement(array[i]);
        }
        return v;
    }
}
