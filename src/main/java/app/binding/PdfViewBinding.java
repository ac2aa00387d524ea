/*
 * Binds the PDF viewer layout. bind finds the required pdf_view child, throws with its resource
 * name if it is absent, and returns variant 1 with the root cast to LinearLayout. getRoot casts
 * the root by variant and treats variant 0 as a PDFView root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class PdfViewBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View contentView;

    public PdfViewBinding(int variant, View contentView, ViewGroup rootView) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /** The binding of the PDF viewer's layout: the PDF view inside its linear layout. */
    public static PdfViewBinding bind(View rootView) {
        View pdfView = ViewBindings.findChildViewById(rootView, ResourceIds.pdf_view);
        if (pdfView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.pdf_view)));
        }
        // The root must really be a LinearLayout or this cast throws ClassCastException before any
        // binding exists; contentView keeps the found pdf view.
        return new PdfViewBinding(1, pdfView, (LinearLayout) rootView);
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (PDFView) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

}
