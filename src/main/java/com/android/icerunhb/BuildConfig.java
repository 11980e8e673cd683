package com.android.icerunhb;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
