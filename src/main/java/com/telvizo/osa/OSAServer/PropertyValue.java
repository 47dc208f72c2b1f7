/*
 * Serializable selector passed to OSARemoteInterface getters to choose the current, max or min
 * reading, encoded in valueType.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class PropertyValue implements Serializable {
	
	public static final int current = 0;
	public static final int max = 1;
	public static final int min = -1;
	
	/**
	 * The field is public, so any int can be stored, but only 0, 1 and -1 have named meanings.
	 */
	public int valueType;

	public void setCurrent() {
		valueType = current;
	}

	public void setMin() {
		valueType = min;
	}
	
	public void setMax() {
		valueType = max;
	}

	public int getValueType() {
		return valueType;
	}

	// Ordinary method, not a constructor: resets the value type to current
	public void PropertyValue() {
		valueType = current;
	}

	
}
