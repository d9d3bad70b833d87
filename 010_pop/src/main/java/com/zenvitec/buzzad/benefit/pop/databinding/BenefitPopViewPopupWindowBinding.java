/*
 * Binds the popup window layout, a LinearLayout root with two item rows and one SwitchCompat, to
 * typed fields. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind checks that all three children exist before it builds the instance.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInquiry;

  @NonNull
  public final LinearLayout itemKeepIcon;

  /**
   * Typed as the appcompat SwitchCompat, so the view with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchKeepPopIcon;

  private BenefitPopViewPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInquiry, @NonNull LinearLayout itemKeepIcon,
      @NonNull SwitchCompat switchKeepPopIcon) {
    this.rootView = rootView;
    this.itemInquiry = itemInquiry;
    this.itemKeepIcon = itemKeepIcon;
    this.switchKeepPopIcon = switchKeepPopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the root reaches bind even when attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_pop_view_popup_window, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopViewPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Checks itemInquiry, then itemKeepIcon, then switchKeepPopIcon, and stops at the first
    // missing one, which is then reported.
    missingId: {
      id = R.id.itemInquiry;
      LinearLayout itemInquiry = rootView.findViewById(id);
      if (itemInquiry == null) {
        break missingId;
      }

      id = R.id.itemKeepIcon;
      LinearLayout itemKeepIcon = rootView.findViewById(id);
      if (itemKeepIcon == null) {
        break missingId;
      }

      id = R.id.switchKeepPopIcon;
      SwitchCompat switchKeepPopIcon = rootView.findViewById(id);
      if (switchKeepPopIcon == null) {
        break missingId;
      }

      // Casts the root unchecked, so the layout must have a LinearLayout at its top.
      return new BenefitPopViewPopupWindowBinding((LinearLayout) rootView, itemInquiry, itemKeepIcon,
          switchKeepPopIcon);
    }
    // Reports the first missing id by its full resource name, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
