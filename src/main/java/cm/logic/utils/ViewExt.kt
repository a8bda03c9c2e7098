/*
 * Kotlin extension helpers for Android views that handle click guarding, visibility, layout
 * params, outline clipping, compound drawables and one-shot layout callbacks. Each helper acts
 * directly on its receiver and keeps no state shared with the others. The exception is state
 * captured in click-listener closures. The outline helpers install a provider that is re-queried
 * whenever the view's outline is invalidated.
 */
package cm.logic.utils

import android.content.Context
import android.graphics.Outline
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.min

/**
 * The view is made non-clickable only while the block runs synchronously, so the guard covers
 * re-entry during the block itself.
 */
fun View.setOnceClickListener(block: View.() -> Unit) {
    setOnClickListener {
        isClickable = false

        block.invoke(it)

        isClickable = true
    }
}

// 1秒内的重复点击忽略
fun View.setDoubleCheckOnClickListener(listener: (View) -> Unit) {
    // Each call gets its own timestamp in the closure. Starting from 0 means the first click
    // always passes.
    var lastClickTime = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return@setOnClickListener
        }
        listener.invoke(it)

        // The time is stored after the listener returns, so the window counts from the end of
        // handling. For example, a click at 5000 ms is handled, 5800 is ignored and 6100 is
        // handled.
        lastClickTime = System.currentTimeMillis()
    }
}

// 设置可见不可见
fun View.setVisible(visible: Boolean) {
    // Hiding with this helper uses GONE, so the view gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// 设置分栏
fun View.fullSpan(fullSpan: Boolean) {
    val lp = layoutParams
    // Views whose params are not staggered-grid params are left unchanged.
    if (lp is StaggeredGridLayoutManager.LayoutParams) {
        lp.isFullSpan = fullSpan
    }
}

fun View.setMarginTop(topMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.topMargin = topMargin
        // Reassigning the params makes the view request a new layout with the new margin.
        layoutParams = lp
    }
}

// 显示软键盘
fun View.showSoftKeyboard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Returns null for an empty group instead of letting getChildAt fail.
 */
fun ViewGroup.firstChild(): View? {
    if (childCount > 0) {
        return getChildAt(0)
    }

    return null
}

fun ViewGroup.lastChild(): View? {
    if (childCount > 0) {
        return getChildAt(childCount - 1)
    }

    return null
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

fun View.onGlobalLayoutFinished(block: View.() -> Unit) {
    // If the observer is already dead, no listener is added and the block never runs.
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                block(this@onGlobalLayoutFinished)

                if (viewTreeObserver.isAlive) {
                    // The listener removes itself after the first callback, so the block runs once
                    // per call.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}

fun TextView.setDrawableStart(drawableRes: Int, padding: Int = 0) {
    val drawable: Drawable = resources.getDrawable(drawableRes)
    // The bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
    // The minimum size is used here.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // All four slots are replaced, so any previous drawable on another side is cleared.
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableEnd(drawableRes: Int, padding: Int = 0) {
    val drawable: Drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableTop(drawableRes: Int, padding: Int = 0) {
    val drawable: Drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, drawable, null, null)
    compoundDrawablePadding = padding
}

fun createFragmentAdapter(
    list: List<Fragment>,
    behavior: Int,
    fragmentManager: FragmentManager
): FragmentPagerAdapter {
    // The page count and items come straight from the list, so a position must be within
    // list.size.
    return object : FragmentPagerAdapter(fragmentManager, behavior) {
        override fun getCount() = list.size

        override fun getItem(position: Int) = list[position]
    }
}

// 准备退出父容器了
fun View.leaveParent() {
    parent?.let {
        (it as ViewGroup).removeView(this)
    }
}

/**
 * Grows the rectangle by delta on every side. For example, (10,10,20,20) with delta 2 becomes
 * (8,8,22,22).
 */
fun RectF.expand(delta: Float) {
    left -= delta
    top -= delta
    right += delta
    bottom += delta
}

fun View.clipCircle() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { v ->
                outline?.let {
                    // The circle uses half the smaller measured side, centred in the view. For a
                    // 100×60 view this gives radius 30 and centre (50,30), so the oval is
                    // (20,0,80,60).
                    val radius = min(v.measuredWidth, v.measuredHeight) shr 1
                    val cx = v.measuredWidth shr 1
                    val cy = v.measuredHeight shr 1

                    it.setOval(cx - radius, cy - radius, cx + radius, cy + radius)
                }
            }
        }
    }
}

fun View.clipCorner(cornerDp: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { v ->
                outline?.setRoundRect(
                    0, 0, v.width, v.height, cornerDp.toPx().toFloat()
                )
            }
        }
    }
}

fun View.clipHalfHeightCorner() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { v ->
                outline?.setRoundRect(
                    0, 0, v.width, v.height,
                    (v.height shr 1).toFloat()
                )
            }
        }

    }
}

fun View.setMatchParentLayoutParams() {
    // Plain ViewGroup.LayoutParams carry no margins.
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
}

fun RecyclerView.disableItemAnim() {
    val itemAnimator = itemAnimator

    if (itemAnimator is SimpleItemAnimator) {
        // Only change animations are turned off. Add, remove and move animations stay active.
        itemAnimator.supportsChangeAnimations = false
    }
}
