package screens;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own billing screen; the purchase handlers take the screen as a HostActivity.
 */
public class HostActivity extends AppCompatActivity {
}
