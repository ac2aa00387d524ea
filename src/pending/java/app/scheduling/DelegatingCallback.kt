/*
 * One class implementing several listener and function interfaces, where each override casts owner
 * and holder to the types its own call site expects. An instance must only be used through the
 * interface it was built for: any other override meets values of the wrong type and throws
 * ClassCastException. Overrides share no state beyond these two fields, and none requires calls in
 * a given order.
 */
package app.scheduling

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.benefits.AlgoliaSearchHelper
import app.binding.FragmentHeadlinesBinding
import com.salesforce.marketingcloud.MarketingCloudSdk
import app.ui.callbacks.x_2
import fr.telrador.benefits.common.model.cse.CseNbHits
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment
import n4.s_2
import jaltebex.scroll.NewsHeadlinesFragment
import org.json.JSONObject
import fr.telrador.benefits.R.string as StringIds
import app.scheduling.n_2
import app.callbacks.t_2
import app.callbacks.u_2

// One callback class shared by several call sites; owner and holder carry the values each one captured.
class DelegatingCallback(
    val owner: Any?,
    val holder: Any?
) : v4.b_2.a_2<Any?>,
    u_2.a_2<SQLiteDatabase, Boolean>,
    u6.a_2<Any?, Any?>,
    z2.f_2,
    v9.a_2.a_3,
    SwipeRefreshLayout.OnRefreshListener,
    MarketingCloudSdk.WhenReadyListener {

    override fun onRefresh() {
        owner as NewsHeadlinesFragment
        holder as FragmentHeadlinesBinding

        // When runOnline returns false, the spinner is turned off at once instead of being left
        // spinning.
        if (!owner.runOnline(action = NewsHeadlinesFragment.ReloadAction(owner))
        ) holder.swipeRefreshLayout.isRefreshing = false
    }

    override fun apply(database: SQLiteDatabase): Boolean {
        owner as u_2
        holder as s_2
        // Returns false when u_2.f gives null for this database and holder.
        val contextId = u_2.f(database, holder) ?: return false
        return u_2.p(
            owner.e().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            ),
            u4.l_2(1)
        ) as Boolean
    }

    override fun b(): Any? {
        owner as n_2
        holder as Iterable<Nothing>
        // Passes holder on to owner.c.u and always returns null.
        owner.c.u(holder)
        return null
    }

    override fun c(response: JSONObject?, error: z2.d_2?) {
        owner as AlgoliaSearchHelper
        holder as hh.b_2.a_2<CseNbHits>

        if (error != null) {
            // The error goes to holder.b first; only when that returns false is it also passed to
            // nh.a_2.b. Either way no result is delivered.
            if (!holder.b(error)) {
                nh.a_2.b(error)
            }
            return
        }
        val result = owner.algoliaGsonConverter.getCachedIndex(response.toString())

        holder.a(result)
    }

    override fun e(bin: v9.b_2) {
        owner as v9.a_2.a_3
        holder as v9.a_2.a_3
        // Forwards the same value to owner, then holder, in that order.
        owner.e(bin)
        holder.e(bin)
    }

    override fun f(task: u6.i_2<Any?>): Any? {
        owner as Context
        holder as Intent
        // Only when m5.f_2.a() is true and task.k() is 402 is the task replaced by the ba.l_2
        // result; every other task is returned unchanged.
        if (m5.f_2.a() && (task.k() as Int) == 402) {
            return ba.l_2.a(owner, holder).g(ba.i_2(1), t_2(4))
        } else {
            return task
        }
    }

    override fun ready(sdk: MarketingCloudSdk) {
        owner as x_2
        holder as AlertsFragment
        Timber.d("MarketingCloud Sdk State - onResume: ${sdk.getSdkState()}")
        Timber.d("MarketingCloud Sdk State - onResume - settings: ${owner.a()}")

        // When owner.a() is true the switch mirrors the SDK's push state and stays usable;
        // otherwise it is unchecked, disabled and relabelled, and push is turned off in the SDK.
        if (owner.a()) holder.binding!!.run {
            switchTwo.isChecked = sdk.getPushMessageManager().isPushEnabled()
            switchTwo.isEnabled = true
            footerText.setText(StringIds.alerts_push_notification_info_text)
        } else holder.binding!!.run {
            switchTwo.isChecked = false
            switchTwo.isEnabled = false
            switchTwo.setText(StringIds.alerts_push_notification_info_settings_disabled_text)
            footerText.setText(StringIds.alerts_push_notification_info_settings_disabled_text)

            sdk.getPushMessageManager().disablePush()
        }

        // Logs the checked state that either branch has just set.
        Timber.d("MarketingCloud Sdk State - onResume - isPushEnabled: ${holder.binding!!.switchTwo.isChecked}")
    }
}
