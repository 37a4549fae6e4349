/*
 * Holds the update dialog's close button, message text and update button. UpdateDialogBinding
 * finds them by id and passes them in, and callers reach them through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UpdateDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button updateButton;

    public UpdateDialogBindingBase(Object obj, View view, int i, Button closeButton, TextView message, Button updateButton) {
        super(obj, view, i);
        this.closeButton = closeButton;
        this.message = message;
        this.updateButton = updateButton;
    }
}
