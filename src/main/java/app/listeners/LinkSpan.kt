/*
 * Underlines clickable text in mustard and, on tap, collapses the text selection before passing
 * the click to the listener held in the pair's second element.
 */
package app.listeners

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zenlavex.mediaplayer.mp4player.R

class LinkSpan(private val textView: TextView, private val clickListener: Pair<String, View.OnClickListener>) : ClickableSpan() {

  override fun onClick(view: View) {
    val span = (view as TextView).text as Spannable
    // Collapsing the selection to offset 0 clears any highlight left on the tapped text.
    Selection.setSelection(span, 0)
    view.invalidate()
    clickListener.second.onClick(view)
  }

  override fun updateDrawState(paint: TextPaint) {
    paint.color = textView.context.resources.getColor(R.color.colorMustard)
    paint.isUnderlineText = true
  }
}
