/*
 * The single accessor through which the login screens get their component.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

/**
 * What the SDK's provider in Injection's map ("BuzzAdBenefit") hands the login screens.
 */
public interface ExtauthComponentProvider {
    ExtauthComponent getExtauthComponent();
}
