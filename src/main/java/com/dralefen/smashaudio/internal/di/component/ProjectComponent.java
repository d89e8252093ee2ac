/*
 * Declares the activity-scoped Dagger component built from ProjectModule, with one
 * member-injection method per screen: three radio list fragments, the playing-radio fragment, the
 * player activity and three login-related activities. DaggerProjectComponent implements it;
 * callers build it with a ProjectModule and pass each screen instance to inject to have its
 * presenter fields filled.
 */
package com.dralefen.smashaudio.internal.di.component;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.CountryRadioListFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.FavouriteRadioListFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioListFragment;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserResetPasswordActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserSignUpActivity;
import com.dralefen.smashaudio.Feature.PlayingRadio.View.PlayingRadioFragment;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.internal.di.PerActivity;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;

import dagger.Component;

@PerActivity
@Component(modules = ProjectModule.class)
public interface ProjectComponent {
    /**
     * Overloads are picked by the argument's static type, and Dagger injects only the members
     * known to that declared type.
     */
    void inject(RadioListFragment radioListFragment);
    void inject(PlayingRadioFragment playingRadioFragment);
    void inject(RadioPlayerActivity radioPlayerActivity);
    void inject(FavouriteRadioListFragment favouriteRadioListFragment);
    void inject(CountryRadioListFragment countryRadioListFragment);
    void inject(LoginActivity loginActivity);
    void inject(UserResetPasswordActivity userResetPasswordActivity);
    void inject(UserSignUpActivity userSignUpActivity);
}
