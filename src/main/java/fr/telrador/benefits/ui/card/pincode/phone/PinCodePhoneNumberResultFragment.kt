/*
 * Shows the PIN returned by PinCodeViewModel and switches between a loader and a success group on
 * the GET_PIN_CODE loading, success and error events. While the fragment is resumed, the window is
 * marked FLAG_SECURE and the PIN is visible. In onStop both are undone. Ten seconds after a PIN
 * arrives, a delayed runnable pops the back stack to startDestinationId. The home button and
 * navigateBack lead to the same destination, so every exit returns to the screen that started the
 * flow.
 */
package fr.telrador.benefits.ui.card.pincode.phone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentJaltebexPinCodePhoneNumberResultBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.security.PinCodeViewModel
import app.pincode.navigation.PinCodePhoneNumberResultFragmentArgs

class PinCodePhoneNumberResultFragment : BaseAuthenticationFragment() {
    override var menuId: Int? = 0

    private val navArgs by navArgs<PinCodePhoneNumberResultFragmentArgs>()
    private val pinCodeViewModel by viewModel<PinCodeViewModel>()
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread, where navigation is
     * allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks in onDestroyView can cancel it.
     */
    private val hidePinRunnable = Runnable { hidePinCode() }

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentJaltebexPinCodePhoneNumberResultBinding? = null

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // inclusive = false keeps the start destination on the stack; returning true
                // consumes the click.
                findNavController().popBackStack(navArgs.startDestinationId, false)
                true
            }
            else -> false
        }
    }

    override fun navigateBack() {
        findNavController().popBackStack(navArgs.startDestinationId, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentJaltebexPinCodePhoneNumberResultBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Cancels a pending hide so it cannot navigate after the view is gone.
        handler.removeCallbacks(hidePinRunnable)
        super.onDestroyView()
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(pinCodeViewModel)

    override fun bindViews() = Unit

    override fun setupListeners() {
        super.setupListeners()

        pinCodeViewModel.getPinCode(requireActivity().assets).observe(viewLifecycleOwner) {
            // Each emission posts another delayed hide, and earlier ones are not removed. If the
            // PIN arrives twice, the first runnable still fires ten seconds after the first value.
            binding.tvPin.text = it

            // The PIN stays on screen for ten seconds
            handler.postDelayed(hidePinRunnable, 10000L)
        }

        pinCodeViewModel.loadingEvent.observe(viewLifecycleOwner) {
            if (it == PinCodeViewModel.PinCodeRequest.GET_PIN_CODE) {
                binding.loader.visibility = View.VISIBLE
                binding.gvSuccess.visibility = View.GONE
            }
        }

        pinCodeViewModel.successEvent.observe(viewLifecycleOwner) {
            if (it == PinCodeViewModel.PinCodeRequest.GET_PIN_CODE) {
                binding.loader.visibility = View.GONE
                binding.gvSuccess.visibility = View.VISIBLE
            }
        }

        pinCodeViewModel.errorEvent.observe(viewLifecycleOwner) {
            if (it == PinCodeViewModel.PinCodeRequest.GET_PIN_CODE) {
                // On error only the loader is hidden, and gvSuccess stays GONE from the loading
                // state.
                binding.loader.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the PIN again after onStop made it invisible.
        binding.tvPin.visibility = View.VISIBLE
        // Blocks screenshots and screen recording while the PIN is shown
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onStop() {
        super.onStop()
        // Hides the PIN while the fragment is not visible. Clearing the flag stops the rest of the
        // activity from staying secured.
        binding.tvPin.visibility = View.INVISIBLE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Does not clear the text; the PIN leaves the screen because the back stack is popped to the
     * start destination.
     */
    private fun hidePinCode() {
        findNavController().popBackStack(navArgs.startDestinationId, false)
    }
}
