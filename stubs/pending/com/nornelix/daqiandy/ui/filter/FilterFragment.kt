// Placeholder (start-up area) until src/main/java/com/nornelix/daqiandy/ui/filter/FilterFragment.kt comes into the build in another area; then delete this file
package com.nornelix.daqiandy.ui.filter

import androidx.fragment.app.Fragment

class FilterFragment : Fragment()
