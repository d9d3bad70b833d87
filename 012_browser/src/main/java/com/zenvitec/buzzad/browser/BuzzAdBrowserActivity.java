/*
 * Hosts one browser fragment that fills the content root, and checks with BuzzAdBrowserViewModel
 * before the back button may close the browser.
 */
package com.zenvitec.buzzad.browser;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/** The in-app browser that BuzzAdBrowser.open starts: it hosts a BuzzAdBrowserFragment. */
public class BuzzAdBrowserActivity extends AppCompatActivity {
    /**
     * Package-private, so only code in this package, such as BuzzAdBrowser, builds the intent. The
     * full class-name prefix keeps this key apart from other extras.
     */
    static final String EXTRA_LANDING_INFO = "com.zenvitec.buzzad.browser.BuzzAdBrowserActivity.EXTRA_LANDING_INFO";

    private BuzzAdBrowserViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new BuzzAdBrowserViewModelFactory()).get(BuzzAdBrowserViewModel.class);

        // On recreation the fragment manager restores the fragment, which keeps its landing info.
        if (savedInstanceState == null) {
            // This is null if the intent has no such extra, and it is passed to the fragment
            // unchanged.
            LandingInfo landingInfo = getIntent().getParcelableExtra(EXTRA_LANDING_INFO);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BuzzAdBrowserFragment.newInstance(landingInfo))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving before the landing reward is earned asks first; only "leave" closes the browser.
        boolean asked = viewModel.showGuideDialogIfNeeded(new BuzzAdBrowserViewModel.OnDialogEventListener() {
            @Override
            public void onCancelClicked() {
                finish();
            }
        });
        // When no dialog is shown, back works as usual.
        if (!asked) {
            super.onBackPressed();
        }
    }
}
