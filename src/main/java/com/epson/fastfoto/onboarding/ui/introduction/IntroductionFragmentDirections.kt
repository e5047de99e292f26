/*
 * Supplies the navigation action from the introduction screen to scanner connection as
 * NavDirections without arguments.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

/**
 * Private constructor, so only the companion function is used.
 */
class IntroductionFragmentDirections private constructor() {
    companion object {
        // Introduction screen --> Scanner connection screen
        fun actionIntroductionToConnectScanner(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_introduction_to_connect_scanner)
        }
    }
}
