// Stand-in for the dmax spots-dialog library (not served by a reachable registry): a plain
// loading dialog with a spinning progress indicator.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        setContentView(progress);
    }
}
