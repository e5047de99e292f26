/*
 * Runs network work for view models on the IO dispatcher and reports progress and failures through
 * LiveData. runWithNetwork checks connectivity and wraps the block with the loading flag. It hands
 * the result to onSuccess, or an exception to onFailure and then onError.
 */
package com.epson.fastfoto.base.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.epson.fastfoto.base.data.remote.NetworkInfo
import com.epson.fastfoto.utils.SingleLiveEvent
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val message = SingleLiveEvent<String>()
    val noInternetConnectionEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val connectTimeoutEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val unknownErrorEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    init {
        // Starts false so observers see a defined loading state before any request.
        isLoading.value = false
    }

    open fun onBindContext(context: Context) {

    }

    abstract fun onCreated()

    open suspend fun onError(throwable: Throwable?) {
        withContext(Dispatchers.Main) {
            // A null throwable falls to the else branch and raises unknownErrorEvent.
            when (throwable) {
                is UnknownHostException, is ConnectException -> noInternetConnectionEvent.call()
                is SocketTimeoutException -> connectTimeoutEvent.call()
                else -> {
                    unknownErrorEvent.call()
                }
            }
            // Loading is cleared on every error path, even when the call passed showLoading as
            // false.
            hideLoading()
        }
    }

    protected fun <T : Any> runWithNetwork(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: ((Exception) -> Unit)? = null,
        showLoading: Boolean = true
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // When offline, block never runs and onFailure is not called; a new ConnectException goes
        // straight to onError, which raises noInternetConnectionEvent.
        if (NetworkInfo.isConnected()) {
            if (showLoading) withContext(Dispatchers.Main) { this@BaseViewModel.showLoading() }
            try {
                val result = block()
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(result)
                    if (showLoading) hideLoading()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure?.invoke(e)
                }
                // Runs after onFailure has finished on Main; onError switches to Main itself.
                onError(e)
            }
        } else {
            onError(ConnectException())
        }
    }

    open fun showMessage(message: String) {
        this.message.value = message
    }

    open fun showLoading() {
        isLoading.value = true
    }

    open fun hideLoading() {
        isLoading.value = false
    }

}
