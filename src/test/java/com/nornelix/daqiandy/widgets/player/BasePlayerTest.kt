/*
 * Checks that HighlightPlayer inflates its layout once, with the bound replay button being the one
 * findViewById finds. It also checks that a start tap with an empty URL calls the listener's
 * playClick with position 0 instead of starting, so the state stays STATE_NORMAL.
 */
package com.nornelix.daqiandy.widgets.player

import androidx.test.core.app.ApplicationProvider
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasePlayerTest {

    /** The player holds one copy of its layout (the bound one), and a start tap without a URL asks for it. */
    @Test
    fun startWithoutUrlAsksTheListenerInsteadOfPlaying() {
        val player = HighlightPlayer(ApplicationProvider.getApplicationContext())
        assertEquals(1, player.childCount)
        assertSame(player.bind.tvReplayBtn, player.findViewById(com.nornelix.daqiandy.R.id.tvReplayBtn))
        // The -1 start value tells "never called" apart from a call with position 0.
        var asked = -1L
        player.jzVideoListener = object : HighlightPlayer.JzVideoListener {
            override fun playClick(currentPosition: Long) {
                asked = currentPosition
            }
        }
        // The empty URL is what makes the start tap go to the listener.
        player.setUp(JZDataSource(""), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        player.startButton.performClick()
        assertEquals(0L, asked)
        assertEquals(Jzvd.STATE_NORMAL, player.state)
    }
}
