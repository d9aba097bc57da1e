// Placeholder (start-up area) until src/main/java/com/nornelix/daqiandy/ui/look/LookQuicklyFragment.kt comes into the build in another area; then delete this file
package com.nornelix.daqiandy.ui.look

import androidx.fragment.app.Fragment

class LookQuicklyFragment : Fragment()
