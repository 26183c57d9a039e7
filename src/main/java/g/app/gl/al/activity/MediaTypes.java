package g.app.gl.al.activity;

/** Stand-in for androidx.activity's PickVisualMedia media types (not in activity 1.2.4). */
public final class MediaTypes {
    public static final String IMAGE = "image/*";
}
