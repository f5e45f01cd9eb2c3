/*
 * Builds analytics events for the driver home screen and sends each one to the shared EventTracker
 * singleton under a fixed event id. Most reporters follow one path: copy their arguments into a
 * fresh HashMap keyed by reporting field names, sometimes merge a caller-supplied log map into it,
 * then call trackEvent. Reporters with no fields call trackSimpleEvent instead. A few reporters
 * read global state at call time, such as the online flag from OnlineStateBusinessService.
 * resolvePageName asks several business services in a fixed order which page a Fragment belongs
 * to, and falls back to local page constants.
 */
package com.didi.sdk.business.core.home.util

import annotations.Exposed
import androidx.fragment.app.Fragment

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import listenorder.ListenOrderBusinessService
import ordertask.OrderTaskBusinessService
import reserveorder.ReserveOrderBusinessService
import sidepage.HomeSidePage

object PassPoint {

    /**
     * Public page value; reportOrderFilterClick always reports it as the page field.
     */
    const val PAGE_TYPE_HOME = "home"

    /**
     * Returned by resolvePageName only when no provider claims the fragment and the fragment is a
     * HomeSidePage.
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

    /**
     * Final fallback of resolvePageName, which is why that method never actually returns null
     * despite its String? type.
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    /**
     * 侧边栏条目点击
     * @param itemId 条目id
     */
    @Exposed
    @JvmStatic
    fun reportSidebarItemClick(itemId: String?) {
        // The item_id key is always present; a null itemId is stored as a null value rather than
        // leaving the key out.
        val params = HashMap<String, Any?>().apply {
            put("item_id", itemId)
        }
        EventTracker.getInstance().trackEvent("hh_sidebar_item_ck", params)
    }

    /**
     * 侧边栏页面切换
     * @param page 当前页面
     */
    @Exposed
    @JvmStatic
    fun reportSidebarPageSwitch(page: String?) {
        // As with item clicks, a null page is kept as a null value under the page key.
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent("hh_sidebar_pg_sw", params)
    }

