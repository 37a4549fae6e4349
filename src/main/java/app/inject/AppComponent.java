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

import h.r.u;
import h.r.v;
import h.r.x;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import l.w;

import p.c0;

public final class AppComponent extends ApplicationComponentBase {
    public volatile Object apiHelper = new i.b.c();
    public volatile Object apiHelperWrapper = new i.b.c();
    public final i.a.a.b.d.a applicationContextModule;
    public final ApplicationModule applicationModule;
    public volatile Object networkHelper = new i.b.c();
    public volatile j.a.a<NetworkHelper> networkHelperProvider;
    public volatile Object okHttpClient = new i.b.c();
    public volatile Object retrofit = new i.b.c();

    public AppComponent(i.a.a.b.d.a applicationContextModule, ApplicationModule applicationModule) {
        this.applicationContextModule = applicationContextModule;
        this.applicationModule = applicationModule;
    }


    /**
     * Builds one NetworkHelper per AppComponent on first get(); later calls return that same
     * instance without locking.
     */
    public final class NetworkHelperProvider<T> implements j.a.a<T> {
        @Override
        public T get() {
            AppComponent appComponent = AppComponent.this;
            Object obj = appComponent.networkHelper;
            if (obj instanceof i.b.c) {
                // Re-reading inside the lock keeps two threads racing past the first check from
                // building two helpers.
                synchronized (obj) {
                    Object obj2 = appComponent.networkHelper;
                    if (obj2 instanceof i.b.c) {
                        Context applicationContext = appComponent.applicationContextModule.a;
                        // The application context is required; without it no NetworkHelper can be
                        // built, so the call fails at once.
                        if (applicationContext == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                        NetworkHelper provideNetworkHelper = new NetworkHelper(applicationContext);
                        // Called with the old sentinel and the new value before the field is
                        // overwritten, so the swap happens only once.
                        i.b.a.a(appComponent.networkHelper, provideNetworkHelper);
                        appComponent.networkHelper = provideNetworkHelper;
                        obj2 = provideNetworkHelper;
                    }
                    obj = obj2;
                }
            }
            return (T) obj;
        }

        /**
         * The id is ignored; every instance builds the same helper.
         */
        public NetworkHelperProvider(int id) {
        }
    }


    public final class ActivityComponentBuilder extends ActivityComponentBase {


        public final class ActivityBuilder implements i.a.a.b.a.a {
            public Activity activity;

            public ActivityBuilder() {
            }
        }

        final AppComponent getAppComponent() {
            return AppComponent.this;
        }

        @Override
        public i.a.a.b.a.a a() {
            return new ActivityBuilder();
        }

        /**
         * Per-activity graph that hands out view model factories keyed by class name, each built
         * from a shared MainRepository provider and the app-wide NetworkHelper.
         */
        public final class ActivityViewModelComponent extends ViewModelComponentBase {
            public final Activity activity;
            public volatile j.a.a<AdUnitsViewModelFactory> adUnitsProvider;
            public volatile j.a.a<AllMatchesViewModelFactory> allMatchesProvider;
            public volatile j.a.a<ApkVersionViewModelFactory> apkVersionProvider;

            public volatile j.a.a<MainRepository> mainRepositoryProvider;


            public final class FragmentBuilder implements i.a.a.b.a.c {
                public Fragment fragment;

                public FragmentBuilder() {
                }
            }

            public final class FragmentComponent extends FragmentComponentBase {
                public final Fragment fragment;

                @Override
                public void bindFragment(MatchesFragment matchesFragment) {

                }

                @Override
                public Set<x.b> a() {
                    Fragment fragment = this.fragment;
                    // Throws if the context module holds no context; the null check after the cast
                    // only covers a null application.
                    Application provideApplication = (Application) AppComponent.this.applicationContextModule.a.getApplicationContext();

                    if (provideApplication != null) {
                        Map viewModelFactories = ActivityViewModelComponent.this.getViewModelFactories();
                        // The fragment's own bundle seeds the default factory, so saved-state view
                        // models see the fragment arguments.
                        Bundle bundle = fragment.j;
                        u provideViewModelFactory = new u(provideApplication, fragment, bundle);
                        return Collections.singleton(new h.o.a.a(fragment, bundle, provideViewModelFactory, viewModelFactories));
                    }
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                public FragmentComponent(Fragment fragment) {
                    this.fragment = fragment;

                }
            }

