/*
 * Implements ApplicationComponent as a component that injects nothing: each inject method runs a
 * no-op members injector. The builder holds no state, so create() and builder().build() produce
 * equivalent instances.
 */
package com.dralefen.smashaudio.internal.di.component;

import com.dralefen.smashaudio.base.AppApplication;
import com.dralefen.smashaudio.base.BaseActionbarActivity;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.internal.di.module.ApplicationModule;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * The builder carries nothing to copy, so construction needs no setup.
     */
    private DaggerApplicationComponent(Builder builder) {
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Creates a new instance with default constructor arguments.
     */
    public static ApplicationComponent create() {
        // This works because the builder needs no module before build().
        return new Builder().build();
    }
    
    @Override
    public void inject(AppApplication application) {
        // The no-op injector leaves every field of the target as it was.
        MembersInjectors.<AppApplication>noOp().injectMembers(application);
    }
    
    @Override
    public void inject(BaseActionbarActivity baseActionbarActivity) {
        MembersInjectors.<BaseActionbarActivity>noOp().injectMembers(baseActionbarActivity);
    }
    
    @Override
    public void inject(BaseFragment baseFragment) {
        MembersInjectors.<BaseFragment>noOp().injectMembers(baseFragment);
    }
    
    public static final class Builder {
        private Builder() {
        }
        
        public ApplicationComponent build() {
            return new DaggerApplicationComponent(this);
        }
        
        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         This method is a no-op.
         */
        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module still throws here, but a non-null one is dropped, since no binding
            // uses it.
            Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
