/*
 * Supplies JavaBeans introspection data for OSADisplay: its bean descriptor, the superclass's
 * BeanInfo as extra info, an icon, and one hidden property.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for OSADisplay.
 */
public class OSADisplayBeanInfo extends SimpleBeanInfo
{
    private final Class beanClass = OSADisplay.class;

    public BeanInfo[] getAdditionalBeanInfo()
    {
        try
        {
            Class superclass = beanClass.getSuperclass();
            // Chains to JPanel's BeanInfo so inherited properties and events are still found.
            return new BeanInfo[] { Introspector.getBeanInfo(superclass) };
        }
        catch (IntrospectionException ex)
        {
            // Introspection failures surface as an unchecked Error that carries only the exception
            // text.
            throw new Error(ex.toString());
        }
    }

    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(beanClass);
    }

    public Image getIcon(int iconKind)
    {
        Image img = null;
        // The 16x16 and 32x32 colour icons both get the same image; any other kind returns null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16)
        {
            img = loadImage("pan.gif");
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32)
        {
            img = loadImage("pan.gif");
        }
        return img;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor pd = new PropertyDescriptor("Layout", beanClass, "getLayout", "setLayout");
            pd.setHidden(true);
            return new PropertyDescriptor[] { pd };
        }
        catch (IntrospectionException ex)
        {
            throw new Error(ex.toString());
        }
    }
}