            // The id selects what this provider builds: 0 ad units factory, 1 repository,
            // 2 all matches factory, 3 APK version factory.
            public final class ViewModelFactoryProvider<T> implements j.a.a<T> {
                public final int id;

                public ViewModelFactoryProvider(int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    T t;
                    int id = this.id;
                    if (id == 0) {
                        // Each factory gets providers, not instances, so the repository and helper
                        // are built only when the factory asks for them.
                        t = (T) new AdUnitsViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else if (id == 2) {
                        t = (T) new AllMatchesViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else if (id == 1) {
                        // The remote data source is cached on AppComponent, so every repository
                        // built here shares one across activities; the repository itself is new on
                        // each get().
                        AppComponent appComponent = AppComponent.this;
                        Object obj = appComponent.apiHelperWrapper;
                        if (obj instanceof i.b.c) {
                            synchronized (obj) {
                                Object obj2 = appComponent.apiHelperWrapper;
                                if (obj2 instanceof i.b.c) {
                                    RemoteDataSourceImpl provideRepository = appComponent.getApiHelper();
                                    k.l.b.e_2.e(provideRepository, "apiHelper");
                                    i.b.a.a(appComponent.apiHelperWrapper, provideRepository);
                                    appComponent.apiHelperWrapper = provideRepository;
                                    obj2 = provideRepository;
                                }
                                obj = obj2;
                            }
                        }
                        RemoteDataSource remoteDataSource = (RemoteDataSource) obj;
                        t = (T) new MainRepository(remoteDataSource);
                    } else if (id == 3) {
                        t = (T) new ApkVersionViewModelFactory(ActivityViewModelComponent.this.getMainRepositoryProvider(), AppComponent.getNetworkHelperProvider(ActivityViewModelComponent.this.getActivityComponentBuilder().getAppComponent()));
                    } else {
                        throw new AssertionError(id);
                    }
                    return t;
                }
            }

            /**
             * Cached per ActivityViewModelComponent without a lock, so two threads may each create
             * a provider; both read the same cached data source.
             */
            public final j.a.a<MainRepository> getMainRepositoryProvider() {
                j.a.a<MainRepository> provider = this.mainRepositoryProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider<>(1);
                    this.mainRepositoryProvider = provider;
                }
                return provider;
            }

            /**
             * Keys must match the view model's fully qualified class name exactly, or lookup falls
             * back to the default factory.
             */
            public final Map<String, j.a.a<h.o.a.b<? extends v>>> getViewModelFactories() {
                j.a.a provider;
                i.b.b factories = new i.b.b<>(3);
                provider = this.adUnitsProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(0);
                    this.adUnitsProvider = provider;
                }
                factories.a.put("com.cytanex.ui.allMatchesPage.AdUnitsViewModel", provider);
                provider = this.allMatchesProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(2);
                    this.allMatchesProvider = provider;
                }
                factories.a.put("com.cytanex.ui.allMatchesPage.AllMatchesViewModel", provider);
                provider = this.apkVersionProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider(3);
                    this.apkVersionProvider = provider;
                }
                factories.a.put("com.cytanex.ui.allMatchesPage.ApkVersionViewModel", provider);

                // Always three entries here, so the empty-map branch does not run; the returned
                // map is read-only.
                if (factories.a.size() != 0) {
                    return Collections.unmodifiableMap(factories.a);
                }
                return Collections.emptyMap();
            }

            @Override
            public void inject(MainActivity mainActivity) {

            }

            @Override
            public Set<x.b> a() {
                Activity activity = this.activity;
                Application provideApplication = (Application) AppComponent.this.applicationContextModule.a.getApplicationContext();

                if (provideApplication != null) {
                    Map viewModelFactories = getViewModelFactories();
                    ComponentActivity componentActivity = (ComponentActivity) activity;
                    // An activity started without an intent, or with one carrying no extras,
                    // passes a null bundle to the default factory.
                    Bundle bundle = null;
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        bundle = intent.getExtras();
                    }
                    u provideViewModelFactory = new u(provideApplication, componentActivity, bundle);
                    return Collections.singleton(new h.o.a.a(componentActivity, bundle, provideViewModelFactory, viewModelFactories));
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }

