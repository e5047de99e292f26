/*
 * Builds the NavDirections for every exit from the find-scanner fragment. Seven routes carry only
 * an action id. The route to step 4 wraps one boolean in a Bundle that SetupDirect4FragmentArgs
 * reads back. A caller picks a factory and hands the result to the NavController, which uses
 * actionId and arguments.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupFindScannerFragmentDirections private constructor() {
    /**
     * Its key and default (false) match SetupDirect4FragmentArgs, so omitting the flag is the same
     * as passing false.
     */
    private data class ActionFindScannerToDirect4(
        val isScannerNotFound: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_findScanner_to_direct4

        /**
         * Creates the Bundle lazily, on each access of arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isScannerNotFound", this.isScannerNotFound)
                return result
            }
    }

    companion object {
        fun actionFindScannerToDirect1(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_direct1)

        fun actionFindScannerToFinish(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_finish)

        fun actionFindScannerToInfra1(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_infra1)

        fun actionFindScannerToInfra5(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_infra5)

        fun actionFindScannerToStart2(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_start2)

        fun actionFindScannerToStart3(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_start3)

        /**
         * Only this factory passes data, and the other factories send an empty argument set.
         */
        fun actionFindScannerToDirect4(isScannerNotFound: Boolean = false): NavDirections =
                ActionFindScannerToDirect4(isScannerNotFound)

        fun actionFindScannerToInfra4(): NavDirections =
                ActionOnlyNavDirections(R.id.action_findScanner_to_infra4)
    }
}
