package app.inject;

import app.main.ActivityInjector;

import i.a.a.b.b.a;

/**
 * Combines the activity view-model graph contracts into one base type.
 */
public abstract class ViewModelComponentBase
        implements ActivityInjector, a,
        i.a.a.b.c.e_2.a, i.a.b.a {
}
