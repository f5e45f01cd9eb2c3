/*
 * Stand-in for the hybrid engine's default web view (com.didi.onehybrid; no registry serves it):
 * the engine's FusionWebView as it is.
 */
package com.didi.onehybrid.android.core

import android.content.Context
import com.didi.onehybrid.container.FusionWebView

open class FusionBaseWebView(context: Context) : FusionWebView(context)
