package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the lost alert dialog class: its builder hands on to AlertDialog.Builder. */
public class ih {

    public static class a {
        private final AlertDialog.Builder builder;
        private AlertDialog dialog;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            dialog = builder.create();
            return dialog;
        }

        public AlertDialog c() {
            dialog.show();
            return dialog;
        }
    }
}
