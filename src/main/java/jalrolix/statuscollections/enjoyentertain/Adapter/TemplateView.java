/*
 * A frame holding one centred headline TextView, built in the inflation constructor. setStyles
 * colours the frame and the text, and setNativeAd sets only the headline text.
 */
package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows an AdMob native ad's headline in the look of a NativeTemplateStyle.
 */
public class TemplateView extends FrameLayout {

    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        headline.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 2.0 this is 32 px on each side, and at density 1.5 it is 24
        // px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        headline.setPadding(padding, padding, padding, padding);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackgroundColor(styles.getBackgroundColor());
        headline.setTextColor(styles.getTextColor());
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
