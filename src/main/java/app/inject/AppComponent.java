/*
 * Builds and caches the app's object graph. The application-wide part lazily creates one
 * OkHttpClient with a decrypting interceptor, one Retrofit on it, one ApiService and one
 * NetworkHelper. Each is held in a volatile field that starts as a MemoizedSentinel and is filled
 * once under double-checked locking. Nested builders chain downward: a retained scope, then one
 * component per activity, then one per fragment. Activity and fragment components each return a
 * single HiltViewModelFactory whose map links three view model class names to factory providers.
 * Those factories get a MainRepository provider over the cached remote data source plus the shared
 * NetworkHelper provider.
 */
package app.inject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.crypto.AesResponseDecryptor;
import app.network.api.ApiService;
import app.network.api.RemoteDataSource;
import app.network.api.RemoteDataSourceImpl;
import app.matches.AdUnitsViewModelFactory;
import app.matches.AllMatchesViewModelFactory;
import app.matches.ApkVersionViewModelFactory;
import app.util.DecryptingInterceptor;
import app.util.NetworkHelper;
import app.data.repository.main.MainRepository;

import com.cytanex.App;
import com.cytanex.di.module.ApplicationModule;
import com.cytanex.ui.MainActivity;
import com.cytanex.ui.allMatchesPage.MatchesFragment;

import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-scoped component. Every lazily built singleton lives in its fields, and the nested
 * component classes reach them through AppComponent.this.
 */
public final class AppComponent extends ApplicationComponentBase {
    /**
     * Cached ApiService from provideApiService. Its sentinel marks it as not yet built and is also
     * the lock object for its first build.
     */
    public volatile Object apiHelper = new MemoizedSentinel();
    /**
     * Cached RemoteDataSource, filled from getApiHelper() on the first MainRepository request.
     * Every later repository reuses this one instance.
     */
    public volatile Object apiHelperWrapper = new MemoizedSentinel();
    public final ApplicationContextModule applicationContextModule;
    public final ApplicationModule applicationModule;
    /**
     * The single NetworkHelper, filled by NetworkHelperProvider.get() and shared by every provider
     * of it.
     */
    public volatile Object networkHelper = new MemoizedSentinel();
    /**
     * Null until getNetworkHelperProvider first creates and stores it.
     */
    public volatile Provider<NetworkHelper> networkHelperProvider;
    /**
     * Cached client. The first getRetrofit() call fills it through getOkHttpClient().
     */
    public volatile Object okHttpClient = new MemoizedSentinel();
    /**
     * Cached Retrofit that getApiHelper() builds the ApiService from.
     */
    public volatile Object retrofit = new MemoizedSentinel();

    /**
     * Only stores the modules and builds nothing, so each cached object is created when a getter
     * or provider first asks for it.
     */
    public AppComponent(ApplicationContextModule applicationContextModule, ApplicationModule applicationModule) {
        this.applicationContextModule = applicationContextModule;
        this.applicationModule = applicationModule;
    }


    /**
     * Provider for the single NetworkHelper. Each instance reads and writes the same AppComponent
     * field, so all callers receive one object.
     */
    public final class NetworkHelperProvider<T> implements Provider<T> {
        @Override
        public T get() {
            AppComponent appComponent = AppComponent.this;
            Object obj = appComponent.networkHelper;
            // Fast path: once the field holds a real object, no lock is taken. The lock is the
            // sentinel itself, which belongs only to this field.
            if (obj instanceof MemoizedSentinel) {
                synchronized (obj) {
                    // Re-read under the lock. A thread that waited while another thread built the
                    // helper finds it here and returns it without building a second one.
                    Object obj2 = appComponent.networkHelper;
                    if (obj2 instanceof MemoizedSentinel) {
                        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                        // A null context throws NullPointerException and leaves the sentinel in
                        // place, so a later call tries again.
                        if (applicationContext == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                        NetworkHelper provideNetworkHelper = new NetworkHelper(applicationContext);
                        // Throws IllegalStateException if building re-entered this provider and
                        // had already stored a different instance; otherwise the new helper is
                        // kept.
                        DoubleCheck.reentrantCheck(appComponent.networkHelper, provideNetworkHelper);
                        appComponent.networkHelper = provideNetworkHelper;
                        obj2 = provideNetworkHelper;
                    }
                    obj = obj2;
                }
            }
            return (T) obj;
        }

        /**
         * The id is ignored; any value gives the same behaviour.
         */
        public NetworkHelperProvider(int id) {
        }
    }


