/*
 * Checks string, URL and JSON helpers, both for their parsed results and for the null or empty
 * value they give on bad input.
 */
package first

import com.didi.sdk.tools.utils.ktx.formatSafe
import com.didi.sdk.tools.utils.ktx.fullSpell
import com.didi.sdk.tools.utils.ktx.toIntSafe
import com.google.gson.reflect.TypeToken
import dortavik.DortaVikInParkLineData
import m60.JsonUtils
import m60.JsonUtils.printMost
import mk0.get
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tb.splitUrl

@RunWith(RobolectricTestRunner::class)
class TextAndJsonUtilsTest {

    @Test
    fun splitUrlKeepsNamesAndValuesAligned() {
        // Names and values come back as two &-framed strings in matching order.
        assertArrayEquals(arrayOf("&x&y&", "&1&2&"), splitUrl("a?x=1&y=2"))
        // x is dropped with its value because %ZZ cannot be decoded, + decodes to a space, and the
        // empty z is skipped, so the two lists stay aligned.
        assertArrayEquals(arrayOf("&y&", "&2 3&"), splitUrl("a?x=%ZZ&y=2+3&z="))
        assertArrayEquals(arrayOf("", ""), splitUrl(""))
    }

    @Test
    fun stringHelpersFailSafely() {
        assertEquals(12, "12".toIntSafe())
        assertNull("1x".toIntSafe())
        assertEquals("a-1", "a-%d".formatSafe(1))
        assertNull("%d".formatSafe("not a number"))
        // true spells every character, false only the first; blank input gives null.
        assertEquals("beijing", "北京".fullSpell(true))
        assertEquals("bei", "北京".fullSpell(false))
        assertNull("  ".fullSpell(true))
        assertEquals("12", Regex("(?<n>\\d+)").find("ab12")!!.groups["n"]!!.value)
    }

    @Test
    fun jsonUtilsParseAndFallBackToEmpty() {
        // Empty or broken JSON yields an empty list rather than null or an exception.
        val list = JsonUtils.fromJsonList<Int>("[1,2]", object : TypeToken<MutableList<Int>>() {}.type)
        assertEquals(listOf(1, 2), list)
        assertTrue(JsonUtils.fromJsonList<Int>("", object : TypeToken<MutableList<Int>>() {}.type).isEmpty())
        assertTrue(JsonUtils.fromJsonList<Int>("{bad", object : TypeToken<MutableList<Int>>() {}.type).isEmpty())
        assertEquals("v", JsonUtils.fromJsonMap<String>("{\"k\":\"v\"}")["k"])
        assertTrue(JsonUtils.fromJsonMap<String>(null).isEmpty())
        assertEquals("[\"a\",\"b\"]", linkedSetOf("a", "b").printMost(2))
        // Over the limit, only the first n items print, followed by the total count.
        assertEquals("top1=[\"a\"] ... 共3个", linkedSetOf("a", "b", "c").printMost(1))
    }

    @Test
    fun parkLineParsesAndKeepsMissingRatioAsNaN() {
        val data = DortaVikInParkLineData.fromJson(JSONObject("{\"section_id\":7,\"start_ratio\":0.5}"))
        assertEquals(7, data.mSectionId)
        assertEquals(0.5f, data.mStartRatio, 0f)
        // An absent end_ratio stays NaN rather than 0, and null JSON gives null data.
        assertTrue(data.mEndRatio.isNaN())
        assertNull(DortaVikInParkLineData.fromJson(null))
    }
}
