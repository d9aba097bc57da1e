package com.nornelix.daqiandy.ui.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.ui.login.Account
import org.robolectric.Shadows.shadowOf

/** The app started by a signed-in user ([before] runs first), on its Mine tab; [open] taps an entry as the user does. */
class MineTab(phone: String, before: (User) -> Unit = {}) {
    val user = SignIn.user(phone).also(before)
    val main = AppStart.main().apply { tab(3) }
    val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    /** Row [i] of [list] (laid out first, as the screen would be). */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps the Mine entry titled [name]; gives the screen it starts. */
    fun open(name: Int): Intent {
        val items = mine.requireView().findViewById<RecyclerView>(R.id.rv_items)
        val text = main.getString(name)
        (0 until items.adapter!!.itemCount).map { row(items, it) }
            .first { v -> v.allTexts().contains(text) }.performClick()
        return Account.waitFor { shadowOf(main).nextStartedActivity }
    }

    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }
}
