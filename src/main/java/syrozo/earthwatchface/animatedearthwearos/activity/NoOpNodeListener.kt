/*
 * Dialog callback that ignores both the positive and the negative choice.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import app.ui.DialogFactory

class NoOpNodeListener: DialogFactory.DialogCallback {

    override fun onPositive() {}

    override fun onNegative() {}
}
