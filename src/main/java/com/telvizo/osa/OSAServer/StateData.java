/*
 * Serializable record passed through OSARemoteInterface's StateData methods, holding four strings
 * and a byte array; all five fields start null.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class StateData implements Serializable
{
	public String description;
	public String name;
	public String model;
	public String version;
	public byte[] data;
}
