/*
 * Extends NavController so that navigating by resource id goes ahead only when the id leads to a
 * destination that findDestination can locate. Otherwise the call does nothing and throws no
 * exception. The other overrides only forward to the base class.
 */
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

class FastFotoNavHostController(context: Context) : NavController(context) {

    // Only navigate when the target destination exists in the graph
    override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        // An id that names an action on the current destination is checked by that action's
        // target. With no current destination, or no such action, the id itself is checked as a
        // destination.
        currentDestination?.getAction(resId)?.let {
            if (findDestination(it.destinationId) != null) {
                super.navigate(resId, args, navOptions, navigatorExtras)
            }
        } ?: run {
            if (findDestination(resId) != null) {
                super.navigate(resId, args, navOptions, navigatorExtras)
            }
        }
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        super.setLifecycleOwner(owner)
    }

    override fun setOnBackPressedDispatcher(dispatcher: OnBackPressedDispatcher) {
        super.setOnBackPressedDispatcher(dispatcher)
    }

    override fun enableOnBackPressed(enabled: Boolean) {
        super.enableOnBackPressed(enabled)
    }

    override fun setViewModelStore(viewModelStore: ViewModelStore) {
        super.setViewModelStore(viewModelStore)
    }

}
