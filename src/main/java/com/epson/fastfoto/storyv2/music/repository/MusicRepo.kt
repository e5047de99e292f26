package com.epson.fastfoto.storyv2.music.repository

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.storyv2.music.data.local.MusicDataSource
import com.epson.fastfoto.storyv2.music.data.local.MusicDataSourceImp
import com.epson.fastfoto.storyv2.music.model.Track

class MusicRepo {

    //repository need data source
    private val mMusicDataSource: MusicDataSource = MusicDataSourceImp()

    //get the resource of app
    private val resource = FastFotoApplication.INSTANCE.resources

    //it is a default path of music
    private val path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FastFotoApplication.INSTANCE.context().packageName + "/"

    //it is the livedata of select Track
    val selectTrack = MutableLiveData<Track>()


    //get data default from datasource
    fun getDataDefault(): List<Track> = mMusicDataSource.getDataDefault()


    //get data device from datasource
    fun getDataDevice(): List<Track> = mMusicDataSource.getDataDevice()


    //setter to set the live Data
    fun saveTrack(track: Track) {
        // setValue needs the main thread. The extra post can notify observers a second time.
        selectTrack.value = track
        selectTrack.postValue(selectTrack.value)
    }

    //use to load the selected track
    fun loadSelectTrack(track: Track) {
        // Sets the value without posting it again, so observers are notified once.
        selectTrack.value = track
    }


    //getter to get current track
    fun getCurrentTrack() : Track? {
        return selectTrack.value
    }

    companion object {
        //use to make sure this object have only one instance
        private var instance: MusicRepo?= null

        //the singleton design
        fun getInstance(): MusicRepo?{
            // After destroyInstance, the next call creates a new repository with an empty
            // selectTrack.
            if (instance == null) {
                synchronized(MusicRepo::class.java) {
                    instance = MusicRepo()
                }
            }
            return instance
        }

        //clears the singleton instance
        fun destroyInstance() {
            instance = null
        }
    }


}
