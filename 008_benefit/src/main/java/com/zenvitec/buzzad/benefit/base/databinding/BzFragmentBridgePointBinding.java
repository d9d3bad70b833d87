/*
 * Holds direct references to six child views of the bz_fragment_bridge_point layout, found once so
 * callers read fields instead of searching the view tree. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up every ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all six are present does it
 * build the binding around the root LinearLayout.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.bridgepoint.BridgePointLayout;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzFragmentBridgePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZenvitecButton bridgePointCloseButton;

  @NonNull
  public final TextView bridgePointDescription;

  @NonNull
  public final BridgePointLayout bridgePointLayout;

  @NonNull
  public final TextView bridgePointTitle;

  @NonNull
  public final ImageView bridgePointTopImage;

  @NonNull
  public final ProgressBar progressBar;

  private BzFragmentBridgePointBinding(@NonNull LinearLayout rootView,
      @NonNull ZenvitecButton bridgePointCloseButton, @NonNull TextView bridgePointDescription,
      @NonNull BridgePointLayout bridgePointLayout, @NonNull TextView bridgePointTitle,
      @NonNull ImageView bridgePointTopImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bridgePointCloseButton = bridgePointCloseButton;
    this.bridgePointDescription = bridgePointDescription;
    this.bridgePointLayout = bridgePointLayout;
    this.bridgePointTitle = bridgePointTitle;
    this.bridgePointTopImage = bridgePointTopImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentBridgePointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentBridgePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens next, and attachToParent true
    // with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.bz_fragment_bridge_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentBridgePointBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below, skipping the
    // constructor, so a binding is never created with a missing field.
    missingId: {
      id = R.id.bridgePointCloseButton;
      ZenvitecButton bridgePointCloseButton = rootView.findViewById(id);
      if (bridgePointCloseButton == null) {
        break missingId;
      }

      id = R.id.bridgePointDescription;
      TextView bridgePointDescription = rootView.findViewById(id);
      if (bridgePointDescription == null) {
        break missingId;
      }

      id = R.id.bridgePointLayout;
      BridgePointLayout bridgePointLayout = rootView.findViewById(id);
      if (bridgePointLayout == null) {
        break missingId;
      }

      id = R.id.bridgePointTitle;
      TextView bridgePointTitle = rootView.findViewById(id);
      if (bridgePointTitle == null) {
        break missingId;
      }

      id = R.id.bridgePointTopImage;
      ImageView bridgePointTopImage = rootView.findViewById(id);
      if (bridgePointTopImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new BzFragmentBridgePointBinding((LinearLayout) rootView, bridgePointCloseButton,
          bridgePointDescription, bridgePointLayout, bridgePointTitle, bridgePointTopImage,
          progressBar);
    }
    // id still holds the ID whose lookup failed; for example, if only the title is absent it is
    // R.id.bridgePointTitle, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
