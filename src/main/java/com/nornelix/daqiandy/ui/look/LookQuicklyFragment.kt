package com.nornelix.daqiandy.ui.look

import androidx.fragment.app.Fragment

/**
 * The LookQuickly tab that hosts the recommended clips and the short-video feed; its children play
 * only while [isVisibleToUser].
 */
class LookQuicklyFragment : Fragment() {
    var isVisibleToUser = false
}
