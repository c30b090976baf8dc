package com.ixbetia.z3a.common.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Scope of the objects that live as long as one activity. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