    /**
     * Retained-scope component, one per RetainedComponentBuilder.build() call. It only creates
     * activity builders and links them back to AppComponent.
     */
    public final class ActivityComponentBuilder extends ActivityComponentBase {


        /**
         * activity(...) must be called before build(). A component built with a null activity
         * fails in getActivityViewModelFactory when it reads the intent.
         */
        public final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public Activity activity;

            public ActivityBuilder() {
            }

            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityViewModelComponent(activity);
            }
        }

        final AppComponent getAppComponent() {
            return AppComponent.this;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityBuilder();
        }

        /**
         * Per-activity component. Its provider fields are created on first use and then reused,
         * but only for this activity.
         */
        public final class ActivityViewModelComponent extends ViewModelComponentBase {
            public final Activity activity;
            public volatile Provider<AdUnitsViewModelFactory> adUnitsProvider;
            public volatile Provider<AllMatchesViewModelFactory> allMatchesProvider;
            public volatile Provider<ApkVersionViewModelFactory> apkVersionProvider;

            /**
             * Set by getMainRepositoryProvider() and shared by all three view model factories of
             * this activity.
             */
            public volatile Provider<MainRepository> mainRepositoryProvider;


            /**
             * fragment(...) must come before build(). A null fragment makes
             * getFragmentViewModelFactory throw when it reads the arguments.
             */
            public final class FragmentBuilder implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentBuilder() {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public dagger.hilt.android.components.FragmentComponent build() {
                    return new FragmentComponent(fragment);
                }
            }

            public final class FragmentComponent extends FragmentComponentBase {
                public final Fragment fragment;

                @Override
                public void bindFragment(MatchesFragment matchesFragment) {

                }

                /**
                 * Works like the activity version, but uses the fragment as the saved-state owner
                 * and its arguments as defaults. It shares the enclosing activity's view model
                 * providers.
                 */
                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    Fragment fragment = this.fragment;
                    Application provideApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationContextModule);

                    // A null Application throws NullPointerException instead of building a
                    // factory.
                    if (provideApplication != null) {
                        Map viewModelFactories = ActivityViewModelComponent.this.getViewModelFactories();
                        Bundle bundle = fragment.getArguments();
                        SavedStateViewModelFactory provideViewModelFactory = new SavedStateViewModelFactory(provideApplication, fragment, bundle);
                        // HiltViewModelFactory looks up the requested view model's class name in
                        // the map and falls back to the saved-state factory for classes that are
                        // not in it.
                        return Collections.singleton(new HiltViewModelFactory(fragment, bundle, provideViewModelFactory, viewModelFactories));
                    }
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                public FragmentComponent(Fragment fragment) {
                    this.fragment = fragment;

                }
            }

            // The id selects what this provider builds: 0 ad units factory, 1 repository,
            // 2 all matches factory, 3 APK version factory.
            public final class ViewModelFactoryProvider<T> implements Provider<T> {
                public final int id;

                public ViewModelFactoryProvider(int id) {
                    this.id = id;
                }

