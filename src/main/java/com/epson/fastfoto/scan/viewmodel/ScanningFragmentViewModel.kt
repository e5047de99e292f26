/*
 * Runs one photo scan session: it fills the scanner parameters, receives scanner events through a
 * ScannerListener and a per-image callback, and processes each scanned image in parallel on a
 * bounded thread pool. Each scanned file becomes a task sent over a rendezvous channel. A single
 * consumer job, started by the first image, runs each task and tags files in EXIF (TAG_MAKE gets
 * the side or enhanced suffix, TAG_MODEL gets the frameId). When the scan has ended and every
 * scanned image is processed, the channel closes, the job completes and scanned images are
 * registered. After the scanner reports that files are saved, handleOnSavedFile groups files by
 * frameId, renames them into the app folder and stores them in the repository; prepareScanner must
 * run before any call that uses scannerHelper.
 */
package com.epson.fastfoto.scan.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.media.ExifInterface
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.epson.documentscan.ScanFileSaveParam
import com.epson.documentscan.ScanSettingsParam
import com.epson.documentscan.scan.ScannerHelper
import com.epson.documentscan.scan.ScannerListener
import com.epson.documentscan.scan.ScannerScanHelper
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.util.Utils
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.common.analytic.Analytics
import com.epson.fastfoto.common.analytic.FastFotoAnalytics
import com.epson.fastfoto.common.analytic.MyUserSurveyInfo
import com.epson.fastfoto.imageeditor.imagemagick.ProcessImageSync
import com.epson.fastfoto.scan.data.repository.ScanRepo
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.settings.ScanSettings
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.MONTH
import com.epson.fastfoto.utils.debug.Logcat
import com.epson.fastfoto.utils.extension.toJson
import com.epson.lib.escani2.EscanI2Lib
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel

class ScanningFragmentViewModel: BaseViewModel() {

    companion object {
        private const val DEFAULT_MONTH = "01"
        /**
         * Suffixes written into EXIF TAG_MAKE and reused in file names; getFileNameFormat leaves
         * ORIGINAL out of the name, so an original keeps the plain numbered name.
         */
        private const val BACK_SIDE = "_b"
        private const val ENHANCE = "_a"
        private const val ORIGINAL = "_o"
    }

    /**
     * Set only by prepareScanner; every API method, consumer-job completion and handleOnSavedFile
     * path that touches it throws if it is still uninitialized.
     */
    lateinit var scannerHelper: ScannerHelper

    /**
     * Filled by prepareScanParameter and handed to ScannerHelper. mScanFileSave.mFileName is the
     * name prefix for renamed files and also serves as the lock object in the processing task.
     */
    val mScanSettings = ScanSettingsParam()
    val mScanFileSave = ScanFileSaveParam()

    /**
     * Holds copies made in COPY enhance mode; it is wiped in init and onDestroy so that files from
     * an earlier session are not matched.
     */
    private val enhanceFolderPath: String = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.path + "/Enhanced"

    private val observableScannerState: MutableLiveData<Int> = MutableLiveData()
    private val observableError: MutableLiveData<Int> = MutableLiveData()
    /**
     * Only ever set to true here, by STATE_SCAN_COMPLETED.
     */
    private var hasScanCompleted = false
    private val scanRepository: ScanRepo? = ScanRepo.getInstance()
    /**
     * Buffer reused by getScannedFiles; each call clears it and returns the same list instance.
     */
    private val mScannedFiles: ArrayList<File> = arrayListOf()
    /**
     * Queue of image-processing tasks consumed by [startProcessImagesWithDispatcher].
     */
    internal var mChannelExecutor = Channel<FileExecutor>(0)

    /**
     * Pool size is AppConstants.AVAILABLE_PROCESSORS plus two, capped at 10: a value of 4 gives 6
     * threads and 12 gives 10. The pool is created on first use.
     */
    private val processImageDispatcher by lazy {
        val availableProcessors = (AppConstants.AVAILABLE_PROCESSORS + 2).coerceAtMost(10)
        Executors.newFixedThreadPool(availableProcessors).asCoroutineDispatcher()
    }

