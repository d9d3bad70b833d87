/*
 * Graph for the external login screens: the factory binds the given Context, and the view manager
 * and fragment get their fields from ExtauthModule's bindings. The component declares no scope, so
 * it can hold only unscoped bindings, which are built afresh.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The external login's graph (ExtauthModule), built over the application context.
 */
@Component(modules = ExtauthModule.class)
public interface ExtauthComponent {
    void inject(ExternalAuthViewManager externalAuthViewManager);

    void inject(ExternalAuthFragment externalAuthFragment);

    @Component.Factory
    interface Factory {
        ExtauthComponent create(@BindsInstance Context context);
    }
}
