/*
 * Runs a map page for picking a destination. A SearchPin on the map reports pin moves and
 * reverse-geocoding results through the PinAddressListener callbacks. Each non-null result is
 * tracked, shown on the bottom confirm card, may get a drop-off bubble and, for some sources,
 * moves the camera to a best view. applyEntranceType and showPoi move the pin to a starting poi
 * and keep it in sugRecPoi, which later serves as the fallback when address fetching fails. Card,
 * logo and padding changes are animated or posted to the UI thread, so they run after the calling
 * method has returned.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import bs.InterpolatorProvider
import app.layout.SearchMapElementControl
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.PinAddressListener
import com.didi.sdk.map.common.base.bubble.BubbleOmega
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHandler
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.ListUtil
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import de0.PoiAddressFetcher
import de0.PoiTracker
import df0.LogUtil
import `is`.DensityUtil
import `is`.MapLevelConfig

/**
 * Acts as its own pin listener: initSearchPin registers this page with the SearchPin, so
 * onPinMoveStart, onPinMoved, onAddressSuccess and onFetchAddressFailed all arrive here.
 */
class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout,
    searchMapElementControl: SearchMapElementControl?
) : SearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControl),
    PinAddressListener {

    /**
     * Built with this page and the card, and handed to the card in init before the pin exists.
     */
    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.OnDestinationBottomLayoutListener =
        DestinationBottomLayoutListener(
            searchView,
            mPoiSelectParam,
            this,
            mBottomConfirmCard
        )

    /**
     * The card's application context, used for dp conversions and for building fallback results in
     * onFetchAddressFailed.
     */
    private val mContext: Context
    private val mBottomConfirmCard: SearchBottomLayout?
    private var mSearchPin: SearchPin? = null
    /**
     * Holds the last bottom offset written by updateLogoBottom, which is the card's confirm
     * height; starts at defaultLogoBottom.
     */
    private var logoBottom = defaultLogoBottom
    /**
     * The poi last given by showPoi or a rec or sug entrance. It is passed to PoiAddressFetcher as
     * the fallback when geocoding fails.
     */
    private var sugRecPoi: RpcPoi? = null
    /**
     * The last non-null result that handleAddressResult accepted. It stays null until the first
     * result, and doBestView dereferences it without a check.
     */
    private var curCommonAddressResult: CommonAddressResult? = null

    init {
        this.mContext = mBottomConfirmCard.context.applicationContext
        this.mBottomConfirmCard = mBottomConfirmCard
        // cardDefaultHeight lives in the companion object, so each new page overwrites it for all
        // pages. For example, 400dp at density 3 gives 1200 px, the offset animateConfirmCardIn
        // slides the card up from.
        cardDefaultHeight = AddressUtil.dp2px(mBottomConfirmCard.context, 400f)
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        // The card gets a clone, while the pin at initSearchPin shares mPoiSelectParam itself.
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        // Runs last, so the pin is created only after the card already has its listener and cloned
        // param.
        initSearchPin()
    }

    /**
     * 按确认卡片高度移动到bestview
     */
    private fun doBestView(source: String) {
        LogUtil.d(TAG, "doBestView...: $paddingByCardHeight")
        // Centers on the current result's coordinates together with the control's best view
        // elements. The padding is read fresh, so it follows the card's current height.
        mSearchPin?.moveToBestView(paddingByCardHeight, LatLng(curCommonAddressResult!!.getAddress()
            .base_info.lat, curCommonAddressResult!!.getAddress().base_info.lng), searchMapElementControl.getBestViewElements(), source)
    }

    private fun showBubble(bubble: CommonPoiSelectBubble, adsorbLatLng: LatLng) {
        bubble.show(mMap, adsorbLatLng, false)
    }

    private fun updateLogoBottom() {
        // While the search view is loading, this returns early and the logo keeps its previous
        // padding.
        if (mMap == null || mMap.getUiSettings() == null || mBottomConfirmCard == null || searchView.isLoading()) {
            return
        }
        val logoBottom = mBottomConfirmCard.confirmCardHeight
        this.logoBottom = logoBottom
        // Places the logo 6dp above the card top. For example, a card height of 900 px at density
        // 3 gives 900 - 18 = 882, with 8dp (24 px) as the second value.
        setMapLogoPadding(
            logoBottom - DensityUtil.dip2px(
                mBottomConfirmCard.context,
                6f
            ),
            DensityUtil.dip2px(mBottomConfirmCard.context, 8f)
        )
    }

    /**
     * 禁用底卡确认按钮
     */
    private fun disableConfirmButton() {
        this.mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    private fun scheduleLayoutUpdate() {
        if (!searchView.isMapPageVisible()) {
            return
        }
        // Posted 100 ms later. In handleAddressResult the card is refreshed after this call, so
        // the delayed run reads confirmCardHeight after showConfirmCard has run.
        UiThreadHandler.postDelayed(Runnable { updateLogoBottom() }, 100L)
    }

    /**
     * 获取这次搜索地址在搜索结果列表中的index
     */
    fun getPoiIndex(commonAddressResult: CommonAddressResult): Int {
        // Returns -1 when the rec list is empty, when the address has no base info, or when no
        // poi_id matches; otherwise the first match wins. For example, with list ids [a, b, c] and
        // an address id of b, the result is 1.
        var index = -1
        if (ListUtil.isEmpty(commonAddressResult.getRecPoiList())) {
            return index
        }
        if (commonAddressResult.getAddress() != null && commonAddressResult.getAddress().base_info != null) {
            for (poi in commonAddressResult.getRecPoiList()) {
                if (poi.base_info != null && commonAddressResult.getAddress().base_info.poi_id == poi.base_info.poi_id) {
                    index = commonAddressResult.getRecPoiList().indexOf(poi)
                    break
                }
            }
        }
        return index
    }

    /**
     * 获取被选中的那个地址
     */
    private fun getTargetPoi(): RpcPoi? {
        // A searchTargetAddress takes priority over the end poi; the result is null when neither
        // is present.
        var targetPoi: RpcPoi? = null
        if (mPoiSelectParam.searchTargetAddress != null) {
            targetPoi = RpcPoi(mPoiSelectParam.searchTargetAddress)
        } else if (mPoiSelectParam.hasValidEndPoi()) {
            targetPoi = mPoiSelectParam.endPoiAddressPair.rpcPoi
        }
        return targetPoi
    }

    /**
     * Recomputed on every read: 20 on each side, 20 plus 64dp at the top, and the card's
     * guideBestViewCardHeight plus 95dp at the bottom.
     */
    private val paddingByCardHeight: Padding
        get() = Padding(
            DEFAULT_BEST_VIEW_PADDING,
            DEFAULT_BEST_VIEW_PADDING + AddressUtil.dp2px(mContext, 64f),
            DEFAULT_BEST_VIEW_PADDING,
            mBottomConfirmCard!!.guideBestViewCardHeight + AddressUtil.dp2px(mContext, 95f)
        )

    /**
     * 刷新地址
     */
    private fun handleAddressResult(commonAddressResult: CommonAddressResult?, source: String) {
        // The log uses mSearchPin!!, so it relies on init having created the pin.
        LogUtil.d(
            TAG,
            source + ":onCommonAddressChanged--" + "isDrag =" + mSearchPin!!.isDragging() + "--result=" + commonAddressResult
        )
        if (commonAddressResult == null) {
            return
        }

        // Reports the poi's position in the rec list, which is -1 when the poi is not found, along
        // with the result's operation, source and searchId.
        PoiTracker.trackPoiSelect(
            mPoiSelectParam,
            commonAddressResult.getAddress().base_info.poi_id,
            commonAddressResult.getAddress().base_info.displayname,
            getPoiIndex(commonAddressResult).toString(),
            commonAddressResult.getOperation(),
            commonAddressResult.getSource(),
            commonAddressResult.getAddress().searchId
        )

        scheduleLayoutUpdate()
        // Stored before the best view is posted, because doBestView reads this field when it runs.
        curCommonAddressResult = commonAddressResult
        if (mBottomConfirmCard != null) {
            // The card receives the drag state, so it can present a result from dragging
            // differently from one produced by a click.
            mBottomConfirmCard.showConfirmCard(mSearchPin!!.isDragging(), commonAddressResult)
        }
        showDropOffBubble(commonAddressResult)
        mSearchPin!!.isDragging()
        // Only results whose source is backend or none, in any letter case, move the camera;
        // results from other sources leave the view where it is.
        if ("backend".equals(
                commonAddressResult.getSource(),
                ignoreCase = true
            ) || "none".equals(commonAddressResult.getSource(), ignoreCase = true)
        ) {
            postBestViewUpdate("handleAddressResult")
        }
    }
    /**
     * 更新bubble
     */
    private fun showDropOffBubble(result: CommonAddressResult?){
        // A bubble appears only when the address has valid base info, carries dropOffBubbleInfo,
        // and the pin holds a CommonPoiSelectBubble overlay.
        var poi: RpcPoi? = result?.getAddress()
        // Loading is switched off for every result, even when no bubble is shown.
        mSearchPin?.setLoading(false)
        if(poi!=null && mSearchPin!=null&&poi.isBaseInfoValid()){
            val extendInfo = poi.extend_info
            if(extendInfo !=null&&extendInfo.dropOffBubbleInfo!=null){
                val bubbleInfo = extendInfo.dropOffBubbleInfo
                val bubbleTop: ContentAndColor? = bubbleInfo.bubbleTop
                val bubbleBottom: ContentAndColor? = bubbleInfo.bubbleBottom
                val bubble : CommonPoiSelectBubble ?= mSearchPin?.getOverlay(CommonPoiSelectBubble::class.java)
                if(bubble!=null){
                    val param = BubbleOmega.ExtParam()
                    param.pageId = "dropoff_confirm"
                    bubble.setExtOmegaParam(param)
                    if(bubbleTop!=null){
                        bubble.setText(bubbleTop.content).setTextColor(bubbleTop.contentColor)
                    }
                    if(bubbleBottom!=null)
                        bubble.setTipsText(bubbleBottom.content)
                    // Tips color comes from bubbleBottom.contentColor; if that is empty, the first
                    // contentattribute color is used, and only when it is non-empty.
                    if(bubbleBottom!=null&&!TextUtils.isEmpty(bubbleBottom.contentColor)){
                        bubble.setTipsTextColor(bubbleBottom.contentColor)
                    }else if(bubbleBottom!=null && !ListUtil.isEmpty(bubbleBottom.contentattribute)){
                        val addressAttribute = bubbleBottom.contentattribute.get(0)
                        if(!TextUtils.isEmpty(addressAttribute.color)){
                            bubble.setTipsTextColor(addressAttribute.color)
                        }
                    }
                    val adsorbLatLng: LatLng = LatLng(poi.base_info.lat, poi.base_info.lng)
                    // Results from click_poi or click_card_list_poi show the bubble after 400 ms;
                    // all other operations show it at once.
                    val delay : Long = if("click_poi".equals(result?.getOperation())||"click_card_list_poi".equals(result?.getOperation())){400L}else{0L}
                    bubble.setShowRightArrow(false)
                    UiThreadHandler.postDelayed(Runnable { showBubble(bubble,adsorbLatLng) }, delay)
                }
            }
        }
    }

    private fun hideConfirmCard() {
        val card = this.mBottomConfirmCard
        // Slides the card down by its own confirm height over 360 ms before hiding it.
        val animator = ObjectAnimator.ofFloat(
            card,
            "translationY",
            0f,
            card!!.confirmCardHeight.toFloat()
        )
        animator.setDuration(360)
        animator.interpolator = InterpolatorProvider.getInstance().getStandardInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            }

            // Translation returns to 0 and the card is hidden inside before the layout is, so the
            // next show starts from a known state.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                card.translationY = 0f
                card.hideConfirmCard()
                card.visibility = View.GONE
            }
        })
        animator.start()
    }


    override fun onAddressChanged(address: CommonAddressResult) {

    }


    override fun onPageResume() {
        super.onPageResume()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
    }

    override fun onPageCreate() {
        super.onPageCreate()
        mSearchPin?.clearPinAnimation()
        // Clears pin animation and hides the card when the page is created; onPageShow makes the
        // card visible again.
        hideConfirmCard()
    }

    /**
     * Pin移动后禁用底卡确认按钮
     * @param pinLocation Pin所在位置
     */
    override fun onPinMoved(pinLocation: LatLng, coType: String) {
        // Any pin move disables the confirm button. The card is only refreshed again by the next
        // result that reaches handleAddressResult.
        disableConfirmButton()
    }

    /**
     * 逆地址解析成功,刷新面板和Pin状态（显示确认按钮等等）
     * @param commonAddressResult 通用逆地址解析结果
     */
    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        handleAddressResult(commonAddressResult, "success")
    }

    /**
     * 逆地址解析失败回调,刷新面板和Pin状态.
     * @param latLng pin最终所在位置
     */
    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        // On failure, a result is built from the pin position, with sugRecPoi as fallback. A null
        // result makes handleAddressResult return without updating, so the stored result stays.
        val fallbackResult = PoiAddressFetcher.fetch(
            mContext,
            mSearchPin!!.isDragging(),
            latLng,
            op,
            sugRecPoi
        )
        handleAddressResult(fallbackResult, "onFetchAddressFailed")
    }

    private fun postBestViewUpdate(source: String) {
        UiThreadHandler.post(Runnable { doBestView(source) })
    }

    override fun onPinMoveStart() {
        disableConfirmButton()
        // Loading is turned on here and turned off in showDropOffBubble once a result is handled.
        mSearchPin?.setLoading(true)
    }

    // 3：拖动中，2：非拖动
    override fun getPinState(): Int {
        // Returns 3 while the pin is dragging and 2 otherwise, including when no pin exists.
        return if (mSearchPin != null && mSearchPin!!.isDragging()) 3 else 2
    }

    override fun onPageStop() {
        super.onPageStop()
        if (mSearchPin != null) {
            mSearchPin!!.onPageStop()
        }
    }

    override fun onPageShow(isAnimDelay: Boolean) {
        // Indoor maps and buildings are turned off before super runs. The logo padding is then
        // reset to the default, and the card is made visible before it slides in.
        mMap?.setIndoorEnabled(false)
        mMap?.setBuildingsEnabled(false)
        super.onPageShow(isAnimDelay)
        setMapLogoPadding(defaultLogoBottom, 0)
        mBottomConfirmCard?.visibility = View.VISIBLE
        animateConfirmCardIn()
    }
    private fun animateBestViewPadding() {
        // Skips the animation when there is no camera or padding, or when the bottom already
        // matches. In that case the top is left unchanged even if it differs.
        val target = paddingByCardHeight
        val map = mMap
        if (map == null || map.getCameraPosition() == null) return
        if (map.getPadding() == null || map.getPadding().bottom == target.bottom) return//本身时同一个就直接返回

        val start = map.getPadding()
        val anim = ValueAnimator.ofInt(0, 100)
        anim.duration = 200
        anim.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            // Top and bottom move in 100 integer steps over 200 ms, while left and right jump
            // straight to their targets. For example, a start bottom of 300 and a target of 600
            // give 300 + 300 * 50 / 100 = 450 at progress 50.
            val newTop = start.top + (target.top - start.top) * progress / 100
            val newBottom = start.bottom + (target.bottom - start.bottom) * progress / 100
            map.setPadding(target.left, newTop, target.right, newBottom)
        }
        anim.start()
    }
    fun postAnimateBestView() {
        // Posts the animation to the UI thread, so the padding is read when it runs rather than
        // when this is called.
        UiThreadHandler.post(Runnable { animateBestViewPadding() })
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * 根据入口类型确定初始位置并移动Pin
     */
    fun applyEntranceType(param: PoiSelectParam<*, *>?, entranceType: String) {
        // The rec and sug entrances center on the end poi and become rec_poi or sug_poi. The top
        // tab uses a valid end poi, or else a valid start poi tagged rec_tab_head. Any other value
        // stays default. The pin moves only when a location was found.
        var initLatLng: LatLng? = null
        var lowVersionStr = "default"
        when (entranceType) {
            "rec_map_choose_t", "sug_map_choose_t" -> {
                lowVersionStr = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)){
                    "sug_poi"
                }else {
                    "rec_poi"

                }
                //显示对应的poi地址
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.rpcPoi != null) {
                    val recPoi = param.endPoiAddressPair.rpcPoi
                    sugRecPoi = recPoi
                    // Marks the entrance poi on the map as a second_page_poi_type search poi
                    // before the pin moves to it.
                    searchMapElementControl.setSearchPoi(
                        true,
                        SearchPoiDataPair.createSearchPoiDataPair(recPoi, "second_page_poi_type")
                    )
                    initLatLng = LatLng(
                        recPoi.base_info!!.lat,
                        recPoi.base_info!!.lng
                    )
                }
            }
            "top_tab_map_choose_t" -> {
                // No poi comes with the top tab, so an earlier one is not handed on.
                sugRecPoi = null
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair
                        .isRpcPoiValid()
                ) {
                    initLatLng = LatLng(
                        param.endPoiAddressPair
                            .rpcPoi.base_info.lat,
                        param.endPoiAddressPair
                            .rpcPoi.base_info.lng
                    )
                } else if (param != null && param.startPoiAddressPair != null && param.startPoiAddressPair
                        .isRpcPoiValid()
                ) {
                    initLatLng = LatLng(
                        param.startPoiAddressPair
                            .rpcPoi.base_info.lat,
                        param.startPoiAddressPair
                            .rpcPoi.base_info.lng
                    )
                    lowVersionStr = "rec_tab_head"
                }
            }
            else -> lowVersionStr = "default"
        }
        LogUtil.d(
            TAG,
            "entranceType =$entranceType--initLatLng =$initLatLng"
        )
        if (initLatLng != null) {
            if (mSearchPin != null) {
                // Passes the stored sugRecPoi, which the top tab branch clears to null.
                mSearchPin?.setRpcPoi(sugRecPoi)
            }
            if (mSearchPin != null) {
                mSearchPin?.setEntranceType(lowVersionStr)
            }
            if (mSearchPin != null) {
                // Moves the pin to the normal_maplevel zoom, with the coordinates given as gcj02.
                mSearchPin?.moveMapTo(initLatLng, true, MapLevelConfig.getMapLevel("normal_maplevel"), true, "gcj02")
            }
        }
    }

    private fun initSearchPin() {
        // Unlike the card, the pin shares mPoiSelectParam itself, so any changes it makes are seen
        // by this page.
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtil.log(
            TAG,
            "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null)
        )
        mSearchPin?.setPoiSelectParam(mPoiSelectParam)
        mSearchPin?.setListener(this)
    }

    /**
     * 选点，显示推荐点
     */
    fun showPoi(rpcPoi: RpcPoi, operation: String?) {
        // Storing the poi first makes it the fallback for a failed fetch that this move may
        // trigger; the operation, which may be null, becomes the entrance type.
        sugRecPoi = rpcPoi
        mSearchPin?.setEntranceType(operation)
        mSearchPin?.setRpcPoi(rpcPoi)
        mSearchPin?.moveMapTo(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), true, MapLevelConfig.getMapLevel("normal_maplevel"), true, "gcj02")
    }
    private fun animateConfirmCardIn() {
        // The card is placed off-screen at once, so it stays hidden during the 360 ms start delay
        // before it slides up.
        mBottomConfirmCard?.translationY = cardDefaultHeight.toFloat()
        val animator = ObjectAnimator.ofFloat(
            mBottomConfirmCard,
            "translationY",
            cardDefaultHeight.toFloat(),
            0f
        )
        animator.setDuration(360)
        animator.startDelay = 360
        animator.interpolator = InterpolatorProvider.getInstance().getStandardInterpolator()
        animator.start()
    }
    companion object {
        private const val TAG = "MapSearchPoiPage"

        private const val DEFAULT_BEST_VIEW_PADDING = 20

        /**
         * Shared by every page and holds 700 only until the first page overwrites it in init.
         */
        private var cardDefaultHeight = 700
    }
}