    private val mImageProcessCallback: ScannerScanHelper.ScannerScanHelperCB

    private var scannerListener: ScannerListener? = null

    /**
     * Job that consumes [mChannelExecutor] and processes the scanned images.
     */
    var processImageJob: Job? = null

    /**
     * True from the moment a consumer job is started until that job completes, which keeps a
     * second consumer from starting.
     */
    val isRunningProcessImages = AtomicBoolean(false)
    /**
     * Set by suspendScan and cleared by scanMore and finishProcessingImageJob. While it is set,
     * tasks are requeued instead of run, and the channel is never closed.
     */
    val isSuspended = AtomicBoolean(false)
    // Guards the processed-image counters
    private val processedCountLock = Any()
    /**
     * Incremented on each STATE_SCANNING. Processing counts as finished when imageProcessedCount
     * reaches this value and the scan has ended.
     */
    var imageScannedCount = 0 // the total number of images has been scanned
    var imageProcessedCount = 0 // the total number of images has been processed
    /**
     * Progress value posted to imageProcessingLiveData; it is reset to 0 when the consumer job
     * completes.
     */
    private var imageFrontProcessedCount = 0 // front sides processed
    /**
     * Counts front sides only and is not reset when the job completes. totalImageProcessed feeds
     * the expected saved-file count and the analytics.
     */
    var totalImageScanned = 0
        private set
    var totalImageProcessed = 0
        private set

    private val imageProcessingLiveData:MutableLiveData<Int> = MutableLiveData()

    /**
     * Set by setPhotoDesc and applied to every image stored by saveImageToRepo.
     */
    private var photoDescYear = ""
    private var photoDescMonth = ""
    private var photoDescTags = ""
    /**
     * Filled by onFileSaved; the STATE_SAVE_FILES_COMPLETED handler waits on numberFileSaved, and
     * handleOnSavedFile renames the files in listFileSaved.
     */
    private var numberFileSaved = 0
    private var listFileSaved: ArrayList<File> = ArrayList()

