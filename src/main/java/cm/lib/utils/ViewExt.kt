/*
 * Extension helpers for Android views, text views, view groups, rectangles and recycler views.
 * They cover visibility switching, layout-param tweaks, outline clipping, click throttling and
 * compound drawables. Each helper works on its receiver alone, and no state is shared between
 * them. The click and layout helpers keep their state in the listener objects they install.
 */
package cm.lib.utils

import android.content.Context
import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * False maps to GONE, so the view also gives up its layout space, unlike setInvisible, which keeps
 * it.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setVisibleGoneState(isShow: Boolean) {
    if (isShow) {
        visible()
    } else {
        gone()
    }
}

fun View.setVisibleInState(isShow: Boolean) {
    if (isShow) {
        visible()
    } else {
        invisible()
    }
}
/**
 * Changes nothing unless the view sits in a StaggeredGridLayoutManager, since other layout params
 * have no full-span flag.
 */
fun View.fullSpan(fullSpan: Boolean) {
    val lp = layoutParams
    if (lp is StaggeredGridLayoutManager.LayoutParams) {
        lp.isFullSpan = fullSpan
    }
}

/**
 * The listener removes itself after its first callback, so the block runs once after the next
 * layout pass; if the observer is already dead, nothing is registered and the block never runs.
 */
fun View.onGlobalLayoutFinished(block: View.() -> Unit) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                block.invoke(this@onGlobalLayoutFinished)
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}

/**
 * 只留一个 margin
 */
fun View.setMarginTop(topMargin: Int) {
    // Only margin-capable params are changed; reassigning layoutParams makes the view request a
    // new layout so the margin takes effect.
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.topMargin = topMargin
        layoutParams = lp
    }
}


fun View.setDoubleCheckOnClickListener(listener: (View) -> Unit) {
    // Each listener keeps its own lastClick, stored after the listener returns; if that is at 5000
    // ms, a click at 5600 is dropped and one at 6000 passes, since 1000 is not below 1000.
    var lastClick = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClick < 1000L) {
            return@setOnClickListener
        }
        listener(it)
        lastClick = System.currentTimeMillis()
    }
}

fun View.clipCircle() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // Radius is half the shorter measured side; for 200x100, size=50, left=50, top=0,
            // giving the centred oval 50,0,150,100.
            val size = Math.min(view.measuredWidth, view.measuredHeight) shr 1
            val left = (view.measuredWidth shr 1) - size
            val top = (view.measuredHeight shr 1) - size
            outline.setOval(left, top, left + 2 * size, top + 2 * size)
        }
    }
}

fun View.clipHalfHeightCorner() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // A radius of half the height turns a wide view into a pill with fully round ends.
            outline.setRoundRect(0, 0, view.width, view.height, (view.height shr 1).toFloat())
        }
    }
}

fun View.clipCorner(cornerDp: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // The dp radius is converted to pixels each time the outline is asked for, using the
            // view's own context.
            outline.setRoundRect(0, 0, view.width, view.height, UtilsSize.dpToPx(view.context, cornerDp).toFloat())
        }
    }
}

/**
 * 弹出键盘
 */
fun View.showSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 设置 LayoutParams 为占满父布局
 */
fun View.setMatchParentLayoutParams() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.setOnceClickListener(block: View.() -> Unit) {
    setOnClickListener {
        // The view is made unclickable while the block runs and clickable again after it returns.
        this.isClickable = false
        block.invoke(it)
        this.isClickable = true
    }
}

fun View.leaveParent() {
    parent ?: return
    (parent as ViewGroup).removeView(this)
}

fun TextView.setDrawableStart(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
    // first; the call also clears the other three sides.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableTop(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, drawable, null, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableEnd(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/**
 * Returns null for an empty group instead of letting getChildAt be called with an invalid index.
 */
inline fun ViewGroup.firstChild(): View? {
    if (childCount > 0) {
        return getChildAt(0)
    }
    return null
}

inline fun ViewGroup.lastChild(): View? {
    if (childCount > 0) {
        return getChildAt(childCount - 1)
    }
    return null
}

/**
 * A negative delta shrinks the rect; expand(2f) on 10,10,20,20 gives 8,8,22,22.
 */
inline fun RectF.expand(delta: Float) {
    left -= delta
    top -= delta
    right += delta
    bottom += delta
}

inline fun RecyclerView.disableItemAnim() {
    val itemAnimator = itemAnimator
    // Only a SimpleItemAnimator has this flag; turning it off stops the flash on
    // notifyItemChanged, and other animators are left untouched.
    if (itemAnimator is SimpleItemAnimator) {
        itemAnimator.supportsChangeAnimations = false
    }
}
