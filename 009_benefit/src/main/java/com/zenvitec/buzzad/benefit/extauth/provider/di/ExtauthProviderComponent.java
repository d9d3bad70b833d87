/*
 * Fills fields in the external login's provider managers from ExtauthProviderModule. Build it with
 * Factory.create, passing the Context, then call inject on each manager before using it.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The login provider's graph: the stored provider, account id and ad-click count of the external
 * login (ExtauthModule), for the snackbar and ticker managers.
 */
@Component(modules = ExtauthProviderModule.class)
public interface ExtauthProviderComponent {
    void inject(ExternalAuthProviderManager extauthProviderCommand);

    void inject(ExternalAuthProviderTickerManager extauthProviderTickerManager);

    @Component.Factory
    interface Factory {
        /**
         * Binds the given Context into the graph, so any binding that needs a Context receives
         * this instance.
         */
        ExtauthProviderComponent create(@BindsInstance Context context);
    }
}