    init {
        // Removes enhanced copies left from a previous session before any new ones are written.
        Utils.deletePath( File(enhanceFolderPath) )

        scannerListener = object : ScannerListener {
            override fun onFileSaved(filePath: String) {
                numberFileSaved += 1
                listFileSaved.add(File(filePath))
            }

            override fun onError(errorCode: Int) {
                // When paper runs out while images are still processing, the feed is treated as
                // finished: the channel is closed if the counts match and the scan is not
                // suspended. No error is posted in that case, even when the counts do not match
                // yet.
                if (errorCode == EscanI2Lib.ERROR_CODE_PAPER_EMPTY && isProcessingImage()) {
                    validateProcessingImageJob()
                } else {
                    observableError.value = errorCode
                }
            }
            override fun onScanStateChanged(scanState: Int) {
                when (scanState) {
                    ScannerListener.STATE_SCANNING -> imageScannedCount++
                    ScannerListener.STATE_SCAN_COMPLETED -> hasScanCompleted = true
                    ScannerListener.STATE_SAVE_FILES_COMPLETED -> {
                        // Expected number of saved files: one per processed front in front-only
                        // mode, two otherwise. For example, 5 fronts with back sides means waiting
                        // for 10 files.
                        val count = if (mScanSettings.mAcceptOneSideOnly) totalImageProcessed else totalImageProcessed*2
                        viewModelScope.launch {
                            runCatching {
                                // Polls every 100 ms for up to 5 s. On timeout, runCatching
                                // catches the cancellation and onFailure still runs
                                // handleOnSavedFile with whatever files have been saved.
                                withTimeout(5_000) {
                                    while (numberFileSaved < count) { delay(100) }
                                    handleOnSavedFile()
                                }
                            }.onFailure {
                                handleOnSavedFile()
                            }
                        }

                    }
                    // A new scan clears any previous error by posting 0, which observers receive
                    // as a new value.
                    ScannerListener.STATE_SCAN_STARTED -> observableError.value = 0
                }
                // For STATE_SAVE_FILES_COMPLETED, the state is posted by handleOnSavedFile only after files are renamed
                // and stored.
                if (scanState != ScannerListener.STATE_SAVE_FILES_COMPLETED) {
                    observableScannerState.value = scanState
                }
            }
        }

        // Called once for each scanned file, with its side and frameId. Fronts add to
        // totalImageScanned; back sides are dropped in front-only mode.
        mImageProcessCallback = ScannerScanHelper.ScannerScanHelperCB { scannedFilePath, backSide, frameId ->
            if (backSide && mScanSettings.mAcceptOneSideOnly) {
                synchronized(processedCountLock) {
                    imageProcessedCount++
                }
                return@ScannerScanHelperCB
            } else if (!backSide) {
                totalImageScanned += 1
            }

            // Starts the consumer if none is running, so the task sent below has a receiver.
            startProcessImagesWithDispatcher()

            // Launched on viewModelScope because send suspends on the rendezvous channel until the
            // consumer loop takes the task.
            viewModelScope.launch {
                // The lambda is built now but runs later on a pool thread inside the consumer job.
                val executor = {
                    try {
                        var enhancedFilePath = ""

                        val processImage = ProcessImageSync(FastFotoApplication.INSTANCE)
                        processImage.isBackSide = backSide
                        processImage.isEnhanceImage = ScanSettings.isAutoEnhance
                        processImage.isRestoreColor = ScanSettings.isRestoreFadeColor
                        processImage.isRemoveRedEyes = ScanSettings.isRemoveRedEyes
                        processImage.isReduceStreaksLine = ScanSettings.isReduceLinesAndStreaks
                        processImage.isAutoRotate = ScanSettings.isAutoRotation
                        processImage.isCurledPhoto = ScanSettings.isCurledPhotoCorrection
                        processImage.isPanoramaImage = ScanSettings.photoType == 3
                        processImage.resolution = ScanSettings.resolution

                        // An enhanced output exists only for fronts. COPY mode writes it to a
                        // separate file in the Enhanced folder; any other mode enhances the
                        // scanned file in place, so both paths are equal.
                        if (!backSide && ScanSettings.isHaveEnhancePhoto()) {
                            if (ScanSettings.enhanceMode == "COPY") {
                                // copy enhance only
                                synchronized(this@ScanningFragmentViewModel.mScanFileSave.mFileName) {
                                    enhancedFilePath = prepareEnhanceFile(scannedFilePath)
                                }
                            } else {
                                // enhance existing
                                enhancedFilePath = scannedFilePath
                            }
                        }

                        processImage.startProcessImage(scannedFilePath, enhancedFilePath)

                        // The enhanced file is tagged _a with its frameId. For in-place
                        // enhancement the same file is the scanned file, so the check below skips
                        // retagging it as _o or _b.
                        if (enhancedFilePath.isNotEmpty()) {
                            runCatching {
                                val exifInterface = ExifInterface(enhancedFilePath)
                                exifInterface.setAttribute(ExifInterface.TAG_MAKE, ENHANCE)
                                exifInterface.setAttribute(ExifInterface.TAG_MODEL, frameId.toString())
                                exifInterface.saveAttributes()
                            }
                        }

                        // The original or back side is tagged _o or _b plus the frameId. These
                        // tags drive grouping, naming and back-side detection later.
                        if (scannedFilePath != enhancedFilePath) {
                            runCatching {
                                val exifInterface = ExifInterface(scannedFilePath)
                                val type = if (backSide) BACK_SIDE else ORIGINAL
                                exifInterface.setAttribute(ExifInterface.TAG_MAKE, type)
                                exifInterface.setAttribute(ExifInterface.TAG_MODEL, frameId.toString())
                                exifInterface.saveAttributes()
                            }
                        }
                    } catch (e: Exception) {
                        // Failures are only logged; the task still counts as processed below, so
                        // the completion check can still be reached.
                        e.printStackTrace()
                        Logcat.createLogInfo("Process image error!")
                            .addContent { scannedFilePath }
                            .addContent { e.message }
                            .commitLog()
                    }

                    synchronized(processedCountLock) {
                        // The counters change under the lock so that the completion check in the
                        // consumer sees a consistent pair. postValue is used because this runs on
                        // a pool thread.
                        imageProcessedCount++

                        if (!backSide) {
                            imageFrontProcessedCount++
                            totalImageProcessed += 1
                        }
                        imageProcessingLiveData.postValue(imageFrontProcessedCount)
                    }
                }

                // If the channel has already been closed, send throws and runCatching drops this
                // task.
                runCatching {
                    mChannelExecutor.send(FileExecutor(scannedFilePath, executor))
                }
            }
        }
    }

