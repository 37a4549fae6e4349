package app.inject;

import i.a.a.a.a;

/**
 * Combines activity-level component contracts into one base type.
 */
public abstract class ActivityComponentBase
        implements a, i.a.a.b.c.a.a_2, i.a.b.a {
}
