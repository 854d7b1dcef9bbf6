package android.app.wallpaper;

/**
 * Stand-in for a platform class of Android 16 that SDK 35 lacks: Robolectric 4.18.1's
 * WallpaperManager shadow names it, so that no WallpaperManager call runs on SDK 35 without it.
 * Nothing uses it.
 */
public final class WallpaperDescription {
}