    /**
     * Returns null until the first state has been posted.
     */
    fun getScannerState(): Int? = observableScannerState.value

    fun observeScannerState(viewLifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        observableScannerState.observe(viewLifecycleOwner, observer)
    }

    fun observeError(viewLifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        observableError.observe(viewLifecycleOwner, observer)
    }

    fun getHasScanCompleted(): Boolean {
        return hasScanCompleted
    }

    override fun onCreated() {}

    fun isProcessingImage() = processImageJob?.isActive == true

    /**
     * A cancelled consumer finishes with a non-null cause and so skips startRegisterScannedImages;
     * this method calls it itself after cancelAndJoin. Returns whether a consumer was running.
     */
    fun finishProcessingImageJob(): Boolean {
        if (isProcessingImage()) {
            viewModelScope.launch(Dispatchers.Main) {
                processImageJob?.cancelAndJoin()
                scannerHelper.startRegisterScannedImages()
                isSuspended.set(false)
            }
            return true
        }
        return false
    }

    fun validateProcessingImageJob() {
        // Closing the channel ends the consumer loop. Once its children finish, the job completes
        // normally and its completion handler registers the images.
        if (isProcessingImage() && imageProcessedCount == imageScannedCount && isSuspended.get().not()) {
            runCatching {
                mChannelExecutor.close()
            }
        }
    }

