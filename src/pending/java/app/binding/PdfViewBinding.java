package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;

/**
 * Variant 0 uses the PDFView itself as root, any other value a LinearLayout. The constructor takes
 * variant first.
 */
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
