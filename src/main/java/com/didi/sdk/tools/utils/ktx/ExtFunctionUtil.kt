/*
 * Provides resource, view, ViewModel and colour helpers as member extensions, so callers need an
 * ExtFunctionUtil receiver (for example through run) to use them. Resource lookups go through
 * AppInitializer.context, which must be set before any helper is first called.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        /**
         * Created once, on first access, from AppInitializer.context, and then shared by both
         * inflate helpers.
         */
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(AppInitializer.context)
        }
    }

    fun Int.getFormattedString(vararg params: Any?): String {
        // Ids of zero or less give "" without touching resources; a positive but unknown id is
        // still looked up.
        return if (this > 0) {
            AppInitializer.context.resources.getString(this, *params)
        } else {
            ""
        }
    }

    @Suppress("DEPRECATION")
    @ColorInt
    fun Int.getColor(): Int {
        // Non-positive ids give 0, which as a colour int is fully transparent.
        return if (this > 0) {
            AppInitializer.context.resources.getColor(this)
        } else {
            0
        }
    }

    fun Int.getDimensionPixelSize(): Int {
        return AppInitializer.context.resources.getDimensionPixelSize(this)
    }

    // Converts a dp value to pixels using the system display metrics.
    fun Number.dpToPx(): Int {
        // Uses the system display metrics, not the app context's. For example, 2.5 dp at density
        // 3.0 gives 7.5, and toInt truncates that to 7.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    @Suppress("DEPRECATION")
    fun Int.getDrawable(): Drawable {
        return AppInitializer.context.resources.getDrawable(this)
    }

    fun Int.getStringOrEmpty(): String {
        return if (this > 0) {
            AppInitializer.context.getString(this)
        } else {
            ""
        }
    }

    /**
     * @param attachToParent 是否自动添加到父控件中,默认false,不添加
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {

        // The parent supplies layout params. When attachToParent is true, LayoutInflater returns
        // the parent itself, so T must then match the parent's type.
        val view = layoutInflater.inflate(layout, this, attachToParent)
        return view as T
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * 获取ViewModel
     */
    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // The provider hands back the owner's existing instance if there is one, so configLiveData
        // runs again on every call.
        return ViewModelProvider(owner).get(T::class.java).apply {
            configLiveData(this)
        }
    }

    /**
     * 获取ViewModel
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ): T {
        return ViewModelProvider(this).get(T::class.java).apply {
            configLiveData(this)
        }
    }

    /**
     * 用户阻止非法数据使用--解析颜色值
     */
    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        // Null skips parsing and returns default.
        if (this == null) return default
        return try {
            Color.parseColor(this)
        } catch (th: Throwable) {
            default
        }
    }
}

/** The top-level form of [ExtFunctionUtil]'s Number.dpToPx(), as HomeTopPushMsgView calls it. */
fun dpToPx(value: Number): Int = ExtFunctionUtil().run { value.dpToPx() }
