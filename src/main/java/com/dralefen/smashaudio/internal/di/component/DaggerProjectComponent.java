/*
 * Implements ProjectComponent by wiring ProjectModule's presenter factories to a members injector
 * for each screen. The builder must receive a ProjectModule before build(). The constructor then
 * runs initialize once, which creates each presenter provider from that module and hands it to the
 * injectors of the screens that use that presenter. Each inject method afterwards just delegates
 * to its prebuilt injector, which fills the screen's fields from its provider. Two providers are
 * shared: the radio list and country list fragments use one, and the playing-radio fragment and
 * player activity use another.
 */
package com.dralefen.smashaudio.internal.di.component;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.CountryRadioListFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.CountryRadioListFragment_MembersInjector;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.FavouriteRadioListFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.FavouriteRadioListFragment_MembersInjector;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioListFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioListFragment_MembersInjector;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Login.LoginActivity_MembersInjector;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserResetPasswordActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserResetPasswordActivity_MembersInjector;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserSignUpActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserSignUpActivity_MembersInjector;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;
import com.dralefen.smashaudio.Feature.PlayingRadio.View.PlayingRadioFragment;
import com.dralefen.smashaudio.Feature.PlayingRadio.View.PlayingRadioFragment_MembersInjector;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity_MembersInjector;
import com.dralefen.smashaudio.internal.di.module.ApplicationModule;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvidePlayingRadioPresenterFactory;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvideRadioFavoriteListPresenterFactory;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvideRadioListPresenterFactory;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvideUserLoginPresenterFactory;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvideUserResetPasswordPresenterFactory;
import com.dralefen.smashaudio.internal.di.module.ProjectModule_ProvideUserSignUpPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProjectComponent implements ProjectComponent {
    /**
     * Shared by the radio list and country list injectors; it is assigned before either of them in
     * initialize.
     */
    private Provider<RadioListPresenter> provideRadioListPresenterProvider;
    
    private MembersInjector<RadioListFragment> radioListFragmentMembersInjector;
    
    /**
     * Shared by the playing-radio fragment injector and the player activity injector.
     */
    private Provider<PlayingRadioPresenter> providePlayingRadioPresenterProvider;
    
    private MembersInjector<PlayingRadioFragment> playingRadioFragmentMembersInjector;
    
    private MembersInjector<RadioPlayerActivity> radioPlayerActivityMembersInjector;
    
    /**
     * Feeds only the favourite list fragment's injector.
     */
    private Provider<RadioFavoriteListPresenter> provideRadioFavoriteListPresenterProvider;
    
    private MembersInjector<FavouriteRadioListFragment> favouriteRadioListFragmentMembersInjector;
    
    private MembersInjector<CountryRadioListFragment> countryRadioListFragmentMembersInjector;
    
    /**
     * Each of the three user presenter providers feeds exactly one activity injector.
     */
    private Provider<UserLoginPresenter> provideUserLoginPresenterProvider;

    
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    
    private Provider<UserResetPasswordPresenter> provideUserResetPasswordPresenterProvider;
    
    private MembersInjector<UserResetPasswordActivity> userResetPasswordActivityMembersInjector;
    
    private Provider<UserSignUpPresenter> provideUserSignUpPresenterProvider;

    private MembersInjector<UserSignUpActivity> userSignUpActivityMembersInjector;
    
    /**
     * All fields are set only here, through initialize, so build() must have validated the builder
     * first.
     */
    private DaggerProjectComponent(Builder builder) {
        initialize(builder);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Order matters: every provider is assigned before the injector that receives it. Moving an
     * injector above its provider would hand it a null provider field.
     */
    private void initialize(final Builder builder) {
        // builder.projectModule is non-null here because build() refuses to construct without it.
        this.provideRadioListPresenterProvider =
                ProjectModule_ProvideRadioListPresenterFactory.create(builder.projectModule);
        this.radioListFragmentMembersInjector =
                RadioListFragment_MembersInjector.create(provideRadioListPresenterProvider);
        // This one provider object is passed to two injectors below, so both screens draw
        // presenters from the same factory.
        this.providePlayingRadioPresenterProvider =
            ProjectModule_ProvidePlayingRadioPresenterFactory.create(
                builder.projectModule);
        this.playingRadioFragmentMembersInjector =
            PlayingRadioFragment_MembersInjector.create(
                providePlayingRadioPresenterProvider);
        this.radioPlayerActivityMembersInjector =
            RadioPlayerActivity_MembersInjector.create(
                providePlayingRadioPresenterProvider);
        this.provideRadioFavoriteListPresenterProvider =
                ProjectModule_ProvideRadioFavoriteListPresenterFactory.create(
                        builder.projectModule);
        this.favouriteRadioListFragmentMembersInjector =
                FavouriteRadioListFragment_MembersInjector.create(
                        provideRadioFavoriteListPresenterProvider);
        // Reuses the radio list provider rather than creating a separate one, so this fragment and
        // RadioListFragment get presenters from the same module method.
        this.countryRadioListFragmentMembersInjector =
                CountryRadioListFragment_MembersInjector.create(provideRadioListPresenterProvider);
        // The login, reset-password and sign-up pairs below each follow the same pattern: one
        // provider, then the single injector that uses it.
        this.provideUserLoginPresenterProvider =
                ProjectModule_ProvideUserLoginPresenterFactory.create(builder.projectModule);
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(provideUserLoginPresenterProvider);
        this.provideUserResetPasswordPresenterProvider =
                ProjectModule_ProvideUserResetPasswordPresenterFactory.create(
                        builder.projectModule);
        this.userResetPasswordActivityMembersInjector =
                UserResetPasswordActivity_MembersInjector.create(
                        provideUserResetPasswordPresenterProvider);
        this.provideUserSignUpPresenterProvider =
                ProjectModule_ProvideUserSignUpPresenterFactory.create(builder.projectModule);
        this.userSignUpActivityMembersInjector =
                UserSignUpActivity_MembersInjector.create(
                        provideUserSignUpPresenterProvider);
    }
    
    @Override
    public void inject(RadioListFragment radioListFragment) {
        // Fills the fragment's injected members from the radio list presenter provider.
        radioListFragmentMembersInjector.injectMembers(radioListFragment);
    }
    
    @Override
    public void inject(PlayingRadioFragment playingRadioFragment) {
      // Uses the playing-radio presenter provider, the same one the player activity's injector
      // holds.
      playingRadioFragmentMembersInjector.injectMembers(playingRadioFragment);
    }
  
    @Override
    public void inject(RadioPlayerActivity radioPlayerActivity) {
      radioPlayerActivityMembersInjector.injectMembers(radioPlayerActivity);
    }
    
    @Override
    public void inject(FavouriteRadioListFragment favouriteRadioListFragment) {
        // Only this screen uses the favourite list presenter provider.
        favouriteRadioListFragmentMembersInjector.injectMembers(favouriteRadioListFragment);
    }
    
    @Override
    public void inject(CountryRadioListFragment countryRadioListFragment) {
        // Draws from the same provider as RadioListFragment's injector.
        countryRadioListFragmentMembersInjector.injectMembers(countryRadioListFragment);
    }
    
    @Override
    public void inject(LoginActivity loginActivity) {
        // Each of these activity inject methods delegates to an injector bound to its own user
        // presenter provider.
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(UserResetPasswordActivity userResetPasswordActivity) {
        userResetPasswordActivityMembersInjector.injectMembers(userResetPasswordActivity);
    }

    @Override
    public void inject(UserSignUpActivity userSignUpActivity) {
        userSignUpActivityMembersInjector.injectMembers(userSignUpActivity);
    }
    
    public static final class Builder {
        private ProjectModule projectModule;
        
        private Builder() {
        }
        
        /**
         * Only ProjectModule is required; applicationModule() has no effect on the outcome.
         */
        public ProjectComponent build() {
            if (projectModule == null) {
                // For example, builder().build() with no projectModule call fails here with the
                // module's canonical name in the message.
                throw new IllegalStateException(ProjectModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerProjectComponent(this);
        }
        
        public Builder projectModule(ProjectModule projectModule) {
            // checkNotNull rejects null at this point, so a missing module is reported either here
            // or in build().
            this.projectModule = Preconditions.checkNotNull(projectModule);
            return this;
        }
        
        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         This method is a no-op.
         */
        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null-checked and then discarded; the component never reads it.
            Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
