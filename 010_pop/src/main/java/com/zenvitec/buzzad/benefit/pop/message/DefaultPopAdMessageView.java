/*
 * Shows the ad countdown message from the bz_view_ad_message layout: a title formatted with the
 * reward and a description formatted with the seconds left. Both are filled by updateView on each
 * countdown tick that the base class runs.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopAdMessageView extends PopAdMessageView {
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopAdMessageView(@NonNull Context context) {
        super(context);

        // Inflating with this as the root attaches the layout's views to this frame, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.bz_view_ad_message, this);

        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public void updateView(int reward, int remainingSeconds) {
        titleView.setText(getContext().getString(R.string.bz_pop_message_view_title, reward));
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
