/*
 * View contract that adds only access to an Activity to LoadDataView.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.view;

import android.app.Activity;

import com.dralefen.smashaudio.base.presenter.LoadDataView;

public interface UserSignUpView extends LoadDataView
{

    Activity getActivity();
}
