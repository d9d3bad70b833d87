/*
 * Binds the two TextViews of the bz_fragment_potto_dialog layout, lotteryNumber and okButton,
 * under a CardView root. The inflate overloads inflate the layout and hand its root to bind, which
 * looks up both views and throws if either is absent.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzFragmentPottoDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView lotteryNumber;

    @NonNull
    public final TextView okButton;

    private BzFragmentPottoDialogBinding(@NonNull CardView rootView, @NonNull TextView lotteryNumber,
            @NonNull TextView okButton) {
        this.rootView = rootView;
        this.lotteryNumber = lotteryNumber;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the CardView root, not parent, comes back; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.bz_fragment_potto_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzFragmentPottoDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it naming the missing view;
        // lotteryNumber is checked before okButton.
        missingId: {
            id = R.id.lotteryNumber;
            TextView lotteryNumber = rootView.findViewById(id);
            if (lotteryNumber == null) {
                break missingId;
            }

            id = R.id.okButton;
            TextView okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView; okButton is a TextView, so it is
            // clicked as text rather than as a Button.
            return new BzFragmentPottoDialogBinding((CardView) rootView, lotteryNumber, okButton);
        }
        // The message carries the full resource name, for example ending in id/okButton when only
        // that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
