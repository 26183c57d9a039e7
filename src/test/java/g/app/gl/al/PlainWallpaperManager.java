package g.app.gl.al;

import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class that SDK 35 lacks, so loading
 * WallpaperManager fails; this empty shadow lets the platform's class run instead. Named in
 * robolectric.properties, so it serves every test and the start.
 */
@Implements(android.app.WallpaperManager.class)
public class PlainWallpaperManager {
}
