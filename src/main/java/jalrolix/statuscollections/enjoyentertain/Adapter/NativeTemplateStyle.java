package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.graphics.Color;

/**
 * The look of a TemplateView: a white card with dark text.
 */
public class NativeTemplateStyle {

    private final int backgroundColor = Color.WHITE;
    private final int textColor = Color.DKGRAY;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
