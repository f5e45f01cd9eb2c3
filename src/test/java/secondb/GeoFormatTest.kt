/*
 * Checks DistanceCalculator's metre distances for both coordinate types, LatLngConverter's
 * order-preserving list conversion and TimeFormat's minute and second text. It also covers
 * PopupPosition's anchor fractions around a main view, with a fallback for out-of-range anchors,
 * and how Label overlap tests and ordering work.
 */
package secondb

import ce0.Anchor
import ce0.PopupPosition
import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import format.TimeFormat
import geo.DistanceCalculator
import geo.LatLngConverter
import gs.Label
import gs.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeoFormatTest {

    @Test
    fun distanceIsHaversineMetresInBothOverloads() {
        // One degree of latitude is about 6371000 m × π/180 ≈ 111195 m, allowing 1 m of error.
        assertEquals(111195.0, DistanceCalculator.distance(LatLng(39.0, 116.0), LatLng(40.0, 116.0)), 1.0)
        assertEquals(111195.0, DistanceCalculator.distance(DoubleGeo(39.0, 116.0), DoubleGeo(40.0, 116.0)), 1.0)
        // the same point is 0 m away, also at coordinates a float can't hold
        assertEquals(0.0, DistanceCalculator.distance(DoubleGeo(39.123456789, 116.3), DoubleGeo(39.123456789, 116.3)), 0.0)
        // A null point gives 0 instead of throwing.
        assertEquals(0.0, DistanceCalculator.distance(null, DoubleGeo(1.0, 1.0)), 0.0)
    }

    @Test
    fun converterCarriesCoordinatesInOrder() {
        val out = LatLngConverter.convertAll(listOf(com.didi.map.outer.model.LatLng(1.5, 2.5), com.didi.map.outer.model.LatLng(3.0, 4.0)))
        assertEquals(listOf(1.5 to 2.5, 3.0 to 4.0), out.map { it.latitude to it.longitude })
    }

    @Test
    fun formatsMinutesAndSecondsWithNegativeAsZero() {
        // 125 s splits into 2 min 5 s; negative input is clamped to 0.
        assertEquals("2 min 5 s", TimeFormat.formatMinuteSecond(125))
        assertEquals("0 min 0 s", TimeFormat.formatMinuteSecond(-7))
    }

    @Test
    fun popupAnchorsAroundMainViewAndDefaultOutOfRange() {
        val main = Anchor(0.5f, 0.25f)
        assertEquals(-2f, PopupPosition.left(main, 200, 100, 50, 40).x, 1e-6f)
        assertEquals(3f, PopupPosition.right(main, 200, 100, 50, 40).x, 1e-6f)
        assertEquals(-1.975f, PopupPosition.top(main, 200, 100, 50, 40).y, 1e-6f)
        val bottom = PopupPosition.bottom(main, 200, 100, 50, 40)
        assertEquals(0.5f to 1.625f, bottom.x to bottom.y)
        // a main anchor at the top edge still gives a finite height fraction of the popup
        assertEquals(-1f, PopupPosition.left(Anchor(0.5f, 0f), 200, 100, 50, 40).y, 1e-6f)
        assertEquals(-1f, PopupPosition.right(Anchor(0.5f, 0f), 200, 100, 50, 40).y, 1e-6f)
        // An anchor x of 1.5 lies outside 0..1, so the popup anchor falls back to (0, 0).
        val out = PopupPosition.top(Anchor(1.5f, 0.5f), 200, 100, 50, 40)
        assertEquals(0f to 0f, out.x to out.y)
    }

    @Test
    fun labelsCollideByCentreGapsAndSortByX() {
        // Rect takes x first, since the sorted check below reads rect.x. The second box starts at
        // x 9, inside a's 0..10 span, so the two overlap.
        val a = Label(Rect(0.0, 0.0, 10.0, 10.0))
        assertTrue(a.overlaps(Label(Rect(9.0, 5.0, 10.0, 10.0))))
        // Boxes that only touch at x 10 do not count as overlapping.
        assertFalse(a.overlaps(Label(Rect(10.0, 0.0, 10.0, 10.0)))) // touching edges
        // A 1-unit gap is covered by a margin of 1, and overlapsOrAdjacent also accepts the 5-unit
        // gap at x 15.
        assertTrue(a.overlapsWithMargin(Label(Rect(11.0, 0.0, 10.0, 10.0)), 1.0))
        assertTrue(a.overlapsOrAdjacent(Label(Rect(15.0, 0.0, 10.0, 10.0))))
        // Labels compare by rect.x ascending, so a at x 0 sorts before the one at x 5.
        val sorted = listOf(Label(Rect(5.0, 0.0, 1.0, 1.0)), a).sorted()
        assertEquals(0.0, sorted[0].rect.x, 0.0)
    }
}
