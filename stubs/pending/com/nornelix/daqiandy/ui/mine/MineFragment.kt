// Placeholder (start-up area) until src/main/java/com/nornelix/daqiandy/ui/mine/MineFragment.kt comes into the build in another area; then delete this file
package com.nornelix.daqiandy.ui.mine

import androidx.fragment.app.Fragment

class MineFragment : Fragment() {
    companion object {
        fun newInstance() = MineFragment()
    }
}
