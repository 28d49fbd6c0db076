package com.ixderia.bear;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