    /**
     * Processes the queued images on [processImageDispatcher].
     */
    private fun startProcessImagesWithDispatcher() {
        // Returns at once if a consumer is already running, so repeated callbacks share one job.
        if (isRunningProcessImages.get()) return

        isRunningProcessImages.set(true)
        // Publishes the current progress, which is 0 after a previous job has reset it.
        imageProcessingLiveData.postValue(imageFrontProcessedCount)

        val start = System.currentTimeMillis()
        val logInfo = Logcat.createLogInfo("Scan images").apply {
            addContent { mScanSettings.toJson() }
            addLine()
            addContent { mScanFileSave.toJson() }
            addLine()
        }

        // Captures the current channel so this job keeps reading the same instance even after
        // mChannelExecutor is replaced on completion.
        val channelExecutor = mChannelExecutor
        processImageJob = viewModelScope.launch(processImageDispatcher) {
            for (executor in channelExecutor) {
                // Each task runs in its own child coroutine, so tasks run in parallel, limited
                // only by the pool size.
                launch {
                    when {
                        // While suspended, a task waits 1 s and is sent back into the channel. The
                        // send suspends until the loop receives again.
                        isSuspended.get() -> {
                            logInfo.addContent { "Suspended ${executor.path}" }
                            delay(1_000)
                            runCatching { channelExecutor.send(executor) }
                        }
                        // A failed health check also requeues the task after 1 s, which throttles
                        // processing under memory or CPU pressure.
                        healthCheck().not() -> {
                            logInfo.addContent { "Health check false" }
                            delay(1_000)
                            runCatching { channelExecutor.send(executor) }
                        }
                        else -> {
                            val time = System.currentTimeMillis()
                            executor.executor.invoke()
                            val duration = System.currentTimeMillis() - time
                            logInfo.addContent { "Time process ${executor.path}: $duration" }
                        }
                    }
                }.invokeOnCompletion {
                    synchronized(processedCountLock) {
                        // Runs after every task, whatever its outcome. The channel is closed only
                        // when the scanner reports the scan ended, all scanned images are
                        // processed and no suspension is active.
                        if (scannerHelper.isScanEnd() && imageProcessedCount == imageScannedCount && !isSuspended.get()) {
                            runCatching { channelExecutor.close() }
                        }
                    }
                }
            }
        }.apply {
            // The cause is null only on normal completion, which follows closing the channel; only
            // then are images registered. State is reset and a fresh channel is created so a later
            // batch, such as one started by scanMore, can start a new consumer.
            invokeOnCompletion {
                logInfo.apply {
                    addLine()
                    addContent { "Number image processed: ${imageProcessedCount}" }
                    addContent { "Finish scan in total: ${System.currentTimeMillis() - start}" }
                    addContent { it?.message }
                }.commitLog()

                if (it == null) {
                    viewModelScope.launch(Dispatchers.Main) {
                        scannerHelper.startRegisterScannedImages()
                    }
                }
                processImageJob = null
                isRunningProcessImages.set(false)
                imageFrontProcessedCount = 0
                imageProcessedCount = 0
                imageScannedCount = 0
                runCatching { mChannelExecutor.close() }
                mChannelExecutor = Channel(0)
            }
        }
    }

