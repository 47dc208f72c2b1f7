/*
 * The pressed-button frame of AgtButton: the same 3-D frame that ToggleDownBorder draws.
 */
package com.telvizo.gui;

public class ButtonDownBorder extends ToggleDownBorder
{
}
