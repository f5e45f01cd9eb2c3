/*
 * Gives permission prompts their localized text through static getters, each reading one string
 * resource for location, microphone, storage or camera prompts. Every getter goes through one
 * lazily created Resources handle taken from the application context. That handle is fetched on
 * the first getter call, so the business environment must already hold an app context by then.
 * Strings are not cached: each call reads the resource again, so callers get the text for the
 * resources' current configuration.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessEnvironment

/**
 * Has no instance members; everything is reached through the companion.
 */
class KFPermissionConstants {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls resolve the handle only
         * once. If the initializer throws, nothing is stored and the next getter call tries again.
         */
        private val res: Resources by lazy {
            // Reads the app context rather than an activity, so the handle outlives any screen
            // that asks for text.
            BusinessEnvironment.getInstance().appContext.resources
        }

        @JvmStatic
        fun locBackgroundPermissionTipsCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun locForegroundPermissionTipsCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun locToggleTipsCardTitleForModeGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locToggleTipsCardTitleForModeNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsCardContentForModeNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsCardContentForModeGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleTipsDialogContentForModeNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsDialogContentForModeGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun locPermissionTipsWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun locPermissionTipsWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)

        @JvmStatic
        fun locForegroundPermissionTipsCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun locBackgroundPermissionTipsCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun locBackgroundPermissionTipsDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun locBackgroundPermissionTipsDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @JvmStatic
        fun locToggleTipsCardTitleForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun locToggleTipsCardContentForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locToggleTipsDialogTitleForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locToggleTipsDialogContentForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun locToggleTipsDialogTitleForModeNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsDialogTitleForModeGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)


        /**
         * Microphone text has a window pair and one dialog title. Dialog content is split by
         * situation into trip check, start-off and auto-end-off variants that share that title.
         */
        @JvmStatic
        fun micPermissionTipsWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun micPermissionTipsWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)

        @JvmStatic
        fun micPermissionTipsDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        @JvmStatic
        fun micPermissionTipsDialogContentForTripCheck(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun micPermissionTipsDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun micPermissionTipsDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)


        /**
         * Storage prompt text follows the window plus dialog title and content pattern, with a
         * single content per form.
         */
        @JvmStatic
        fun sdcardPermissionTipsWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun sdcardPermissionTipsWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun sdcardPermissionTipsDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun sdcardPermissionTipsDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)


        /**
         * Camera prompt text uses the same four-getter window and dialog layout as storage.
         */
        @JvmStatic
        fun cameraPermissionTipsWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        fun cameraPermissionTipsWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun cameraPermissionTipsDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)

        /**
         * As with every getter here, the string is read on each call and never kept, so repeated
         * calls cost one resource lookup each.
         */
        @JvmStatic
        fun cameraPermissionTipsDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)


    }
}
