/*
 * Groups stateless helpers used across the app: dialogs and toasts, a connectivity check,
 * reflection on generic superclasses, date formatting, file deletion, fragment transactions on an
 * activity's support fragment manager, keyboard and color helpers, and a rough device load
 * reading. The functions are independent and share no state; some read system-wide display metrics
 * or the application instance. The device load reading runs the shell command top once and scrapes
 * CPU and memory figures from its text. If that fails it falls back to summed User and System
 * percentages, and then to zeros.
 */
package com.epson.fastfoto.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.common.model.DeviceInfo
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.io.readText
import kotlin.reflect.KClass

object CommonUtil {

    /**
     * Shows the dialog at once as indeterminate, and the back key and outside touches cannot
     * dismiss it, so the caller must keep the returned dialog and dismiss it.
     */
    fun showLoadingDialog(context: Context) : ProgressDialog{
        val progressDialog = ProgressDialog(context)
        progressDialog.show()
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        return progressDialog
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm!!.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    /**
     * Returns the first type argument of the class's direct superclass, so for class A : B<C>() it
     * returns C; a superclass that is not parameterized makes the cast throw ClassCastException.
     */
    fun getGenericType(clazz: Class<*>): Class<*> {
        val type = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<*>
    }

    /**
     * Same as getGenericType but on the receiver's runtime class, with the type argument chosen by
     * index and returned as a KClass.
     */
    fun <T : Any> Any.getGenericKClass(index: Int): KClass<T> {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index]
        return (type as Class<T>).kotlin
    }