    /**
     * Returns true only when the system is not in low memory, used memory is at most 80 percent,
     * and the CommonUtil CPU and RAM usage are both at most 80. For example, totalMem 8000 and
     * availMem 2000 gives 6000 * 100 / 8000 = 75, which passes on to the device check. Integer
     * division truncates, so 80.9 percent counts as 80.
     */
    internal fun healthCheck(): Boolean {
        val start = System.currentTimeMillis()

        val context = FastFotoApplication.self()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        if (memoryInfo.lowMemory.not()) {
            val usedMemInPercentage = (memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem
            Logger.i("UsedMemInPercentage: $usedMemInPercentage")
            if (usedMemInPercentage <= 80L) {
                val deviceInfo = CommonUtil.getDeviceInfo()
                Logger.i("DeviceInfo: cpu: ${deviceInfo.cpuUsage}, ram: ${deviceInfo.ramUsage}, time: ${System.currentTimeMillis() - start}")
                return deviceInfo.cpuUsage <= 80 && deviceInfo.ramUsage <= 80
            }
        }
        Logger.i("OnLowMemory: avail: ${memoryInfo.availMem}")

        return false
    }

    /**
     * Only builds the path and makes sure the folder exists; the file itself is written by
     * ProcessImageSync. For example, /x/scan.jpg becomes <Enhanced>/scan_a.jpg.
     */
    internal fun prepareEnhanceFile(scannedFilePath: String): String {
        val scannedFile = File(scannedFilePath)
        val enhanceFolder = File(enhanceFolderPath)
        enhanceFolder.mkdir()
        return enhanceFolderPath + "/" + scannedFile.nameWithoutExtension + ENHANCE + "." +scannedFile.extension
    }

    internal fun handleOnSavedFile() {
        // In COPY mode the enhanced copies are not reported through onFileSaved, so they are added
        // from the Enhanced folder here.
        if (ScanSettings.isHaveEnhancePhotoToCopy()) {
            File(enhanceFolderPath).listFiles()?.let {
                listFileSaved.addAll (it)
            }
        }

        // Files are grouped by the frameId stored in TAG_MODEL, which is cleared after it is read.
        // Files without a parsable frameId are neither renamed nor stored. A frameId is the time
        // its sheet was fed, so the groups are numbered in scan order.
        val map = sortedMapOf<Long, ArrayList<File>>()
        listFileSaved.forEach { file ->
            var frameId: Long? = null
            runCatching {
                val exifInterface = ExifInterface(file.path)
                frameId = exifInterface.getAttribute(ExifInterface.TAG_MODEL)?.toLong()
                exifInterface.setAttribute(ExifInterface.TAG_MODEL, null)
                exifInterface.saveAttributes()
            }
            frameId?.let { id ->
                map.getOrPut(id) { arrayListOf() }.apply {
                    add(file)
                }
            }
        }

        // Number ids continue across groups in ascending frameId order. Each group gets the next
        // id for which none of its target names exists yet. For example, if prefix_0001.jpg
        // already exists, a group with _o and _a files skips id 1 and becomes prefix_0002.jpg and
        // prefix_0002_a.jpg.
        var id = 0
        val folder = FileUtils.getFolderFastFoto()
        map.forEach { (frameId, list) ->
            var isUnique = false

            while (!isUnique) {
                id += 1
                isUnique = list.all {
                    val name = getFileNameFormat(it, id)
                    File(folder, name).exists().not()
                }
            }

            list.forEach {
                val name = getFileNameFormat(it, id)
                val file = File(folder, name)
                // Only files that are renamed successfully are stored in the repository.
                if (it.renameTo(file)) {
                    saveImageToRepo(file.path, frameId)
                }
            }
        }

        // usage analytics of the finished scan; nothing is logged unless the survey was agreed
        val context = FastFotoApplication.self()
        Analytics.sendScanLog(context, RegistedScannerList.getCurrentScanner(context)?.name ?: "", totalImageProcessed,
            ScanSettings.isAutoRotation, ScanSettings.photoType, ScanSettings.resolution)
        if (MyUserSurveyInfo.isLoggerEnabled(context)) {
            FastFotoAnalytics.logScanPhotoEvent(totalImageProcessed, mScanSettings)
        }

        // postValue posts the state that the listener withheld, so observers see
        // STATE_SAVE_FILES_COMPLETED only after renaming and storing are done.
        observableScannerState.postValue(ScannerListener.STATE_SAVE_FILES_COMPLETED)
    }

    /**
     * Builds prefix_NNNN plus the type suffix and extension. With prefix FastFoto, id 7 and
     * TAG_MAKE _b, the name is FastFoto_0007_b.jpg. A value of _o, a missing tag or an unreadable
     * file gives FastFoto_0007.jpg.
     */
    private fun getFileNameFormat(src: File, id: Int): String {
        val name = mScanFileSave.mFileName
        val type = runCatching {
            ExifInterface(src.path).getAttribute(ExifInterface.TAG_MAKE)
        }.getOrNull() ?: ""
        val ext = src.extension
        return String.format("%s_%04d%s.%s", name, id, if (type != ORIGINAL) type else "", ext)
    }

    private fun saveImageToRepo(imagePath: String, frameId: Long) {
        if (photoDescTags.isNotEmpty()) {
            FileUtils.setImageDescriptionsTag(imagePath, photoDescTags)
        }
        // The year is the part before the first lowercase s, or the current year if none was set.
        // The month comes from the MONTH enum when one is set; enum valueOf throws if
        // photoDescMonth is not a constant name. Otherwise it is the current month when no year is
        // set (Calendar.MONTH is zero-based, so March gives 03) and 01 when a year is set.
        val year = if(TextUtils.isEmpty(photoDescYear)) Calendar.getInstance().get(Calendar.YEAR).toString() else photoDescYear.split("s")[0]
        val month = if(TextUtils.isEmpty(photoDescMonth)) {
            if (TextUtils.isEmpty(photoDescYear)) String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1) else "01"
        } else MONTH.valueOf(photoDescMonth).month
        val photoMonth = photoDescMonth
        val photoTag = if (photoDescTags.isEmpty()) "Not Defined" else photoDescTags
        val isDefMonth = TextUtils.isEmpty(photoDescMonth)
        val isDefYear = TextUtils.isEmpty(photoDescYear)
        val isDefTag = TextUtils.isEmpty(photoDescTags)
        val scanItem = PhotoItemScan(
            0,
            imagePath,
            "scanner",
            year,
            month,
            photoMonth,
            photoTag,
            "original",
            isDefYear,
            isDefMonth,
            isDefTag
        )
        scanItem.frameId = frameId
        // A back side is recognized by the _b suffix that getFileNameFormat put into the new name.
        scanItem.isBackSide = File(imagePath).nameWithoutExtension.endsWith(BACK_SIDE, true)
        scanRepository?.insertPhotoFromScanner(scanItem)
    }

