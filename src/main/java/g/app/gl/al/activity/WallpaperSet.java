/*
 * Lets the user pick an image, pan, zoom and rotate it on an image view through an image matrix,
 * and then apply it as the system wallpaper, save it as the owner or guest picture in app-private
 * files, or turn it into a badged shortcut icon. onCreate checks the storage permission below
 * Android 13 and then calls initView, which uses the "which" extra to choose the layout and mode.
 * loadImage decodes a downsampled bitmap into the static sourceBitmap, and updateMatrix fits it to
 * the view. Each touch then clamps scale and translation and rebuilds the matrix. saveWallpaper
 * branches on mode to write sourceBitmap; dialogs, layout and cropping hand off to
 * WallpaperCallback, GlobalLayoutListener and DrawingCacheTask objects built with this activity.
 */
package g.app.gl.al.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import g.app.gl.al.R;
import androidx.appcompat.app.ActionBar;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.BaseActivity;
import unnamed.CompatUtils;
import unnamed.ConfirmTask;
import unnamed.Prefs;
import g.app.gl.al.activity.DrawingCacheTask;
import unnamed.GlobalLayoutListener;
import g.app.gl.al.activity.ImagePickRequest;
import g.app.gl.al.activity.MediaTypes;
import g.app.gl.al.activity.PanGestureDetector;
import g.app.gl.al.activity.PickContract;
import unnamed.PickResultCallback;
import android.preference.PreferenceManager;
import g.app.gl.al.activity.ScaleListener;
import g.app.gl.al.activity.ShortcutData;
import unnamed.AppFiles;
import unnamed.AppDatabase;
import g.app.gl.al.activity.WallpaperCallback;

/**
 * Implements OnTouchListener so that touches on the image view reach onTouch, which feeds both
 * gesture detectors and then redraws.
 */
public final class WallpaperSet extends BaseActivity implements View.OnTouchListener {

    /**
     * Rebuilt from scratch by updateMatrix and by every onTouch call, and set to null in
     * onDestroy.
     */
    public Matrix matrix;
    /**
     * Current zoom factor; onTouch clamps it to the range minScale to 10.
     */
    public float scale;
    /**
     * Static, so it is shared by every instance of this activity; loadImage sets it and onDestroy
     * clears it.
     */
    public static Bitmap sourceBitmap;
    public ImageView imageView;
    public float rotation;
    /**
     * After rotation, imageHeight holds the bitmap's on-screen horizontal extent and imageWidth
     * its vertical one; viewWidth and viewHeight are the view size used for fitting and clamping.
     */
    public int imageHeight, imageWidth, bitmapHeight, bitmapWidth, viewWidth, viewHeight;
    /**
     * translateX/Y are the clamped pan; finalX/Y are what is actually posted to the matrix once
     * offsetX/Y correct for a 90 or 270 degree rotation.
     */
    public float translateX, translateY, minScale, finalX, finalY, offsetX, offsetY;
    public ScaleGestureDetector scaleDetector;
    public PanGestureDetector gestureDetector;
    public SharedPreferences prefs;

    /**
     * True only when rotation is 90 or 270, the cases where width and height swap on screen.
     */
    public boolean rotated;
    /**
     * One of "wallpaper", "owner", "guest" or "DIY" once initView runs; saveWallpaper writes
     * nothing while it is still empty.
     */
    public String mode = "";

    /**
     * Request code for the pre-Android 13 ACTION_PICK intent, checked in onActivityResult.
     */
    public final int pickRequestCode = 1;


    /**
     * In DIY mode, a value equal to Prefs.fromViewDb sends the icon to the database instead of to
     * files.
     */
    public String from = "";
    public final ShortcutData shortcutData = new ShortcutData();
    public String label = Prefs.defaultLabel;

    /**
     * Holds at most one live dialog, because both show methods dismiss the previous one first.
     */
    public ConfirmTask dialog;

    public WallpaperCallback cropCallback;
    public ProgressDialog progressDialog;

