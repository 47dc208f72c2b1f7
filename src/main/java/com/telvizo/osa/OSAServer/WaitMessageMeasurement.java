/*
 * Holds a wait flag and a message; the message constructor always turns waiting on, while the
 * boolean constructor resets the message to empty.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

/**
 * Signals a wait state, optionally with a message.
 *
 */
public class WaitMessageMeasurement extends OSAMeasurement implements Serializable {

	public String m_message = "";
	public boolean  m_bWait = false;

	public void Update(ISingleMeasurements callBack) {
	}

    WaitMessageMeasurement(String message) {
    	m_message = message;
    	m_bWait = true;
    }
    WaitMessageMeasurement(boolean bWait) {
    	m_message = "";
    	m_bWait = bWait;
    }
}
