/*
 * Stand-in for the universal pay SDK's third-party pay result (not served by any registry).
 */
package com.kf.universal.pay.sdk.model

enum class ThirdPayResult { PAY_SUCCESS, PAY_FAIL, PAY_CANCEL }
