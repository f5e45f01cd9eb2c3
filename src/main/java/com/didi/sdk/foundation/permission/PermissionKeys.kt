/*
 * Maps numbered static getters to permission tip constants, choosing on each call between the HH
 * and KF constant sets. Every switching getter calls the private mode check, which reads the
 * switch config from the ConfigManager singleton at that moment. Nothing is cached and no setup
 * call is needed, so a config change shows up on the very next call. A handful of getters skip the
 * check and return an HH constant in both modes. The @JvmStatic annotations let Java callers write
 * PermissionKeys.getPermissionValueNN() directly, without going through Companion.
 */
package com.didi.sdk.foundation.permission

import annotations.Exposed
import com.didi.sdk.business.api.ConfigManager

/**
 * Holds no instance state: every value comes from the companion object, so no instance is ever
 * needed to read one.
 */
class PermissionKeys {

    companion object {
        // HH constants are used unless the switch config reports status 1, which selects the KF constants
        @JvmStatic
        @Exposed
        private fun isHhPermissionMode() = ConfigManager.getInstance().getSwitchConfig()?.status != 1

        /**
         * Skips the mode check and returns the same HH constant whether the status is 1 or not.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue01() = HHPermissionConstants.bluetoothPermissionTipsWindowContent
        /**
         * If getSwitchConfig() returns null, the safe call yields null, and null != 1 is true, so
         * HH is chosen. Any status other than 1, such as 0 or 2, also falls to HH. Pairs are fixed
         * per getter and do not follow the suffix numbers: this getter yields hhTip01 in HH mode
         * but kfTip05 when the status is 1. Keep both halves of a pair in step when editing.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue02() = if (isHhPermissionMode()) HHPermissionConstants.hhTip01 else KFPermissionConstants.kfTip05
        @JvmStatic
        @Exposed
        fun getPermissionValue03() = if (isHhPermissionMode()) HHPermissionConstants.hhTip13 else KFPermissionConstants.kfTip29
        @JvmStatic
        @Exposed
        fun getPermissionValue04() = if (isHhPermissionMode()) HHPermissionConstants.hhTip03 else KFPermissionConstants.kfTip28
        /**
         * Like getPermissionValue01, this returns an HH constant in both modes, so KF mode also
         * gets the HH value here.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue05() = HHPermissionConstants.micPermissionTipsWindowTitle
        @JvmStatic
        @Exposed
        fun getPermissionValue06() = if (isHhPermissionMode()) HHPermissionConstants.hhTip02 else KFPermissionConstants.kfTip04
        @JvmStatic
        @Exposed
        fun getPermissionValue07() = if (isHhPermissionMode()) HHPermissionConstants.hhTip04 else KFPermissionConstants.kfTip24
        @JvmStatic
        @Exposed
        fun getPermissionValue08() = if (isHhPermissionMode()) HHPermissionConstants.hhTip22 else KFPermissionConstants.kfTip11
        @JvmStatic
        @Exposed
        fun getPermissionValue09() = if (isHhPermissionMode()) HHPermissionConstants.hhTip23 else KFPermissionConstants.kfTip15
        @JvmStatic
        @Exposed
        fun getPermissionValue10() = if (isHhPermissionMode()) HHPermissionConstants.hhTip05 else KFPermissionConstants.kfTip19
        @JvmStatic
        @Exposed
        fun getPermissionValue11() = if (isHhPermissionMode()) HHPermissionConstants.hhTip24 else KFPermissionConstants.kfTip26
        @JvmStatic
        @Exposed
        fun getPermissionValue12() = if (isHhPermissionMode()) HHPermissionConstants.hhTip06 else KFPermissionConstants.kfTip08
        @JvmStatic
        @Exposed
        fun getPermissionValue13() = if (isHhPermissionMode()) HHPermissionConstants.hhTip07 else KFPermissionConstants.kfTip14
        @JvmStatic
        @Exposed
        fun getPermissionValue14() = if (isHhPermissionMode()) HHPermissionConstants.hhTip08 else KFPermissionConstants.kfTip16
        @JvmStatic
        @Exposed
        fun getPermissionValue15() = if (isHhPermissionMode()) HHPermissionConstants.hhTip25 else KFPermissionConstants.kfTip30
        @JvmStatic
        @Exposed
        fun getPermissionValue16() = if (isHhPermissionMode()) HHPermissionConstants.hhTip26 else KFPermissionConstants.kfTip13
        @JvmStatic
        @Exposed
        fun getPermissionValue17() = if (isHhPermissionMode()) HHPermissionConstants.hhTip27 else KFPermissionConstants.kfTip20
        @JvmStatic
        @Exposed
        fun getPermissionValue18() = if (isHhPermissionMode()) HHPermissionConstants.hhTip18 else KFPermissionConstants.kfTip03
        @JvmStatic
        @Exposed
        fun getPermissionValue19() = if (isHhPermissionMode()) HHPermissionConstants.hhTip28 else KFPermissionConstants.kfTip09
        @JvmStatic
        @Exposed
        fun getPermissionValue20() = if (isHhPermissionMode()) HHPermissionConstants.hhTip10 else KFPermissionConstants.kfTip32
        @JvmStatic
        @Exposed
        fun getPermissionValue22() = if (isHhPermissionMode()) HHPermissionConstants.hhTip29 else KFPermissionConstants.kfTip33
        @JvmStatic
        @Exposed
        fun getPermissionValue23() = if (isHhPermissionMode()) HHPermissionConstants.hhTip30 else KFPermissionConstants.kfTip27
        /**
         * Fixed HH value: hhTip11 has no KF counterpart in this mapping and is returned even when
         * the status is 1.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue24() = HHPermissionConstants.hhTip11
        @JvmStatic
        @Exposed
        fun getPermissionValue25() = if (isHhPermissionMode()) HHPermissionConstants.hhTip12 else KFPermissionConstants.kfTip31
        @JvmStatic
        @Exposed
        fun getPermissionValue26() = if (isHhPermissionMode()) HHPermissionConstants.hhTip09 else KFPermissionConstants.kfTip02
        /**
         * Fixed HH value: returns hhTip14 in both modes without consulting the switch config.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue27() = HHPermissionConstants.hhTip14
        @JvmStatic
        @Exposed
        fun getPermissionValue28() = if (isHhPermissionMode()) HHPermissionConstants.hhTip31 else KFPermissionConstants.kfTip21
        @JvmStatic
        @Exposed
        fun getPermissionValue29() = if (isHhPermissionMode()) HHPermissionConstants.hhTip32 else KFPermissionConstants.kfTip34
        @JvmStatic
        @Exposed
        fun getPermissionValue30() = if (isHhPermissionMode()) HHPermissionConstants.hhTip15 else KFPermissionConstants.kfTip01
        @JvmStatic
        @Exposed
        fun getPermissionValue31() = if (isHhPermissionMode()) HHPermissionConstants.hhTip33 else KFPermissionConstants.kfTip12
        @JvmStatic
        @Exposed
        fun getPermissionValue32() = if (isHhPermissionMode()) HHPermissionConstants.hhTip16 else KFPermissionConstants.kfTip06
        @JvmStatic
        @Exposed
        fun getPermissionValue33() = if (isHhPermissionMode()) HHPermissionConstants.hhTip17 else KFPermissionConstants.kfTip17
        /**
         * Returns the HH title constant whose Content counterpart comes from getPermissionValue01.
         * Neither of the two switches with the mode.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue34() = HHPermissionConstants.bluetoothPermissionTipsWindowTitle
        /**
         * Fixed HH value: hhTip19 is returned regardless of the switch status.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue35() = HHPermissionConstants.hhTip19
        @JvmStatic
        @Exposed
        fun getPermissionValue36() = if (isHhPermissionMode()) HHPermissionConstants.hhTip34 else KFPermissionConstants.kfTip07
        @JvmStatic
        @Exposed
        fun getPermissionValue37() = if (isHhPermissionMode()) HHPermissionConstants.hhTip20 else KFPermissionConstants.kfTip23
        @JvmStatic
        @Exposed
        fun getPermissionValue38() = if (isHhPermissionMode()) HHPermissionConstants.hhTip21 else KFPermissionConstants.kfTip22
        @JvmStatic
        @Exposed
        fun getPermissionValue39() = if (isHhPermissionMode()) HHPermissionConstants.hhTip35 else KFPermissionConstants.kfTip18
        @JvmStatic
        @Exposed
        fun getPermissionValue40() = if (isHhPermissionMode()) HHPermissionConstants.hhTip36 else KFPermissionConstants.kfTip10
        /**
         * Each switching getter re-reads the config on its own. A caller that reads several values
         * in a row can therefore get a mix of HH and KF values if the status changes between those
         * calls.
         */
        @JvmStatic
        @Exposed
        fun getPermissionValue41() = if (isHhPermissionMode()) HHPermissionConstants.hhTip37 else KFPermissionConstants.kfTip25
    }

}
