package unnamed;

/** The home screen as the holder views report to (MainHomeHolder, UserImageView cast it back). */
public interface DialogListener {
}
