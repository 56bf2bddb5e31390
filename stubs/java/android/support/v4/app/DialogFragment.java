// Stand-in for the Android support library's DialogFragment (not served by any registry): shows
// its view in a Dialog made before the view is created, while the fragment is started.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    public static final int STYLE_NO_TITLE = 1;

    private int style;
    private int theme;
    private Dialog dialog;

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds a plain Dialog here; the library's DialogFragment gets its dialog from an
        // overridable onCreateDialog, which this stub never calls.
        dialog = new Dialog(getActivity(), theme);
        if (style == STYLE_NO_TITLE) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(dialog.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getView() != null) {
            dialog.setContentView(getView());
        }
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onStop() {
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismiss();
    }
}