    // ************
    // API
    // ************

    fun stopScan() {
        scannerHelper.stop()
    }

    fun connectAndScan() {
        scannerHelper.connectAndScan()
    }

    fun pushScanWaiting() {
        scannerHelper.pushScanWaiting()
    }

    fun cancelScan(): Boolean? {
        // Cancelling gives the consumer a non-null cause, so its completion handler does not
        // register images.
        processImageJob?.cancel()
        return scannerHelper.cancelScan()
    }

    fun suspendScan(): Boolean {
        // Suspending is accepted only while images are processing or the scanner state is
        // STATE_SCANNING or STATE_SCAN_STARTED.
        if (this.isProcessingImage() || (getScannerState() != null &&
                        (getScannerState() == ScannerListener.STATE_SCANNING ||
                                getScannerState() == ScannerListener.STATE_SCAN_STARTED))) {
            // The flag is set before the scanner is told to suspend, so tasks already queued start
            // requeuing at once.
            isSuspended.set(true)
            scannerHelper.suspendScan()
            return true
        }
        return false
    }

    fun resumeScan() {
        scannerHelper.resumeScan()
    }

    fun scanMore() {
        // Suspension is cleared first, so requeued tasks run again and the channel can close.
        isSuspended.set(false)
        scannerHelper.scanMore()
    }

    fun scanContinue() {
        scannerHelper.scanContinue()
    }

    fun saveScannedFiles() {
        scannerHelper.saveScannedFiles()
    }

    /**
     * Must be called before any other method that uses scannerHelper. It fills both parameter
     * objects before ScannerHelper receives them.
     */
    fun prepareScanner(fileNamePrefix: String, subFolderPath: String) {
        prepareScanParameter(fileNamePrefix, subFolderPath)
        scannerHelper = ScannerHelper(
            FastFotoApplication.self().context(), mScanSettings, mScanFileSave, mImageProcessCallback )
        scannerHelper.setScannerListener(scannerListener)
    }

    /**
     * In COPY enhance mode, each front file with a readable frameId is followed by the first
     * Enhanced file whose TAG_MODEL matches. isBackSide starts as true, so files whose EXIF cannot
     * be read or has no TAG_MAKE get no match. Matching depends on TAG_MODEL, which
     * handleOnSavedFile clears.
     */
    fun getScannedFiles(): ArrayList<File> {
        mScannedFiles.clear()
        scannerHelper.getScannedFiles()?.forEach {
            mScannedFiles.add( it )
            if (ScanSettings.isHaveEnhancePhotoToCopy()){
                var isBackSide = true
                var sourceFrameId: Long? = null
                runCatching {
                    val exifInterface = ExifInterface(it.path)
                    sourceFrameId = exifInterface.getAttribute(ExifInterface.TAG_MODEL)?.toLong()
                    exifInterface.getAttribute(ExifInterface.TAG_MAKE)?.let { make ->
                        isBackSide = make == BACK_SIDE
                    }
                }
                if ( (isBackSide ==false) && sourceFrameId!=null){
                    File(enhanceFolderPath).listFiles()?.firstOrNull { enhanceFile ->
                        val frameId = runCatching {
                            val exifInterface = ExifInterface(enhanceFile.path)
                            return@runCatching exifInterface.getAttribute(ExifInterface.TAG_MODEL)?.toLong()
                        }.getOrNull()

                        frameId == sourceFrameId
                    }?.let { enhanceFile ->
                        mScannedFiles.add(enhanceFile)
                    }
                }
            }
        }
        return mScannedFiles
    }

