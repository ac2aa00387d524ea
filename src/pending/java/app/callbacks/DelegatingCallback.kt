/*
 * Implements five unrelated callback interfaces in one class, and each method casts owner and
 * payload to the types its callback expects. onRefresh reloads providers, accept saves an account
 * to the local database, apply loads a batch of events with their metadata from SQLite,
 * onConfigureTab labels a transactions tab and onComplete requests a Google Wallet OPC. Each
 * instance must be built with the owner and payload for the one method it serves; calling another
 * method fails with a ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.benefits.AccountRepository
import app.binding.ProvidersBinding
import dialog.DialogHolder
import app.callback2.DispatchingCallback
import app.reactive.Consumer
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.string as StringIds
import transactions.TransactionFilter
import app.benefits.observers.GoogleWalletOpcObserver
import app.benefits.observers.GoogleWalletOpcRequest
import app.benefits.observers.GoogleWalletViewModel
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment
import fr.telrador.benefits.ui.transaction.TransactionsFragment
import java.util.HashMap
import kotlin.jvm.internal.Ref

class DelegatingCallback(val owner: Any, val payload: Any) :
  SwipeRefreshLayout.OnRefreshListener,
  Consumer<Any?>,
  ValueHolder.Function<Any?, Any>,
  OnCompleteListener<String>,
  TabLayoutMediator.TabConfigurationStrategy {

  override fun onRefresh() {
    val fragment = owner as ProvidersFragment
    val binding = payload as ProvidersBinding
    // When runOnline returns false, the spinner is switched off here so it does not keep spinning.
    if (!fragment.runOnline(block = ProvidersFragment.ResetProvidersAction(fragment))) {
      binding.refreshLayout.isRefreshing = false
    }
  }

  override fun accept(data: Any?) {
    val repo = owner as AccountRepository
    val holder = payload as Ref.ObjectRef<Account>

    // holder.element is null until an account is assigned, and that case throws the same error a
    // lateinit read would.
    val acc = holder.element
      ?: throw UninitializedPropertyAccessException("lateinit property acc has not been initialized")
    repo.accountDAO.insertAccount(acc)

    // Logged after the insert, so it is only reached when insertAccount returns normally.
    ErrorLogger.recordBackgroundError("8 - AccountRepo refresh() doOnSuccess Room Insert")
  }

  override fun apply(param: Any?): Any {
    val owner = owner as ValueHolder
    val payload = payload as EventQuery
    val db = param as SQLiteDatabase

    // Loads up to loadBatchSize events of the query's own priority first.
    val events = owner.loadEvents(db, payload, owner.config.loadBatchSize())

    // Tops the batch up from the other priorities in EventType declaration order, skipping the
    // query's own, and stops once it is full. E.g. with a batch size of 10 and 4 events loaded,
    // the next type may add at most 6.
    for (type in EventType.values()) {
      if (type != payload.priority()) {
        val remaining = owner.config.loadBatchSize() - events.size
        if (remaining <= 0) {
          break
        }
        events.addAll(owner.loadEvents(db, payload.withPriority(type), remaining))
      }
    }

    // Maps each event id to its metadata name/value pairs, filled from the cursor below.
    val nameValues = HashMap<Long, Set<ValueHolder.NameValue>>()

    // Builds an IN clause from the event ids, e.g. ids 4, 9 and 12 give event_id IN (4,9,12). The
    // ids are written in directly, not bound as arguments.
    val args = StringBuilder("event_id IN (")
    for (i in 0 until events.size) {
      args.append(events[i].id())
      if (i < events.size - 1) {
        args.append(',')
      }
    }
    args.append(')')
    val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), args.toString(), null, null, null, null)
    // ValueHolder.withCursor gets the metadata cursor together with a DispatchingCallback holding
    // nameValues, which is read back below.
    ValueHolder.withCursor(cursor, DispatchingCallback(2, nameValues))

    // Each event that has metadata is replaced in place by a rebuilt record with the same id and
    // context. Events without metadata stay as they were.
    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val event = iterator.next()
      if (nameValues.containsKey(event.id())) {
        val builder = event.event().toBuilder()
        // The !! holds because containsKey was checked just above and the map's values are
        // non-null.
        for (metadata in nameValues.get(event.id())!!) {
          builder.addMetadata(metadata.name, metadata.value)
        }
        iterator.set(EventRecordValue(event.id(), event.context(), builder.build()))
      }
    }

    // The list keeps load order: the query's own priority first, then the others.
    return events
  }

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val fragment = owner as TransactionsFragment
    val context = payload as Context

    // Set the tab label from the filter shown at this position
    val adapter = fragment.viewPagerAdapter
    // Used as an expression, this when must cover every TransactionFilter value, so a new filter
    // needs a label here.
    val text = when (adapter.filters[position]) {
      TransactionFilter.DEBIT -> adapter.debitFilterLabel
      TransactionFilter.CREDIT -> adapter.creditFilterLabel
      TransactionFilter.ALL -> adapter.allFilterLabel
      TransactionFilter.BIMPLI_PLUS -> adapter.dortaVexLabel
      TransactionFilter.REFUSAL -> adapter.refusalFilterLabel
    }

    tab.text = text
    // The icon is chosen by comparing the label text with the string resource, so it appears only
    // when dortaVexLabel equals that string exactly.
    if (text == context.getString(StringIds.bimpli_plus)) {
      tab.icon = ContextCompat.getDrawable(context, Drawables.ic_jaltebex_plus)
    }
  }

  override fun onComplete(task: Task<String>) {
    val fragment = owner as GoogleWalletInAppBottomSheetFragment
    val walletId = payload as String

    when {
      task.isSuccessful -> {
        // On success the task's result is the hardware id sent in the OPC request.
        val hardwareId = task.result
        val vm = fragment.viewModel
        // This empty holder is given to both GoogleWalletOpcRequest and GoogleWalletOpcObserver,
        // letting the map and success steps share one value.
        val userAddress = Ref.ObjectRef<UserAddress>()
        // Loads the employee, maps it to the OPC request, and runs the observer on success, all
        // tagged REQUEST_OPC.
        vm.execute(
          vm.employeeRepository.getEmployee()
            .map(GoogleWalletOpcRequest(
              userAddress,
              vm,
              walletId,
              hardwareId)
            ).doOnSuccess(GoogleWalletOpcObserver(vm, userAddress)),
          GoogleWalletViewModel.Action.REQUEST_OPC
        )
      }
      else -> {
        // On failure, any shown dialog is closed and the shared reference cleared before the sheet
        // closes and the error snackbar appears.
        if (DialogHolder.dialog != null && DialogHolder.dialog!!.isShowing) {
          DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
        fragment.dismiss()
        fragment.makeAndShowTechnicalErrorSnackbar()
      }
    }
  }
}
