/*
 * Base type for the retained-scope component, joining Hilt's retained-component, activity-builder
 * entry point and generated-component interfaces.
 */
package app.inject;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
        implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
}
