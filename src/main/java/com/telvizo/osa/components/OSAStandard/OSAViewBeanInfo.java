/*
 * Supplies JavaBeans metadata for OSAView: a descriptor naming the class, one hidden "Layout"
 * property, the superclass's bean info as additional info, and the same icon for both colour
 * sizes. Any IntrospectionException is rethrown as an Error that carries only the exception's
 * text.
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
 * This class implements the bean info for OSAView.  This is used by certain JavaBean
 * development environments to simplify adding them as widgets to a designer.
 */
public class OSAViewBeanInfo extends SimpleBeanInfo
{
    /**
     * Class object shared by the descriptor, property and additional-info methods, so all three
     * describe the same bean.
     */
    private final Class beanClass = OSAView.class;

    /**
     * Bean descriptor for OSAView.
     *
     * @return A bean descriptor for OSAView.
     */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(beanClass);
    }

    /**
     * Property descriptors for the bean.
     *
     * @return The property descriptors for the bean.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The getter and setter are named explicitly; if OSAView lacks either method, the
            // constructor throws IntrospectionException, which the catch below turns into an
            // Error.
            PropertyDescriptor layout = new PropertyDescriptor("Layout", beanClass, "getLayout", "setLayout");
            // Marked hidden so design tools that honour the flag leave Layout out of their
            // property sheets.
            layout.setHidden(true);

            return new PropertyDescriptor[] { layout };

        } catch (IntrospectionException ex) {
            throw new Error(ex.toString());
        }
    }

    /**
     * Additional bean info for the bean.  It uses the bean info of the
     * superclass of OSAView.
     *
     * @return Additional bean info for the bean.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            // Delegating to the superclass's introspected info lets inherited properties come from
            // there rather than being listed here.
            return new BeanInfo[] { Introspector.getBeanInfo(beanClass.getSuperclass()) };
        } catch (IntrospectionException ex) {
            throw new Error(ex.toString());
        }
    }

    /**
     * Resource name used to retrieve the icon for the bean.
     * @param iconKind Icon 16x16 or 32x32 are the only ones supported.
     *
     * @return The icon for the bean.
     */
    public Image getIcon(int iconKind) {
        // Stays null for any kind other than the two colour sizes, such as the monochrome kinds,
        // and also stays null when loadImage cannot find the resource.
        Image return_value = null;

        if ( iconKind == BeanInfo.ICON_COLOR_16x16 ) {
            return_value = loadImage( "pan.gif" );
        }

        if ( iconKind == BeanInfo.ICON_COLOR_32x32 ) {
            return_value = loadImage( "pan.gif" );
        }

        return return_value;
    }
}
