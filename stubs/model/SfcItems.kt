/*
 * Stand-in for the carpool list items of the maker's UI kit (not in the tree): a car type and a
 * seat count as rows of the travel-confirm lists, each with its selection state.
 */
package model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

class SfcItems {
    class CarItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatItem(val seatCount: Int, var isSelected: Boolean)
}
