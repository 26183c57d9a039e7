package g.app.gl.al.activity;

/**
 * Stand-in for androidx.activity's PickVisualMediaRequest (not in activity 1.2.4): the kind of
 * media WallpaperSet asks the photo picker for.
 */
public final class ImagePickRequest {
    public String mediaType = MediaTypes.IMAGE;
}
