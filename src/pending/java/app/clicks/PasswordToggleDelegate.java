/*
 * Shows and hides password text in an EditText for a text-field end icon. The icon's click
 * listener is a ClickRouter with action 0, which swaps the field's transformation method between
 * the password mask and none. The field arrives through m, r and s put the mask on, and l reports
 * whether the text is unmasked.
 */
package app.clicks;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Built with action 0, so a click on the end icon runs ClickRouter's mask toggle against this
     * delegate.
     */
    public final ClickRouter clickListener = new ClickRouter(0, this);
    public EditText editText;
    public int iconResId = v6.DrawableIds.design_password_eye;

    public PasswordToggleDelegate(com.google.android.material.textfield.a_2 host, int iconResId) {
        super(host);
        // A zero icon id keeps the default eye drawable; any other value replaces it.
        if (iconResId != 0) {
            this.iconResId = iconResId;
        }
    }

    // Puts the password mask back on the text.
    @Override
    public final void s() {
        EditText editText2 = this.editText;
        if (editText2 != null) {
            editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void b() {
        q();
    }

    @Override
    public final int c() {
        return v6.StringResIds.password_toggle_content_description;
    }

    @Override
    public final int d() {
        return this.iconResId;
    }

    @Override
    public final View.OnClickListener f() {
        return this.clickListener;
    }

    // True unless the text currently has the password mask.
    @Override
    public final boolean l() {
        EditText editText2 = this.editText;
        return !(editText2 != null && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final void m(EditText editText2) {
        // Stores the field before q runs, so the ClickRouter toggle has a field to work on.
        this.editText = editText2;
        q();
    }

    // Masks the text when the field uses one of the password input types.
    @Override
    public final void r() {
        EditText editText2 = this.editText;
        // A null field or any other input type leaves the transformation untouched.
        if (editText2 != null && (editText2.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