    // image pick request
    public final ActivityResultLauncher<ImagePickRequest> resultLauncher;

    /**
     * The launcher is registered in the constructor because androidx requires result launchers to
     * be registered before the activity reaches the started state.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public WallpaperSet() {
        matrix = new Matrix();
        scale = 1f;

        // image pick request
        PickResultCallback activityResultCallback = new PickResultCallback(this);
        resultLauncher = registerForActivityResult(new PickContract(0), activityResultCallback);
    }

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made in onCreate.
     */
    public final int permissionRequestCode = 500;


    // apply image changes
    public final void saveWallpaper() {
        // sneakyThrow rethrows any failure from the branches below, including IO errors, so
        // callers get the original exception.
        try {
            switch (mode) {
                case "wallpaper":
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // Uses the view size as the desired wallpaper dimensions before the bitmap is
                    // set.
                    wallpaperManager.suggestDesiredDimensions(viewWidth, viewHeight);
                    wallpaperManager.setBitmap(sourceBitmap);
                    break;
                case "owner": {
                    // Writes a PNG, so the quality value of 100 has no effect; each save replaces
                    // the previous owner image file.
                    FileOutputStream fos = openFileOutput("ownerimg", Context.MODE_PRIVATE);
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The flag goes from false to true only once, so later saves skip the
                    // preference write.
                    if (!prefs.getBoolean("OWNERIMG", false)) {
                        prefs.edit().putBoolean("OWNERIMG", true).apply();
                    }
                }
                break;
                case "guest": {
                    FileOutputStream fos = openFileOutput("guestimg", Context.MODE_PRIVATE);
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    if (!prefs.getBoolean("GUESTIMG", false)) {
                        prefs.edit().putBoolean("GUESTIMG", true).apply(); // guest image has been added
                    }
                }
                break;
                case "DIY": {

                    // Wrapped as a drawable because getUserBadgedIcon takes a Drawable, not a
                    // Bitmap.
                    final Drawable source = sourceBitmap == null ? null : new BitmapDrawable(getResources(), sourceBitmap);

                    // Adds the badge for the user handle that Prefs.userHandle returns for
                    // shortcutData.iconPack.
                    Drawable icon = source == null ? null :
                            getPackageManager().getUserBadgedIcon(source, Prefs.userHandle(shortcutData.iconPack)
                            );

                    shortcutData.icon = AppFiles.drawableToBytes((icon));

                    // With no loaded bitmap the icon is null and nothing is persisted.
                    if (icon != null) {

                        //check for drag and drop item
                        if (Objects.equals(from, Prefs.fromViewDb)) {
                            //set icon in database
                            ContentValues values = new ContentValues();
                            values.put("current_icon", shortcutData.icon);
                            SQLiteDatabase database = AppDatabase.viewDb;
                            // Updates only the row whose id matches; if none matches, nothing
                            // changes.
                            database.update("drag_drop_table", values, "id=?", new String[]{String.valueOf(shortcutData.id)});
                        } else {
                            // requireNonNull throws before the label is saved when the starting
                            // intent lacked packageName or className.
                            AppFiles.saveLabelText(Objects.requireNonNull(shortcutData.packageName), Objects.requireNonNull(shortcutData.className), label);
                            AppFiles.saveIconDrawable(Objects.requireNonNull(shortcutData.packageName), Objects.requireNonNull(shortcutData.className), icon);
                        }
                    }
                }
                break;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    //show confirmation dialog
    public final void showConfirmDialog(final String confirmText, final String cancelText, String tag) {

        //dismiss previous dialog
        if (dialog != null) {
            dialog.dismiss();
        }

        WallpaperCallback callback = new WallpaperCallback(this, 2);

        // The dialog is then made non-cancelable, so a back press or outside tap can't dismiss it
        // and the user has to choose a button.
        dialog = new ConfirmTask(this, callback, confirmText, cancelText, tag);
        ((AlertDialog) dialog.holder).setCancelable(false);
        dialog.show();

    }

    public final void showErrorDialog(int stringID) {

        final String text = Objects.requireNonNull(getString(stringID));
        // Only R.string.wallpaper_not_found gets the tag "wallpaper_not_exit"; every other string,
        // such as external_storage_missing or could_not_load, gets "wallpaper_exit".
        final String tag = stringID == R.string.wallpaper_not_found ? "wallpaper_not_exit" : "wallpaper_exit";


        //dismiss previous dialog
        if (dialog != null) {
            dialog.dismiss();
        }

        WallpaperCallback callback = new WallpaperCallback(this, 3);

        // Unlike showConfirmDialog, this dialog stays cancelable and offers only a dismiss button.
        dialog = new ConfirmTask(this, callback, text,
                Objects.requireNonNull(getString(R.string.dismiss)), tag);
        dialog.show();

    }

    public final void initView() {


        // Without mounted external storage it stops here with an error dialog and leaves the
        // permission layout from onCreate in place.
        if (!Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            showErrorDialog(R.string.external_storage_missing);
            return;
        }

        final Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();

        if (bundle != null) {

            // Missing extras, or a "which" value other than OWNER, GUEST or DIYicon, fall back to
            // wallpaper mode with activity_main.
            final String ISsetOwner = bundle.getString("which");


            if (Objects.equals(ISsetOwner, "OWNER")) {
                setContentView(R.layout.activity_user_wallpaper);
                mode = "owner";
            } else if (Objects.equals(ISsetOwner, "GUEST")) {
                setContentView(R.layout.activity_user_wallpaper);
                mode = "guest";
            } else if (Objects.equals(ISsetOwner, "DIYicon")) {
                setContentView(R.layout.activity_user_wallpaper);
                // DIY mode hides the apply button.
                findViewById(R.id.applyWallpaper).setVisibility(View.GONE);
                mode = "DIY";

                //get intent
                shortcutData.setPackageName(bundle.getString("packageName"));
                shortcutData.className = bundle.getString("className");
                shortcutData.currentLabel = bundle.getString("currentLabel");
                from = bundle.getString("from");
                // If the extra is missing, getString returns null and replaces Prefs.defaultLabel.
                label = bundle.getString("label");
                shortcutData.id = bundle.getInt("id", 0);
            } else {
                setContentView(R.layout.activity_main);
                mode = "wallpaper";
            }
        } else {
            setContentView(R.layout.activity_main);
            mode = "wallpaper";
        }

        final RelativeLayout header = findViewById(R.id.header);

        // region START Make header margin From top

        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
        int statusBarHeight = 0;

        final Resources mResources = getResources();
        // Looks up the platform status_bar_height dimension by name; an identifier of 0 means it
        // wasn't found, and the margin falls back to 5 px.
        final int resourceId = mResources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {

            statusBarHeight = mResources.getDimensionPixelSize(resourceId);

        }

        // The window has a translucent status bar (set in onCreate), so the header is pushed below
        // it: a 63 px status bar gives a 68 px top margin.
        statusBarHeight = statusBarHeight + 5;

        headerLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        header.setLayoutParams(headerLayoutParams);

        // region End Make header margin From top
        imageView = findViewById(R.id.imageView);

        // The listener fires on layout passes of the view tree, when the image view has real
        // dimensions.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(7, this));

        //pan and zoom
        imageView.setOnTouchListener(this);
        // Both detectors are driven by hand from onTouch rather than attached to the view.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener(this));
        gestureDetector = new PanGestureDetector(Objects.requireNonNull(getApplicationContext()), new WallpaperCallback(this, 0));


    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {


        if (event == null) {
            return false;
        }

        // The scale detector sees the event first; scale is then clamped later in this same call.
        scaleDetector.onTouchEvent(event);

        //move gesture
        PanGestureDetector detector = gestureDetector;
        WallpaperCallback listener = detector.listener;
        // ACTION_MASK drops the pointer-index bits, so a second finger reads as
        // ACTION_POINTER_DOWN and never as ACTION_DOWN.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The first ACTION_DOWN resets state and snapshots the event; the first move only sets
        // inProgress and does not pan, so panning starts with the next move.
        if (!detector.inProgress) {
            if (action == MotionEvent.ACTION_DOWN) {
                detector.resetState();
                // obtain copies the event because the framework recycles the one passed in; the
                // old copy is recycled before each replacement below.
                detector.previousEvent = MotionEvent.obtain(event);
                detector.updateState(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                detector.inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            detector.resetState();
        } else if (action == MotionEvent.ACTION_MOVE) {
            detector.updateState(event);
            // The pan applies only when pressure stays above about two thirds of the last accepted
            // event's: 0.5 / 0.8 = 0.625 is skipped and previousEvent is kept. In float math 0/0
            // gives NaN and fails the test, while a positive value over 0 gives Infinity and
            // passes.
            if (detector.currentPressure / detector.previousPressure > 0.67f) {
                PointF focusDelta = detector.focusDelta;
                WallpaperSet activity = listener.activity;
                activity.translateX += focusDelta.x;
                activity.translateY += focusDelta.y;
                detector.previousEvent.recycle();
                detector.previousEvent = MotionEvent.obtain(event);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            detector.resetState();
        }


        // minScale wins over the cap of 10 when it is larger, because the max is applied second.
        if (scale > 10f) {
            scale = 10f;
        }

        scale = Math.max(minScale, scale);

        // Example: a 1000x2000 bitmap, unrotated, at scale 1.2 in a 1080x2340 view gives
        // maxXOffset 1080-1200 = -120 and maxYOffset 2340-2400 = -60, so translateX stays within
        // -120 to 0.
        int scaledWidth = (int) (imageWidth * scale);
        int scaledHeight = (int) (imageHeight * scale);

        int maxXOffset = viewWidth - scaledHeight;
        int maxYOffset = viewHeight - scaledWidth;


        // When the scaled image is smaller than the view, the bound is pinned to 0 and the image
        // stays at the top-left.
        maxXOffset = maxXOffset > 0 ? 0 : maxXOffset;

        maxYOffset = maxYOffset > 0 ? 0 : maxYOffset;


        if (translateX < maxXOffset) {
            translateX = maxXOffset;
        } else if (translateX > 0) {
            translateX = 0;
        }

        if (translateY < maxYOffset) {
            translateY = maxYOffset;
        } else if (translateY > 0) {
            translateY = 0;
        }


        // Rotating about the bitmap's centre shifts its bounding box. For a 1000x2000 bitmap at
        // scale 1, offsetY = 500 and offsetX = -500, so finalX = translateX + 500 and finalY =
        // translateY - 500 bring the rotated box back to the origin.
        if (rotated) {
            offsetY = (float) ((Double.parseDouble("" + bitmapHeight) * Double.parseDouble("" + scale) - Double.parseDouble("" + bitmapWidth) * Double.parseDouble("" + scale)) / Double.parseDouble("2"));
            offsetX = -(offsetY);
            finalX = translateX - offsetX;
            finalY = translateY - offsetY;
        } else {
            finalX = translateX;
            finalY = translateY;
        }

        // The order matters: scale first, then rotate about the centre of the scaled bitmap, then
        // translate in screen space.
        matrix.reset();

        matrix.postScale(scale, scale);

        //post rotate
        matrix.postRotate(rotation, bitmapWidth * scale / 2f, bitmapHeight * scale / 2f);

        //post translate
        matrix.postTranslate(finalX, finalY);


        imageView.setImageMatrix(matrix);

        return true;
    }

    public final void onChangeImageButton(View view) {


        //select image from gallery in android 13 and above

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above the photo picker is used through resultLauncher, and the
            // result goes to PickResultCallback instead of onActivityResult.
            final ImagePickRequest mediaRequest = new ImagePickRequest();
            mediaRequest.mediaType = MediaTypes.IMAGE;
            resultLauncher.launch(mediaRequest);
            return;
        }


        try {
            // If no app handles ACTION_PICK, the thrown exception ends in the toast; a successful
            // pick returns through onActivityResult.
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, pickRequestCode);

        } catch (Exception ee) {
            //if gallery app not found
            Toast.makeText(WallpaperSet.this, R.string.some_error_occured, Toast.LENGTH_SHORT).show();
        }
    }


    public final void onCropImageButton(View view) {
        Objects.requireNonNull(view);


        // The callback is stored on the activity before the worker thread starts, along with the
        // spinner dialog.
        cropCallback = new WallpaperCallback(this, 1);

        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.cropping_image));
        progressDialog.show();


        // The drawing cache is built and enabled on the calling thread before DrawingCacheTask
        // runs on its own thread.
        imageView.buildDrawingCache(true);
        imageView.setDrawingCacheEnabled(true);


        new Thread(new DrawingCacheTask(this, 0)).start();
    }

    public final void rotateImage(View view) {
        Objects.requireNonNull(view);

        // Without a loaded bitmap, rotation stays unchanged.
        if (sourceBitmap == null) {
            return;
        }

        rotation += 90f;

        // Steps through 0, 90, 180 and 270: 270 + 90 = 360 wraps to 0.
        rotation = rotation >= 360f ? 0f : rotation;

        updateMatrix();
    }

    /**
     * Called after every load and every rotation; it resets zoom to the cover-fit minimum and
     * resets pan to zero.
     */
    public final void updateMatrix() {
        //region start calculate scale according viewWidth,viewHeight,bitmapWidth,bitmapHeight

        assert sourceBitmap != null;

        //set bitmap height,weight
        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();


        rotated = rotation == 90 || rotation == 270;

        imageWidth = rotated ? bitmapWidth : bitmapHeight;
        imageHeight = rotated ? bitmapHeight : bitmapWidth;


        // This reduces to viewWidth / imageHeight - 1. Example: a 1080x2340 view and an unrotated
        // 1000x2000 bitmap give scaleX 0.08 and scaleY 0.17, so minScale is 1.17 and the 1170x2340
        // result covers the whole view.
        double scaleX = Double.parseDouble("" + (Double.parseDouble("" + viewWidth) - Double.parseDouble("" + imageHeight))) / Double.parseDouble("" + Double.parseDouble("" + imageHeight) / Double.parseDouble("100")) / Double.parseDouble("100");

        double scaleY = Double.parseDouble("" + (Double.parseDouble("" + viewHeight) - Double.parseDouble("" + imageWidth))) / Double.parseDouble("" + Double.parseDouble("" + imageWidth) / Double.parseDouble("100")) / Double.parseDouble("100");

        double maxScale = Math.max(scaleX, scaleY);

        minScale = (float) (maxScale + Double.parseDouble("1"));
        scale = minScale;

        matrix.reset(); //reset old matrix
        matrix.postScale(scale, scale);

        //post rotate
        matrix.postRotate(rotation, bitmapWidth * scale / 2f, bitmapHeight * scale / 2f);


        // translateX and translateY are zeroed; the post-translate below matches what onTouch
        // computes for a zero pan.
        translateX = 0f;
        translateY = 0f;
        if (rotated) {
            offsetY = (bitmapHeight * scale - bitmapWidth * scale) / 2f;
            offsetX = -(offsetY);
            // translate
            matrix.postTranslate(-offsetX, -offsetY);
        } else {
            //translate
            matrix.postTranslate(0f, 0f);
        }

        imageView.setImageMatrix(matrix);

    }

    /**
     * Decodes in two passes: bounds only, then a sampled decode. The stream is reopened because
     * the first pass consumes it.
     */
    public final void loadImage(Uri uri) {

        try {


            //area of image view
            final int imageWidth = imageView.getWidth(), imageHeight = imageView.getHeight();

            // Compress bitmap according to view
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();    // close this input stream otherwise it would leak resources
            }

            //area of bitmap
            int bitmapWidth = options.outWidth, bitmapHeight = options.outHeight;

            int inSampleSize = 1;

            // Sampling happens only when the view already has a size and the image is larger in
            // some dimension; before layout, the width is 0 and the image decodes at full size.
            if (imageHeight > 0 && imageWidth > 0 && (bitmapHeight > imageHeight || bitmapWidth > imageWidth)) {

                // Halved before the loop. Example: a 6000x8000 image in a 1080x2340 view halves to
                // 3000x4000; at sample size 1 both fit, so it doubles to 2; at 2, 4000/2 = 2000 <
                // 2340 stops the loop, and inSampleSize is 2.
                bitmapWidth = options.outWidth / 2;
                bitmapHeight = options.outHeight / 2;

                while ((bitmapHeight / inSampleSize) >= imageHeight && (bitmapWidth / inSampleSize) >= imageWidth) {
                    inSampleSize *= 2;
                }
            }

            options.inSampleSize = inSampleSize;

            options.inJustDecodeBounds = false;

            inputStream = getContentResolver().openInputStream(uri);

            //decode image
            sourceBitmap = BitmapFactory.decodeStream(inputStream, null, options);

            if (inputStream != null) {
                inputStream.close();
            }


            // A failed decode has already overwritten sourceBitmap with null, so any earlier image
            // is dropped.
            if (sourceBitmap == null) {
                showErrorDialog(R.string.wallpaper_not_found);
                return;
            }

            imageView.setImageBitmap(sourceBitmap);

            updateMatrix();

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled pick, finishes the activity whatever the
        // request code.
        if (resultCode == RESULT_OK) {

            if (requestCode == pickRequestCode) {
                try {

                    // requireNonNull throws on a missing result intent; that failure, like any
                    // failure in loadImage, ends in the could_not_load dialog.
                    loadImage(Objects.requireNonNull(data).getData());

                } catch (Throwable e) {
                    showErrorDialog(R.string.could_not_load);
                }
            }

        } else {
            finish();
        }

    }

    /**
     * The permission layout shows first and is replaced by initView once the permission check
     * passes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBarHelper = getSupportActionBar();

        if (actionBarHelper != null) {
            actionBarHelper.hide();
        }
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_permission);


        prefs = getBaseContext().getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(getBaseContext()), Context.MODE_PRIVATE);


        // the storage permission is only requested below android 13


        boolean readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;


        // From Android 13 onward the write storage permission isn't checked, and initView runs at
        // once.
        if (readPermission || CompatUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initView();

        } else if (CompatUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // Fills the storage name into the permission_msg format string.
            String message = String.format(Objects.requireNonNull(getString(R.string.permission_msg)), getString(R.string.storage));

            showConfirmDialog(message, Objects.requireNonNull(getString(R.string.ok)), "wallpaper_permission");

        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            CompatUtils.requestPermissions(this, permissions, permissionRequestCode);
        }


    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Objects.requireNonNull(permissions);
        Objects.requireNonNull(grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request gives an empty grantResults, which is treated as a denial.
        if (requestCode == permissionRequestCode) {

            // grantResults.length=0 and grantResults[0] = -1
            // when permission request interrupted.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                final String allow = Objects.requireNonNull(getString(R.string.allow));
                final String dialogMsg = Objects.requireNonNull(getString(R.string.dialog_permission_txt));


                showConfirmDialog(allow, dialogMsg, "wallpaper_permission_allow");
            } else {
                initView();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras; initView isn't rerun here, so
        // mode keeps its value.
        setIntent(intent);
    }


    @Override
    public final void onDestroy() {
        //avoid memory leak
        matrix = null;
        // Because sourceBitmap is static, clearing it also drops the bitmap for any other live
        // instance of this activity.
        sourceBitmap = null;
        scaleDetector = null;
        gestureDetector = null;
        super.onDestroy();
    }

    // rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass through
        // undeclared; it never returns, and the return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }


}
