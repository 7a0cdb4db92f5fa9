/*
 * Edits a LocaleChk rule's list of locale names as one line of text. setup joins the rule's
 * locales with ", ". Each text change splits the field again on spaces and commas into a new
 * Vector, which replaces the rule's list.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.LocaleChk;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.TextField2;

/**
 * Editor panel for a LocaleChk rule: the locale names, separated by spaces or commas. Each change
 * is written to the rule at once.
 */
public class RLocaleChk extends RuleDashboard implements TextListener
{
   public TextField2 localesField = new TextField2(30);

   public RLocaleChk()
   {
      super("Check Locale");
      contentPanel.addComponent(new CaptionLabel("Install only in these locales (e.g. en, de_DE; none: any):"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
      contentPanel.addComponent(localesField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      localesField.addTextListener(this);
   }

   public void setup()
   {
      String text = "";
      // Locales en and de_DE show as "en, de_DE".
      for (int i = 0; i < ((LocaleChk)getObject()).getLocales().size(); i++)
         text += (i == 0 ? "" : ", ") + ((LocaleChk)getObject()).getLocales().elementAt(i);
      localesField.setText(text);
   }

   public void textValueChanged(TextEvent event)
   {
      Vector locales = new Vector();
      // Empty tokens are dropped, so "en,, de" gives [en, de] and an empty field gives an empty
      // list.
      for (StringTokenizer names = new StringTokenizer(localesField.getText(), " ,"); names.hasMoreTokens(); )
         locales.addElement(names.nextToken());
      BeanPanel.setProperty(getObject(), "locales", null, locales);
   }
}