            @Override
            public i.a.a.b.a.c c() {
                return new FragmentBuilder();
            }

            public ActivityViewModelComponent(Activity activity) {
                this.activity = activity;
            }

            final ActivityComponentBuilder getActivityComponentBuilder() {
                return ActivityComponentBuilder.this;
            }
        }

        public ActivityComponentBuilder() {
        }
    }

    /**
     * Not synchronized; a race can create two provider wrappers, but both read the one cached
     * NetworkHelper.
     */
    public static j.a.a getNetworkHelperProvider(AppComponent appComponent) {
        j.a.a provider = appComponent.networkHelperProvider;
        if (provider == null) {
            provider = appComponent.new NetworkHelperProvider<>(0);
            appComponent.networkHelperProvider = provider;
        }
        return provider;
    }

    /**
     * The ApiService is cached once, but a new RemoteDataSourceImpl wrapper is returned on every
     * call.
     */
    public final RemoteDataSourceImpl getApiHelper() {
        Object obj = this.apiHelper;
        if (obj instanceof i.b.c) {
            synchronized (obj) {
                Object obj2 = this.apiHelper;
                if (obj2 instanceof i.b.c) {
                    obj2 = e.d.b.d.a.k0(applicationModule, getRetrofit());
                    i.b.a.a(this.apiHelper, obj2);
                    this.apiHelper = obj2;
                }
                obj = obj2;
            }
        }
        return new RemoteDataSourceImpl((ApiService) obj);
    }

    /**
     * Every response passes through the decrypting interceptor, so all calls on this client expect
     * AES-decrypted bodies.
     */
    public final w getOkHttpClient() {
        Object obj = this.okHttpClient;
        if (obj instanceof i.b.c) {
            synchronized (obj) {
                Object obj2 = this.okHttpClient;
                if (obj2 instanceof i.b.c) {
                    ApplicationModule applicationModule = this.applicationModule;
                    // The module is required even though this branch never reads it, so a null
                    // module fails here.
                    if (applicationModule == null) {
                        throw null;
                    }
                    DecryptingInterceptor decryptingInterceptor = new DecryptingInterceptor();
                    decryptingInterceptor.decryptor = new AesResponseDecryptor();
                    w.b builder = new w.b();
                    builder.e.add(decryptingInterceptor);
                    w client = new w(builder);
                    k.l.b.e_2.d(client, "OkHttpClient\n           …tor)\n            .build()");
                    i.b.a.a(this.okHttpClient, client);
                    this.okHttpClient = client;
                    obj2 = client;
                }
                obj = obj2;
            }
        }
        return (w) obj;
    }

    /**
     * Builds the OkHttp client first; the base URL comes from native code and must not be null.
     */
    public final c0 getRetrofit() {
        Object obj = this.retrofit;
        if (obj instanceof i.b.c) {
            synchronized (obj) {
                Object obj2 = this.retrofit;
                if (obj2 instanceof i.b.c) {
                    ApplicationModule applicationModule = this.applicationModule;
                    w okHttpClient = getOkHttpClient();
                    String baseUrl = applicationModule.stringFromJNI();
                    e.d.b.d.a.l(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
                    obj2 = e.d.b.d.a.l0(applicationModule, okHttpClient, baseUrl);
                    i.b.a.a(this.retrofit, obj2);
                    this.retrofit = obj2;
                }
                obj = obj2;
            }
        }
        return (c0) obj;
    }

    @Override
    public void inject(App app) {
    }

    /**
     * Each call returns a new builder, so there is no shared state between the components it
     * creates.
     */
    @Override
    public i.a.a.b.a.b b() {
        return new RetainedComponentBuilder();
    }

    public final class RetainedComponentBuilder implements i.a.a.b.a.b {
        public RetainedComponentBuilder() {
        }
    }
}
