/*
 * Holds the binding-variable ids, whose only entry is _all at 0.
 */
package com.dralefen.smashaudio;

public class BR {
  public static final int _all = 0;
}
