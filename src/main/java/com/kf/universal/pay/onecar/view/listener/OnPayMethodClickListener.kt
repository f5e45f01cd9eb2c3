package com.kf.universal.pay.onecar.view.listener

/**
 * Listener of the pay-method list; OnPayWithGuideSignListener adds the sign-guide entries.
 */
interface OnPayMethodClickListener
