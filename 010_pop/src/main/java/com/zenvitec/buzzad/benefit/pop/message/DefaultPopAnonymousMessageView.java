/*
 * Shows the countdown message for a user without an account from the bz_view_anonymous_message
 * layout: a fixed title and a description that shows the seconds left each time the base class
 * calls updateView.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopAnonymousMessageView extends PopAnonymousMessageView {
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopAnonymousMessageView(@NonNull Context context) {
        super(context);

        // Attaches the layout's views to this frame so that the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.bz_view_anonymous_message, this);

        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public void updateView(int remainingSeconds) {
        // The title string takes no argument, so only the description changes from one countdown
        // tick to the next.
        titleView.setText(getContext().getString(R.string.bz_pop_anonymous_message_view_title));
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }

    @Override
    public int getDurationInSeconds() {
        return DEFAULT_DURATION_IN_SECOND;
    }

    @NonNull
    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }
}
