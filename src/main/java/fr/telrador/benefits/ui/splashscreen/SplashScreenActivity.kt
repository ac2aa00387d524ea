/*
 * Shows the splash layout, then after a short delay asks the profile view model to check for app
 * updates, passing this activity.
 */
package fr.telrador.benefits.ui.splashscreen

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.databinding.ActivitySplashscreenBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileViewModel

/**
 * Turns off the lint check that flags custom splash screen activities.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : AppCompatActivity() {

    private val remoteConfigManager: RemoteConfigManager by inject()
    private val splashViewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback is posted to the root view's queue, so it runs on the main thread no
        // earlier than 1500 ms later.
        binding.root.postDelayed( {
            splashViewModel.checkAppForUpdates(this)
        }, 1500 )
    }
}
