/*
 * Stand-ins for the pay SDK's goods-card views (not served by any registry): plain containers
 * for the stored-value card, member card and discount package offered on the pay page.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.widget.FrameLayout

interface ICardView

class UniversalPaySaveCardView(context: Context) : FrameLayout(context), ICardView

class UniversalPayMemberCardView(context: Context) : FrameLayout(context), ICardView

class UniversalPayDiscountPackageView(context: Context) : FrameLayout(context), ICardView
