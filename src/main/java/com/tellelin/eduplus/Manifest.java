/*
 * Holds the JPush message permission name as a string constant.
 */
package com.tellelin.eduplus;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.tellelin_phone.eduplus.permission.JPUSH_MESSAGE";
  }
}
