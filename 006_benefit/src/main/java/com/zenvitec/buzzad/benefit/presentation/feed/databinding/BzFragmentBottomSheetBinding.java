/*
 * Binds the bz_fragment_bottom_sheet layout: a ConstraintLayout root with a BuzzBannerView and a
 * FrameLayout fragment container. inflate creates the tree and passes it to bind, which looks up
 * both children by id. bind returns the binding only if both are present and otherwise throws,
 * naming the first missing id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

public final class BzFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must place a BuzzBannerView, a class from another package, at this id.
   */
  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private BzFragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerView buzzBannerView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and gets no parent layout params.
   */
  @NonNull
  public static BzFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not the parent.
    // Attaching happens afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bz_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The banner is checked first, so a layout missing both views reports the banner id.
    missingId: {
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BzFragmentBottomSheetBinding((ConstraintLayout) rootView, buzzBannerView,
          fragmentContainer);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
