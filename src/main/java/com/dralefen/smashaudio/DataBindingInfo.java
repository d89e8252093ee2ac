/*
 * Declares an empty class with only a public no-argument constructor.
 */
package com.dralefen.smashaudio;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
