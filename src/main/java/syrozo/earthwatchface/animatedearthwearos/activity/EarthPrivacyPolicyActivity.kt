/*
 * Shows the privacy text bundled in the app's raw resources, with nothing fetched.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import syrozo.earthwatchface.animatedearthwearos.R

/**
 * Shows the privacy policy that ships with the app (res/raw/privacy_policy.txt); nothing is
 * fetched.
 */
class EarthPrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)

        // Reads the whole resource into one string; use closes the reader, and the stream under
        // it, even if reading throws.
        val policy = resources.openRawResource(R.raw.privacy_policy).bufferedReader().use { it.readText() }
        findViewById<TextView>(R.id.txt_policy).text = policy
    }
}
