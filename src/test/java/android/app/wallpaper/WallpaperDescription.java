package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods and the
 * SDK 35 jar lacks it: without it WallpaperManager cannot load in tests. Never used.
 */
public final class WallpaperDescription {
}
