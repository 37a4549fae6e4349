package app.inject;

import app.matches.FragmentBinder;

import i.a.b.a;

/**
 * Combines the fragment binding contracts into one base type.
 */
public abstract class FragmentComponentBase
        implements FragmentBinder,
        i.a.a.b.b.b, a {
}
