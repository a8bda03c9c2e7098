/*
 * SpannableString extensions that style only the first occurrence of a substring with a click,
 * color, image, size or typeface span; each one does nothing when the substring is absent.
 */
package app.common

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * The click fires only when the TextView showing this text has a movement method such as
 * LinkMovementMethod.
 */
fun SpannableString.setClickSpan(color: Int, subString: String, underLine: Boolean = false, clickAction: () -> Unit) {
    val start = this.indexOf(subString)
    if (start == -1) {
        return
    }
    val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction()
        }

        // Replaces the default link color and underline with the given color and underline choice.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underLine
        }

    }
    // For "Read the Terms" and "Terms", start is 9 and end 14; EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge out of the span.
    this.setSpan(clickSpan, start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setColorSpan(subString: String, color: Int) {
    val start = this.indexOf(subString)
    if (start == -1) {
        return
    }
    this.setSpan(ForegroundColorSpan(color), start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setImageSpan(ctx: Context, subString: String, drawableId: Int) {
    val start = this.indexOf(subString)
    if (start == -1) {
        return
    }
    // The drawable is drawn in place of the matched characters.
    this.setSpan(ImageSpan(ctx, drawableId), start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setAbsoluteSizeSpan(subString: String, sizeDp: Int) {
    val start = this.indexOf(subString)
    if (start == -1) {
        return
    }
    // The true flag makes the size count as dp rather than pixels.
    val absoluteSizeSpan = AbsoluteSizeSpan(sizeDp, true)
    this.setSpan(absoluteSizeSpan, start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setStyleSpan(subString: String, style: Int) {
    val start = this.indexOf(subString)
    if (start == -1) {
        return
    }
    // style takes a Typeface constant such as Typeface.BOLD.
    val styleSpan = StyleSpan(style)
    this.setSpan(styleSpan, start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