    fun showToast(context: Context, message: String) {
       Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives false for a null path, a missing file or a failed delete, and true only when an
     * existing file was removed.
     */
    fun deleteFileIfExists(path : String?) : Boolean{
        var isDeleted = false
        val file = File(path ?: return false)
        if(file.exists()){
            isDeleted = file.delete()
        }
        return isDeleted
    }

    /**
     * Parses strDate with the input pattern and reprints it with the output pattern, both in the
     * default locale; unparseable input is logged and gives an empty string.
     */
    fun formatDate(sdfInput: String, sdfOutput: String, strDate: String): String {
        val sdf = SimpleDateFormat(sdfInput, Locale.getDefault())
        val sdf2 = SimpleDateFormat(sdfOutput, Locale.getDefault())

        val date = try {
            sdf.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        return date?.let { sdf2.format(it) } ?: ""
    }

    /**
     * Formats the instant in the default time zone and locale using the given pattern.
     */
    fun formatDateFromMilis(millisSeconds: Long, dateFormat: String): String {
        val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisSeconds
        return dateFormat.format(calendar.time)
    }

    /**
     * Uses the system display density rather than an activity's, so 16 dp at density 2.0 gives 32
     * px.
     */
    fun dpToPixel(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        return dp * metrics.density
    }

    /**
     * Any exception from starting the send intent, such as no app handling it, is swallowed, so
     * the call never fails for the caller.
     */
    fun sendEmail(context: Context, subject: String?, body: String?, to: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.type = "message/rfc822"
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the builder lambda to a fresh transaction and commits what it returns; the result is
     * commit's back-stack entry id, which is negative when nothing was added to the back stack.
     */
    fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) : Int{
        val fragmentTransaction = beginTransaction()
        return fragmentTransaction.func().commit()
    }

    /**
     * Tags the fragment with its simple class name and adds the replacement to the back stack, so
     * a back press restores the previous fragment.
     */
    fun replaceFragment(fragment: BaseFragment, activity: FragmentActivity, container : Int){
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        ft.replace(container, fragment, fragment::class.java.simpleName)
        ft.addToBackStack(null)
        ft.commit()
    }

    fun addFragment(fragment: BaseFragment, activity: FragmentActivity, container: Int) {
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // An already added fragment is only shown again, so it is never added twice or given a
        // second back-stack entry.
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.add(container, fragment, fragment::class.java.simpleName)
            ft.addToBackStack(null)
            ft.show(fragment)
        }
        ft.commit()
    }

    /**
     * Removes the fragment unless it is detached; commitAllowingStateLoss lets this run even after
     * the activity has saved its state.
     */
    fun clearFragment(fragment: Fragment?, activity: FragmentActivity) {
        if (!fragment?.isDetached!!) {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.remove(fragment).commitAllowingStateLoss()
        }
    }

    fun hideFragment(fragment: Fragment?, activity: FragmentActivity) {
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        ft.hide(fragment!!).commit()
    }

    fun popBackStackFragment (activity: FragmentActivity) {
            activity.supportFragmentManager.popBackStack()
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setTextColorFrom(context: Context, textView: TextView, resourceId: Int) {
        textView.setTextColor(ContextCompat.getColor(context, resourceId))
    }

    fun getColorFrom(context: Context, resourceId: Int): Int {
        return ContextCompat.getColor(context, resourceId)
    }

    fun getStringWithNoContext(resourceId :Int) : String {
        return FastFotoApplication.INSTANCE.baseContext.getString(resourceId)
    }

    @Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
    fun checkKeyHashFacebook(context : Context) {
        val info: PackageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNATURES
        )
        for (signature in info.signatures) {
            val md: MessageDigest = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            Log.d("KeyHash:", Base64.encodeToString(md.digest(), 0))
        }
    }

    /**
     * Returns CPU and memory figures scraped from one run of top; any failure, including the
     * command itself, ends in DeviceInfo(0, 0).
     */
    fun getDeviceInfo(): DeviceInfo {
        try {
            val process = Runtime.getRuntime().exec("top -n 1")
            val response = try {
                val rd = InputStreamReader(process.inputStream, Charsets.UTF_8)
                val text = rd.use { it.readText() }
                // Draining the error stream before waitFor keeps the process from blocking on a
                // full pipe.
                process.errorStream.use { it.readBytes() }
                process.waitFor()
                text
            } finally {
                process.destroy()
            }
            Logger.i(response)

            //Try to get information
            try {
                //Package name prefix up to the second dot
                val cpName = "com.epson.fastfoto"
                // Takes the package name up to its second dot, so x.y.z gives x.y, and finds where
                // that text first appears in top's output.
                val dot1Index = cpName.indexOf(".", 0)
                val dot2Index = cpName.indexOf(".", dot1Index + 1)
                val tempCpName = cpName.substring(0, dot2Index)
                var indexCP = response.indexOf(tempCpName, 0)

                //Step back to the last letter before the package name
                val rex = "^[a-zA-Z]*$".toRegex()
                var isOk = false
                // Walks left from the match until it reaches a letter, which marks the end of the
                // column before the numeric fields.
                while (!isOk) {
                    indexCP--
                    val tmpS = response.substring(indexCP, indexCP + 1)
                    if (tmpS.isNotEmpty() && rex.matches(tmpS)) {
                        isOk = true
                    }
                }

                //Find CPU and Memory value
                //CPU
                isOk = false
                var isNumber = false
                var count = 0
                // Grows the window until its trimmed text is all digits, then keeps extending over
                // characters such as a decimal point until whitespace, so a field like 7.5 is read
                // whole.
                while (!isOk) {
                    if (!isNumber) {
                        count++
                        val s = response.substring(indexCP + 1, indexCP + count + 1).trim()
                        isNumber = s.isNotEmpty() && TextUtils.isDigitsOnly(s)
                    } else {
                        val s = response.substring(indexCP + count + 1, indexCP + count + 2)
                        isOk = s.trim().isEmpty()
                        count++
                    }
                }

                //CPU Ok
                val cpu = response.substring(indexCP + 1, indexCP + count + 2).trim().toFloat()
                // The raw figure is divided by the processor count constant, so 40 on 4 gives 10.
                val cpuUsageValue = cpu / AppConstants.AVAILABLE_PROCESSORS // cpu percent

                //Use same loop for memory
                indexCP += (count + 3)

                count = 0
                isOk = false
                isNumber = false

                while (!isOk) {
                    if (!isNumber) {
                        count++
                        val s = response.substring(indexCP, indexCP + count).trim()
                        isNumber = s.isNotEmpty() && TextUtils.isDigitsOnly(s)
                    } else {
                        val s = response.substring(indexCP + count, indexCP + count + 1)
                        isOk = s.trim().isEmpty()
                        count++
                    }
                }

                val memoryUsageValue = response.substring(indexCP, indexCP + count + 1).trim().toFloat()
                return DeviceInfo(cpuUsageValue, memoryUsageValue)

            } catch (t: Throwable) {

                //Try to get other form info
                var u1 = 4 + response.indexOf("User", 0)
                var u2 = u1 + 1
                var isU = false
                while (!isU) {
                    val uS = response.substring(u2 - 1, u2)
                    if (uS.isNotEmpty() && uS == "%") {
                        isU = true
                    } else {
                        u2++
                    }
                }
                val userPercentString = response.substring(u1, u2 - 1).trim()
                val user = userPercentString.trim().toFloat()

                //System
                u1 = 6 + response.indexOf("System", 0)
                u2 = u1 + 1
                isU = false
                while (!isU) {
                    val uS = response.substring(u2 - 1, u2)
                    if (uS.isNotEmpty() && uS == "%") {
                        isU = true
                    } else {
                        u2++
                    }
                }

                //Memory usage need other way
                val systemPercentString = response.substring(u1, u2 - 1).trim()
                val system = systemPercentString.trim().toFloat()

                val cpuUsageValue = user + system // cpu percent
                return DeviceInfo(cpuUsageValue, 0F)

            }

        } catch (t: Throwable) { }

        return DeviceInfo(0F, 0F)
    }

    /**
     * Returns the maximum heap minus the used heap in MB; with a 256 MB maximum, 64 MB total and
     * 16 MB free, used is 48 and the result is 208.
     */
    fun getAvailHeapSizeInMB() : Long {
        val rt = Runtime.getRuntime()
        val totalMem: Long = rt.totalMemory()
        val freeMem: Long = rt.freeMemory()
        val usedMem = totalMem - freeMem
        val usedMemInMB: Long = usedMem / 1048576L
        val maxHeapSizeInMB: Long = rt.maxMemory() / 1048576L
        val usedPercent: Long = 100 * usedMemInMB / maxHeapSizeInMB
        val availHeapSizeInMB: Long = maxHeapSizeInMB - usedMemInMB
        return availHeapSizeInMB
    }
}
