package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens: an AppCompatActivity (the action bar is getSupportActionBar()). */
public class BaseActivity extends AppCompatActivity {
}
