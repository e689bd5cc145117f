package com.bridevan.mobile.nimo;

import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Starts the real MainApplication in Robolectric, after the host's part of SoLoader is done. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestCase {
  protected MainApplication app;

  @Before
  public void startApp() {
    // SoLoader cannot load Android's native libraries on the JVM.
    SoLoader.setInTestMode();
    app = (MainApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void stopSoLoader() {
    SoLoader.deinitForTest();
  }
}
