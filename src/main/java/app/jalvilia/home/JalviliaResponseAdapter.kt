/*
 * RecyclerView adapter that lists the answer choices of a Jalvilia question. Each row is inflated
 * from layout_jalvilia_home_response_item, bound through TransactionMonthBinding and shows the
 * response text. A tap passes the response id to NextQuestionClickHandler.
 */
package app.jalvilia.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionMonthBinding
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse

class JalviliaResponseAdapter(
    private val responseList: List<JalviliaQuestionResponse>,
    private val onQuestionClick: NextQuestionClickHandler
) : RecyclerView.Adapter<JalviliaResponseAdapter.ResponseViewHolder>() {

    class ResponseViewHolder(view: View, private val onQuestionClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        private val binding = TransactionMonthBinding.bind(view)

        fun bindResponse(response: JalviliaQuestionResponse) = binding.run {
            (titleView as TextView).text = response.text
            // The listener is replaced on every bind, so a recycled row reports the id of the
            // response it now shows.
            root.setOnClickListener { onQuestionClick(response.id) }
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }

    override fun getItemCount(): Int = responseList.size

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int): Unit = holder.bindResponse(responseList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder =
        LayoutInflater.from(parent.context).inflate(LayoutIds.layout_jalvilia_home_response_item, parent, false).run {
            ResponseViewHolder(this, onQuestionClick)
        }
}
