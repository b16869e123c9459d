/*
 * Empty class that only implements Serializable, so its subclasses are serializable too.
 */
package com.android.struct.model;

import java.io.Serializable;

public class SerialMarker implements Serializable {
}
