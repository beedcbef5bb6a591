/*
 * Wraps resource lookups through the application context and adds small view helpers. The
 * getDrawable and getColor lookups pick the context method on API 23 and up and the older
 * Resources method below that. The view helpers change an ImageView's saturation, convert dp to
 * pixels, and make a TextView scroll.
 */
package com.elrerio.vending.fieldtest.util

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.elrerio.vending.fieldtest.base.BaseApplication

object ViewUtil {

    fun getString(id: Int): String {
        return BaseApplication.context.getString(id)
    }

    fun getDrawable(drawableId: Int): Drawable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BaseApplication.context.getDrawable(drawableId)
        } else {
            BaseApplication.context.resources.getDrawable(drawableId)
        }
    }

    fun getDimension(ids: Int): Float {
        return BaseApplication.context.resources.getDimension(ids)
    }

    fun getColor(colorId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BaseApplication.context.getColor(colorId)
        } else {
            BaseApplication.context.resources.getColor(colorId)
        }
    }

    fun setGray(view: ImageView, isEnable: Boolean) {
        val colorMatrix = ColorMatrix()
        // Saturation 0 draws the image in gray; 1 restores its normal colors.
        colorMatrix.setSaturation(if (isEnable) 1f else 0f)
        val grayColorFilter = ColorMatrixColorFilter(colorMatrix)
        view.colorFilter = grayColorFilter
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so
        // 5px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * A null view is ignored; the text scrolls only if it is single-line and selected.
     */
    fun setTextMarquee(textView: TextView?) {
        textView?.apply {
            this.ellipsize = TextUtils.TruncateAt.MARQUEE // 永远滚动
            this.isSingleLine = true
            this.isSelected = true
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            // -1 repeats the marquee forever.
            this.marqueeRepeatLimit = -1
        }
    }
}
