/*
 * Holds one property as a name, a value and an optional comment, and links it to an Installer
 * whose reference registry supplies its reference name. Only the three fields listed by
 * getSerializableProperties are meant to be stored; the installer and reference state are
 * transient. A reference name set before an installer is attached is held as pending. It is
 * registered on the next setReferenceName or getReferenceName call made while an installer is
 * present.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;

import unnamed.ReferenceRegistry;

public class PropertyData implements ScriptObject, Cloneable
{
    public String propertyName;     //The name of the property
    public String propertyValue;    //The value of the property
    public String propertyComment;    //the comment for this property
    public transient String referenceName;	//The name for this in the registry

    public transient Installer installer;
    public transient boolean referenceNamePending;	//Set to true if we have not placed this into the registry yet.

    /**
     * Lists the fields to persist; the transient installer and reference fields are left out.
     */
    public static String[] getSerializableProperties()
    {
        return new String[]
                {
                    "propertyValue",
                    "propertyName",
                    "propertyComment"
                };
    }

    /**
     * Gives an empty name and value and a null comment, which meets the non-null needs of clone
     * and isSameAs.
     */
    public PropertyData()
    {
        this("", "");
    }

    public PropertyData(String propertyName, String propertyValue)
    {
        this(propertyName, propertyValue, null);
    }

    public PropertyData(String propertyName, String propertyValue, String propertyComment)
    {
        this(propertyName, propertyValue, propertyComment, null);
    }

    public PropertyData(String propertyName, String propertyValue, String propertyComment, Installer i)
    {
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
        this.propertyComment = propertyComment;
        this.installer = i;
    }

    /**
     * new String(null) throws, so propertyName and propertyValue must be non-null; the comment may
     * be null. The copy shares the installer but has no reference name, because referenceName is
     * not copied.
     */
    public synchronized Object clone()
    {
        return new PropertyData(new String(propertyName), new String(propertyValue), propertyComment == null ? null : new String(propertyComment), installer);
    }

    public void setInstaller(Installer i)
    {
        installer = i;
    }

    public Installer getInstaller()
    {
        return installer;
    }

    //returns true if their vital attributes are the same
    public boolean isSameAs(PropertyData other)
    {
        // Name and value must be non-null on this object. The comment test treats two nulls as
        // equal and null against text as different; reference names and installers are not
        // compared.
        if (!this.getPropertyName().equals(other.getPropertyName()))
        {
            return false;
        }
        if (!this.getPropertyValue().equals(other.getPropertyValue()))
        {
            return false;
        }
        if (this.getPropertyComment() == null ? other.getPropertyComment() != null : !this.getPropertyComment().equals(other.getPropertyComment()))
        {
            return false;
        }

        return true;
    }

    public void setPropertyName(String newName)
    {
        propertyName = newName;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public void setPropertyValue(String newValue)
    {
        propertyValue = newValue;
    }

    public String getPropertyValue()
    {
        return propertyValue;
    }

    public void setPropertyComment(String newComment)
    {
        propertyComment = newComment;
    }

    public String getPropertyComment()
    {
        return propertyComment;
    }

    /**
     * With no installer, the name is only stored and marked pending. With one, it registers again
     * only when a registration is pending or the name has changed. The old name is removed first,
     * but only if the registry still maps it to this object, so another object's entry is left
     * alone. The stored name is whatever register returns.
     */
    public void setReferenceName(String newName)
    {
        Installer i = this.getInstaller();
        if (i == null)
        {
            referenceName = newName;
            referenceNamePending = true;
        }
        else
        {
            if (referenceNamePending || !newName.equals(referenceName))
            {
                ReferenceRegistry registry = i.getReferenceRegistry();

                //If I already have a reference name, replace me in the registry with this new name.
                if (referenceName != null && registry.lookup(referenceName) == this)
                {
                    registry.remove(referenceName);
                }

                referenceName = registry.register(newName, this);
                referenceNamePending = false;
            }
        }
    }

    public String getReferenceName()
    {
        if (referenceNamePending)
        {
            // The name is replaced with error text and pending stays true, so a later call made
            // with an installer registers that text.
            if (this.getInstaller() == null)
            {
                referenceName = "Error, no Installer";
                System.err.println(this + " has no Installer!");
            }
            else
            {
                // Registers the pending name now; because pending is true, the call always reaches
                // the registry.
                this.setReferenceName(referenceName);
            }
        }

        return referenceName;
    }

    public String getVariant()
    {
        return null;
    }
}