    /**
     * 营销资源点击
     * @param logData   mkt的埋点数据
     * @param title     资源标题
     * @param btType    按钮类型(默认为1)
     *                  1：按钮关闭；
     *                  2：X关闭
     */
    @Exposed
    @JvmStatic
    fun reportMktResourceClick(logData: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        // title and bt_type go in before logData, so a logData entry with the same key overwrites
        // them; for example title "B" with logData {"title":"A"} reports "A". btType defaults to
        // RESOURCE_BT_TYPE_BUTTON_CLOSE (1), but a caller passing null explicitly gets a null
        // value.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("bt_type", btType)
            // A null logData adds nothing; the isNotEmpty check only skips a putAll that would add
            // nothing anyway.
            logData?.let {
                if (it.isNotEmpty()) {
                    putAll(it)
                }
            }
        }
        EventTracker.getInstance().trackEvent("hh_mkt_resource_ck", params)
    }

    /**
     * 营销资源展现
     * @param logData mkt log_data
     * @param title   资源标题
     * @param cityId  所在城市id
     * @param uid     用户id
     */
    @Exposed
    @JvmStatic
    fun reportMktResourceSwitch(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        // Same merge order as the click event: logData is applied last, so its title, uid or
        // city_id entries win over the arguments.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("uid", uid)
            put("city_id", cityId)
            logData?.let {
                if (it.isNotEmpty()) {
                    putAll(it)
                }
            }
        }
        EventTracker.getInstance().trackEvent("hh_mkt_resource_sw", params)
    }

    /**
     * 营销资源展示失败
     * @param resName  mkt资源名称
     * @param failureReason 失败原因
     * @param logData mkt log_data
     */
    fun reportMktResourceFailSwitch(resName: String, failureReason: Int, logData: Map<String, Any>?) {
        // Not @JvmStatic, unlike the other marketing reporters. logData is merged without an
        // emptiness check, which gives the same result because an empty map adds no keys;
        // resource_name or failure_reason keys in logData overwrite the arguments.
        val params = HashMap<String, Any?>().apply {
            put("resource_name", resName)
            put("failure_reason", failureReason)
            logData?.let {
                putAll(it)
            }
        }
        EventTracker.getInstance().trackEvent("hh_mkt_resource_fail_sw", params)
    }

    /**
     * 消息区域关闭点击
     * @param page 当前页面
     * @param statisticsContent 消息类型
     * @param position 位置
     */
    fun reportMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        // Unlike the sidebar reporters, null arguments are left out of the map entirely; with all
        // three null the event is still sent, with an empty map.
        val params = HashMap<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }

        EventTracker.getInstance().trackEvent("hh_msg_close_ck", params)
    }

    /**
     * 消息区域切换
     * @param page 当前所属页面
     * @param statisticsContent 消息类型，为空时不上报
     * @param position 位置
     */
    fun reportMsgItemSwitch(page: String?, statisticsContent: String?, position: String?) {
        // A null statisticsContent only drops the statistics_content key; the event itself is
        // still sent.
        val params = HashMap<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }

        EventTracker.getInstance().trackEvent("hh_msg_item_sw", params)
    }

    /**
     * 不带位置的消息区域点击
     */
    fun reportMsgItemClickSimple(page: String?, statisticsContent: String?) {
        // Passing null for position means the position key is absent from the event.
        reportMsgItemClick(page, statisticsContent, null)
    }

    /**
     * 消息区域点击
     * @param page 当前所属页面
     * @param statisticsContent 消息类型，为空时不上报
     * @param position 位置
     */
    fun reportMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        // Same field layout as the close and switch reporters above; only the event id differs.
        val params = HashMap<String, Any?>().apply {
            page?.let { put("page", it) }
            statisticsContent?.let { put("statistics_content", it) }
            position?.let { put("position", it) }
        }

        EventTracker.getInstance().trackEvent("hh_msg_item_ck", params)
    }

    /**
     * 首页PUSH点击
     * @param title  推送标题
     */
    fun reportPushClick(title: String?) {
        // A null title is sent as a null value under the title key.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent("hh_msg_push_ck", params)
    }

    /**
     * 首页PUSH展示
     * @param title 推送标题
     */
    fun reportPushSwitch(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent("hh_msg_push_sw", params)
    }

    /**
     * 爆单卡片展现
     * @param rightName   权益名称
     * @param actId       活动id
     * @param boomDate    日期
     * @param boomRange   时间段
     */
    fun reportBoomOrderCardSwitch(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        // rightName and actId may be null and are then stored as null values; boomDate and
        // boomRange are non-null by type. The click variant below uses the same four keys.
        val params = HashMap<String, Any?>().apply {
            put("right_name", rightName)
            put("act_id", actId)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }

        EventTracker.getInstance().trackEvent("hh_boom_order_card_sw", params)
    }

    /**
     * 爆单卡片点击
     * @param rightName   权益名称
     * @param actId       活动id
     * @param boomDate    日期
     * @param boomRange   时间段
     */
    fun reportBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        // Mirrors reportBoomOrderCardSwitch, so a show and a click of one card carry identical
        // fields.
        val params = HashMap<String, Any?>().apply {
            put("right_name", rightName)
            put("act_id", actId)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }

        EventTracker.getInstance().trackEvent("hh_boom_order_card_ck", params)
    }

    /**
     * AI图标展示
     */
    fun reportAiIconSwitch() {
        // trackSimpleEvent sends only the event id; no parameter map is built.
        EventTracker.getInstance().trackSimpleEvent("hh_ai_icon_sw")
    }

    /**
     * AI图标点击
     */
    fun reportAiIconClick() {
        EventTracker.getInstance().trackSimpleEvent("hh_ai_icon_ck")
    }

    /**
     * 预派单按钮点击
     * @param driType 司机类型
     * @param hasRight 可操作状态，上报为status
     */
    fun reportPredispatchButtonClick(driType: Int?, hasRight: Int?) {
        // hasRight is reported under the key status, not under a key of its own name; either value
        // may be null.
        val params = HashMap<String, Any?>().apply {
            put("dri_type", driType)
            put("status", hasRight)
        }
        EventTracker.getInstance().trackEvent("hh_home_predispatch_bt_ck", params)
    }

    /**
     * 收车点击
     */
    fun reportHomeOfflineClick(page: String) {
        // page is non-null by type, so the page key always has a value here.
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent("hh_home_offline_ck", params)
    }

    /**
     * 收车展现
     */
    fun reportHomeOfflineSwitch(page: String) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent("hh_home_offline_sw", params)
    }

    /**
     * 出车点击
     */
    fun reportHomeOnlineClick(page: String, isShowMkt: Int) {
        // The click carries is_show_mkt in addition to page, which the matching show event does
        // not have.
        val params = HashMap<String, Any?>().apply {
            put("page", page)
            put("is_show_mkt", isShowMkt)
        }
        EventTracker.getInstance().trackEvent("hh_home_online_ck", params)
    }

    /**
     * 出车展现
     */
    fun reportHomeOnlineSwitch(page: String) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent("hh_home_online_sw", params)
    }

    /**
     * 首页个人入口点击
     */
    fun reportHomePersonalClick() {
        EventTracker.getInstance().trackSimpleEvent("hh_home_personal_ck")
    }

    /**
     * 首页仪表盘图标展现
     */
    fun reportDashboardIconSwitch(dashboardName: String) {
        // The icon show event names the dashboard, while the click event below carries no fields.
        val params = HashMap<String, Any?>().apply {
            put("dashboard_name", dashboardName)
        }
        EventTracker.getInstance().trackEvent("hh_home_dashboard_icon_sw", params)
    }

    /**
     * 首页仪表盘图标点击
     */
    fun reportDashboardIconClick() {
        EventTracker.getInstance().trackSimpleEvent("hh_home_dashboard_icon_ck")
    }

    /**
     * 爆单底部按钮展现
     * @param btTxt       按钮文案
     * @param boomDate    日期
     * @param boomRange   时间段
     */
    fun reportBoomOrderBottomBtnSwitch(btTxt: String, boomDate: String, boomRange: String) {
        // Arguments are positional in the order btTxt, boomDate, boomRange, the same as the click
        // variant.
        val params = HashMap<String, Any?>().apply {
            put("bt_txt", btTxt)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }

        EventTracker.getInstance().trackEvent("hh_boom_order_bottombt_sw", params)
    }

    /**
     * 爆单底部按钮点击
     * @param boomDate    日期
     * @param boomRange   时间段
     * @param btTxt       按钮文案
     */
    fun reportBoomOrderBottomBtnClick(btTxt: String, boomDate: String, boomRange: String) {
        // Same keys and argument order as the bottom button show event.
        val params = HashMap<String, Any?>().apply {
            put("bt_txt", btTxt)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }

        EventTracker.getInstance().trackEvent("hh_boom_order_bottombt_ck", params)
    }

    /**
     * 成长卡片点击
     * @param identity        任务身份
     * @param openType        跳转方式
     * @param isNewVersion    是否新版本，仅为1时上报
     */
    fun reportGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        // is_new_version is added only when the value is exactly 1; the default 0, null, or any
        // other number such as 2 leaves the key out. identity and open_type are always present,
        // possibly with null values.
        val params = HashMap<String, Any?>().apply {
            isNewVersion?.let {
                if (it == 1) put("is_new_version", it)
            }
            put("identity", identity)
            put("open_type", openType)
        }

        EventTracker.getInstance().trackEvent("hh_growup_card_todetail_ck", params)
    }

    /**
     * 升级任务点击
     * @param identity        任务身份
     * @param openType        跳转方式
     * @param isNewVersion    是否新版本，仅为1时上报
     */
    fun reportGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        // Same is_new_version rule as the detail click: only the value 1 is reported.
        val params = HashMap<String, Any?>().apply {
            isNewVersion?.let {
                if (it == 1) put("is_new_version", it)
            }
            put("identity", identity)
            put("open_type", openType)
        }

        EventTracker.getInstance().trackEvent("hh_growup_card_upgrade_task_ck", params)
    }

    /**
     * 标签点击
     * @param identity        任务身份
     * @param tag             卡片标签内容
     */
    fun reportGrowupCardTagClick(identity: String?, tag: String?) {
        // Both fields are always present, possibly as null values.
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            put("tag", tag)
        }

        EventTracker.getInstance().trackEvent("hh_growup_card_tag_ck", params)
    }

    /**
     * 成长卡片曝光
     * @param identity        任务身份
     * @param isNewVersion    是否新版本，仅为1时上报
     */
    fun reportGrowupCardSwitch(identity: String?, isNewVersion: Int? = 0) {
        // Putting identity first has no effect on the result, since a HashMap keeps no order;
        // is_new_version still appears only for 1.
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            isNewVersion?.let {
                if (it == 1) put("is_new_version", it)
            }
        }

        EventTracker.getInstance().trackEvent("hh_growup_card_sw", params)
    }

    /**
     * 标签曝光
     * @param identity        任务身份
     * @param tag             卡片标签内容
     */
    fun reportGrowupCardTagSwitch(identity: String?, tag: String?) {
        // Same keys as the tag click, so show and click of a tag can be matched on identity and
        // tag.
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            put("tag", tag)
        }

        EventTracker.getInstance().trackEvent("hh_growup_card_tag_sw", params)
    }

    /**
     * 异常卡片曝光
     * dri_status 取自当前在线状态：1 在线，0 下线
     */
    fun reportErrorCardSwitch(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String, styleType: Int) {
        // is_home is fixed at 1 here and is absent from reportErrorCardClick, so only the show
        // event carries it.
        val params = HashMap<String, Any?>().apply {
            put("is_home", 1)
            put("detect_type", detectType)
            put("error_type", errorType)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            put("style_type", styleType)
            // Read at the moment of reporting: isOnline() true gives 1, false gives 0.
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
        }

        EventTracker.getInstance().trackEvent("hh_home_error_card_sw", params)
    }

    /**
     * 首页消息区点击
     * @param page 当前页面
     * @param position 位置
     */
    fun reportHomeMsgClick(page: String?, position: String?) {
        // Null page or position is left out rather than sent as null.
        val params = HashMap<String, Any?>().apply {
            page?.let { put("page", it) }
            position?.let { put("position", it) }
        }

        EventTracker.getInstance().trackEvent("hh_home_msg_ck", params)
    }

    /**
     * 首页消息区点击(无参数)
     */
    fun reportHomeMsgIconClick() {
        // Uses the same event id as reportHomeMsgClick but with no fields, so both kinds of click
        // are recorded under one id.
        EventTracker.getInstance().trackSimpleEvent("hh_home_msg_ck")
    }

    /**
     * 首页扫一扫图标展现
     */
    fun reportScanIconSwitch() {
        EventTracker.getInstance().trackSimpleEvent("hh_home_scan_icon_sw")
    }

    /**
     * 首页扫一扫图标点击
     */
    fun reportScanIconClick() {
        EventTracker.getInstance().trackSimpleEvent("hh_home_scan_icon_ck")
    }


    /**
     * 异常卡片点击
     * @param detectType      检测类型
     * @param errorType       错误类型
     * @param btnTxt          按钮文案
     * @param dispatchId      派单id
     * @param unfoldTitle     展开的title
     * @param btType          点击的按钮类型
     * dri_status 取自当前在线状态：1 在线，0 下线
     */
    fun reportErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String,
                             unfoldTitle: String, btType: String) {
        // Every argument is non-null by type, so all keys always carry values.
        val params = HashMap<String, Any?>().apply {
            put("detect_type", detectType)
            put("error_type", errorType)
            put("bt_txt", btnTxt)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            put("bt_type", btType)
            // Online state is sampled when the click is reported, which may differ from its value
            // when the card was shown.
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
        }

        EventTracker.getInstance().trackEvent("hh_home_error_card_ck", params)
    }

    /**
     * 首页manual展现
     */
    fun reportHomeManualShow() {
        // Event id ends in "_sd", unlike the "_sw" used by the other show events in this object.
        EventTracker.getInstance().trackSimpleEvent("hh_home_manual_sd")
    }

    /**
     * banner运营位点击
     * @param url 跳转的url
     * @param index 第几个banner
     */
    fun reportHomeBannerClick(url: String?, index: Int) {
        // mapOf builds a read-only map; a null url is passed on as a null value and index is sent
        // unchanged.
        EventTracker.getInstance().trackEvent("hh_home_banner_ck", mapOf("url" to url, "index" to index))
    }

    /**
     * banner运营位展现
     * @param url 跳转的url
     * @param index 第几个banner
     */
    fun reportHomeBannerSwitch(url: String?, index: Int) {
        // Same fields as the banner click, so show and click of one banner share url and index.
        EventTracker.getInstance().trackEvent("hh_home_banner_sw", mapOf("url" to url, "index" to index))
    }

    /**
     * 选单按钮展现
     */
    fun reportChooseOrderSwitch() {
        // Sends an empty map through trackEvent instead of calling trackSimpleEvent; the event
        // carries no fields either way.
        val params = HashMap<String, Any>()
        EventTracker.getInstance().trackEvent("hh_home_choose_order_sw", params)
    }

    /**
     * 选单按钮点击
     */
    fun reportChooseOrderClick() {
        // Same empty-map form as the choose order show event.
        val params = HashMap<String, Any>()
        EventTracker.getInstance().trackEvent("hh_home_choose_order_ck", params)
    }

    /**
     * 首页数据项点击
     * @param title 数据项标题
     */
    fun reportHomeDataItemClick(title: String) {
        // The title argument is reported under the key data_item.
        EventTracker.getInstance().trackEvent("hh_home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * 首页订单筛选点击
     */
    fun reportOrderFilterClick() {
        val params = HashMap<String, Any?>().apply {
            // The page is fixed, so this event never carries a caller-supplied page.
            put("page", PAGE_TYPE_HOME)
        }
        EventTracker.getInstance().trackEvent("hh_home_orderfilter_ck", params)
    }

    /**
     * 成长消息点击
     * @param title 消息标题
     */
    fun reportGrowupMsgClick(title: String?) {
        // A null title is kept as a null value.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent("hh_growup_msg_ck", params)
    }

    /**
     * 成长消息展现
     * @param title 消息标题
     */
    fun reportGrowupMsgSwitch(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent("hh_growup_msg_sw", params)
    }

    /**
     * 费用申诉卡片展现
     * @param txt 卡片文案
     */
    fun reportFeeAppealCardSwitch(txt: String?) {
        // The card text is reported under the key txt.
        val params = HashMap<String, Any?>().apply {
            put("txt", txt)
        }
        EventTracker.getInstance().trackEvent("hh_home_feeappeal_card_sw", params)
    }

    /**
     * 费用申诉卡片点击
     * @param txt 卡片文案
     */
    fun reportFeeAppealCardClick(txt: String?) {
        val params = HashMap<String, Any?>().apply {
            put("txt", txt)
        }
        EventTracker.getInstance().trackEvent("hh_home_feeappeal_card_ck", params)
    }

    /**
     * 首页底部组件开关点击
     * @param openStatus 打开状态
     */
    fun reportBottomComSwitchClick(openStatus: Int) {
        // openStatus is sent as given, with no mapping.
        val params = HashMap<String, Any?>().apply {
            put("open_status", openStatus)
        }
        EventTracker.getInstance().trackEvent("hh_home_bottom_com_switch_ck", params)
    }

    /**
     * 全部领取按钮点击
     * @param actName 活动名
     */
    fun reportRewardAllClick(actName: String?) {
        // A null actName is kept as a null value under act_name.
        val params = HashMap<String, Any?>().apply {
            put("act_name", actName)
        }
        EventTracker.getInstance().trackEvent("hh_home_rewardall_ck", params)
    }

    /**
     * 首页加载成功
     */
    fun reportMainPageLoadSuccessSwitch() {
        // Carries no fields; only the event id is sent.
        EventTracker.getInstance().trackSimpleEvent("hh_main_page_load_success_sw")
    }

    /**
     * 红包弹框展现
     */
    fun reportRedPacketPopupSwitch(isReward: Int) {
        // isReward is sent unchanged; the click variant below adds the button text.
        val params = HashMap<String, Any?>().apply {
            put("is_reward", isReward)
        }
        EventTracker.getInstance().trackEvent("hh_home_red_packet_popup_sw", params)
    }

    /**
     * 红包弹框点击
     */
    fun reportRedPacketPopupClick(isReward: Int, btTxt: String) {
        // Carries the same is_reward field as the show event plus bt_txt.
        val params = HashMap<String, Any?>().apply {
            put("is_reward", isReward)
            put("bt_txt", btTxt)
        }
        EventTracker.getInstance().trackEvent("hh_home_red_packet_popup_ck", params)
    }

    /**
     * 依次询问各业务模块，得到 fragment 所属的页面名
     */
    @Exposed
    @JvmStatic
    fun resolvePageName(fragment: Fragment?): String? {
        // The elvis chain stops at the first provider that returns a non-null name, so later
        // providers are not asked; each receives the same fragment, which may be null. For
        // example, a HomeSidePage that no provider claims yields "home_side_page", while a name
        // from an earlier provider wins over that check.
        return BroadOrderBusinessService.getInstance().getPageNameProvider().getPageName(fragment)
            ?: ListenOrderBusinessService.getInstance().getPageNameProvider().getPageName(fragment)
            ?: ReserveOrderBusinessService.getInstance().getPageNameProvider().getPageName(fragment)
            ?: OrderSelectorBusinessService.getInstance().getPageNameProvider().getPageName(fragment)
            ?: OrderTaskBusinessService.getInstance().getPageNameProvider().getPageName(fragment)
            ?: NavigationHelper.getInstance().getPageName(fragment)
            ?: if (fragment is HomeSidePage) {
                PAGE_TYPE_HOME_SIDE_PAGE
            } else {
                PAGE_TYPE_UNKNOWN
            }
    }

    private const val EVENT_ID_PREFIX = "hh_"

    const val POSITION_HOME_BAR = "home_bar"

    /**
     * reportErrorCardClick takes btType as a plain String and stores whatever it receives without
     * checking it against these values.
     */
    const val ERROR_CARD_BT_TYPE_TITLE = "title"
    const val ERROR_CARD_BT_TYPE_BUTTON = "bt"
    const val ERROR_CARD_BT_TYPE_CONTENT = "content"

    /**
     * RESOURCE_BT_TYPE_BUTTON_CLOSE (1) is the default btType of reportMktResourceClick;
     * RESOURCE_BT_TYPE_X_CLOSE (2) has to be passed explicitly.
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1
    const val RESOURCE_BT_TYPE_X_CLOSE = 2
}
