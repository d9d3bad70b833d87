package com.zenvitec.buzzad.benefit.pop.popmenu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.mattcarroll.hover.Content;

/**
 * A {@link Content} whose view is an empty, full-screen {@code View}.
 */
public class PopContent implements Content {

  private View view;
  private final Context context;

  public PopContent(Context context) {
    this.context = context;
  }

  /**
   * Returns the {@code View} that will be used as content, creating it on first use.
   *
   * @return Always returns an empty {@code View}.
   */
  @NonNull
  @Override
  public View getView() {
    // The view is created on first call and cached, so every later call returns the same instance.
    // The constructor's context is used only here.
    if (view == null) {
      view = new View(context);
    }
    return view;
  }

  /**
   * Returns {@code true} to indicate that this content is intended to take up the full screen.
   *
   * @return Always returns true.
   */
  @Override
  public boolean isFullscreen() {
    // Declares this content as full-screen, so the hover view gives it the whole screen.
    return true;
  }

  /**
   * Called when this {@link Content} is shown.
   */
  @Override
  public void onShown() {
    // no-op
  }

  /**
   * Called when this {@link Content} is hidden.
   */
  @Override
  public void onHidden() {
    // no-op
  }

}
