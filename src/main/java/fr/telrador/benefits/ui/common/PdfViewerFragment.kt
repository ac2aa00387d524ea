/*
 * Displays a PDF whose bytes arrive in the navigation arguments, with no list view models of its
 * own. onCreateView inflates the layout and stores the binding, and onDestroyView clears it.
 * setupActionBar feeds the bytes to the PDF view, so that hook must run while the view exists, or
 * binding!! throws.
 */
package fr.telrador.benefits.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.binding.PdfViewBinding
import app.benefits.navigation.PdfViewerFragmentArgs
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.source.ByteArraySource as PdfByteSource
import fr.telrador.benefits.R

class PdfViewerFragment : BaseAuthenticationFragment() {

    private val viewModel by navArgs<PdfViewerFragmentArgs>()

    private var binding: PdfViewBinding? = null

    override fun getViewModels(): Array<ListViewModel<*>> {
        // An empty array, because the fragment takes its data only from its arguments.
        return arrayOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.fragment_pdf_viewer, null, false)
        binding = PdfViewBinding.bind(root)
        return root
    }

    override fun bindViews() {
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not kept; any later binding!! call would
        // throw.
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Hand the document bytes from the navigation arguments to the PDF view
        (binding!!.contentView as PDFView).fromSource(PdfByteSource(viewModel.content.content))
            .enableSwipe(true)
            .load()
    }
}
