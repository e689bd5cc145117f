/*
 * Provides the native view "RNSplashView": an image view backed by the Fresco image pipeline. It
 * scales its image to fit inside the view and has a transparent background, and JavaScript sets
 * the image source and size.
 */
package com.bridevan.mobile.nimo.modules;

import android.graphics.Color;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.image.ImageResizeMethod;
import com.facebook.react.views.image.ReactImageView;

public class RNSplashViewManager extends SimpleViewManager<ReactImageView> {
  public static final String REACT_CLASS = "RNSplashView";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  protected ReactImageView createViewInstance(ThemedReactContext themedReactContext) {
    AbstractDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
    ReactImageView view = new ReactImageView(themedReactContext, draweeControllerBuilder, null, null);
    // CENTER_INSIDE only shrinks an image that is too large and keeps its aspect ratio, so the
    // image is never cropped. RESIZE decodes it at a smaller size.
    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    view.setResizeMethod(ImageResizeMethod.RESIZE);
    view.setBackgroundColor(Color.TRANSPARENT);

    return view;
  }
}
