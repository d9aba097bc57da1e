// Placeholder (start-up area) until src/main/java/com/nornelix/daqiandy/ui/home/HomeFragment.kt comes into the build in another area; then delete this file
package com.nornelix.daqiandy.ui.home

import androidx.fragment.app.Fragment

class HomeFragment : Fragment()
