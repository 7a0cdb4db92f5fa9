/*
 * Edits the rule list of one InstallPiece. setSelectedObject picks the target, and showRule
 * rebuilds the AWT list from target.getRules() and hands the selected rule to the ViewHolder. The
 * add and remove buttons change the target's rule vector and then call showRule again. List rows
 * are added in the same order as the target's rules, so a row index is also an index into
 * getRules(). After each add or remove, BeanPanel.setBeanProperty is called on the target before
 * the view is redrawn.
 */
package unnamed;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Rules tab of a task: lists the rules of the selected piece, adds and removes them, and shows
 * the editor of the selected rule.
 */
public class InstallSetRulesPanel extends GridBagHelper implements ActionListener, ItemListener
{
   public InstallPiece target;
   public List ruleList = new List(4);
   public Button addButton = new Button("Add Rule...");
   public Button removeButton = new Button("Remove Rule");

   /**
    * Holds the editor of the selected rule, one cached editor per rule class.
    */
   public ViewHolder editors;

   public InstallSetRulesPanel(TaskCustomizer owner)
   {
      editors = new ViewHolder(owner);
      Panel buttons = new Panel(new GridLayout(1, 2));
      buttons.add(addButton);
      buttons.add(removeButton);
      addComponent(ruleList, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(3, 3, 0, 3), GridBagConstraints.CENTER, 1, 0);
      addComponent(buttons, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), GridBagConstraints.EAST, 1, 0);
      // Only the editor row gets a vertical weight of 1, so it takes any extra height while the
      // list and buttons keep their preferred height.
      addComponent(editors, 0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(3, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
      ruleList.setBackground(Color.white);
      ruleList.addItemListener(this);
      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      // With no target yet, showRule(null) disables both buttons and shows an empty editor.
      setSelectedObject(null);
   }

   public void setListBackground(Color color)
   {
      ruleList.setBackground(color);
   }

   /**
    * Shows the rules of the given piece; null shows none.
    */
   public void setSelectedObject(Object object)
   {
      // Any object that is not an InstallPiece, null included, clears the target; a piece with
      // rules [A, B] shows A selected.
      target = object instanceof InstallPiece ? (InstallPiece)object : null;
      showRule(target == null || target.getRules().isEmpty() ? null : (Rule)target.getRules().elementAt(0));
   }

   /**
    * Lists the target's rules with the given one selected and its editor shown.
    */
   public void showRule(Rule rule)
   {
      ruleList.removeAll();
      // The null check in the loop condition leaves the list empty when there is no target.
      for (int i = 0; target != null && i < target.getRules().size(); i++)
         ruleList.add(InstallPiece.getClassDescription(target.getRules().elementAt(i).getClass()));
      if (rule != null)
         ruleList.select(target.getRules().indexOf(rule));
      addButton.setEnabled(target != null);
      // Remove needs a selected rule, because actionPerformed removes the row at getSelectedIndex.
      removeButton.setEnabled(rule != null);
      editors.showProperties(rule);
   }

   public void itemStateChanged(ItemEvent event)
   {
      // A deselect gives index -1 and shows no rule; otherwise the row index picks the rule at the
      // same position in getRules().
      showRule(ruleList.getSelectedIndex() < 0 ? null : (Rule)target.getRules().elementAt(ruleList.getSelectedIndex()));
   }

   public void actionPerformed(ActionEvent event)
   {
      Rule rule = null;
      if (event.getSource() == addButton)
      {
         Class type = ViewHolder.chooseClass(this, "Add Rule", "com.zerog.ia.installer.rules", Rule.class, "isCompatibleWith", target);
         // Null means no class was picked, and the target is left unchanged.
         if (type == null)
            return;
         try
         {
            // The rule is built with the chosen class's no-argument constructor; any failure is
            // rethrown as a RuntimeException carrying only the message text.
            rule = (Rule)type.newInstance();
         }
         catch (Exception e)
         {
            throw new RuntimeException(e.toString());
         }
         target.addRule(rule);
      }
      else
      {
         // Only the remove button leads here, and it is enabled only while a rule is selected, so
         // the selected index is a valid row.
         target.removeRule((Rule)target.getRules().elementAt(ruleList.getSelectedIndex()));
         // After a removal the first remaining rule becomes selected, or none when no rules are
         // left.
         if (!target.getRules().isEmpty())
            rule = (Rule)target.getRules().elementAt(0);
      }
      BeanPanel.setBeanProperty(target, null, null, null);
      showRule(rule);
   }
}
