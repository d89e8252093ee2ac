/*
 * Declares a Dagger scope annotation, kept at runtime, that marks activity-lifetime components.
 */
package com.dralefen.smashaudio.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
