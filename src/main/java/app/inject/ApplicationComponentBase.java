package app.inject;

import i.a.b.a;

/**
 * Combines the application-level component contracts into one base type.
 */
public abstract class ApplicationComponentBase
        implements AppInjector, i.a.a.b.c.b.c, a {
}
