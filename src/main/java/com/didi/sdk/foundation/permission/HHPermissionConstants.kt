/*
 * Looks up localized text for permission and location-setting prompts, in window, dialog and card
 * variants, from Android string resources. Every getter reads through one lazily fetched Resources
 * object taken from the application context that BusinessEnvironment holds. A few content strings
 * are formatted with an app name from DebugConfigProvider, which is also fetched on first need and
 * then reused. Because the app context is read on the first call, BusinessEnvironment must hold
 * one before any getter runs.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DebugConfigProvider

class HHPermissionConstants {
    companion object {

        /**
         * Default Kotlin lazy is synchronized, so concurrent first calls still fetch the context
         * once; if the initializer throws, nothing is cached and the next access tries again.
         */
        private val resLazy = lazy { BusinessEnvironment.getInstance().appContext.resources }

        /**
         * Only the four getters that format with appName trigger this lookup; once it succeeds,
         * the value stays fixed for the life of the process, even if the provider later returns
         * another name.
         */
        private val appNameLazy = lazy { DebugConfigProvider.getInstance().getAppName() }

        /**
         * Unwraps the lazy holder so each getter can read res like a plain property; the first
         * read here runs the initializer above.
         */
        private val res: Resources
            get() = resLazy.value

        private val appName: String
            get() = appNameLazy.value

        /**
         * Window-title getters do a plain lookup; a resource id absent from the build makes
         * getString throw Resources.NotFoundException.
         */
        @JvmStatic
        fun getCameraPermissionTipsWindowTitle(): String = res.getString(R.string.hh_camera_permission_tips_window_title)

        @JvmStatic
        fun getMicPermissionTipsWindowTitle(): String = res.getString(R.string.hh_mic_permission_tips_window_title)

        @JvmStatic
        fun getCalendarPermissionTipsWindowTitle(): String = res.getString(R.string.hh_calendar_permission_tips_window_title)

        @JvmStatic
        fun getLocPermissionTipsWindowTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)

        @JvmStatic
        fun getNotificationPermissionTipsWindowTitle(): String = res.getString(R.string.hh_notification_permission_tips_window_title)

        @JvmStatic
        fun getSdcardPermissionTipsWindowTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getCameraPermissionTipsWindowContent(): String = res.getString(R.string.hh_camera_permission_tips_window_content)

        @JvmStatic
        fun getMicPermissionTipsWindowContent(): String = res.getString(R.string.hh_mic_permission_tips_window_content)

        @JvmStatic
        fun getCalendarPermissionTipsWindowContent(): String = res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic
        fun getLocPermissionTipsWindowContent(): String = res.getString(R.string.hh_loc_permission_tips_window_content)

        /**
         * appName is passed as a format argument and fills the placeholder in the notification
         * text; the same pattern is used for the sdcard content and both background-location
         * contents below.
         */
        @JvmStatic
        fun getNotificationPermissionTipsWindowContent(): String = res.getString(R.string.hh_notification_permission_tips_window_content, appName)

        @JvmStatic
        fun getSdcardPermissionTipsWindowContent(): String = res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        @JvmStatic
        fun getBluetoothPermissionTipsWindowTitle(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        @JvmStatic
        fun getBluetoothPermissionTipsWindowContent(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        /**
         * Dialog getters are separate from the window getters above and read their own resource
         * ids, so the same permission can show different wording in each.
         */
        @JvmStatic
        fun getCameraPermissionTipsDialogTitle(): String = res.getString(R.string.hh_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getMicPermissionTipsDialogTitle(): String = res.getString(R.string.hh_mic_permission_tips_dialog_title)

        @JvmStatic
        fun getSdcardPermissionTipsDialogTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getCameraPermissionTipsDialogContent(): String = res.getString(R.string.hh_camera_permission_tips_dialog_content)

        /**
         * The mic dialog has three content variants; the caller chooses one by scenario, and all
         * three share the single title above.
         */
        @JvmStatic
        fun getMicPermissionTipsDialogContentForTripCheck(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun getMicPermissionTipsDialogContentForAutoEndOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun getMicPermissionTipsDialogContentForStartOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getSdcardPermissionTipsDialogContent(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

        @JvmStatic
        fun getLocToggleTipsDialogTitleForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocToggleTipsDialogContentForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        /**
         * The ModeYesOnly getters read the net_only resource ids, so changing the text for this
         * mode means editing those resources.
         */
        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeYesOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun getLocToggleTipsDialogContentForModeYesOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleTipsDialogContentForModeGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        /**
         * The Fm card getters read the foreground-location resources, and the Bg getters below
         * read the background ones.
         */
        @JvmStatic
        fun getLocFmPermissionTipsCardTitle(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getLocFmPermissionTipsCardContent(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getLocBgPermissionTipsCardTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_card_title)

        /**
         * This is the card counterpart of the background dialog content, and it is formatted with
         * the same appName.
         */
        @JvmStatic
        fun getLocBgPermissionTipsCardContent(): String = res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        @JvmStatic
        fun getLocBgPermissionTipsDialogTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getLocBgPermissionTipsDialogContent(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)

        /**
         * The Yes, Off and Gps card getters mirror the toggle dialogs but read the card resource
         * ids; the Yes card uses the net_only strings.
         */
        @JvmStatic
        fun getLocYesPermissionTipsCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun getLocYesPermissionTipsCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun getLocOffPermissionTipsCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun getLocOffPermissionTipsCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        /**
         * Gps-only card text, with its own title and content strings; the caller picks which pair
         * to show.
         */
        @JvmStatic
        fun getLocGpsPermissionTipsCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun getLocGpsPermissionTipsCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
    }
}
