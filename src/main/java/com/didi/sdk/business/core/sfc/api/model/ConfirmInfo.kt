/*
 * Every field defaults to null, so each class also has a no-argument constructor and an absent
 * value stays null.
 */
package com.didi.sdk.business.core.sfc.api.model

/** What the driver confirms before a carpool trip: the car types offered and the seat choice. */
class ConfirmInfo(var title: String? = null, var seatInfo: SeatInfo? = null, var carItems: List<CarItem>? = null) {

    class SeatInfo(var title: String? = null, var seatCount: Int? = null)

    class CarItem(var carId: String? = null, var name: String? = null)
}
