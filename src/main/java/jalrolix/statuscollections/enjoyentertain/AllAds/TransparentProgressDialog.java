/*
 * A dialog that cannot be cancelled, in the transparent progress style, showing an empty white
 * label above an indeterminate spinner drawn with the SpinKit Wave animation; show only delegates
 * to Dialog.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.Wave;

import jalrolix.statuscollections.enjoyentertain.R;

public class TransparentProgressDialog extends Dialog {

    private ImageView iv;
    private TextView label;

    public TransparentProgressDialog(Activity context) {
        super(context, R.style.TransparentProgressDialog);
        // The window attributes are read, changed and written back so that horizontal centering
        // takes effect.
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // Back presses and outside touches cannot close it, so code must dismiss it explicitly.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        label = new TextView(context);
        label.setText("");
        label.setTextColor(Color.WHITE);
        layout.addView(label, params);
        ProgressBar progressBar = new ProgressBar(context);

        // Replacing the indeterminate drawable swaps the platform spinner for the Wave animation.
        progressBar.setIndeterminateDrawable(new Wave());

        layout.addView(progressBar);

        // addContentView adds the layout without a prior setContentView, filling the width and
        // wrapping its height.
        addContentView(layout, params);
    }



    @Override
    public void show() {
        super.show();
    }
}
