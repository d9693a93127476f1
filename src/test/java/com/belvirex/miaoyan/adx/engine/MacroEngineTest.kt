/*
 * Checks MacroEngine.replaceUrl, which fills placeholders in a tracking URL from a material's
 * rules and a MacroContext. Rule type 1 reads a context field by key, and type 2 maps a context
 * value through the rule's table. Type 4 uses the rule's first fixed value. Type 3 yields the
 * value's SHA-256 hex from the server when an ADX platform is given, and the plain value when it
 * is not. Placeholders without a rule use built-in fallbacks, and unknown ones stay in the URL.
 */
package com.belvirex.miaoyan.adx.engine

import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO.MacroReplaceRule
import com.belvirex.miaoyan.adx.network.BidApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import java.security.MessageDigest

/** ADX macro replacement: the rule types of the material, the legacy fallback and what stays untouched. */
@RunWith(RobolectricTestRunner::class)
class MacroEngineTest {

    /**
     * The server starts when the instance is created, and JUnit 4 creates one instance per test,
     * so each test has its own server.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        server.stop()
    }

    private fun ctx() = MacroContext(width = 720, height = 1280).apply {
        clickType = 3
        downX = 10.6f
        timestamp = "1700000000123"
    }

    @Test
    fun rulesAndFallbackFillTheUrl() = runBlocking {
        val rules = mapOf(
            "__TYPE__" to MacroReplaceRule(type = 2, value = mapOf("3" to "shake")),
            "{W}" to MacroReplaceRule(type = 1, key = "width"),
            "__FIX__" to MacroReplaceRule(type = 4, value = mapOf("x" to "42")),
        )
        // downX 10.6 is expected to round to 11, and the 1700000000123 ms timestamp becomes
        // 1700000000 seconds. The __TYPE__ in the path stays while the one in the query is
        // replaced.
        val url = "http://t/__TYPE__/c?t=__TYPE__&w={W}&f=__FIX__&dx=__DOWN_X__&ts={TS}&u=__UNKNOWN__"
        val out = MacroEngine.replaceUrl(url, rules, ctx(), adxPlatform = null)
        // enum mapped, key-typed fixed value, first rule value, fallback rounding and seconds, unknown and unwrapped placeholders kept
        assertEquals("http://t/__TYPE__/c?t=shake&w=720&f=42&dx=11&ts=1700000000&u=__UNKNOWN__", out)
    }

    @Test
    fun encryptedMacroTakesTheServersValueAndPlainWithoutPlatform() = runBlocking {
        // BidApi's base URL must point at the server before the type-3 rule is resolved.
        BidApi.setBaseUrl(server.baseUrl())
        val rules = mapOf("__OAID__" to MacroReplaceRule(type = 3))
        val c = ctx().apply { oaid = "device-1" }
        val sent = MacroEngine.replaceUrl("http://t/i?o=__OAID__", rules, c, adxPlatform = "p1")
        val hex = MessageDigest.getInstance("SHA-256").digest("device-1".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("http://t/i?o=$hex", sent)
        // Without a platform, the same rule puts in the plain oaid.
        assertEquals("http://t/i?o=device-1", MacroEngine.replaceUrl("http://t/i?o=__OAID__", rules, c, adxPlatform = null))
    }
}
