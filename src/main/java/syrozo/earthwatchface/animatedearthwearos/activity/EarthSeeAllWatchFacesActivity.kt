package syrozo.earthwatchface.animatedearthwearos.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sytanex.ui.WatchFacePickListener
import syrozo.earthwatchface.animatedearthwearos.R
import ui.WatchFacesAdapter

/**
 * The "see all" gallery: every face of the catalog the main screen passes in a grid. A pick
 * returns RESULT_OK with the "position" extra (WatchFacePickListener) and closes this screen.
 */
class EarthSeeAllWatchFacesActivity : AppCompatActivity() {

    lateinit var context: EarthSeeAllWatchFacesActivity
    lateinit var watchFacesAdapter: WatchFacesAdapter
    var urlList: ArrayList<String> = ArrayList()
    var tagList: ArrayList<String> = ArrayList()
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_watch_faces)
        context = this@EarthSeeAllWatchFacesActivity

        // Catalog and current selection as SeeAllWatchFacesOnClickListener puts them
        urlList = intent.getStringArrayListExtra("url_list") ?: ArrayList()
        tagList = intent.getStringArrayListExtra("tag_list") ?: ArrayList()
        selectedPosition = intent.getIntExtra("selected_pos", 0)

        // The adapter starts with the "seeAll" filter, which gives the grid item layout
        watchFacesAdapter = WatchFacesAdapter(context, tagList, urlList, WatchFacePickListener(context))
        watchFacesAdapter.selectedIndex = selectedPosition

        val recyclerView = findViewById<RecyclerView>(R.id.rv_watch_faces)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = watchFacesAdapter
        recyclerView.scrollToPosition(selectedPosition)
    }
}
