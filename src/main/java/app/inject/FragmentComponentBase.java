/*
 * Base for fragment components, combining fragment binding, Hilt's fragment view-model-factory
 * entry point and the fragment component interfaces.
 */
package app.inject;

import app.matches.FragmentBinder;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
        implements FragmentBinder,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent {
}
