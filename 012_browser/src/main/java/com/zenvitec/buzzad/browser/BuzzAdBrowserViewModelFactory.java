/*
 * Builds the browser's view model through its no-argument constructor for ViewModelProvider.
 */
package com.zenvitec.buzzad.browser;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BuzzAdBrowserViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype, so asking for ViewModel itself yields a
        // BuzzAdBrowserViewModel; any other class throws.
        if (modelClass.isAssignableFrom(BuzzAdBrowserViewModel.class)) {
            return (T) new BuzzAdBrowserViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
