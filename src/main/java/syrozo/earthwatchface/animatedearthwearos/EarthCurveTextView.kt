package syrozo.earthwatchface.animatedearthwearos

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView for the watch preview. Used plainly (setText) it is an ordinary text; once a corner
 * shortcut is set with setTL/setTR/setBL/setBR it shows the four corner labels as its text, top
 * corners on the first line and bottom corners on the second. An index is a position in
 * R.array.shortcut_labels; -1 (or any index outside it) means no shortcut for that corner.
 */
class EarthCurveTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val corners = intArrayOf(-1, -1, -1, -1)

    fun setTL(index: Int) = setCorner(0, index)

    fun setTR(index: Int) = setCorner(1, index)

    fun setBL(index: Int) = setCorner(2, index)

    fun setBR(index: Int) = setCorner(3, index)

    private fun setCorner(corner: Int, index: Int) {
        corners[corner] = index
        text = label(0) + "    " + label(1) + "\n" + label(2) + "    " + label(3)
    }

    private fun label(corner: Int): String {
        val labels = resources.getStringArray(R.array.shortcut_labels)
        val index = corners[corner]
        return if (index in labels.indices) labels[index] else context.getString(R.string.shortcut_none)
    }
}
