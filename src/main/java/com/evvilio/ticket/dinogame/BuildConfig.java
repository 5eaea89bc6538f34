package com.evvilio.ticket.dinogame;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