                /**
                 * Builds a new object on every call. Only the RemoteDataSource under id 1 is
                 * cached.
                 */
                @Override
                public T get() {
                    T t;
                    int id = this.id;
                    // Ids 0, 2 and 3 differ only in the factory class they build. Each gets this
                    // component's repository provider and the app-wide NetworkHelper provider.
                    if (id == 0) {
                        t = (T) new AdUnitsViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else if (id == 2) {
                        t = (T) new AllMatchesViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else if (id == 1) {
                        // Id 1 wraps the app-wide RemoteDataSource, creating it once with the same
                        // double-checked pattern as the other cached fields.
                        AppComponent appComponent = AppComponent.this;
                        Object obj = appComponent.apiHelperWrapper;
                        if (obj instanceof MemoizedSentinel) {
                            synchronized (obj) {
                                Object obj2 = appComponent.apiHelperWrapper;
                                if (obj2 instanceof MemoizedSentinel) {
                                    // getApiHelper() returns a new RemoteDataSourceImpl on each
                                    // call, so this field is what makes all repositories share one
                                    // instance.
                                    RemoteDataSourceImpl provideRepository = appComponent.getApiHelper();
                                    DoubleCheck.reentrantCheck(appComponent.apiHelperWrapper, provideRepository);
                                    appComponent.apiHelperWrapper = provideRepository;
                                    obj2 = provideRepository;
                                }
                                obj = obj2;
                            }
                        }
                        // The cast holds because the cached value is the RemoteDataSourceImpl
                        // stored above.
                        RemoteDataSource remoteDataSource = (RemoteDataSource) obj;
                        t = (T) new MainRepository(remoteDataSource);
                    } else if (id == 3) {
                        t = (T) new ApkVersionViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else {
                        // Any id outside 0 to 3 throws AssertionError carrying the id; for
                        // example, id 4.
                        throw new AssertionError(id);
                    }
                    return t;
                }
            }

            /**
             * Creates the id-1 provider once per activity component. The provider still returns a
             * new MainRepository on each get().
             */
            public final Provider<MainRepository> getMainRepositoryProvider() {
                Provider<MainRepository> provider = this.mainRepositoryProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider<>(1);
                    this.mainRepositoryProvider = provider;
                }
                return provider;
            }

            /**
             * Returns a new three-entry map on each call, keyed by fully qualified view model
             * class names. The providers themselves are created once and reused.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelFactories() {
                Provider provider;
                // Sized for the three entries added below.
                MapBuilder factories = MapBuilder.newMapBuilder(3);
                provider = this.adUnitsProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(0);
                    this.adUnitsProvider = provider;
                }
                factories.put("com.cytanex.ui.allMatchesPage.AdUnitsViewModel", provider);
                provider = this.allMatchesProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(2);
                    this.allMatchesProvider = provider;
                }
                factories.put("com.cytanex.ui.allMatchesPage.AllMatchesViewModel", provider);
                provider = this.apkVersionProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(3);
                    this.apkVersionProvider = provider;
                }
                factories.put("com.cytanex.ui.allMatchesPage.ApkVersionViewModel", provider);

                return factories.build();
            }

            @Override
            public void inject(MainActivity mainActivity) {

            }

            /**
             * Gives the activity a single HiltViewModelFactory. The activity must be a
             * ComponentActivity, or the cast throws ClassCastException.
             */
            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                Activity activity = this.activity;
                Application provideApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationContextModule);

                if (provideApplication != null) {
                    Map viewModelFactories = getViewModelFactories();
                    ComponentActivity componentActivity = (ComponentActivity) activity;
                    // Default arguments are the launching intent's extras, or null when the
                    // activity has no intent.
                    Bundle bundle = null;
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        bundle = intent.getExtras();
                    }
                    SavedStateViewModelFactory provideViewModelFactory = new SavedStateViewModelFactory(provideApplication, componentActivity, bundle);
                    return Collections.singleton(new HiltViewModelFactory(componentActivity, bundle, provideViewModelFactory, viewModelFactories));
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentBuilder();
            }

            public ActivityViewModelComponent(Activity activity) {
                this.activity = activity;
            }

