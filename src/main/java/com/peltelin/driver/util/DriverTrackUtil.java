/*
 * Static helpers that record analytics events through the tracker returned by
 * TrackerApi.getTracker(). Each method builds a new HashMap from its arguments, sometimes merges a
 * caller-supplied map into it, and sends it under a fixed event name. Methods with no parameters
 * send a bare event instead. A few methods read the current order: getCurrentOrderPageName turns
 * the status of the order in OrderCache into a page label, and the serial-order events fetch the
 * order id through getCurrentOrderInfo. The class has no mutable fields, so calls share no state
 * and can come in any order.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.TrackerApi;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

public final class DriverTrackUtil {
    /**
     * Event names below are written out in full rather than built from this constant. Every one of
     * them starts with this text except the privacy report event, which starts with tech_.
     */
    public static final String EVENT_ID_PREFIX = "hh_";
    /**
     * These are the values for the logic_version parameter of the home online and offline clicks.
     * The Legacy overloads always pass the old value.
     */
    public static final String TRIP_END_LOGIC_VERSION_NEW = "new";
    public static final String TRIP_END_LOGIC_VERSION_OLD = "old";

    /**
     * The message item click and show events carry the same two keys, page and statistics_content;
     * only the event name differs.
     */
    public static void trackMsgItemClick(final String page, final String statisticsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("statistics_content", statisticsContent);
        TrackerApi.getTracker().trackEventWithParams("hh_msg_item_ck", map);
    }

    public static void trackMsgItemShow(final String page, final String statisticsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("statistics_content", statisticsContent);
        TrackerApi.getTracker().trackEventWithParams("hh_msg_item_sw", map);
    }

    /**
     * Arguments go into the map exactly as given, nulls included; none of the track methods here
     * checks its plain arguments before sending.
     */
    public static void trackTripStepShow(final String page, final String slide_id, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("slide_id", slide_id);
        map.put("order_id", oid);
        TrackerApi.getTracker().trackEventWithParams("hh_trip_step_sd", map);
    }

    /**
     * The caller's log_data is merged after page is set, so a page key inside log_data replaces
     * the page argument. For example, page=home with log_data {page=x, id=7} sends {page=x, id=7}.
     * A null log_data sends only page.
     */
    public static void trackMarketingResourceClick(final String page, final Map<String, Object> log_data) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (log_data != null) {
            map.putAll(log_data);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_mkt_resource_ck", map);
    }

    public static void trackMarketingResourceClose(final String page, final Map<String, Object> log_data) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (log_data != null) {
            map.putAll(log_data);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_mkt_resource_close", map);
    }

    /**
     * This follows the same merge order as the click and close events, so log_data keys win over
     * page.
     */
    public static void trackMarketingResourceShow(final String page, final Map<String, Object> log_data) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (log_data != null) {
            map.putAll(log_data);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_mkt_resource_sw", map);
    }

    /**
     * The reason goes in as an autoboxed Integer. Keys in log_data are merged last, so they can
     * replace resource_name or failure_reason.
     */
    public static void trackMarketingResourceFailShow(final String resName, final int reason, final Map<String, Object> log_data) {
        Map<String, Object> map = new HashMap<>();
        map.put("resource_name", resName);
        map.put("failure_reason", reason);
        if (log_data != null) {
            map.putAll(log_data);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_mkt_resource_fail_sw", map);
    }

    /**
     * The page comes from the cached current order. It is an empty string when no order is cached
     * or when the status is not one that getCurrentOrderPageName maps. act_type is written as an
     * empty string whenever TextUtil.isEmpty reports the type empty.
     */
    public static void trackD2pIconShow(String activityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", getCurrentOrderPageName());
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        TrackerApi.getTracker().trackEventWithParams("hh_d2p_icon_sw", map);
    }

    /**
     * This pairs with the show event: the same two keys, read the same way at the moment of the
     * click.
     */
    public static void trackD2pIconClick(String activityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", getCurrentOrderPageName());
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        TrackerApi.getTracker().trackEventWithParams("hh_d2p_icon_ck", map);
    }

    /**
     * Unlike the icon and QR invite events, the auto popup show and click events send no page key,
     * only act_type.
     */
    public static void trackD2pAutoPopupShow(String activityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        TrackerApi.getTracker().trackEventWithParams("hh_d2p_auto_popup_sw", map);
    }

    public static void trackD2pAutoPopupClick(String activityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        TrackerApi.getTracker().trackEventWithParams("hh_d2p_auto_popup_ck", map);
    }

    /**
     * Like the icon events, this looks up the page from the order cache at call time, not when the
     * popup was shown.
     */
    public static void trackD2pQrInvitePopupClick(String activityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", getCurrentOrderPageName());
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        TrackerApi.getTracker().trackEventWithParams("hh_d2p_qrinvite_popup_ck", map);
    }

    /**
     * Passes null extras, which trackDriverPageShowWithExtras treats as no extra keys, so only
     * page is sent.
     */
    public static void trackDriverPageShow(String pageType) {
        trackDriverPageShowWithExtras(pageType, null);
    }

    /** Maps the status of the cached current order to the name of its page. */
    public static String getCurrentOrderPageName() {
        // Only status 1, 2 and 4 select a fixed page label. Any other status, such as 3, or no
        // cached order at all, leaves the empty string.
        String pageName = "";
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            int orderStatus = OrderCache.getInstance().getCurrentOrder().getOrderStatus();
            if (orderStatus == 1) {
                pageName = "接驾页";
            } else if (orderStatus == 2) {
                pageName = "等待乘客页";
            } else if (orderStatus == 4) {
                pageName = "送驾页";
            }
        }
        return pageName;
    }

    /**
     * Passes through whatever OrderServingClient.getServingOrderInfo returns, without checking it.
     * Only if that call throws does this print the stack trace and return the freshly built
     * NOrderInfo, so callers get a fallback object instead of an exception.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo nOrderInfo = new NOrderInfo();
        try {
            return OrderServingClient.getServingOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return nOrderInfo;
        }
    }

    /**
     * Extras are merged after page, so an extras entry keyed page replaces pageType.
     */
    public static void trackDriverPageShowWithExtras(String pageType, Map<String, Object> extras) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageType);
        if (extras != null) {
            map.putAll(extras);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_dri_pg_sw", map);
    }

    /**
     * When TextUtil.isEmpty reports the code empty, it is sent as "-1", so a call with code ""
     * records code=-1. Extras are merged last and can overwrite method or code: extras {code=200}
     * turns that -1 into 200.
     */
    public static void trackServiceRequestResult(String method, String code, Map<String, Object> extras) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", method);
        if (TextUtil.isEmpty(code)) {
            code = "-1";
        }
        map.put("code", code);
        if (extras != null) {
            map.putAll(extras);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_driver_common_service_request_result_en", map);
    }

    /**
     * This is the common form with no extras. The empty-code default still applies.
     */
    public static void trackServiceRequestResultBasic(String method, String code) {
        trackServiceRequestResult(method, code, null);
    }

    /**
     * Events without parameters use trackEvent rather than trackEventWithParams with an empty map.
     */
    public static void trackHomePersonalClick() {
        TrackerApi.getTracker().trackEvent("hh_home_personal_ck");
    }

    public static void trackHomeDashboardIconClick() {
        TrackerApi.getTracker().trackEvent("hh_home_dashboard_icon_ck");
    }

    public static void trackHomeMsgClick() {
        TrackerApi.getTracker().trackEvent("hh_home_msg_ck");
    }

    public static void trackHomeScanIconShow() {
        TrackerApi.getTracker().trackEvent("hh_home_scan_icon_sw");
    }

    public static void trackHomeScanIconClick() {
        TrackerApi.getTracker().trackEvent("hh_home_scan_icon_ck");
    }

    /**
     * The reward card show event and the reward item click event both key the activity under
     * activity_id, so the two can be joined on it.
     */
    public static void trackHomeRewardCardShow(String activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        TrackerApi.getTracker().trackEventWithParams("hh_home_reward_card_sw", map);
    }

    public static void trackHomeRewardItemClick(String activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        TrackerApi.getTracker().trackEventWithParams("hh_home_rewarditem_ck", map);
    }

    /**
     * Only the order id is sent here. The popup variants below add the popup title.
     */
    public static void trackOrderInfoCancelClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        TrackerApi.getTracker().trackEventWithParams("hh_order_info_cancel_ck", map);
    }

    public static void trackOrderInfoPopupCancelClick(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        TrackerApi.getTracker().trackEventWithParams("hh_order_info_popup_cancel_ck", map);
    }

    public static void trackOrderInfoPopupConfirmClick(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        TrackerApi.getTracker().trackEventWithParams("hh_order_info_popup_confirm_ck", map);
    }

    public static void trackPickupMoreButtonClick(String page, String orderId, String travelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        TrackerApi.getTracker().trackEventWithParams("hh_pickup_more_bt_ck", map);
    }

    /**
     * logic_version is added only when the page is trip_end or trip_cancel. For any other page,
     * such as home, the map holds just page and the logicVersion argument is dropped.
     */
    public static void trackHomeOfflineClick(String page, String logicVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (isTripEndOrCancelPage(page)) {
            map.put("logic_version", logicVersion);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_home_offline_ck", map);
    }

    /**
     * Always reports the old logic version. On pages other than trip end or cancel, no version is
     * sent at all.
     */
    public static void trackHomeOfflineClickLegacy(String page) {
        trackHomeOfflineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    public static void trackHomeOnlineClick(String page, String logicVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (isTripEndOrCancelPage(page)) {
            map.put("logic_version", logicVersion);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_home_online_ck", map);
    }

    public static void trackHomeOnlineClickLegacy(String page) {
        trackHomeOnlineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    /**
     * This is an exact, case-sensitive match against two literals, so Trip_End gives false.
     * Because equals is called on the literal, a null page returns false rather than throwing.
     */
    public static boolean isTripEndOrCancelPage(String page) {
        return "trip_end".equals(page) || "trip_cancel".equals(page);
    }

    /**
     * The phone and IM click events always send order_status, even when it is -1, unlike
     * trackOrderInfoImClick.
     */
    public static void trackPhoneClick(String page, String orderId, String travelId, int orderState) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        map.put("order_status", orderState);
        TrackerApi.getTracker().trackEventWithParams("hh_phone_ck", map);
    }

    public static void trackImClick(String page, String orderId, String travelId, int orderState) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        map.put("order_status", orderState);
        TrackerApi.getTracker().trackEventWithParams("hh_im_ck", map);
    }

    public static void trackOrderInfoImClick(String page, String orderId, String travelId, int orderStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        // A status of -1 leaves the order_status key out entirely rather than sending -1. Any
        // other value, 0 included, is sent.
        if (orderStatus != -1) {
            map.put("order_status", orderStatus);
        }
        TrackerApi.getTracker().trackEventWithParams("hh_order_info_im_ck", map);
    }

    public static void trackOrderInfoPopupShow(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        TrackerApi.getTracker().trackEventWithParams("hh_order_info_popup_sw", map);
    }

    public static void trackSerialOrderNextCardShow() {
        TrackerApi.getTracker().trackEvent("hh_serial_order_nextorder_card_sw");
    }

    /**
     * getCurrentOrderInfo is called twice: once for the null check and once to read mOrderId. A
     * null result sends an empty string. A thrown exception sends the fallback object's mOrderId.
     */
    public static void trackSerialOrderCardConfirmClick(int pullType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        map.put("pull_type", pullType);
        TrackerApi.getTracker().trackEventWithParams("hh_serial_order_card_confirm_ck", map);
    }

    /**
     * The cancel click is built the same way as the confirm click; only the event name differs.
     */
    public static void trackSerialOrderCardCancelClick(int pullType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        map.put("pull_type", pullType);
        TrackerApi.getTracker().trackEventWithParams("hh_serial_order_card_cancel_ck", map);
    }

    public static void trackSerialOrderCardShow(int pullType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        map.put("pull_type", pullType);
        TrackerApi.getTracker().trackEventWithParams("hh_serial_order_card_sw", map);
    }

    public static void trackSerialOrderNextCardClick() {
        TrackerApi.getTracker().trackEvent("hh_serial_order_nextorder_card_ck");
    }

    /**
     * All three change-destination popup events carry only order_id, so show, agree and reject can
     * be matched per order.
     */
    public static void trackChangeDestPopupShow(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        TrackerApi.getTracker().trackEventWithParams("hh_trip_changedest_popup_sw", map);
    }

    public static void trackChangeDestPopupAgreeClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        TrackerApi.getTracker().trackEventWithParams("hh_trip_changedest_popup_agree_ck", map);
    }

    public static void trackChangeDestPopupRejectClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        TrackerApi.getTracker().trackEventWithParams("hh_trip_changedest_popup_reject_ck", map);
    }

    /**
     * The item id is sent as given under item_id, with no page key.
     */
    public static void trackSidebarItemClick(final String item_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", item_id);
        TrackerApi.getTracker().trackEventWithParams("hh_sidebar_item_ck", map);
    }

    public static void trackSidebarSettingClick() {
        TrackerApi.getTracker().trackEvent("hh_sidebar_setting_ck");
    }

    public static void trackSidebarPhoneClick() {
        TrackerApi.getTracker().trackEvent("hh_sidebar_phone_ck");
    }

    public static void trackCancelOrderErrorButtonClick(String btTxt) {
        Map<String, Object> map = new HashMap<>();
        map.put("bt_txt", btTxt);
        TrackerApi.getTracker().trackEventWithParams("hh_cancel_order_error_bt_ck", map);
    }

    /**
     * isReward is sent as 1 or 0. isNewVersion is passed through as the caller's int without being
     * checked.
     */
    public static void trackBeforeCancelPageShow(boolean isReward, int isNewVersion, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_reward", isReward ? 1 : 0);
        map.put("is_new_version", isNewVersion);
        map.put("order_id", orderId);
        TrackerApi.getTracker().trackEventWithParams("hh_before_cancel_pg_sw", map);
    }

    /**
     * Unlike the page show event, this click event carries no order_id but does carry the button
     * text.
     */
    public static void trackBeforeCancelPageButtonClick(boolean isReward, String btTxt, int isNewVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_reward", isReward ? 1 : 0);
        map.put("bt_txt", btTxt);
        map.put("is_new_version", isNewVersion);
        TrackerApi.getTracker().trackEventWithParams("hh_before_cancel_pg_bt_ck", map);
    }

    public static void trackBeforeCancelRuleClick() {
        TrackerApi.getTracker().trackEvent("hh_before_cancel_pg_rule_ck");
    }

    public static void trackCancelOrderErrorPopupShow() {
        TrackerApi.getTracker().trackEvent("hh_cancel_order_error_pop_sw");
    }

    public static void trackCancelOrderErrorTextClick() {
        TrackerApi.getTracker().trackEvent("hh_cancel_order_error_txt_ck");
    }

    /**
     * from is sent as the caller's int and the two texts as given. No default is applied to any of
     * them.
     */
    public static void trackCancelOrderPageShow(int from, String txt, String subTxt) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("txt", txt);
        map.put("sub_txt", subTxt);
        TrackerApi.getTracker().trackEventWithParams("hh_cancel_order_pg_sw", map);
    }

    public static void trackCancelOrderQuestionClick() {
        TrackerApi.getTracker().trackEvent("hh_cancel_order_question_ck");
    }

    public static void trackCancelOrderRuleClick() {
        TrackerApi.getTracker().trackEvent("hh_cancel_order_rule_ck");
    }

    /**
     * The click and show events for app rights use the same two keys, so they differ only by event
     * name.
     */
    public static void trackPersonalInfoAppRightsClick(String itemName, String btTxt) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);
        TrackerApi.getTracker().trackEventWithParams("hh_personal_info_app_rights_ck", map);
    }

    public static void trackPersonalInfoAppRightsShow(String itemName, String btTxt) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);
        TrackerApi.getTracker().trackEventWithParams("hh_personal_info_app_rights_sw", map);
    }

    public static void trackSecurityClick() {
        TrackerApi.getTracker().trackEvent("hh_sec_ck");
    }

    public static void trackHomeIconClick(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", content);
        TrackerApi.getTracker().trackEventWithParams("hh_home_icon_ck", map);
    }

    public static void trackHomeIconShow(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", content);
        TrackerApi.getTracker().trackEventWithParams("hh_home_icon_sw", map);
    }

    public static void trackLaunchShow() {
        TrackerApi.getTracker().trackEvent("hh_launch_sw");
    }

    public static void trackHomeHotmapShow() {
        TrackerApi.getTracker().trackEvent("hh_home_hotmap_sw");
    }

    public static void trackHomeHotmapClick() {
        TrackerApi.getTracker().trackEvent("hh_home_hotmap_ck");
    }

    public static void trackMainContainerLoadSuccessShow() {
        TrackerApi.getTracker().trackEvent("hh_main_container_load_success_sw");
    }

    /**
     * All three privacy popup events carry the same fixed popup_type literal alongside the
     * caller's title.
     */
    public static void trackHomePrivacyPopupShow(String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        TrackerApi.getTracker().trackEventWithParams("hh_home_privacy_popup_sw", map);
    }

    /**
     * Adds the button text under bt_txt to the popup's common keys.
     */
    public static void trackHomePrivacyPopupButtonClick(String title, String btnText) {
        Map<String, Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("bt_txt", btnText);
        TrackerApi.getTracker().trackEventWithParams("hh_home_privacy_popup_bt_ck", map);
    }

    public static void trackHomePrivacyPopupLinkClick(String title, String linkText) {
        Map<String, Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("link_txt", linkText);
        TrackerApi.getTracker().trackEventWithParams("hh_home_privacy_popup_link_ck", map);
    }

    /**
     * The keyword is stored under report and the stack under methodStack. This is the only event
     * here whose name does not begin with hh_.
     */
    public static void trackKfPrivacyReport(String keyword, String methodStack, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("report", keyword);
        map.put("methodStack", methodStack);
        map.put("value", value);
        TrackerApi.getTracker().trackEventWithParams("tech_kf_privacy_report", map);
    }

    /**
     * code is an int here and is sent as given, unlike the String code of
     * trackServiceRequestResult, which gets a -1 default.
     */
    public static void trackServingRequestResponse(String method, String target, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("target", target);
        map.put("code", code);
        TrackerApi.getTracker().trackEventWithParams("hh_tech_android_serving_req_resp_ck", map);
    }

    /**
     * Two int codes. Interface fields are implicitly public static final, so the modifiers written
     * here change nothing.
     */
    public interface CancelSource {
        public static final int MAIN_CANCEL = 1;
        public static final int ORDER_DETAIL = 2;
    }
}
