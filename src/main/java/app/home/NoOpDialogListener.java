/*
 * A shared dialog-click listener that ignores every click; use the single instance rather than new
 * objects.
 */
package app.home;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
