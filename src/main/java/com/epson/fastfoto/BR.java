package com.epson.fastfoto;

/**
 * The binding variable ids the app's bindings use, as the data-binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
