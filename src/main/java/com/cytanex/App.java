/*
 * Application subclass that checks its base context is non-null before passing it to
 * BaseApplication.
 */
package com.cytanex;

import android.content.Context;

import app.inject.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class App extends BaseApplication {
  @Override
  public void attachBaseContext(Context base) {
    Intrinsics.checkNotNullParameter(base, "base");
    super.attachBaseContext(base);
  }
}
