package com.badlogic.drop.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