    ////////////////////////////////////////////////////////////////////////
    // --- Internal methods ---
    ////////////////////////////////////////////////////////////////////////

    private fun prepareScanParameter(fileNamePrefix: String, subFolderPath: String){
        @ScanSettings.PhotoType val photoType = ScanSettings.photoType
        // Photo types 1 and 3 turn on overlap detection, and type 3 also selects the panoramic
        // document size and panorama mode. The other numeric values are passed to the scanner
        // unchanged.
        val withoutBorder = photoType == 1 || photoType == 3
        val isPanoramic = photoType == 3
        val withoutStream = ScanSettings.isReduceLinesAndStreaks

        mScanSettings.mInputSource = 1
        mScanSettings.mDocumentSize = if (isPanoramic) 101 else 100
        mScanSettings.mImageType = 100
        mScanSettings.isPanorama = isPanoramic
        mScanSettings.mIsReduceLines = withoutStream
        // The 1.8 gamma is used only when line and streak reduction is off.
        mScanSettings.gamma_1_8 = !withoutStream
        mScanSettings.mResolutionValue = ScanSettings.resolution
        mScanSettings.mFaceMode = 200
        mScanSettings.mOverlapDetection = if (withoutBorder) 1 else 0
        // Blank-page removal is on whenever the skip level is nonzero.
        mScanSettings.mRemoveBlankpaper = if (ScanSettings.pageSkipLevel != 0 ) 1 else 0
        mScanSettings.mPageSkipLevel = ScanSettings.pageSkipLevel
        // Front-only mode, when back-side scanning is off, makes the callback skip back sides and
        // halves the expected saved-file count.
        mScanSettings.mAcceptOneSideOnly = !ScanSettings.isScanBackSidePhoto

        mScanFileSave.mSaveFormat = 1
        mScanFileSave.mSaveQualityPdf = 0
        mScanFileSave.mSaveQualityJpeg = 0
        mScanFileSave.mPathType = 0
        mScanFileSave.mFileName = fileNamePrefix
        mScanFileSave.mSubFolderPath = subFolderPath
        mScanFileSave.mSaveFolder = mScanFileSave.mLocalFolder
        mScanFileSave.mSavePath = mScanFileSave.mLocalFolder + File.separator + mScanFileSave.mFileName
    }

    fun onDestroy() {
        // Steps inside runCatching stop at the first failure. cancelScan and stopScan run
        // afterwards in any case.
        runCatching {
            Utils.deletePath( File(enhanceFolderPath) )
            processImageJob?.cancel()
            scannerListener = null
            scannerHelper.onDestroy()
        }

        cancelScan()
        stopScan()
    }

    fun setPhotoDesc(year: String, month: String, tags: String) {
        // Cuts the year at the first s in either case, so 1990s becomes 1990.
        if (year.contains("s", ignoreCase = true) == true) {
            photoDescYear = year.substring(0, year.indexOf("s", ignoreCase = true))
        }else{
            photoDescYear = year
        }
        photoDescMonth = month
        photoDescTags = tags
    }

    /**
     * Carries the number of fronts processed in the current batch, posted from pool threads.
     */
    fun getImageProcessingLiveData(): MutableLiveData<Int> {
        return imageProcessingLiveData
    }
}
