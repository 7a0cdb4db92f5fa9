/*
 * Builds JavaBeans property descriptors for a bean class found from the subclass's own name,
 * covering only the property names the subclass returns from getScriptProperties. The array is
 * built on the first getPropertyDescriptors call that finds names and is reused afterwards.
 */
package com.zerog.ia.installer.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public abstract class SimpleScriptBeanInfo extends SimpleBeanInfo
{
    public String beanInfoPostFix = "BeanInfo";

    public String[] getScriptProperties()
    {
        return null;
    }

    /**
     * Cuts the class name at the first "BeanInfo", so "a.FooBeanInfo" loads "a.Foo"; if the name
     * lacks it or loading fails, the trace is printed and null is returned.
     */
    public Class getBeanClass()
    {
        String className = this.getClass().getName();
        Class beanClass = null;
        try
        {
            beanClass = Class.forName(className.substring(0, className.indexOf(beanInfoPostFix)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return beanClass;
    }

    public PropertyDescriptor[] propertyDescriptors;

    /**
     * Returns null when getScriptProperties does; a name that fails introspection leaves a null
     * slot, and the remaining names still get descriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if (propertyDescriptors == null)
        {
            Class beanClass = this.getBeanClass();
            int descLen = 0;
            String[] descItem = getScriptProperties();
            if (descItem != null)
            {
                descLen = descItem.length;
                propertyDescriptors = new PropertyDescriptor[descLen];
                for (int p = 0; p < descLen; p++)
                {
                    try
                    {
                        propertyDescriptors[p] = new PropertyDescriptor(descItem[p], beanClass);
                    } // try
                    catch (IntrospectionException e)
                    {
                        System.err.println(e.getMessage() + " in " + beanClass + " Not fatal. Continuing.");
                    } // catch
                } // for
            } // if
        }
        return propertyDescriptors;
    } // method
} // class
