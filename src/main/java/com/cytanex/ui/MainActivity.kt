package com.cytanex.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.AdDrawerBinding
import app.main.BaseActivity
import app.main.Permissions
import app.main.RemoteConfigCompleteListener
import app.main.UpdateEventObserver
import app.matches.requestCoroutine
import com.cytanex.R
import com.cytanex.ui.allMatchesPage.ApkVersionViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * The start: the matches page, the ad keys from Remote Config, the update check and the storage
 * permissions the update download needs.
 */
class MainActivity : BaseActivity() {

    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var binding: AdDrawerBinding
    private val apkVersionViewModel: ApkVersionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad keys are stored before the matches page reads them; a fetch that is already
        // complete hands them over at once.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // This executor runs the listener directly on the thread that completes the task rather
        // than posting it to the main thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener({ it.run() }, RemoteConfigCompleteListener<Boolean>(this))

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        apkVersionViewModel.apkVersion.observe(this, UpdateEventObserver<Any>(this))
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Launched in the view model's scope, so the check is tied to the view model's lifetime
        // and not to this activity.
        apkVersionViewModel.viewModelScope.launch { apkVersionViewModel.requestCoroutine(versionName) }

        // Request code 1 identifies this request in the permission result callbacks.
        EasyPermissions.requestPermissions(this, "Storage access is needed to download updates.", 1, *Permissions.STORAGE_PERMISSIONS)
    }
}
