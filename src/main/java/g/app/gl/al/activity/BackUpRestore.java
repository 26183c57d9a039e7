package g.app.gl.al.activity;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.ActionHelper;
import unnamed.OptionsCompat;
import unnamed.StringUtils;
import unnamed.AppDatabase;
import unnamed.ContentPayload;
import unnamed.ItemClickHandler;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.PickerListener;
import unnamed.HelpIconAdapter;
import unnamed.InputDialog;
import unnamed.Prefs;
import unnamed.ChoiceDialog;
import unnamed.Encodings;
import unnamed.BackupTask;
import unnamed.ThemeStyle;
import unnamed.ShortcutInfo2;
import unnamed.ListUtils;

/**
 * Declared final, so this activity cannot be subclassed; shared behaviour has to go into
 * BaseActivity instead.
 */
public final class BackUpRestore extends BaseActivity {

    /**
     * Zero sets no bits, so OR-ing it into a flag set leaves that set unchanged.
     */
    public static final int FLAG_NONE = 0;

    /**
     * Public and never assigned here, so it holds null until some caller sets it; check for null
     * before showing or dismissing it.
     */
    public ProgressDialog progressDialog;
    public FolderHostHolder unusedHolderPlaceholder;
}
