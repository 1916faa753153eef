// Stand-in for the EnchantedViewPager library (not served by the registries): a ViewPager whose
// side pages shrink (useScale) and fade (useAlpha) by their distance from the centre.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {

    private static final float SMALLEST_SCALE = 0.8f;
    private static final float SMALLEST_ALPHA = 0.5f;

    private boolean scale;
    private boolean alpha;

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // The centred page sits at the left padding, not at position 0.
                float offset = clientWidth > 0 ? getPaddingLeft() / (float) clientWidth : 0;
                float distance = Math.min(1f, Math.abs(position - offset));
                if (scale) {
                    float s = 1f - (1f - SMALLEST_SCALE) * distance;
                    page.setScaleX(s);
                    page.setScaleY(s);
                }
                if (alpha) {
                    page.setAlpha(1f - (1f - SMALLEST_ALPHA) * distance);
                }
            }
        });
    }

    public void useScale() {
        scale = true;
        requestLayout();
    }

    public void useAlpha() {
        alpha = true;
        requestLayout();
    }
}
