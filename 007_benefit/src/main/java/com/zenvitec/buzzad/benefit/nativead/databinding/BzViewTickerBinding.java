/*
 * Inflates the ticker layout and keeps its root and message text view as fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which finds the text view by
 * ID and throws an error naming the ID when it is absent.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BzViewTickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTickerMessage;

  @NonNull
  public final TextView textTickerMessage;

  private BzViewTickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTickerMessage, @NonNull TextView textTickerMessage) {
    this.rootView = rootView;
    this.layoutTickerMessage = layoutTickerMessage;
    this.textTickerMessage = textTickerMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here even when a parent is given, so the returned view is the layout's own
    // root rather than the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.bz_view_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewTickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the message layout, so this field and getRoot hold the same view, and a
      // root that is not a LinearLayout fails this cast.
      LinearLayout layoutTickerMessage = (LinearLayout) rootView;

      id = R.id.textTickerMessage;
      TextView textTickerMessage = rootView.findViewById(id);
      if (textTickerMessage == null) {
        break missingId;
      }

      return new BzViewTickerBinding((LinearLayout) rootView, layoutTickerMessage,
          textTickerMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