            /**
             * Lets providers reach AppComponent through the retained-scope component.
             */
            final ActivityComponentBuilder getActivityComponentBuilder() {
                return ActivityComponentBuilder.this;
            }
        }

        public ActivityComponentBuilder() {
        }
    }

    /**
     * Static, so it can be called with an AppComponent taken from a nested component. The provider
     * is created on the first call and then stored.
     */
    public static Provider getNetworkHelperProvider(AppComponent appComponent) {
        Provider provider = appComponent.networkHelperProvider;
        if (provider == null) {
            provider = appComponent.new NetworkHelperProvider<>(0);
            appComponent.networkHelperProvider = provider;
        }
        return provider;
    }

    /**
     * Caches the ApiService produced from the cached Retrofit, but wraps it in a new
     * RemoteDataSourceImpl on every call.
     */
    public final RemoteDataSourceImpl getApiHelper() {
        Object obj = this.apiHelper;
        if (obj instanceof MemoizedSentinel) {
            synchronized (obj) {
                Object obj2 = this.apiHelper;
                if (obj2 instanceof MemoizedSentinel) {
                    // getRetrofit() runs while this lock is held. It takes only its own lock and
                    // the client's lock, and both are different objects.
                    obj2 = applicationModule.provideApiService(getRetrofit());
                    DoubleCheck.reentrantCheck(this.apiHelper, obj2);
                    this.apiHelper = obj2;
                }
                obj = obj2;
            }
        }
        return new RemoteDataSourceImpl((ApiService) obj);
    }

    /**
     * Builds the shared client once. A DecryptingInterceptor with an AesResponseDecryptor is added
     * as an application interceptor, so every call through this client passes through it.
     */
    public final OkHttpClient getOkHttpClient() {
        Object obj = this.okHttpClient;
        if (obj instanceof MemoizedSentinel) {
            synchronized (obj) {
                Object obj2 = this.okHttpClient;
                if (obj2 instanceof MemoizedSentinel) {
                    ApplicationModule applicationModule = this.applicationModule;
                    // A null module throws NullPointerException here, before any client is built
                    // or stored.
                    if (applicationModule == null) {
                        throw null;
                    }
                    DecryptingInterceptor decryptingInterceptor = new DecryptingInterceptor();
                    // The decryptor is assigned before the interceptor is added to the client, so
                    // no request reaches an interceptor that lacks one.
                    decryptingInterceptor.decryptor = new AesResponseDecryptor();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(decryptingInterceptor);
                    OkHttpClient client = builder.build();
                    DoubleCheck.reentrantCheck(this.okHttpClient, client);
                    this.okHttpClient = client;
                    obj2 = client;
                }
                obj = obj2;
            }
        }
        return (OkHttpClient) obj;
    }

    /**
     * Needs the cached client, so the first call also builds the OkHttpClient if it does not exist
     * yet.
     */
    public final Retrofit getRetrofit() {
        Object obj = this.retrofit;
        if (obj instanceof MemoizedSentinel) {
            synchronized (obj) {
                Object obj2 = this.retrofit;
                if (obj2 instanceof MemoizedSentinel) {
                    ApplicationModule applicationModule = this.applicationModule;
                    OkHttpClient okHttpClient = getOkHttpClient();
                    String baseUrl = applicationModule.stringFromJNI();
                    // A null base URL throws NullPointerException with this message and leaves the
                    // sentinel in place, so later calls retry.
                    Preconditions.checkNotNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
                    obj2 = applicationModule.provideRetrofit(okHttpClient, baseUrl);
                    DoubleCheck.reentrantCheck(this.retrofit, obj2);
                    this.retrofit = obj2;
                }
                obj = obj2;
            }
        }
        return (Retrofit) obj;
    }

    @Override
    public void inject(App app) {
    }

    /**
     * Each call returns a new builder, and each build() returns a new retained component, so
     * providers cached inside them are not shared across retained scopes.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder();
    }

    public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
        public RetainedComponentBuilder() {
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityComponentBuilder();
        }
    }
}
