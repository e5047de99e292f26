/*
 * Base view model whose onCreated and startReorderAt throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package com.epson.fastfoto.storyv2.narration.viewmodel

import com.epson.fastfoto.base.viewmodel.BaseViewModel

open class BaseResolutionViewModel: BaseViewModel(){

    override fun onCreated() {
        throw UnsupportedOperationException("Please override this method")
    }

    open fun startReorderAt(position: Int) {
        throw UnsupportedOperationException("Please override this method")
    }
}
