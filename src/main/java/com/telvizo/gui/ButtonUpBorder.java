/*
 * The released-button frame of AgtButton: the same 3-D frame that ToggleUpBorder draws.
 */
package com.telvizo.gui;

public class ButtonUpBorder extends ToggleUpBorder
{
}
