package g.app.gl.al.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for androidx.activity's PickVisualMedia contract (not in activity 1.2.4): the system
 * photo picker (API 33 and up) for one item of the request's media type; the result is its Uri,
 * or null when nothing was picked. Mode 0 is the only kind: one image.
 */
public final class PickContract extends ActivityResultContract<ImagePickRequest, Uri> {
    public final int mode;

    public PickContract(int mode) {
        this.mode = mode;
    }

    @Override
    public Intent createIntent(Context context, ImagePickRequest input) {
        return new Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.mediaType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
