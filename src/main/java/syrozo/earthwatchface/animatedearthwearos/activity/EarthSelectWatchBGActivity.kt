/*
 * Drives a phone screen where the user picks a watch-face background, previews it with the current
 * time and date, sets four corner shortcuts and sends the choice to a paired Wear OS watch.
 * onCreate builds the views, registers a time receiver and a message receiver, restores the saved
 * toggle and shortcut positions from PreferenceStore, wires the listener classes and ends with
 * checkNetwork, which fetches the catalog through ApiService callbacks once the network is
 * validated. setBackgroundSelection reads urlList, tagList and FontCatalog.fontPaths at
 * selectedPosition, so those lists must be filled before it runs. Applying goes through
 * downloadWatchFaces: a cached file under filesDir/GIFS is sent at once with passDataToWear,
 * otherwise a DownloadDialog stays open while DownloadAndApplyWatchFaces runs in the lifecycle
 * scope. onDestroy unregisters both receivers.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import syrozo.earthwatchface.animatedearthwearos.R
import syrozo.earthwatchface.animatedearthwearos.models.SytaNexFacesModel
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable
import com.google.nativetemplates.utils.AdUtils
import com.google.nativetemplates.utils.NativeAdLoader
import connection.DialogHolder
import syrozo.earthwatchface.animatedearthwearos.EarthConnectionHelper
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.ApiClient
import app.ui.ApiService
import app.ui.DownloadDialog
import app.ui.InfoDialog
import app.ui.PreferenceStore
import databinding.ActivitySelectBgBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sytanex.ui.MultiCallbackListener
import app.sytanex.ui.ClickHandler
import app.sytanex.ui.MessageSender
import app.sytanex.ui.AdDataCallback
import app.sytanex.ui.MoreMenuOnClickListener
import app.sytanex.ui.RefreshOnClickListener
import app.sytanex.ui.ResetClickListener
import app.sytanex.ui.ApplyOnClickListener
import app.sytanex.ui.SeeAllWatchFacesOnClickListener
import app.sytanex.ui.SelectSecondFaceOnClickListener
import app.sytanex.ui.ShareAppOnClickListener
import app.sytanex.ui.BottomLeftShortcutPickListener
import app.sytanex.ui.BottomRightShortcutPickListener
import app.sytanex.ui.SubscribeOnClickListener
import app.sytanex.ui.ToggleCheckListener
import app.sytanex.ui.TopRightShortcutPickListener
import app.sytanex.ui.TopLeftShortcutPickListener
import app.sytanex.ui.WatchFacesCallback
import app.sytanex.ui.passDataToWear
import util.AppLog
import tasks.NegativeRunnable
import tasks.PositiveRunnable
import utils.AppUtils
import syrozo.earthwatchface.animatedearthwearos.FontCatalog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import pa.j_2

class EarthSelectWatchBGActivity : AppCompatActivity() {

    lateinit var binding: ActivitySelectBgBinding
    /**
     * Set to this in onCreate; Glide loading and downloadWatchFaces use it, so neither may run
     * before onCreate.
     */
    lateinit var context: EarthSelectWatchBGActivity
    /**
     * Holds isAdRemoved, the toggle state, the four shortcut positions and the saved selected_pos,
     * selected_url and selected_tag values.
     */
    lateinit var earthPreferenceBilling: PreferenceStore
    @JvmField
    var selectedPosition: Int = 0
    lateinit var earthDownloadDialog: DownloadDialog
    /**
     * Assigned only when a download starts; the dialog's cancel callback reads it, and that dialog
     * is created only on the same path.
     */
    lateinit var downloadJob: Job
    lateinit var earthConnectionHelper: EarthConnectionHelper
    var isConnectedFlag = false
    var hasNetworkFlag: Boolean = false
    @JvmField
    var dialogHolder: DialogHolder? = null
    @JvmField
    var modelList: List<SytaNexFacesModel> = ArrayList()
    @JvmField
    var tagList: ArrayList<String> = ArrayList()
    @JvmField
    var urlList: ArrayList<String> = ArrayList()
    @JvmField
    var urlSelected: String = ""
    @JvmField
    var tagSelected: String = ""
    var pendingTag: String = ""
    /** Set while an apply is under way; ClearLoadingFlagsRunnable clears both. */
    @JvmField
    var isDownloading = false
    @JvmField
    var isRetrying = false
    /** The path last sent to the watch; passDataToWear does not send it twice in a row. */
    var lastPath: String = ""

    //Update time in real time view
    val timeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The time has changed, update your TextView here
            // Get the current time
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time

            // Update the TextView with the current time
            val sdf = SimpleDateFormat("hh:mm")
            val formattedTime = sdf.format(currentTime)
            binding.txtTime.text = formattedTime

            val sdf1 = SimpleDateFormat("dd MMM yyyy")
            val formattedTime1 = sdf1.format(currentTime)
            binding.txtDate.text = formattedTime1
        }
    }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; calling it later throws.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackListener(this))
    val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The SEND action carries a "message" extra: "done" closes the progress dialog, "info
        // dialog" closes it and opens InfoDialog, and any other value or null is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val account = intent.getStringExtra("message")
            if (account == "done") {
                dialogHolder?.dismissIfShowing()
            }
            if (account == "info dialog") {
                dialogHolder?.dismissIfShowing()
                //Info Dialog
                val infoDialog = InfoDialog(context)
                infoDialog.dialog?.show()
            }
        }
    }

    /**
     * Online means the active network is connected and has NET_CAPABILITY_VALIDATED, so a network
     * without working internet counts as offline. Online, it shows the content, starts the shimmer
     * and enqueues two requests; offline, it shows only noInternet and sends nothing. Each call
     * enqueues fresh requests.
     */
    fun checkNetwork() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (cm.activeNetworkInfo != null && cm.getActiveNetworkInfo()!!
                .isConnected()
        ) {
            val networkCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(cm.activeNetwork)
            networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            false
        }
        if (isConnected) {
            binding.scrollView.visibility = View.VISIBLE
            if (earthPreferenceBilling.isAdRemoved) {
                binding.linPro.visibility = View.GONE
            }else{
                binding.linPro.visibility = View.VISIBLE
            }
            binding.noInternet.visibility = View.GONE
            binding.noInternet.visibility = View.GONE
            binding.errorLayout.visibility = View.GONE
            // hideLoader fades the shimmer to alpha 0; without this fade back to 1, a retry would
            // show a loader that stays invisible.
            binding.shimmerView.animate().alpha(1.0f).setDuration(1000)

            //Animate Loader
            binding.shimmerView.startShimmer()
            binding.shimmerView.visibility = View.VISIBLE

            //Initialize api service here
            (ApiClient.getInstance().getApi() as ApiService).getWatchfaces("YOUR_API_KEY")
                .enqueue(WatchFacesCallback(this))
            (ApiClient.getInstance().getApi() as ApiService).getOtherApps()
                .enqueue(AdDataCallback(this))

        } else {
            binding.scrollView.visibility = View.GONE
            binding.linPro.visibility = View.GONE
            binding.noInternet.visibility = View.VISIBLE
        }
    }


    /**
     * Applies the item at selectedPosition to the preview: Glide loads its URL, the time text
     * takes the font at the same index, colors follow the file name, the choice is saved, and the
     * two main cards mirror the position.
     */
    @SuppressLint("SetTextI18n")
    fun setBackgroundSelection() {

        // Load selected image/GIF
        Glide.with(context)
            .load(urlList[selectedPosition])
            .into(binding.imgPreview)

        // Apply font for selected item
        binding.txtTime.typeface = Typeface.createFromAsset(assets, FontCatalog.fontPaths[selectedPosition])

        urlSelected = urlList[selectedPosition]
        tagSelected = tagList[selectedPosition]

        // The first three characters of the file name identify the background
        val fileName = File(urlSelected).name.take(3)
        if (fileName == "016") {
            binding.txtTime.setTextColor(Color.parseColor("#515126"))
            binding.txtDate.setTextColor(Color.parseColor("#515126"))
        } else if (fileName == "007") {
            binding.txtTime.setTextColor(Color.parseColor("#541027"))
            binding.txtDate.setTextColor(Color.parseColor("#541027"))
        } else {
            binding.txtTime.setTextColor(Color.parseColor("#FFFFFF"))
            binding.txtDate.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // The URL and tag are each written with apply, so both writes land asynchronously and
        // independently of each other.
        earthPreferenceBilling.saveInt("selected_pos", selectedPosition)
        earthPreferenceBilling.editor.putString("selected_url", urlSelected).apply()
        earthPreferenceBilling.editor.putString("selected_tag", tagSelected).apply()

        // Update radio buttons based on selection
        when (selectedPosition) {
            0 -> {
                binding.cardMain1.isSelected = true
                binding.cardMain2.isSelected = false
            }

            1 -> {
                binding.cardMain1.isSelected = false
                binding.cardMain2.isSelected = true
            }

            else -> {
                binding.cardMain1.isSelected = false
                binding.cardMain2.isSelected = false
            }
        }

    }



    /**
     * The binding must be inflated before any view is touched, and context, the helper, the
     * preference store and dialogHolder are set before the receivers and listeners that use them
     * are registered.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectBgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The native ad is requested whether or not isAdRemoved is set.
        AdUtils.loadNativeAd(this, NativeAdLoader(this, binding.flAds, this))



        context = this@EarthSelectWatchBGActivity
        earthConnectionHelper = EarthConnectionHelper(this)
        earthPreferenceBilling = PreferenceStore(this)
        dialogHolder = DialogHolder(this)

        // The subscribe screen opens on top on every create while ads are not removed; this
        // activity still finishes creating underneath.
        if (!earthPreferenceBilling.isAdRemoved) {
            val subIntent = Intent(this@EarthSelectWatchBGActivity, EarthSubscribeActivity::class.java)
            startActivity(subIntent)
        }
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time

        // Update the TextView with the current time
        val sdf = SimpleDateFormat("hh:mm")
        val formattedTime = sdf.format(currentTime)
        binding.txtTime.text = formattedTime

        val sdf1 = SimpleDateFormat("dd MMM yyyy")
        val formattedTime1 = sdf1.format(currentTime)
        binding.txtDate.text = formattedTime1  // Set Date Time.

        // Date and battery share one asset font; the time font is chosen per item in
        // setBackgroundSelection.
        binding.txtDate.typeface = Typeface.createFromAsset(assets, "date_font.ttf")
        binding.txtBattery.typeface = Typeface.createFromAsset(assets, "date_font.ttf")





        // Register the BroadcastReceiver to listen for time ticks
        val filter = IntentFilter()
        // Besides the minute tick, time zone and manual clock changes also refresh the display, so
        // it follows jumps of the clock.
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        registerReceiver(timeTickReceiver, filter)


        val filter1 = IntentFilter("android.intent.action.SEND")
        // From API 33 registerReceiver accepts an export flag, and apps targeting API 34 must pass
        // one for non-system broadcasts; RECEIVER_EXPORTED lets SEND broadcasts from other apps
        // reach messageReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, filter1, RECEIVER_EXPORTED)
        } else {
            registerReceiver(messageReceiver, filter1)
        }

        binding.imgMore.setOnClickListener(SeeAllWatchFacesOnClickListener(this@EarthSelectWatchBGActivity))
        binding.linPro.setOnClickListener(SubscribeOnClickListener(this@EarthSelectWatchBGActivity))
        binding.txtApply.setOnClickListener(ApplyOnClickListener(this@EarthSelectWatchBGActivity))
        binding.txtRetry.setOnClickListener(RefreshOnClickListener(this@EarthSelectWatchBGActivity))
        binding.txtRefresh.setOnClickListener(
            ClickHandler(
                this@EarthSelectWatchBGActivity, 0
            )
        )

        // Restore toggle state
        val toggleOn = earthPreferenceBilling.preferences.getBoolean("toggle_button_status", false)
        binding.toggleButton.isChecked = toggleOn
        if (toggleOn) {
            binding.viewDisable.visibility = View.GONE
            binding.txtShortcut.visibility = View.VISIBLE
        } else {
            binding.viewDisable.visibility = View.VISIBLE
            binding.txtShortcut.visibility = View.GONE
        }
        binding.toggleButton.setOnCheckedChangeListener(ToggleCheckListener(this@EarthSelectWatchBGActivity, toggleOn))




        // Saved corner values are indexes into this array, so 3 means "Alarm"; reordering it
        // changes what stored values mean, and a stored index of 10 or more would throw here.
        val options = arrayOf(
            "Flash", "Settings", "Translate", "Alarm", "Timer",
            "G.Maps", "Calender", "G.Play", "Stopwatch", "Find.Phone"
        )

        val shortcutAdapter =
            ArrayAdapter(this, R.layout.dropdown_menu_popup_item, options)
        binding.topLeftChooser.setAdapter(shortcutAdapter)
        binding.topRightChooser.setAdapter(shortcutAdapter)
        binding.appChooser.setAdapter(shortcutAdapter)
        binding.bottomRightAppPicker.setAdapter(shortcutAdapter)

        // Saved shortcut positions, shared with the item click listeners
        val topLeft = j_2()
        topLeft.element = earthPreferenceBilling.preferences.getInt("TOP_LEFT", -1)
        if (topLeft.element >= 0) {
            // Passing false to setText keeps the dropdown from filtering its list to the restored
            // text.
            binding.topLeftChooser.setText(options[topLeft.element], false)
            binding.txtShortcut.setTL(topLeft.element)
        } else binding.txtShortcut.setTL(-1)

        val topRight = j_2()
        topRight.element = earthPreferenceBilling.preferences.getInt("TOP_RIGHT", -1)
        if (topRight.element >= 0) {
            binding.topRightChooser.setText(options[topRight.element], false)
            binding.txtShortcut.setTR(topRight.element)
        } else binding.txtShortcut.setTR(-1)

        val bottomLeft = j_2()
        bottomLeft.element = earthPreferenceBilling.preferences.getInt("BOTTOM_LEFT", -1)
        if (bottomLeft.element >= 0) {
            binding.appChooser.setText(options[bottomLeft.element], false)
            binding.txtShortcut.setBL(bottomLeft.element)
        } else binding.txtShortcut.setBL(-1)

        val bottomRight = j_2()
        bottomRight.element = earthPreferenceBilling.preferences.getInt("BOTTOM_RIGHT", -1)
        if (bottomRight.element >= 0) {
            binding.bottomRightAppPicker.setText(options[bottomRight.element], false)
            binding.txtShortcut.setBR(bottomRight.element)
        } else binding.txtShortcut.setBR(-1)

        // Each listener gets its own corner as the third argument and the other three corners in
        // the remaining slots.
        binding.topLeftChooser.setOnItemClickListener(
            TopLeftShortcutPickListener(topRight, this@EarthSelectWatchBGActivity, topLeft, options, bottomLeft, bottomRight)
        )
        binding.topRightChooser.setOnItemClickListener(
            TopRightShortcutPickListener(topLeft, this@EarthSelectWatchBGActivity, topRight, options, bottomLeft, bottomRight)
        )
        binding.appChooser.setOnItemClickListener(
            BottomLeftShortcutPickListener(topLeft, this@EarthSelectWatchBGActivity, bottomLeft, options, topRight, bottomRight)
        )
        binding.bottomRightAppPicker.setOnItemClickListener(
            BottomRightShortcutPickListener(topLeft, this@EarthSelectWatchBGActivity, bottomRight, options, topRight, bottomLeft)
        )




        // The three cards run reset, second-face selection and the more menu.
        binding.cardMain1.setOnClickListener(
            ResetClickListener(
                this@EarthSelectWatchBGActivity
            )
        )

        binding.cardMain2.setOnClickListener(
            SelectSecondFaceOnClickListener(
                this@EarthSelectWatchBGActivity
            )
        )

        binding.cardMain3.setOnClickListener(
            MoreMenuOnClickListener(
                this@EarthSelectWatchBGActivity
            )
        )
        // Share App
        binding.imgShare.setOnClickListener(
            ShareAppOnClickListener(
                this@EarthSelectWatchBGActivity
            )
        )

        // Called last, so views and listeners are ready when the network callbacks arrive.
        checkNetwork()



    }

    /**
     * Resets the scroll position and hides the pro views when ads are removed. tagSelected stays
     * empty until a selection is made, so linProMain starts hidden.
     */
    override fun onResume() {
        super.onResume()
        binding.scrollView.scrollY = 0
        //Ads
        if (earthPreferenceBilling.isAdRemoved) {
            binding.linPro.visibility = View.GONE

            binding.switchPro.visibility = View.GONE

        }

        if (tagSelected == "new" || tagSelected == "premium") {
            if (!earthPreferenceBilling.isAdRemoved) {
                binding.linProMain.visibility = View.VISIBLE
            } else {
                binding.linProMain.visibility = View.GONE
            }
        } else {
            binding.linProMain.visibility = View.GONE

        }
        // getDefaultAdapter is null on a device without Bluetooth.
        val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter?.isEnabled == true) {
            earthConnectionHelper.checkConnection(this, object : EarthConnectionHelper.Callback {
                override fun success() {
                    Handler(Looper.getMainLooper()).post(PositiveRunnable(this@EarthSelectWatchBGActivity, 1))
                }

                override fun failed() {
                    Handler(Looper.getMainLooper()).post(NegativeRunnable(this@EarthSelectWatchBGActivity, 1))
                }
            })
        }
    }


    /**
     * URLs sharing a last path segment share one cached file; an existing file counts as complete
     * and is sent without downloading, and mkdirs does nothing when the folder exists.
     */
    fun downloadWatchFaces() {
        val fileName = File(urlSelected).name
        val directory = File(context.filesDir, "GIFS/")
        directory.mkdirs()
        val whereToSave = File(directory, fileName)
        if (!whereToSave.exists()) {
            earthDownloadDialog = DownloadDialog(
                context,
                object : DownloadDialog.CancelCallback {
                    override fun onCancel() {
                        // Cancel the coroutine job here
                        downloadJob.cancel()  // Cancel the coroutine if the user cancels the download

                        // Delete the partially downloaded file
                        File(context.filesDir, "GIFS/" + File(urlSelected).name).delete()
                        // Dismiss the dialog
                        earthDownloadDialog.dismissIfShowing()
                    }
                }
            )
            earthDownloadDialog.dialog?.show()

            // The inner launch makes downloadJob a child of lifecycleScope, so destroying the
            // activity cancels the download as well as the dialog's cancel button.
            lifecycleScope.launch {
                downloadJob = launch {
                    DownloadAndApplyWatchFaces(this@EarthSelectWatchBGActivity, whereToSave).run()
                }
            }
        } else {
            // File already downloaded, send it as it is
            lifecycleScope.launch {
                passDataToWear(whereToSave.absolutePath)
            }
        }
    }

    /**
     * Returns the file's absolute path on success and an empty string on any failure.
     * contentLength is -1 when the server gives no length; then neither progress nor the
     * completeness check runs.
     */
    suspend fun downloadFile(fileUrl: String, file: File): String {
        var result = ""
        var progress = 0
        try {
            val url = URL(fileUrl)
            withContext(Dispatchers.IO) {
                val connection = url.openConnection()
                val total = connection.contentLength
                connection.getInputStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var downloaded = 0L
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            downloaded += read
                            if (total > 0) {
                                // Example: total 2,000,000 and downloaded 500,000 give 50,000,000
                                // / 2,000,000 = 25; downloaded is a Long, so downloaded * 100
                                // cannot overflow an Int.
                                progress = (downloaded * 100 / total).toInt()
                                // This switch to Main is also a cancellation point: a cancelled
                                // job throws CancellationException here, which the catch below
                                // handles by deleting the file and closing the dialog.
                                withContext(Dispatchers.Main) {
                                    earthDownloadDialog.binding.progressTextTicker.text = progress.toString()
                                }
                            }
                            read = input.read(buffer)
                        }
                        // A connection that drops early can end the stream before total bytes.
                        if (total > 0 && downloaded < total) throw IOException("download ended at $downloaded of $total bytes")
                    }
                }
                // Set only after use has closed both streams, so the path is returned only for a
                // fully written file.
                result = file.absolutePath
            }
        } catch (e: Exception) {
            // On success the dialog is left open for the caller; only failures dismiss it here.
            AppLog.log(this, "app", " download assets error :: " + e.message)
            // A partly written file would pass for a cached copy on the next apply.
            file.delete()
            withContext(Dispatchers.Main) {
                earthDownloadDialog.dismissIfShowing()
            }
        }
        return result
    }

    /** The refresh link of the error view reloads the catalog, as Retry does. */
    fun handleClick() {
        checkNetwork()
    }

    /**
     * Undoes the loader that checkNetwork starts.
     */
    fun hideLoader() {
        binding.shimmerView.animate().alpha(0.0f).setDuration(1000)
        binding.shimmerView.stopShimmer()
        binding.shimmerView.visibility = View.GONE
    }

    /**
     * A "toggle" flag sends just "true" or "false"; otherwise the parts are joined with
     * underscores, e.g. true, 3 and "abc" give "true_3_abc". Each call builds a new
     * GoogleApiClient and sends from a new thread, keeping the work off the UI thread.
     */
    fun sendMessage(s: Boolean, i: Int, flag: String) {
        var strMessage = ""
        strMessage = if (flag == "toggle") {
            "$s"
        } else {
            "$s" + "_" + "$i" + "_" + flag
        }
        AppLog.log(this, "app", "sendMessage Message: $strMessage")
        val messageClient = GoogleApiClient.Builder(this)
            .addApi(Wearable.API).build()

        val messageSender =
            Thread(MessageSender(messageClient, this@EarthSelectWatchBGActivity, strMessage))
        messageSender.start()
    }

    override fun onBackPressed() {
        // When the handler does not consume the press, finishAffinity closes every activity of
        // this task.
        if (!AppUtils.getBackPressHandler(context).handle(context, true)) {
            finishAffinity()
        }
    }

    /**
     * Both receivers are registered in onCreate; unregistering one that was never registered
     * throws IllegalArgumentException, so the two places must stay paired.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(timeTickReceiver)
        unregisterReceiver(messageReceiver)
        dialogHolder?.dismissIfShowing()
    }

    companion object {
        /**
         * Position 0 is the first catalog entry, which setBackgroundSelection maps to cardMain1.
         */
        const val DEFAULT_INDEX = 0
    }



}
