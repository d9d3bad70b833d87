/*
 * Adds one custom drawable state so that selectors can show a participated look. setParticipated
 * flips a flag and refreshes the drawable state, and onCreateDrawableState appends the extra state
 * while the flag is set.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenvitec.buzzad.benefit.nativead.R;

/** An image view whose drawable state carries whether the ad is participated. */
public class ParticipatableImageView extends AppCompatImageView {
    /**
     * A one-element array, the form mergeDrawableStates takes.
     */
    private static final int[] STATE_PARTICIPATED = {R.attr.buzz_native_state_participated};
    private boolean participated = false;

    public ParticipatableImageView(@NonNull Context context) {
        this(context, null);
    }

    public ParticipatableImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParticipated(boolean participated) {
        // Returns early when the value is unchanged, so the drawable state is not rebuilt for
        // nothing.
        if (this.participated == participated) return;
        this.participated = participated;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, the room mergeDrawableStates needs for the single participated
        // attribute; without it the merge would overrun the array.
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (participated) {
            mergeDrawableStates(state, STATE_PARTICIPATED);
        }
        return state;
    }
}
